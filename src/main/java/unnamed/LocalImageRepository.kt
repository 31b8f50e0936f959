package unnamed

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore

/** The photos of the device's gallery, newest first. */
class LocalImageRepository {

    @Suppress("DEPRECATION")
    fun loadImages(context: Context): List<ImageItem> {
        val items = ArrayList<ImageItem>()
        val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                val path = cursor.getString(dataColumn) ?: continue
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                items.add(ImageItem(path, type = 1, id = id, url = uri.toString()))
            }
        }
        return items
    }
}
