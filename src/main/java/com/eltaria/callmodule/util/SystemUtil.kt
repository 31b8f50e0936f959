/*
 * Wraps Android system services for a call module: checking the dialer role, looking up a phone
 * number's region and line type in a bundled binary asset, finding a SIM slot by ICC ID, reading
 * contacts together with their theme title and ringtone, and setting the default or per-contact
 * ringtone. queryPhoneInfo checks the number's length and hands lookupPhoneInfo to a thread pool,
 * which answers through the callback. Both ringtone writers call backupRingtone first, so the
 * default ringtone path from before the first change is kept in MmkvStore. restoreToThemeRingtone
 * chains the pieces: the current theme's ringtone goes back as the default, then getContacts
 * supplies the themed contacts for setContactRingtone, then the success callback runs.
 */
package com.eltaria.callmodule.util

import android.annotation.TargetApi
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.RomUtils
import com.eltaria.callmodule.data.model.ContactInfo
import com.eltaria.callmodule.data.model.PhoneNumberInfo
import com.eltaria.callmodule.data.model.ThemeData

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets

import unnamed.AppDispatchers
import unnamed.CoroutineLauncher
import unnamed.DialerChecker
import unnamed.LetterUtils
import unnamed.LogPrinter
import unnamed.MmkvStore
import unnamed.OemHelper
import unnamed.ResultCallback
import unnamed.RingtoneUriResolver
import unnamed.StringDecoder
import unnamed.ThemeRepository

/**
 * Holds no mutable state of its own; shared state lives in MmkvStore, ThemeRepository and the
 * system providers it calls.
 */
object SystemUtil {

    /**
     * MmkvStore key under which backupRingtone keeps the ringtone path that was the default before
     * this module first changed it.
     */
    @JvmField
    val ringtoneSettingKey: String = StringDecoder.decode("")

