/*
 * Wraps an LRU cache whose key is a model together with a width and height, and recycles the key
 * objects through one static pool shared by every cache instance. get borrows a key for the lookup
 * and returns it to the pool straight away. put hands its key to the cache, and the cache returns
 * that key to the pool when the entry is evicted. The pool is guarded by synchronizing on it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Queue;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

public class MultiKeyCache<A, B> {
    public final LruCache<SizedKey<A>, B> cache;

    public MultiKeyCache(long size) {
        this.cache = new LruCache<SizedKey<A>, B>(size) {
            @Override
            public void onItemEvicted(@NonNull SizedKey<A> key, @Nullable B item) {
                key.release();
            }
        };
    }

    @Nullable
    public B get(A key, int width, int height) {
        SizedKey<A> safeKey = SizedKey.obtain(key, width, height);
        B value = cache.get(safeKey);
        // The lookup key is not stored by the cache, so it goes back to the pool here and must not
        // be used afterwards.
        safeKey.release();

        return value;
    }

    public void put(A key, int width, int height, B value) {
        SizedKey<A> safeKey = SizedKey.obtain(key, width, height);

        // From here the cache owns the key, and onItemEvicted releases it.
        cache.put(safeKey, value);
    }

    @VisibleForTesting
    public static final class SizedKey<A> {
        /**
         * The pool starts empty and gains keys only through release.
         */
        public static final Queue<SizedKey<?>> POOL = Util.createQueue(0);

        public A model;
        public int width;
        public int height;

        public static <A> SizedKey<A> obtain(A model, int width, int height) {
            SizedKey<A> result;
            synchronized (POOL) {
                result = (SizedKey<A>) POOL.poll();
            }
            // When the pool is empty, a new key is allocated instead.
            if (result == null) {
                result = new SizedKey<>();
            }
            result.init(model, width, height);

            return result;
        }


        @Override
        public boolean equals(Object o) {
            if (!(o instanceof SizedKey)) {
                return false;
            }
            SizedKey<A> other = (SizedKey<A>) o;
            // The model must be non-null, because both equals and hashCode call methods on it.
            return width == other.width
                    && height == other.height
                    && model.equals(other.model);
        }

        @Override
        public int hashCode() {
            // Example: height 2, width 3 and a model hash of 5 give 2*31+3 = 65, then 65*31+5 =
            // 2020.
            int result = height;
            result = 31 * result + width;
            result = 31 * result + model.hashCode();
            return result;
        }

        /**
         * Every field is overwritten here, so a key taken from the pool keeps nothing from its
         * earlier use.
         */
        public final void init(A model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }


        public void release() {
            synchronized (POOL) {
                POOL.offer(this);
            }
        }
    }
}
