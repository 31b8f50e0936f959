package unnamed;

/** The options a BitmapSource loads its bitmap with. */
public class BitmapOptions {
}
