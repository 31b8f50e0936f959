package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/** Paths of ringtone files: made ready before a conversion writes them, and found back from a ringtone's uri. */
object RingtoneUriResolver {

    /** Makes room for a new file at [path]: its directory exists and an old file there is gone. */
    @JvmStatic
    fun preparePath(path: String) {
        val file = File(path)
        file.parentFile?.mkdirs()
        if (file.exists()) file.delete()
    }

    @JvmStatic
    fun record(path: String) = preparePath(path)

    /** The file behind a ringtone uri (file or media store), or null. */
    @JvmStatic
    fun resolvePath(uri: Uri, context: Context): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        } catch (e: RuntimeException) {
            null
        }
    }
}
