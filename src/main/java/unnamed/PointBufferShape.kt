/*
 * Computes the bounding box of a shape whose vertex buffer interleaves x and y, with two
 * components per vertex.
 */
package unnamed

import android.graphics.RectF

/**
 * 以交错存放的 x、y 坐标缓冲区描述的图形，可计算其包围盒。
 */
abstract class PointBufferShape : GlPrimitive() {
    final override val componentCount: Int = 2

    fun fillBounds(rect: RectF) {
        var minX = Float.MAX_VALUE
        var minY = Float.MAX_VALUE
        var maxX = -Float.MAX_VALUE
        var maxY = -Float.MAX_VALUE

        var valuePos = 0
        while (vertexBuffer.hasRemaining()) {
            val value = vertexBuffer.get()
            if (valuePos % 2 == 0) {
                // 偶数位一定是 x
                minX = minOf(minX, value)
                maxX = maxOf(maxX, value)
            } else { // 奇数位一定是 y
                minY = minOf(minY, value)
                maxY = maxOf(maxY, value)
            }
            valuePos++
        }
        // Parity is counted from where reading starts, so the buffer must sit on an x, and rewind
        // then returns it to position 0. An empty buffer leaves the rect at (MAX, -MAX, -MAX,
        // MAX).
        vertexBuffer.rewind()
        // 将获得的最大最小值变换为缓冲区 x,y 的图形包围盒
        rect[minX, maxY, maxX] = minY
    }
}
