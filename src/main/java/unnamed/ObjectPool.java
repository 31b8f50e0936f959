/*
 * Reuses up to 20 objects, calling create() when the queue is empty and dropping recycled objects
 * once it holds 20.
 */
package unnamed;

import java.util.Queue;

public abstract class ObjectPool<T extends TaskCallback> {
    public final Queue<T> pool = Hashing.newQueue(20);

    public abstract T create();

    public void recycle(T obj) {
        if (pool.size() < 20) {
            pool.offer(obj);
        }
    }

    public T obtain() {
        T obj = pool.poll();
        return obj == null ? create() : obj;
    }

}
