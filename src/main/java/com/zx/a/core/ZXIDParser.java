/*
 * Abstract base whose subclasses receive raw response text through onResponse; parseResponse turns
 * such text into a ZXID. It parses a string field of the response as a second JSON object, then
 * takes the entry for the given aid, the tags array and an openid from that object. A top-level
 * value field is split into a version and an expiry time.
 */
package com.zx.a.core;

import android.text.TextUtils;

import com.zx.sdk.api.ZXID;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public abstract class ZXIDParser {

    public abstract void onResponse(String from);

    public ZXID parseResponse(String aid, String from) {
        // Only null or empty text yields null; for any other text a ZXID is returned, partly
        // filled if parsing stops early, because exceptions are logged and swallowed.
        if (TextUtils.isEmpty(from)) {
            return null;
        }
        ZXID zxid = new ZXID();
        try {
            JSONObject jsonObject = new JSONObject(from);
            String idsInfo = jsonObject.getString(StringDecoder.decode(""));
            JSONObject idObject = new JSONObject(idsInfo);
            JSONObject aidsObject = idObject.optJSONObject(StringDecoder.decode(""));
            JSONObject aidObject = aidsObject.optJSONObject(aid);
            zxid.setAids(aidObject == null ? "" : aidObject.toString());
            JSONArray tagsArray = idObject.optJSONArray(StringDecoder.decode(""));
            zxid.setTags(tagsArray == null ? null : tagsArray.toString());
            String value = jsonObject.optString(StringDecoder.decode(""));

            zxid.setValue(value);
            String[] split = value.split(StringDecoder.decode(""));
            zxid.setVersion(split[0]);
            // The second field is treated as seconds and stored in milliseconds, so 60 becomes
            // 60000; if the split has no second field, the exception skips both the expiry and the
            // openid below.
            zxid.setExpiredTime(Long.parseLong(split[1]) * 1000L);


            String openid = idObject.optString(StringDecoder.decode(""));
            // The openid is set only when it is non-empty and differs from the decoded constant;
            // otherwise it stays unset.
            if (!TextUtils.isEmpty(openid) && !StringDecoder.decode("").equals(openid)) {
                zxid.setOpenid(openid);
            }
        } catch (Exception e) {
            ZXLog.logWarn(e);
        }

        return zxid;
    }

}
