package unnamed;

/**
 * Declares no members of its own, so it has only what CommandStateFlow supplies.
 */
public final class CoroutineHookHolder implements CommandStateFlow {

}
