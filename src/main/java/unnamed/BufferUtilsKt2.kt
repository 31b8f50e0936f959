package unnamed

import java.nio.Buffer

fun Buffer.disposeIfNeeded() {
    if (this is DisposableBuffer) {
        dispose()
    }
}
