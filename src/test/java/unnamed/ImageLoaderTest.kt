package unnamed

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun pngFile(width: Int, height: Int): File =
        folder.newFile("picture.png").also { ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it) }

    private fun runMainLooperUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("not loaded", done())
    }

    @Test
    fun aFileIsLoadedIntoAnImageView() {
        val imageView = ImageView(context).apply { layoutParams = ViewGroup.LayoutParams(40, 40) }
        ImageLoader.with(context).load(pngFile(20, 10)).into(imageView)
        runMainLooperUntil { imageView.drawable is BitmapDrawable }
        val bitmap = (imageView.drawable as BitmapDrawable).bitmap
        assertEquals(2.0, bitmap.width.toDouble() / bitmap.height, 0.01)
    }

    @Test
    fun aBitmapTargetGetsTheCircleCroppedBitmap() {
        var loaded: Bitmap? = null
        ImageLoader.with(context).asBitmap().load(pngFile(30, 12))
            .apply(CircleCropTransform())
            .into(object : BitmapTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: ImageTransition<in Bitmap>?) {
                    loaded = resource
                }
            })
        runMainLooperUntil { loaded != null }
        assertEquals(12, loaded!!.width)
        assertEquals(12, loaded!!.height)
    }
}
