/*
 * Keeps fixed-length byte arrays for reuse, storing them either through a caller-supplied
 * Allocator or in a bounded blocking queue whose capacity is the pool size. The constructor picks
 * the mode once: a non-null allocator means mode 0, otherwise mode 1 with the queue. populate and
 * put send arrays to whichever store was chosen, and clear empties the queue only in mode 1.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Pool of fixed-length byte arrays, handed either to an allocator or kept in a queue.
 */
public class ByteArrayPool extends ResourcePool<byte[]> {
  /**
   * Set once in the constructor; in mode 0 queue stays null, and in mode 1 allocator stays null.
   */
  public final int mode; // 0 : allocator, 1 : queue
  public Allocator allocator;
  public LinkedBlockingQueue<byte[]> queue;

  public ByteArrayPool(int size, @Nullable Allocator allocator) {
    super(size, byte[].class);
    if (null != allocator) {
      this.allocator = allocator;
      this.mode = 0;
    } else {
      queue = new LinkedBlockingQueue<>(size);
      this.mode = 1;
    }
  }

  @Override
  public void populate(int preallocate, @NonNull ResourceSizer getResourceSizer,
                       @NonNull Evictor evictor) {
    super.populate(preallocate, getResourceSizer, evictor);
    int byteSize = getItemSize();
    // The count and item size come from the base class after super.populate has applied the new
    // settings.
    for (int i = 0; i < getPreallocateCount(); i++) {
      if (this.mode == 0) {
        allocator.release(new byte[byteSize]);
      } else {
        queue.offer(new byte[byteSize]);
      }
    }
  }

  @Override
  public void put(@NonNull byte[] resource, boolean clear) {
    // An array is kept only when clear is true and its length equals the item size; otherwise it
    // is dropped. In mode 1, offer returns false and drops the array when the queue already holds
    // size arrays.
    if (clear && resource.length == getItemSize()) {
      if (this.mode == 0) {
        allocator.release(resource);
      } else {
        queue.offer(resource);
      }
    }
  }

  @Override
  public void clear() {
    super.clear();
    // In mode 0 the arrays belong to the allocator, so nothing is held here to clear.
    if (this.mode == 1) {
      queue.clear();
    }
  }

  public interface Allocator {
    void release(@NonNull byte[] bytes);
  }
}
