package unnamed;

/** The base of the engine's report beans of a server answer. */
public abstract class BaseResponseBean extends AbstractBase {
}
