package unnamed

import android.content.Context
import kotlin.jvm.JvmStatic

object ActivityGate {
    @JvmStatic
    fun launch(
        context: Context,
        condition: Boolean,
        transitionClass: Class<*>
    ) {
        // Does nothing beyond the parameter null checks.
    }
}
