/*
 * Calls dispose on a buffer only when it also implements Disposable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.nio.Buffer
import com.otaliastudios.opengl.types.Disposable

fun Buffer.disposeIfNeeded() {
    if (this is Disposable) {
        dispose()
    }
}
