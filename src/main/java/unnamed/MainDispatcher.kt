/*
 * Builds a coroutine dispatcher on the main looper whose handler posts asynchronous messages where
 * the platform allows, choosing by API level between the public factory, a hidden constructor and
 * a plain handler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.HandlerDispatcher

/**
 * Holds the dispatcher for the main looper, or null when it could not be created.
 */
object MainDispatcher {
    /**
     * Created once when the object initializes; any failure, reflective ones included, leaves it
     * null instead of throwing.
     */
    @JvmField
    val mainHandlerContext: HandlerDispatcher? = try {
        HandlerContext(createHandler(Looper.getMainLooper(), true))
    } catch (e: Throwable) {
        null
    }

    @VisibleForTesting
    @JvmStatic
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createHandler(looper: Looper, async: Boolean): Handler {
        // Non-async requests and releases before Jelly Bean get an ordinary handler.
        if (!async || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) return Handler(looper)
        // From Pie the factory method is invoked reflectively, and its reflective exceptions
        // propagate to the caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return method.invoke(null, looper) as Handler
        }

        // Only a missing constructor is caught here; access, instantiation or invocation failures
        // propagate as declared.
        return try {
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            constructor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async constructor.
            Handler(looper)
        }
    }
}
