package android.support.v4.app;

/**
 * Stands in for the old support library's Fragment, which the ARouter annotation processor (arouter-compiler
 * 1.5.2) looks up by name while it makes the route tables; the app itself uses androidx.fragment.
 */
public class Fragment {
}
