/*
 * Wraps a possibly null Android EGLDisplay and prints it as EglDisplay(native=…).
 */
package unnamed

import android.opengl.EGLDisplay

/**
 * 持有Android的EGLDisplay
 */
internal data class EglDisplayHolder(val nativeDisplay:EGLDisplay?) {

	override fun toString(): String {
		return "EglDisplay(native=$nativeDisplay)"
	}
}
