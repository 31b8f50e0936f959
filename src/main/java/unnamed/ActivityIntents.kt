/*
 * Builds explicit Intents for a target class and copies key/value pairs into them as typed extras,
 * choosing the putExtra overload from each value's runtime type. createIntent and
 * startActivityWithExtras both pass their pairs through putExtras, so a type added there is
 * supported by all three. A value of any other type throws IllegalAccessException, built from
 * decoded text, the key and the value's class name.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

object ActivityIntents {

    /**
     * Calls putExtras only when there are pairs, so an empty vararg gives an Intent with just the
     * target component set.
     */
    @JvmStatic
    fun <T> createIntent(context: Context, c: Class<out T>, vararg pairs: Pair<String, Any?>): Intent {
        return Intent(context, c).apply {
            if (pairs.isNotEmpty()) {
                putExtras(this, *pairs)
            }
        }
    }

    /**
     * Starts the activity from the given context as is; no new-task flag is added, so the context
     * is expected to be an Activity.
     */
    @JvmStatic
    fun startActivityWithExtras(context: Context, c: Class<out Activity>, vararg pairs: Pair<String, Any?>) {
        context.startActivity(createIntent(context, c, *pairs))
    }

    /**
     * Pairs are written in order, so a repeated key keeps the last value. The first matching
     * branch wins: boxed numbers are caught before the Serializable branch, and a Parcelable class
     * that also implements Serializable is stored as Serializable.
     */
    @JvmStatic
    fun putExtras(intent: Intent, vararg pairs: Pair<String, Any?>) {
        for ((key, value) in pairs) {
            when (value) {
                // The cast selects the Serializable overload, so the key is present with a null
                // value rather than missing.
                null -> intent.putExtra(key, null as Serializable?)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is CharSequence -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Char -> intent.putExtra(key, value)
                is Short -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                // object arrays are stored as Serializable extras
                is Array<*> -> when {
                    // isArrayOf checks the declared element type, not the contents: arrayOf("a")
                    // has String elements and takes this branch, while an Array<Any> holding only
                    // strings falls through to the exception.
                    value.isArrayOf<CharSequence>() -> intent.putExtra(key, value as Serializable)
                    value.isArrayOf<String>() -> intent.putExtra(key, value as Serializable)
                    value.isArrayOf<Parcelable>() -> intent.putExtra(key, value as Serializable)
                    else -> throw IllegalAccessException(
                        StringDecoder.decode("") +
                                key +
                                StringDecoder.decode("") +
                                value.javaClass.getName()
                    )
                }
                is IntArray -> intent.putExtra(key, value)
                is LongArray -> intent.putExtra(key, value)
                is FloatArray -> intent.putExtra(key, value)
                is DoubleArray -> intent.putExtra(key, value)
                is CharArray -> intent.putExtra(key, value)
                is ShortArray -> intent.putExtra(key, value)
                is BooleanArray -> intent.putExtra(key, value)
                else -> throw IllegalAccessException(
                    StringDecoder.decode("") +
                            key +
                            StringDecoder.decode("") +
                            value.javaClass.getName()
                )
            }
        }
    }
}
