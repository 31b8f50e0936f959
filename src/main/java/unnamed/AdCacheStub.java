/*
 * Declares an empty subclass of TypedPayload that adds no members of its own.
 */
package unnamed;

public class AdCacheStub extends TypedPayload {
}
