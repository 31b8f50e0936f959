package unnamed;

/** The options the app hands to a module when it starts it (ModuleRouter.initialize). */
public interface BaseOptions {
}
