package unnamed;

import android.content.Context;

import com.xiang.yun.encode.EncodeUtils;

/** Keeps values in the app's files, encoded with the SDK's body encoding where asked. */
public final class EncryptedStore {
    private EncryptedStore() {
    }

    public static void save(Context context, String key, String value, boolean encrypt) {
        context.getSharedPreferences("sdk_encrypted_store", Context.MODE_PRIVATE).edit()
                .putString(key, encrypt ? EncodeUtils.encryptAesBody(value) : value).apply();
    }
}
