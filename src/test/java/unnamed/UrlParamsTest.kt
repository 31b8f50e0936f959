package unnamed

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlParamsTest {
    @Test
    fun appendsTheParametersTheUrlLacks() {
        val url = UrlParams.appendMissingParams("https://host.test/path?a=1", mapOf("b" to "2", "c" to "x y"))
        val uri = Uri.parse(url)
        assertEquals("1", uri.getQueryParameter("a"))
        assertEquals("2", uri.getQueryParameter("b"))
        assertEquals("x y", uri.getQueryParameter("c"))
        assertEquals("/path", uri.path)
    }
}
