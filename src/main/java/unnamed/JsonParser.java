/*
 * Builds config, settings, flag and profile objects from org.json input, reading each field under
 * a key returned by StringDecoder.decode and filling missing fields with fixed defaults.
 * parseSettings and parseProfile both fill the shared playback fields through fillSettings, and
 * fillSettings calls parseFlags for the nested mode object and toStringList for string arrays.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    /**
     * Returns null when json is null or empty, and otherwise returns a ConfigLists even when the
     * text is not valid JSON.
     */
    public static ConfigLists parseConfig(String json) {
        ConfigLists configs = null;

        if (TextUtils.isEmpty(json)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            configs = new ConfigLists();

            // Because configs already exists, a JSONException keeps the lists assigned before it
            // and leaves the rest at their initial values.
            try {
                JSONObject jsonObject = new JSONObject(json);
                configs.whitelist = toStringList(jsonObject.optJSONArray(StringDecoder.decode("")));
                configs.blacklist = toStringList(jsonObject.optJSONArray(StringDecoder.decode("")));
                configs.labels = toStringList(jsonObject.optJSONArray(StringDecoder.decode("")));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (SdkInitializer.isDebugMode()) {
                StringDecoder.decode("");
                String text = StringDecoder.decode("");
                text = text + JSON.toJSONString(configs);
            }

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        return configs;
    }

    /**
     * Mutates settings in place and does nothing for a null jo. Missing keys fall back to the
     * defaults given here: shuffle true, speed 1, volume and durationMillis 0, muted and looping
     * false, and empty strings from optString.
     */
    public static void fillSettings(PlaybackSettings settings, JSONObject jo) {
        if (jo == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            settings.name = jo.optString(StringDecoder.decode(""));
            settings.shuffle = jo.optBoolean(StringDecoder.decode(""), true);
            settings.volume = jo.optInt(StringDecoder.decode(""), 0);
            settings.speed = jo.optInt(StringDecoder.decode(""), 1);
            // mode becomes null when the nested object is absent, because parseFlags returns null
            // for null input.
            settings.mode = parseFlags(jo.optJSONObject(StringDecoder.decode("")));
            settings.muted = jo.optBoolean(StringDecoder.decode(""), false);
            settings.label = jo.optString(StringDecoder.decode(""));
            settings.looping = jo.optBoolean(StringDecoder.decode(""), false);
            settings.tags = toStringList(jo.optJSONArray(StringDecoder.decode("")));
            settings.durationMillis = jo.optLong(StringDecoder.decode(""), 0);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

    }

    /**
     * Returns null for a null object, and otherwise a Flags with enabled false and timeout 0 when
     * their keys are missing.
     */
    public static Flags parseFlags(JSONObject jo) {
        Flags flags = null;

        if (jo == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            flags = new Flags();
            flags.enabled = jo.optBoolean(StringDecoder.decode(""), false);
            flags.timeout = jo.optLong(StringDecoder.decode(""), 0);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        return flags;
    }

    /**
     * Never returns null: for a null jo the new PlaybackSettings comes back with its initial field
     * values.
     */
    public static PlaybackSettings parseSettings(JSONObject jo) {
        PlaybackSettings settings = new PlaybackSettings();
        fillSettings(settings, jo);

        if (SdkInitializer.isDebugMode()) {
            StringDecoder.decode("");
            String text = StringDecoder.decode("");
            text = text + JSON.toJSONString(settings);
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return settings;
    }

    /**
     * Never returns null and drops empty items, so ["a", "", "b"] yields [a, b], and a null or
     * empty array yields an empty list.
     */
    public static List<String> toStringList(JSONArray json) {
        List<String> list = new ArrayList<>();

        if (json != null && json.length() > 0) {
            for (int i = 0; i < json.length(); i++) {
                String item = json.optString(i);

                if (!TextUtils.isEmpty(item)) {
                    list.add(item);
                }
            }
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return list;
    }

    /**
     * Always returns a Profile, and a null jo leaves every field at its initial value. Profile is
     * passed to fillSettings, so the shared playback fields are filled first and the profile-only
     * fields after.
     */
    public static Profile parseProfile(JSONObject jo) {
        Profile adSlotInfo = new Profile();

        if (jo != null) {
            fillSettings(adSlotInfo, jo);
            adSlotInfo.visible = jo.optBoolean(StringDecoder.decode(""), false);
            adSlotInfo.title = jo.optString(StringDecoder.decode(""));
            adSlotInfo.subtitle = jo.optString(StringDecoder.decode(""));
            adSlotInfo.description = jo.optString(StringDecoder.decode(""));
            adSlotInfo.imageUrl = jo.optString(StringDecoder.decode(""));
            adSlotInfo.locked = jo.optBoolean(StringDecoder.decode(""), false);
            adSlotInfo.pinned = jo.optBoolean(StringDecoder.decode(""), false);

            // Because of the has check, a missing key leaves expireTime at its initial value
            // instead of overwriting it with 0.
            if (jo.has(StringDecoder.decode(""))) {
                adSlotInfo.expireTime = jo.optLong(StringDecoder.decode(""), 0);
            }

            adSlotInfo.hidden = jo.optBoolean(StringDecoder.decode(""), false);
            adSlotInfo.category = jo.optString(StringDecoder.decode(""));
            adSlotInfo.source = jo.optString(StringDecoder.decode(""));
            adSlotInfo.keywords = toStringList(jo.optJSONArray(StringDecoder.decode("")));
        }

        if (SdkInitializer.isDebugMode()) {
            StringDecoder.decode("");
            String text = StringDecoder.decode("");
            text = text + JSON.toJSONString(adSlotInfo);
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return adSlotInfo;
    }
}
