package unnamed;

/** A marker the coroutine pieces of the engine carry (they implement it bare). */
public interface CommandStateFlow<T> {
}
