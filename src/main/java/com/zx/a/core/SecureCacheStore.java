/*
 * Keeps integer-keyed settings and secrets in a SQLite table and mirrors several of them in static
 * ConfigStore fields. The setters change the static field and write a row only when the new value
 * differs from the cached one. The loaders read the first matching row, update the cache and fall
 * back to the cached value when the row is missing or fails to parse. restoreFile combines loadIv,
 * loadKey and loadMeta to decrypt a stored blob, check its digest and write it to the app's files
 * directory.
 */
package com.zx.a.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class SecureCacheStore extends SqliteHelper {
    /**
     * Opened lazily by insertValue on its first call and reused for every later write.
     */
    public SQLiteDatabase database = null;

    @Override
    public String getDbName() {
        return StringDecoder.decode("");
    }

    /**
     * Changing quality also resets retryCount to -1 and persists both: with pageSize 0,
     * setQuality(3) stores key 14 as "3" and key 7 as "-1", and a second setQuality(3) does
     * nothing.
     */
    public void setQuality(int quality) {
        if (quality != ConfigStore.pageSize) {
            ConfigStore.pageSize = quality;
            ConfigStore.retryCount = -1;
            insertValue(14, "" + ConfigStore.pageSize, false);
            insertValue(7, "" + ConfigStore.retryCount, false);
        }
    }

    @Override
    public String getDbDescription() {
        return StringDecoder.decode("");
    }

    public void setMode(int mode) {
        // Only a changed mode is stored under key 3; the write goes through the shared
        // StorageManager cache store instead of calling this instance directly.
        if (mode != ConfigStore.configVersion) {
            ConfigStore.configVersion = mode;
            StorageManager.Holder.INSTANCE.cacheStore.insertValue(3, "" + ConfigStore.configVersion, false);
            ZXLog.logVerbose(StringDecoder.decode("") + mode);
        }
    }

    public int loadRetryLimit() {
        // Starts from the cached limit, so a missing row or a parse error returns whatever
        // ConfigStore already holds.
        int value = ConfigStore.retryLimit;
        Cursor cursor = null;
        try {
            String[] columns = new String[]{
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            };
            String selection = StringDecoder.decode("");
            cursor = getReadableDatabase2().query(getDbDescription(), columns, selection, null, null, null, null);

            if (null != cursor && cursor.moveToNext()) {
                // Integer.parseInt throws on a null or non-numeric column value, and the catch
                // below then keeps the cached value.
                value = Integer.parseInt(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
                ConfigStore.retryLimit = value;
            }
        } catch (Throwable e) {
            ZXLog.logWarn(e);
        } finally {
            if (null != cursor) cursor.close();
        }
        return value;
    }

    public int loadQuality() {
        // Starts from the cached page size, so a missing row or a failed parse returns
        // ConfigStore.pageSize unchanged.
        int quality = ConfigStore.pageSize;
        Cursor cursor = null;
        try {
            String[] columns = new String[]{
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            };
            String selection = StringDecoder.decode("");
            cursor = getReadableDatabase2().query(getDbDescription(), columns, selection, null, null, null, null);

            if (null != cursor && cursor.moveToNext()) {
                quality = Integer.parseInt(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
                ConfigStore.pageSize = quality;
            }
        } catch (Throwable e) {
            ZXLog.logWarn(e);
        } finally {
            if (null != cursor) cursor.close();
        }
        return quality;
    }

    public IvParameterSpec loadIv() {
        // Stays null when no row matches or Base64 decoding fails, so callers must handle a null
        // IV.
        IvParameterSpec parameterSpec = null;
        Cursor cursor = null;
        try {
            String[] columns = new String[]{
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
            };
            String selection = StringDecoder.decode("");
            cursor = getReadableDatabase2().query(getDbDescription(), columns, selection, null, null, null, null);

            if (null != cursor && cursor.moveToNext()) {
                String encryptedIv = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                String iv = encryptedIv;
                // The stored column is Base64 text, and its decoded bytes become the IV without
                // any decryption step.
                byte[] base64Iv = Base64.decode(iv, Base64.DEFAULT);
                parameterSpec = new IvParameterSpec(base64Iv);
            }
        } catch (Throwable e) {
            ZXLog.logWarn(e);
        } finally {
            if (null != cursor) cursor.close();
        }
        return parameterSpec;
    }

    public int loadSecondary() {
        // Starts from ConfigStore.retryCount, which is also the value setSecondary and setQuality
        // keep in step.
        int secondary = ConfigStore.retryCount;
        Cursor cursor = null;
        try {
            String[] columns = new String[]{
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            };
            String selection = StringDecoder.decode("");
            cursor = getReadableDatabase2().query(getDbDescription(), columns, selection, null, null, null, null);

            if (null != cursor && cursor.moveToNext()) {
                secondary = Integer.parseInt(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
                ConfigStore.retryCount = secondary;
            }
        } catch (Throwable e) {
            ZXLog.logWarn(e);
        } finally {
            if (null != cursor) cursor.close();
        }
        return secondary;
    }

    public SecretKey loadKey() {
        // Stays null when no row matches or decoding fails; the algorithm name comes from a
        // decoded constant.
        SecretKeySpec secretKey = null;
        Cursor cursor = null;
        try {
            String[] columns = new String[]{
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            };
            String selection = StringDecoder.decode("");
            cursor = getReadableDatabase2().query(getDbDescription(), columns, selection, null, null, null, null);
            if (null != cursor && cursor.moveToNext()) {
                String encryptedKey = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                String key = encryptedKey;
                byte[] base64Key = Base64.decode(key, Base64.DEFAULT);
                String algorithm = StringDecoder.decode("");
                SecureRandom random = CryptoUtils.secureRandom;
                // The stored Base64 value decodes straight to raw key bytes.
                secretKey = new SecretKeySpec(base64Key, algorithm);
            }
        } catch (Throwable e) {
            ZXLog.logWarn(e);
        } finally {
            if (null != cursor) cursor.close();
        }
        return secretKey;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ZXLog.logVerbose(StringDecoder.decode(""));
        // The first statement runs outside the transaction, and a failure there is only logged, so
        // the upgrade still goes on to the create step.
        try {
            db.execSQL(StringDecoder.decode(""));
        } catch (Exception e) {
            ZXLog.logWarn(e);
        }

        // If the create statement throws, endTransaction rolls it back and the exception leaves
        // onUpgrade.
        db.beginTransaction();
        try {
            String createTableSql = StringDecoder.decode("");
            db.execSQL(createTableSql);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void setSecondary(int secondary) {
        // Writes key 7 only on change, so setting the same value twice stores one row.
        if (secondary != ConfigStore.retryCount) {
            ConfigStore.retryCount = secondary;
            insertValue(7, "" + ConfigStore.retryCount, false);
        }
    }

    public void saveBlob(byte[] data) {
        // The data is stored under key 9 as Base64 text without encryption, and the full value is
        // logged.
        String value = new String(Base64.encode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
        insertValue(9, "" + value, false);
        ZXLog.logVerbose(StringDecoder.decode("") + value);
    }

    public final void insertValue(int key, String value, boolean encrypt) {
        // Opens the writable database on first use and keeps it in the field for later calls.
        if (null == database) database = getWritableDatabase2();
        try {
            String desValue = value;
            // Encrypts only when the flag is set, using the key and IV held in ConfigStore, then
            // Base64-encodes the ciphertext.
            if (encrypt) {
                byte[] encrypted = CryptoUtils.encrypt(StringDecoder.decode(""), ConfigStore.secretKey, ConfigStore.ivSpec, desValue.getBytes());
                desValue = new String(Base64.encode(encrypted, Base64.DEFAULT), StandardCharsets.UTF_8);
            }
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(""), key);
            values.put(StringDecoder.decode(""), desValue);
            // replace inserts the row or overwrites one that conflicts on a unique column, and
            // returns the row id or -1 on failure.
            long re = database.replace(StringDecoder.decode(""), null, values);
            ZXLog.logVerbose(StringDecoder.decode("") + re);
        } catch (Exception e) {
            // Failures are logged with the key and plain value and are not rethrown, so callers
            // cannot tell that a write failed.
            ZXLog.logWarn(StringDecoder.decode("") + key + StringDecoder.decode("") + value + StringDecoder.decode("") + e.toString());
        }
    }

    public String loadValue(int key) {
        // Returns an empty string when no row matches or when decoding or decryption throws.
        String value = "";
        Cursor cursor = null;
        try {
            String[] columns = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};
            // The integer key is appended to the selection text, so key 7 adds the characters "7"
            // to it.
            String selection = StringDecoder.decode("") + key;
            cursor = getReadableDatabase2().query(getDbDescription(), columns, selection, null, null, null, null);
            if (null != cursor && cursor.moveToNext()) {
                String encryptedValue = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                value = encryptedValue;
                byte[] base64Value = Base64.decode(value, Base64.DEFAULT);
                // Always decrypts with the ConfigStore key and IV, whatever the encrypt flag was
                // when the value was written.
                base64Value = CryptoUtils.decrypt(StringDecoder.decode(""), ConfigStore.secretKey, ConfigStore.ivSpec, base64Value);
                value = new String(base64Value, StandardCharsets.UTF_8);
            }
        } catch (Throwable e) {
            ZXLog.logWarn(e);
        } finally {
            if (null != cursor) cursor.close();
        }
        return value;
    }

    public final void writeFile(String time, byte[] data) throws Exception {
        ByteArrayInputStream is = new ByteArrayInputStream(data);
        File file = new File(ConfigStore.appContext.getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode("") + time + StringDecoder.decode(""));
        // createNewFile returns false if the file already exists, so an existing file is never
        // overwritten and an IOException is thrown instead.
        if (!file.createNewFile()) throw new IOException(StringDecoder.decode(""));
        FileOutputStream fos = new FileOutputStream(file, true);
        byte[] buffer = new byte[2048];
        int len;
        // Copies the bytes in chunks of up to 2048, so 5000 bytes are written as 2048, 2048 and
        // 904.
        while ((len = is.read(buffer)) != -1) {
            fos.write(buffer, 0, len);
        }
        fos.close();
        is.close();
    }

    public void restoreFile(String timeName) {
        Cursor cursor = null;
        try {
            // The IV and key come from the table, not from ConfigStore, and either may be null if
            // its row is missing.
            IvParameterSpec iv = loadIv();
            SecretKey key = loadKey();
            JSONObject fileInfo = loadMeta(iv, key);
            if (null == fileInfo) return;

            String name = fileInfo.getString(StringDecoder.decode(""));
            String sha256 = fileInfo.getString(StringDecoder.decode(""));
            // The restore goes ahead only when the stored name equals the requested time name;
            // otherwise it returns without writing.
            if (!TextUtils.equals(name, timeName)) return;

            String[] columns = new String[]{
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            };
            String selection = StringDecoder.decode("");
            cursor = getReadableDatabase2().query(StringDecoder.decode(""), columns, selection, null, null, null, null);
            if (null != cursor && cursor.moveToNext()) {
                String encryptedBitmap = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                byte[] base64Data = Base64.decode(encryptedBitmap, Base64.DEFAULT);
                byte[] decryptedData = CryptoUtils.decrypt(StringDecoder.decode(""), key, iv, base64Data);

                // 校验解密数据的摘要
                if (!TextUtils.equals(sha256, CryptoUtils.digestHex(StringDecoder.decode(""), decryptedData)))
                    throw new IOException(StringDecoder.decode(""));

                // 恢复
                writeFile(timeName, decryptedData);
            }
        } catch (Throwable e) {
            ZXLog.logWarn(e);
        } finally {
            if (null != cursor) cursor.close();
        }
    }

    /**
     * Decrypts the metadata row into a JSONObject and returns null for a missing row, a wrong key
     * or IV, or text that is not valid JSON.
     */
    public JSONObject loadMeta(IvParameterSpec iv, SecretKey key) {
        Cursor cursor = null;
        try {
            String[] columns = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};
            String selection = StringDecoder.decode("");
            cursor = getReadableDatabase2().query(StringDecoder.decode(""), columns, selection, null, null, null, null);
            if (null != cursor && cursor.moveToNext()) {
                String encryptedBitmap = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                byte[] base64Data = Base64.decode(encryptedBitmap, Base64.DEFAULT);
                byte[] decryptedData = CryptoUtils.decrypt(StringDecoder.decode(""), key, iv, base64Data);
                String str = new String(decryptedData, StandardCharsets.UTF_8);
                return new JSONObject(str);
            }
        } catch (Throwable e) {
            ZXLog.logWarn(e);
        } finally {
            if (null != cursor) cursor.close();
        }
        return null;
    }
}
