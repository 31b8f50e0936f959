/*
 * Reads an archive header through an ArchiveSource at fixed byte offsets, using the byte order
 * chosen by the caller, and stores the values in inherited fields. It then hands out block, entry
 * and table readers, each built from the same source and this reader. The constructor fills every
 * header field before any of those readers can be created.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ArchiveReader extends BaseReader
{
  public final ArchiveSource source;
  
  public ArchiveReader(boolean bigEndian, ArchiveSource source) throws IOException
  {
    this.bigEndian = bigEndian;
    this.source = source;
    // One four-byte buffer is reused for every header read, so its byte order must be set before
    // the first read.
    ByteBuffer buffer = ByteBuffer.allocate(4);
    buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
    tableOffset = source.readField(buffer, 0x10);
    entryCount = source.readCount(buffer, 0x1c);
    blockCount = source.readCount(buffer, 0x20);
    blockSize = source.readField(buffer, 0x2a);
    pageSize = source.readField(buffer, 0x2c);
    pageCount = source.readField(buffer, 0x2e);
    flags = source.readField(buffer, 0x30);
    version = source.readField(buffer, 0x32);
  }

  @Override
  public TimeRange readBlock(long offset, int size) throws IOException
  {
    return new BlockRange(source, this, offset, size);
  }
  
  @Override
  public ArchiveEntry readEntry(int index) throws IOException
  {
    return new EntryReader(source, this, index);
  }
  
  @Override
  public TableView readTable(long offset) throws IOException
  {
    return new TableReader(source, this, offset);
  }
}
