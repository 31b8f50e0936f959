package unnamed

import java.nio.FloatBuffer

abstract class GlPrimitive : GlObject() {

    var vertexCount = 0
        protected set

    val vertexData: FloatArray = copyMatrix(GlLogger.identityMatrix)

    abstract val vertexBuffer: FloatBuffer

    abstract val componentCount: Int

    open fun getStride() = componentCount * 4

    open fun computeVertexCount(): Int = vertexBuffer.limit() / componentCount

    abstract fun draw()
}
