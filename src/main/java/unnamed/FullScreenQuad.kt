/*
 * Draws a quad that covers all of clip space as a four-vertex triangle strip, using a float buffer
 * filled once when the object is built and checking for GL errors around the draw call.
 */
package unnamed

import android.opengl.GLES20
import com.otaliastudios.opengl.core.Egloo
import com.otaliastudios.opengl.extensions.floatBufferOf
import java.nio.FloatBuffer

open class FullScreenQuad : PointBufferShape() {
    final override val vertexBuffer: FloatBuffer

    companion object {
        // Corners of clip space.
        private val VERTICES = floatArrayOf(
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
        )
    }

    init {
        vertexBuffer = floatBufferOf(VERTICES.size).apply {
            put(VERTICES)
            // clear() sets the position back to zero after put() has advanced it, so anything
            // reading the buffer starts at the first vertex.
            clear()
        }
    }

    override fun draw() {
        Egloo.checkGlError("glDrawArrays start")
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, computeVertexCount())
        Egloo.checkGlError("glDrawArrays end")
    }
}
