package unnamed;

/**
 * A data store for {@link CacheValue}.
 */
public interface ValueStore {

	/**
	 * Gets the value corresponding to the input {@code key}.
	 *
	 * @param key the key corresponding to the value to get.
	 * @return cache value corresponding to the key.
	 */
	CacheValue get(String key);

	/**
	 * Puts a value into the store with the specified {@code key}.
	 *
	 * @param key   the key of the value.
	 * @param value the value to put with the key.
	 */
	void put(String key, CacheValue value);

}
