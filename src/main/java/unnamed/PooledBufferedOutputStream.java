/*
 * Buffers output in a byte array borrowed from a Glide ArrayPool and hands the array back when the
 * stream is closed. Writes fill the buffer, which is passed to the wrapped stream whenever it
 * becomes full, on flush, and on close. A large write arriving while the buffer is empty skips the
 * copy and goes straight to the wrapped stream. position counts the bytes currently held, and the
 * stream must not be written to after close has released the buffer.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.io.IOException;
import java.io.OutputStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class PooledBufferedOutputStream extends OutputStream {

    @NonNull
    public final OutputStream out;
    /**
     * Capacity comes from buffer.length, the array the pool actually returned, not from the
     * requested size.
     */
    public byte[] buffer;
    public ArrayPool pool;
    public int position;

    public PooledBufferedOutputStream(@NonNull OutputStream out, @NonNull ArrayPool byteArrayPool) {
        // Asks the pool for a 65536-byte buffer.
        this(out, byteArrayPool, 65536);
    }

    @VisibleForTesting
    public PooledBufferedOutputStream(
            @NonNull OutputStream out, ArrayPool byteArrayPool, int bufferSize) {
        this.out = out;
        this.pool = byteArrayPool;
        buffer = byteArrayPool.get(bufferSize, byte[].class);
    }

    @Override
    public void write(int b) throws IOException {
        // The buffer is flushed as soon as it becomes full, so position stays below buffer.length
        // between calls.
        buffer[position++] = (byte) b;
        flushIfFull();
    }

    @Override
    public void write(@NonNull byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override
    public void write(@NonNull byte[] buffer, int offset, int length) throws IOException {
        int written = 0;
        // A do-while loop, so a zero-length write still makes one pass; it copies 0 bytes and
        // leaves the state unchanged.
        do {
            int remainingToWrite = length - written;
            int currentOffset = offset + written;
            // Bypass: with an empty buffer and at least a full buffer's worth left, the rest goes
            // straight out. Example with capacity 65536 and position 0: writing 100000 bytes calls
            // out.write once.
            if (position == 0 && remainingToWrite >= this.buffer.length) {
                out.write(buffer, currentOffset, remainingToWrite);
                return;
            }
            // Copies only what fits. Example: with position 1000 and 100000 bytes to write, 64536
            // are copied, the buffer flushes, and the remaining 35464 (less than capacity) are
            // copied on the next pass.
            int bytesToWrite = Math.min(remainingToWrite, this.buffer.length - position);
            System.arraycopy(buffer, currentOffset, this.buffer, position, bytesToWrite);
            position += bytesToWrite;
            written += bytesToWrite;
            flushIfFull();
        } while (written < length);
    }

    @Override
    public void flush() throws IOException {
        // Buffered bytes are written out before the wrapped stream's own flush, so nothing is left
        // behind.
        flushBuffer();
        out.flush();
    }

    @Override
    public void close() throws IOException {
        // The finally block closes the wrapped stream even when the final flush throws.
        try {
            flush();
        } finally {
            out.close();
        }
        releaseBuffer();
    }

    public final void releaseBuffer() {
        // The buffer is nulled after it goes back to the pool, so a second close does not put the
        // same array into the pool twice.
        if (buffer != null) {
            pool.put(buffer);
            buffer = null;
        }
    }

    public final void flushIfFull() throws IOException {
        if (position == buffer.length) {
            flushBuffer();
        }
    }

    public final void flushBuffer() throws IOException {
        // Nothing is written while the buffer is empty; position is reset only after out.write
        // succeeds.
        if (position > 0) {
            out.write(buffer, 0, position);
            position = 0;
        }
    }
}