    /**
     * Compares the package that TelecomManager reports as default dialer with this app's package.
     * If no default dialer is set, the comparison is false. Below API 23 the answer is always
     * false, because defaultDialerPackage does not exist there.
     */
    @JvmStatic
    fun isDefaultDialer(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val telecomManager = context.getSystemService(StringDecoder.decode("")) as TelecomManager
            
            val defaultDialer = telecomManager.defaultDialerPackage
            val packageName = context.packageName
            return TextUtils.equals(defaultDialer, packageName)
        }
        return false
    }

    /**
     * Fills info from a binary asset holding a header, zero-terminated text records and a sorted
     * index of 9-byte entries, then passes info to listener. On IOException or
     * NumberFormatException the listener still receives info, left unfilled. The asset is read in
     * full on every call, and the work is blocking IO, which is why queryPhoneInfo runs it on a
     * pool thread.
     */
    @JvmStatic
    fun lookupPhoneInfo(context: Context, number: String, listener: ResultCallback<PhoneNumberInfo>, info: PhoneNumberInfo) {
        try {
            // Indexed by the type byte of the matched index entry; slot 0 is null, so type 0
            // leaves phoneType null.
            val phoneTypes = arrayOf(
                null,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            
            val assetManager = context.assets
            val inputStream = assetManager.open(StringDecoder.decode(""))
            // available() only sizes the first buffer; the loop reads until -1, so the whole asset
            // is copied whatever available() returns.
            val output = ByteArrayOutputStream(inputStream.available())
            val buffer = ByteArray(1024)
            
            var length = inputStream.read(buffer)
            while (length != -1) {
                output.write(buffer, 0, length)
                length = inputStream.read(buffer)
            }
            
            val dbData = output.toByteArray()
            val byteBuffer = ByteBuffer.wrap(dbData)
            // Both header integers and each index field are stored little-endian.
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
            
            byteBuffer.int // skip
            
            // Second header integer: the byte offset where the index begins. Everything from there
            // to the end is 9-byte entries, so a 1000-byte asset with offset 100 holds (1000 -
            // 100) / 9 = 100 entries.
            val indexOffset = byteBuffer.int
            var indexSize = (dbData.size - indexOffset) / 9
            // Only the first seven characters form the key. substring needs at least seven
            // characters, which queryPhoneInfo ensures. Spaces are removed before parsing, so
            // "13800138000" gives 1380013; any other non-digit throws NumberFormatException,
            // handled below.
            val cleanNumber = number.substring(0, 7)
            val targetPrefix = cleanNumber.replace(" ", "").toInt()
            
            // Binary search over 9-byte index records: prefix, data offset, type
            var low = 0
            while (low <= indexSize) {
                // Midpoint of low and the shrinking upper bound held in indexSize.
                val mid = (low + indexSize) shr 1
                val pos = indexOffset + mid * 9
                
                // indexSize starts at the entry count, not count minus one, so mid can land one
                // entry past the end. This check ends the search there instead of reading outside
                // the array.
                if (pos >= dbData.size) {
                    break
                }
                
                // The int read at pos is the entry's 4-byte prefix; the reads below continue at
                // pos + 4.
                byteBuffer.position(pos)
                val prefix = byteBuffer.int
                
                when {
                    prefix > targetPrefix -> {
                        indexSize = mid - 1
                    }
                    prefix < targetPrefix -> {
                        low = mid + 1
                    }
                    else -> {
                        // Entry layout after the prefix: a 4-byte offset into the record area,
                        // then a 1-byte type index.
                        val dataOffset = byteBuffer.int
                        val typeIndex = byteBuffer.get()
                        
                        // Zero-terminated record; -1 when no terminator lies before the index
                        var end = dataOffset
                        var recordLength = -1
                        while (end < indexOffset) {
                            if (dbData[end] == 0.toByte()) {
                                recordLength = end - dataOffset
                                break
                            }
                            end++
                        }
                        
                        // Decodes the record bytes from dataOffset up to, but not including, the
                        // terminator found above.
                        val infoString = String(dbData, dataOffset, recordLength, StandardCharsets.UTF_8)
                        // Fields are split by a decoded separator; the first four become province,
                        // city, zip code and area code, in that order.
                        val infoArray = infoString.split(StringDecoder.decode("").toRegex()).toTypedArray()
                        
                        info.phoneNumber = number
                        info.province = infoArray[0]
                        info.city = infoArray[1]
                        info.zipCode = infoArray[2]
                        info.areaCode = infoArray[3]
                        info.phoneType = phoneTypes[typeIndex.toInt()]
                        // Stops after the first match. When no prefix matches, the loop ends with
                        // info unchanged, and info is still delivered below.
                        break
                    }
                }
            }
            
            listener.accept(info)
        } catch (e: IOException) {
            e.printStackTrace()
            listener.accept(info)
        } catch (e: NumberFormatException) {
            listener.accept(info)
        }
    }

    /**
     * Only numbers of 7 to 11 characters are looked up. Empty, shorter or longer ones get an empty
     * PhoneNumberInfo at once, on the caller's thread. Valid numbers are handled on AsyncTask's
     * shared pool, so the listener then runs on a pool thread.
     */
    @JvmStatic
    fun queryPhoneInfo(context: Context, number: String, listener: ResultCallback<PhoneNumberInfo>) {
        val info = PhoneNumberInfo()
        if (TextUtils.isEmpty(number) || number.length > 11 || number.length < 7) {
            listener.accept(info)
        } else {
            AsyncTask.THREAD_POOL_EXECUTOR.execute {
                lookupPhoneInfo(context, number, listener, info)
            }
        }
    }

    /**
     * Checks only slots 0 and 1 and returns the one whose active subscription's ICC ID equals
     * iccId. Returns -1 when the decoded permission is not granted or neither slot matches.
     * Context.checkSelfPermission needs API 23, hence the TargetApi mark.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @JvmStatic
    fun getSimSlotIndex(iccId: String?, context: Context): Int {
        val subscriptionManager = context.getSystemService(StringDecoder.decode("")) as SubscriptionManager
            
        if (context.checkSelfPermission(StringDecoder.decode("")) ==
            PackageManager.PERMISSION_GRANTED) {
            val slot0Info = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0)
            if (slot0Info != null && TextUtils.equals(slot0Info.iccId, iccId)) {
                return 0
            }
            
            val slot1Info = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1)
            if (slot1Info != null && TextUtils.equals(slot1Info.iccId, iccId)) {
                return 1
            }
        }
        return -1
    }

    /**
     * Reads every phone row from the contacts provider. A row is kept only when its mimetype
     * column matches and its id, number and name are all non-empty. Each kept row becomes a
     * ContactInfo: the number with spaces removed, the theme title and ringtone matched by that
     * number, a state of 1 when the title is non-empty, and an index letter from the upper-cased
     * name. A contact with several numbers gives several entries. Without the permission the list
     * is empty.
     */
    fun getContacts(context: Context): List<ContactInfo> {
        // Loaded once and shared by every row.
        val themeData = ThemeRepository.getThemes()
        val contacts = ArrayList<ContactInfo>()
        
        val projection = arrayOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(""))
            == PackageManager.PERMISSION_GRANTED) {
                
            val cursor = context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                null,
                null,
                null
            )
            
            // The null check sits in the loop condition, so a null cursor skips the loop; close
            // below is null-safe too.
            while (cursor != null && cursor.moveToNext()) {
                val mimeType = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                if (TextUtils.equals(mimeType, StringDecoder.decode(""))) {
                    val contactId = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                    val phoneNumber = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                    val displayName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                    
                    if (!TextUtils.isEmpty(contactId) && !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(displayName)) {
                        val cleanNumber = phoneNumber.replace(" ", "")
                        val themeTitle = getThemeTitle(phoneNumber, themeData)
                        // State depends on the title alone: a matched theme with an empty title
                        // still supplies its ringtone but gives state 0.
                        val hasTheme = getThemeTitle(phoneNumber, themeData).isNotEmpty()
                        val indexLetter = LetterUtils.getIndexLetter(
                            LetterUtils.toUpperCase(displayName)
                        )
                        val ringtone = getThemeRingtone(phoneNumber, themeData)
                        val contactInfo = ContactInfo(
                            contactId, 
                            displayName, 
                            cleanNumber, 
                            themeTitle, 
                            if (hasTheme) 1 else 0, 
                            false, 
                            indexLetter, 
                            ringtone
                        )
                        contacts.add(contactInfo)
                    }
                }
            }
            cursor?.close()
        }
        return contacts
    }

    /**
     * Makes the file at path the default ringtone and returns whether RingtoneManager accepted it.
     * It reuses a MediaStore audio entry with the same name and byte size when one exists.
     * Otherwise it inserts a new entry and copies the file's bytes into it. A null or empty path
     * returns false before anything is changed.
     */
    fun setRingtoneFile(context: Context, path: String?): Boolean {
        if (TextUtils.isEmpty(path)) {
            return false
        }
        
        // Runs before any change, so the backup still holds the ringtone in use before this module
        // replaced it.
        backupRingtone(context)
        
        val file = File(path)
        val fileName = file.name
        var contentUri: Uri? = null
        var foundUri = false
        
        // Selects audio entries by a decoded selection, with the file name as its only argument.
        val cursor = context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            null,
            StringDecoder.decode(""),
            arrayOf(fileName),
            null
        )
        
        // Reuse an existing media entry with the same name and size
        if (cursor != null && cursor.moveToFirst() && cursor.count > 0) {
            do {
                val idIndex = cursor.getColumnIndex(StringDecoder.decode(""))
                val sizeIndex = cursor.getColumnIndex(StringDecoder.decode(""))
                val size = cursor.getLong(sizeIndex)
                
                // Equal size is what allows reuse: an entry of 512000 bytes is taken only for a
                // 512000-byte file, so a different file with the same name is not picked.
                if (size == file.length()) {
                    contentUri = ContentUris.withAppendedId(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        cursor.getString(idIndex).toLong()
                    )
                    foundUri = true
                    break
                }
            } while (cursor.moveToNext())
        }
        
        cursor?.close()
        
        if (!foundUri) {
            val relativePath = Environment.DIRECTORY_MUSIC.toString() + 
                File.separator + 
                context.packageName + "/"
                
            val absolutePath = Environment.getExternalStorageDirectory()
                .toString() + File.separator + 
                context.packageName + File.separator + 
                StringDecoder.decode("") + File.separator +
                fileName
                
            val values = ContentValues()
            values.put(StringDecoder.decode(""), fileName)
            
            // From API 29 the new entry gets a relative path under Music/<package>/; earlier
            // versions get the absolute path built above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(StringDecoder.decode(""), relativePath)
            } else {
                values.put(StringDecoder.decode(""), absolutePath)
            }
            
            values.put(StringDecoder.decode(""), StringDecoder.decode(""))
            
            try {
                contentUri = context.contentResolver.insert(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                
                if (contentUri != null) {
                    val outputStream = context.contentResolver.openOutputStream(contentUri)
                    outputStream?.use { stream ->
                        val data = file.readBytes()
                        stream.write(data)
                    }
                }
            } catch (e: Exception) {
                // Any failure while inserting or copying clears contentUri, so the method returns
                // false.
                e.printStackTrace()
                contentUri = null
            }
        }
        
        val finalUri = contentUri
        if (finalUri != null) {
            try {
                RingtoneManager.setActualDefaultRingtoneUri(
                    context,
                    RingtoneManager.TYPE_RINGTONE,
                    finalUri
                )
            } catch (e: Exception) {
                // Any exception from RingtoneManager stores false under a decoded flag through
                // OemHelper and ends with false; the ROM-specific setting is then not written.
                OemHelper.getInstance(context).putBoolean(StringDecoder.decode(""), false)
                return false
            }
            
            // The result of the ROM-specific write is ignored; success depends only on the
            // RingtoneManager call above.
            setSystemRingtone(context, finalUri)
            LogPrinter.log(fileName)
            return true
        }
        
        return false
    }

    /**
     * Resolves the current default ringtone Uri to a path through RingtoneUriResolver; null when
     * no default is set.
     */
    fun getDefaultRingtonePath(context: Context): String? {
        val defaultUri = RingtoneManager.getActualDefaultRingtoneUri(
            context,
            RingtoneManager.TYPE_RINGTONE
        )
        return if (defaultUri != null) RingtoneUriResolver.resolvePath(defaultUri, context) else null
    }

    /**
     * Runs on the default dispatcher. It first reapplies the current theme's ringtone as the
     * default, then the ringtone of each contact that has state 1 and a non-empty ringtone.
     * inSuccess then goes through the application scope. The setters' return values are not
     * checked.
     */
    suspend fun restoreToThemeRingtone(context: Context, inSuccess: () -> Unit) {
        CoroutineLauncher.runOn(AppDispatchers.getDefault()) {
            val currentTheme = ThemeRepository.getCurrentTheme()
            
            if (currentTheme != null && !TextUtils.isEmpty(currentTheme.ringtone)) {
                setRingtoneFile(context, currentTheme.ringtone)
            }
            
            getContacts(context).forEach { contact ->
                if (contact.state == 1 && !TextUtils.isEmpty(contact.ringtone)) {
                    setContactRingtone(context, contact.ringtone, contact.contactId)
                }
            }
        }
        CoroutineLauncher.runOn(AppDispatchers.getApplicationScope()) {
            inSuccess()
        }
    }

    /**
     * Registers the file in MediaStore, updating the entry matched by its absolute path or
     * inserting a new one. It then writes that entry's content URI into the contacts row matched
     * by contactId. Returns true only when the contact update changed at least one row. An empty
     * path returns false.
     */
    fun setContactRingtone(context: Context, path: String?, contactId: String): Boolean {
        if (TextUtils.isEmpty(path)) {
            return false
        }
        
        backupRingtone(context)
        
        val file = File(path)
        val values = ContentValues()
        values.put(StringDecoder.decode(""), file.getAbsolutePath())
        values.put(StringDecoder.decode(""), file.getName())
        values.put(StringDecoder.decode(""), StringDecoder.decode(""))
        values.put(StringDecoder.decode(""), true)
        values.put(StringDecoder.decode(""), false)
        values.put(StringDecoder.decode(""), false)
        values.put(StringDecoder.decode(""), false)
        
        // Picks the audio collection that fits the file's absolute path.
        val contentUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath())
        val selection = StringDecoder.decode("")
        val args = arrayOf(file.getAbsolutePath())
        
        val updateCursor = context.contentResolver.query(
            contentUri!!,
            null,
            selection,
            args,
            null
        )
        
        var newUri: Uri?
        if (updateCursor != null && updateCursor.moveToFirst()) {
            // The id is read before the cursor closes; the update below changes the row but keeps
            // its id, so appending the id gives that row's URI.
            val id = updateCursor.getLong(updateCursor.getColumnIndex(StringDecoder.decode("")))
            updateCursor.close()
            
            context.contentResolver.update(contentUri, values, selection, args)
            newUri = ContentUris.withAppendedId(contentUri, id)
        } else {
            updateCursor?.close()
            newUri = context.contentResolver.insert(contentUri, values)
        }
        
        var success = false
        if (newUri != null) {
            val contactValues = ContentValues()
            contactValues.put(StringDecoder.decode(""), newUri.toString())
            
            val count = context.contentResolver.update(
                ContactsContract.Contacts.CONTENT_URI,
                contactValues,
                StringDecoder.decode(""),
                arrayOf(contactId)
            )
            
            success = count > 0
        }
        
        return success
    }

    /**
     * Below API 23 this always returns true. From API 23 it calls a TelecomManager method, named
     * by a decoded string, by reflection and passes the returned package name to DialerChecker. If
     * the reflection throws, the method returns false.
     */
    fun isDialerSupported(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val telecomManager = context.getSystemService(StringDecoder.decode("")) as TelecomManager
                
            try {
                val method = telecomManager.javaClass.getMethod(StringDecoder.decode(""))
                val defaultDialerPackage = method.invoke(telecomManager) as String
                    
                return DialerChecker.isDialer(context, defaultDialerPackage)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
            
            return false
        }
        return true
    }

    /**
     * Writes the URI string into Settings.System under the key for this device's ROM. Returns
     * false when there is no key or the write throws; otherwise it returns putString's result.
     */
    fun setSystemRingtone(context: Context, uri: Uri): Boolean {
        val key = getRingtoneSettingKey()
        
        if (!TextUtils.isEmpty(key)) {
            return try {
                Settings.System.putString(context.contentResolver, key, uri.toString())
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
        return false
    }

    /**
     * Scans themes in order and returns the first title whose phoneNumber equals the given number
     * with spaces removed; returns an empty string when none matches. Theme numbers are compared
     * as stored, so one that contains spaces never matches.
     */
    fun getThemeTitle(phoneNumber: String, themes: List<ThemeData>): String {
        for (theme in themes) {
            if (TextUtils.equals(theme.phoneNumber, phoneNumber.replace(" ", ""))) {
                return theme.title
            }
        }
        return ""
    }

    // Stores the current default ringtone once, before it is first replaced
    fun backupRingtone(context: Context) {
        val key = ringtoneSettingKey
        val currentBackup = MmkvStore.getString(key)
        
        // Writes only while no backup exists, so later calls keep the earliest path. If no default
        // ringtone path resolves, nothing is stored and the next call tries again.
        if (TextUtils.isEmpty(currentBackup)) {
            val defaultPath = getDefaultRingtonePath(context)
            
            if (!defaultPath.isNullOrEmpty()) {
                MmkvStore.putString(key, defaultPath)
            }
        }
    }

    /**
     * Same matching as getThemeTitle, but returns the first matching theme's ringtone path.
     */
    fun getThemeRingtone(phoneNumber: String, themes: List<ThemeData>): String {
        for (theme in themes) {
            if (TextUtils.equals(theme.phoneNumber, phoneNumber.replace(" ", ""))) {
                return theme.ringtone
            }
        }
        return ""
    }

    /**
     * Oppo and Vivo share one decoded key and Huawei has another. Every other ROM gets null, which
     * makes setSystemRingtone return false without writing.
     */
    fun getRingtoneSettingKey(): String? {
        return when {
            RomUtils.isOppo() || RomUtils.isVivo() -> StringDecoder.decode("")
            RomUtils.isHuawei() -> StringDecoder.decode("")
            else -> null
        }
    }
}
