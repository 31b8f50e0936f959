package unnamed;

/** The holder of a type the app's ad settings name (the SDK keeps it). */
public class TypeLiteralHolder {
}
