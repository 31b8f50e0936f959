package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Shrinks photos before upload: each is scaled down by powers of two to at most [MAX_SIDE] pixels a side and
 * written as JPEG into the target folder, lowering the quality until it fits the size limit (in KB).
 */
class ImageCompressor private constructor(private val context: Context) {

    private var maxSizeKb = 1024
    private var targetDir: String? = null
    private val paths = ArrayList<String>()

    fun setMaxSize(kb: Int) = apply { maxSizeKb = kb }

    fun setTargetDir(dir: String) = apply { targetDir = dir }

    fun load(path: String) = apply { paths.add(path) }

    /** The compressed files, one per loaded photo (null for one that isn't a readable picture). */
    fun get(): List<File?> = paths.map { compress(it) }

    private fun compress(path: String): File? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        val bytes = ByteArrayOutputStream()
        var quality = 90
        do {
            bytes.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes)
            quality -= 10
        } while (bytes.size() > maxSizeKb * 1024 && quality > 10)
        bitmap.recycle()
        val dir = File(targetDir ?: context.cacheDir.absolutePath).apply { mkdirs() }
        return File(dir, "compressed_${System.currentTimeMillis()}_${paths.indexOf(path)}.jpg").apply { writeBytes(bytes.toByteArray()) }
    }

    companion object {
        private const val MAX_SIDE = 1920

        fun with(context: Context) = ImageCompressor(context)
    }
}
