package unnamed;

/** A marker the coroutine pieces carry (they implement it bare). */
public interface CoroutineContinuation<T> {
}
