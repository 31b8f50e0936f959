package cn.tongdun.mobrisk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the Tongdun risk-control SDK (no registry serves it). Its "black box" is an opaque device token:
 * here a random one made once per install and kept, available once initWithOptions has run.
 */
public final class TDRisk {

    public static final int COUNTRY_CN = 1;

    private static final String PREFS = "tdrisk";
    private static final String KEY_BOX = "black_box";
    private static volatile String blackBox = "";

    private TDRisk() {
    }

    public static void initWithOptions(Context context, Builder options) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String box = prefs.getString(KEY_BOX, null);
        if (box == null) {
            String seed = options.partnerCode + ":" + UUID.randomUUID();
            box = Base64.encodeToString(seed.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            prefs.edit().putString(KEY_BOX, box).apply();
        }
        blackBox = box;
    }

    /** The token, or "" before initWithOptions. */
    public static String getBlackBox() {
        return blackBox;
    }

    public static void getBlackBox(TDRiskCallback callback) {
        callback.onEvent(blackBox);
    }

    public static class Builder {
        String partnerCode = "";
        String appKey = "";
        int country;
        boolean installPackageList = true;
        boolean sensor = true;

        public Builder partnerCode(String code) {
            partnerCode = code;
            return this;
        }

        public Builder appKey(String key) {
            appKey = key;
            return this;
        }

        public Builder country(int country) {
            this.country = country;
            return this;
        }

        public Builder disableInstallPackageList() {
            installPackageList = false;
            return this;
        }

        public Builder disableSensor() {
            sensor = false;
            return this;
        }
    }
}
