/*
 * Subclass of AbstractRequestHandler that adds no members and inherits all its behavior.
 */
package unnamed;

public final class Gate extends AbstractRequestHandler {
}
