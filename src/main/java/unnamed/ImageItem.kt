package unnamed

import java.util.concurrent.atomic.AtomicLong

/**
 * A cell of the image picker: a photo (type 1, its file in [path], shown from [url]), the camera cell (type 2)
 * or a sample photo (type 3, named by its path). Cells without a gallery id get one of their own.
 */
data class ImageItem(
    val path: String,
    val type: Int = 1,
    val id: Long = ownIds.decrementAndGet(),
    val url: String = path
) {
    val viewType: Int get() = type

    /** Which sample a sample cell is: its name. */
    fun getGender(): String = path

    private companion object {
        val ownIds = AtomicLong()
    }
}
