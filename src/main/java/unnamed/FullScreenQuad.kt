package unnamed

import android.opengl.GLES20
import java.nio.FloatBuffer

open class FullScreenQuad : PointBufferShape() {
    override val vertexBuffer: FloatBuffer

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
        vertexBuffer = allocateFloatBuffer(VERTICES.size).apply {
            put(VERTICES)
            clear()
        }
    }

    override fun draw() {
        GlLogger.log("glDrawArrays start")
        GLES20.glDrawArrays(GlConstants.drawMode(), 0, computeVertexCount())
        GlLogger.log("glDrawArrays end")
    }
}
