/*
 * Base for drawable vertex shapes that track the viewport and derive stride and vertex count from
 * the component count and the vertex buffer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.otaliastudios.opengl.core.Egloo
import com.otaliastudios.opengl.core.GlViewportAware
import com.otaliastudios.opengl.internal.matrixClone
import java.nio.FloatBuffer

abstract class GlPrimitive : GlViewportAware() {

    var vertexCount = 0
        protected set

    val vertexData: FloatArray = matrixClone(Egloo.IDENTITY_MATRIX)

    abstract val vertexBuffer: FloatBuffer

    abstract val componentCount: Int

    /**
     * Bytes per vertex at four bytes per float, e.g. 2 components give a stride of 8.
     */
    open fun getStride() = componentCount * 4

    /**
     * E.g. a limit of 8 floats with 2 components yields 4 vertices.
     */
    open fun computeVertexCount(): Int = vertexBuffer.limit() / componentCount

    abstract fun draw()
}
