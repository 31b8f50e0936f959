/*
 * Declares a random-access byte sink with seek, range writes, resizing, flush-with-sync and close;
 * seek and setLength may also throw IllegalAccessException.
 */
package unnamed;

import java.io.IOException;

public interface SeekableWriter {
    void flushAndSync() throws IOException;
    void close() throws IOException;
    public void setLength(long length) throws IOException, IllegalAccessException;
    public void seek(long position) throws IOException, IllegalAccessException;
    public void write(byte[] buffer, int offset, int length) throws IOException;
}
