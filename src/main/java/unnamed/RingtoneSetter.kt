/*
 * Sets a video file as the default ringtone through MediaStore and system settings, and uses
 * reflection to read a ringtone type constant. saveVideoAsRingtone first checks the ROM version
 * and the write-settings permission. It then reuses a matching MediaStore video row or inserts a
 * new row and copies the file into it. Finally it writes the resulting URI to the ringtone
 * settings. On every normal return the callback is invoked exactly once.
 */
package unnamed

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import com.blankj.utilcode.util.RomUtils
import java.io.File
import java.lang.reflect.Field

object RingtoneSetter {
    fun convert(source: String, audioPath: String, imagePath: String) = RingtoneConverter.convert(source, audioPath, imagePath)

    val videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    val prefsKey = StringDecoder.decode("")

    /**
     * Compares the ROM version with a threshold one segment at a time. A longer segment counts as
     * larger, and segments of equal length are compared as strings. For example, segments "10" and
     * "9" give lengthDiff 1, so the result is true. Segments "5" and "3" give compareTo 2, which
     * is also true. The method returns false when ROM info is null.
     */
    fun isRomVersionNewer(): Boolean {
        val currentInfo = RomUtils.getRomInfo() ?: return false
        val threshold = StringDecoder.decode("")
        val vParts = currentInfo.getVersion().split(StringDecoder.decode("")).toTypedArray()
        val bParts = threshold.split(StringDecoder.decode("")).toTypedArray()
        val minLength = minOf(vParts.size, bParts.size)
        var isGreaterOrEqual = -1
        for (i in 0 until minLength) {
            val lengthDiff = vParts[i].length - bParts[i].length
            if (lengthDiff == 0) {
                isGreaterOrEqual = vParts[i].compareTo(bParts[i])
                if (isGreaterOrEqual != 0) {
                    break
                }
            } else {
                isGreaterOrEqual = lengthDiff
                break
            }
        }
        return if (isGreaterOrEqual == -1) vParts.size - bParts.size > 0 else isGreaterOrEqual >= 0
    }


    /**
     * The callback receives false when the version gate fails, when WRITE_SETTINGS is not granted
     * on M or later, or when no URI could be found or created.
     */
    fun saveVideoAsRingtone(context: Context, videoPath: String, callback: (Boolean) -> Unit) {
        if (!isRomVersionNewer()) {
            StringDecoder.decode("")
            callback(false)
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            StringDecoder.decode("")
            callback(false)
            return
        }

        var uri: Uri? = null
        val videoFile = File(videoPath)
        val fileName = videoFile.name
        // The query uses the file name as its selection argument. A returned row is reused only if
        // its stored size equals the file's length, so a different file with the same name is not
        // picked.
        val cursor = context.contentResolver.query(videoUri, null, StringDecoder.decode(""), arrayOf(videoFile.name), null)
        var exist = false

        StringDecoder.decode("") + cursor?.count

        // moveToFirst must succeed before the loop starts. The loop stops at the first size match
        // or when moveToNext fails.
        cursor?.takeIf { it.moveToFirst() && it.count > 0 }?.let {
            val idColumn = it.getColumnIndex(StringDecoder.decode(""))
            while (true) {
                val size = it.getLong(it.getColumnIndex(StringDecoder.decode("")))
                if (size == videoFile.length()) {
                    // Builds the content URI by appending the row id to the video collection URI.
                    uri = ContentUris.withAppendedId(videoUri, it.getString(idColumn).toLong())
                    exist = true
                    break
                }
                if (!it.moveToNext()) {
                    break
                }
            }
        }

        cursor?.close()

        // No matching row was found, so a new entry is inserted and the file bytes are copied into
        // it.
        if (!exist) {
            val dirPath = Environment.DIRECTORY_MOVIES + File.separator + context.packageName + "/"
            val absolutePath = Environment.getExternalStorageDirectory().toString() + File.separator + context.packageName + File.separator + StringDecoder.decode("") + File.separator + fileName
            val values = ContentValues()

            values.put(StringDecoder.decode(""), fileName)
            // From Q (API 29) a relative path built from DIRECTORY_MOVIES and the package name is
            // stored. Earlier versions store an absolute path under external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(StringDecoder.decode(""), dirPath)
            } else {
                values.put(StringDecoder.decode(""), absolutePath)
            }
            values.put(StringDecoder.decode(""), StringDecoder.decode(""))

            try {
                uri = context.contentResolver.insert(videoUri, values)
                // The whole file is read into memory and written through the new row's output
                // stream. Any exception resets uri to null, so the callback then reports false.
                uri?.let { context.contentResolver.openOutputStream(it)?.use { it.write(videoFile.readBytes()) } }
            } catch (e: Exception) {
                e.printStackTrace()
                uri = null
            }
        }

        StringDecoder.decode("") + uri

        uri?.let {
            // Sets the standard ringtone type first, then two settings keys, then the type
            // returned by readRingtoneTypeConstant. A failure while writing the settings keys is
            // only printed and does not stop the last step.
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, it)

            try {
                Settings.System.putString(context.contentResolver, StringDecoder.decode(""), it.toString())
                Settings.System.putString(context.contentResolver, StringDecoder.decode(""), it.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            RingtoneManager.setActualDefaultRingtoneUri(context, readRingtoneTypeConstant(), it)

            callback(true)
            return
        }

        callback(false)
    }

    /**
     * Returns the Int read by reflection. It returns 0 when the field is missing or is not an Int,
     * and 8 only when a class cannot be loaded. The interfaces array is passed as the receiver
     * object, which a static field ignores.
     */
    fun readRingtoneTypeConstant(): Int {
        try {
            val ownerClass = Class.forName(StringDecoder.decode(""))
            val interfaceSource = Class.forName(StringDecoder.decode(""))
            val fieldName = StringDecoder.decode("")
            val fieldValue = readFieldValue(ownerClass, fieldName, interfaceSource.interfaces)

            if (fieldValue is Int) {
                return fieldValue
            }
            return 0
        } catch (e: ClassNotFoundException) {
            // fall back to the default
        }

        return 8  // 默认值
    }



    /**
     * Searches only the fields declared on clazz itself, not inherited ones, and makes a found
     * field accessible. It returns null for a null class or for any lookup exception. A null
     * fieldName throws inside the try and is caught as well.
     */
    fun findField(clazz: Class<*>?, fieldName: String?): Field? {
        var field: Field? = null
        if (clazz != null) {
            try {
                field = clazz.getDeclaredField(fieldName!!)
                field.isAccessible = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return field
    }

    /**
     * Returns null when the field is missing or when the read throws IllegalAccessException or
     * IllegalArgumentException. Other exceptions propagate to the caller.
     */
    fun readFieldValue(clazz: Class<*>?, fieldName: String?, obj: Any?): Any? {
        return findField(clazz, fieldName)?.let {
            try {
                it.get(obj)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
