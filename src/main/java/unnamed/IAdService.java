package unnamed;

/**
 * Declares no members of its own and only inherits RefreshHeader.
 */
public interface IAdService extends RefreshHeader{
}
