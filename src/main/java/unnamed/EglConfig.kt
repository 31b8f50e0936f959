/*
 * Wraps an EGLConfig, so equality and hashing follow the wrapped config.
 */
package unnamed

import android.opengl.EGLConfig

data class EglConfig(
    val native: EGLConfig
) {
    override fun toString(): String {
        return "EglConfig(native=$native)"
    }
}
