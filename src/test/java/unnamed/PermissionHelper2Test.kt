package unnamed

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionHelper2Test {

    @Test
    fun aRefusedPermissionIsRememberedAndThenRefusedWithoutAsking() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val answers = mutableListOf<String>()
        fun callback() = object : PermissionHelper2.PermissionCallback2() {
            override fun onGranted() { super.onGranted(); answers += "granted" }
            override fun onDenied() { super.onDenied(); answers += "denied" }
        }

        // The permissions' names are hidden (empty): the manifest asks for none of them, so the request is refused.
        val first = callback()
        PermissionHelper2.requestWithTip(activity, "We need the phone state to show calls", "phone", first)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(first.dialog)
        assertEquals(listOf("denied"), answers)
        assertFalse(KeyValueStore2.getBoolean("phone", true))

        val second = callback()
        PermissionHelper2.requestWithTip(activity, "again", "phone", second)
        assertNull(second.dialog)
        assertEquals(listOf("denied", "denied"), answers)
    }
}
