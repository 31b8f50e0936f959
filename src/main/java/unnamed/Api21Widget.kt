/*
 * Declares a Lollipop-only subclass of BaseWidgetHelper that adds no members of its own.
 */
package unnamed

import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class  Api21Widget: BaseWidgetHelper() {

}
