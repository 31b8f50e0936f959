package unnamed

import android.appwidget.AppWidgetManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.calvevan.major.business.shortcut.ShortcutParcel
import com.calvevan.major.business.shortcut.ShortcutType
import com.zensaza.toolwidgets.R
import com.zensaza.toolwidgets.widgets.Widget4x1Face
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolWidgetsTest {

    @Test
    fun theFaceWidgetDrawsItsRemoteViews() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val id = widgets.createWidget(Widget4x1Face::class.java, android.R.layout.simple_list_item_1)

        val view = widgets.getViewFor(id)
        val root = view.findViewById<android.view.ViewGroup>(R.id.root)
        assertNotNull(root)
        assertEquals(context.getString(R.string.widget_label_face), (root!!.getChildAt(0) as TextView).text)
    }

    @Test
    fun eachClickSourceHasItsOwnRequestCodeAndShortcutsHaveNone() {
        fun code(type: ShortcutType) = ShortcutIntentHelper.requestCode(ShortcutParcel(type, "", "", ""))
        val codes = listOf(
            ShortcutType.NOTIFY_IMAGE, ShortcutType.NOTIFY_FLOW, ShortcutType.WIDGET_CALL, ShortcutType.WIDGET_FACE_4X1,
            ShortcutType.WIDGET_CALL_TIP_4X1, ShortcutType.WIDGET_CHANGE_AGE_4X1, ShortcutType.WIDGET_WIFI,
        ).map(::code)
        assertEquals(codes.size, codes.toSet().size)
        assertEquals(0x7E3, code(ShortcutType.WIDGET_FACE_4X1))
        assertThrows(IllegalArgumentException::class.java) { code(ShortcutType.SHORTCUT_WIFI) }
    }
}
