package com.xiang.yun.common.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * Stand-in for the in-house SDK's MSA (OAID) helper (com.xiang.yun, on no registry; the MSA SDK isn't served
 * either). It answers the device's OAID: a random id made once per install and kept, on the caller's thread.
 */
public class MiitHelper {

    public interface IdCallback {
        void onSuccess(@NonNull String oaid);

        void onFailure(int code);
    }

    private final IdCallback callback;

    public MiitHelper(IdCallback callback) {
        this.callback = callback;
    }

    public void request(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("msa_oaid", Context.MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
        callback.onSuccess(oaid);
    }
}
