/*
 * Wraps an Android EGL context, optionally shared, in the library's native EGL core and releases
 * it through the base class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.opengl.EGLContext
import com.otaliastudios.opengl.core.EglNativeCore
import com.otaliastudios.opengl.internal.EglContext

/**
 * @param sharedContext 共享上下文，可以为null表示不使用共享
 * @param flags 传给基类的标志
 */
class EglWindowContext @JvmOverloads constructor(sharedContext: EGLContext?, flags: Int) :
    EglNativeCore(EglContext(sharedContext), flags) {

    companion object

    /**
     * The JVM calls this on collection, so the context is released even without an explicit call.
     */
    fun finalize() {
        releaseContext()
    }

    /**
     * Releases the OpenGL ES context.
     */
    fun releaseContext() {
        super.release()
    }
}
