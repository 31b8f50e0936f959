package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/** Adds the pairs to the fragment's arguments, keeping those already there. */
fun Fragment.putArgs(vararg args: Pair<String, Any?>) {
    arguments = (arguments ?: Bundle()).apply { putAll(bundleOf(*args)) }
}

/** A property that reads argument [key] of its fragment, as the property's type. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> params(key: String): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { fragment, _ -> fragment.arguments?.get(key) as T }

object FragmentArgs {

    @JvmStatic
    fun putArgs(fragment: Fragment, vararg args: Pair<String, Any?>) = fragment.putArgs(*args)
}
