/*
 * Allocates direct buffers in the device's native byte order, with float buffers sized four bytes
 * per element.
 */
package unnamed

import java.nio.ByteBuffer
import java.nio.ByteOrder

fun eAllocateByteBuffer(byteCount: Int) =
    ByteBuffer.allocateDirect(byteCount * 1).order(ByteOrder.nativeOrder()).apply {
        limit(capacity())
    }


fun fAllocateFloatBuffer(floatCount: Int) =
    eAllocateByteBuffer(floatCount * 4).asFloatBuffer()
