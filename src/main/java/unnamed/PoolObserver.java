package unnamed;

/** Told when a high-price pool holds new ads. */
public interface PoolObserver<T> {
    void onUpdate(T item);
}
