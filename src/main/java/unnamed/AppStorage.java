package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/** Keeps the SDK's last launch profile, in memory and in the SDK's preferences. */
public final class AppStorage {
    private static final AppStorage INSTANCE = new AppStorage();
    private static final String PREFS = "sdk_app_storage";
    private static final String KEY_PROFILE = "profile";

    private Profile profile;

    public static AppStorage getInstance() {
        return INSTANCE;
    }

    public void saveProfile(Profile profile) {
        this.profile = profile;
        prefs().edit().putString(KEY_PROFILE, JSON.toJSONString(profile)).apply();
    }

    /** The kept profile, or null before the server gave one. */
    public Profile getProfile() {
        if (profile == null) {
            String json = prefs().getString(KEY_PROFILE, null);
            profile = json == null ? null : JSON.parseObject(json, Profile.class);
        }
        return profile;
    }

    private static SharedPreferences prefs() {
        return SdkInitializer.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
