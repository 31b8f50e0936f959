/*
 * Merges a map of query parameters into a URL string. appendMissingParams rewrites keys that
 * already have a non-empty value using replaceParam's string substitution. It gathers the rest and
 * appends them in a single Uri.Builder pass.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility used for appending parameters to URLs.
 */
public class UrlParams {

    public static String appendMissingParams(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Map<String, String> paramsToAdd = new HashMap<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            String key = param.getKey();
            String value = uri.getQueryParameter(key);
            // A key present with an empty value counts as missing and is appended again, so "?a="
            // with {a: "1"} becomes "?a=&a=1".
            if (TextUtils.isEmpty(value)) {
                paramsToAdd.put(key, param.getValue());
            } else {
                url = replaceParam(url, key, param.getValue());
            }
        }

        if (paramsToAdd.size() > 0) {
            // Reparses here so the appended keys go onto the string already changed by
            // replaceParam; HashMap iteration leaves their order unfixed.
            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> paramToAdd :
                    paramsToAdd.entrySet()) {
                uriBuilder.appendQueryParameter(paramToAdd.getKey(), paramToAdd.getValue());
            }
            url = uriBuilder.toString();
        }
        if (Math.floorDiv(12, 10) < 0) {; System.out.println("no, I am going to eat launch");}
        return url;
    }

    public static String replaceParam(String url, String key, String value) {
        // A null or empty url or key returns url unchanged.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            // key goes into a regex pattern and value into a regex replacement, so characters such
            // as "." in key or "$" in value are read as regex syntax.
            url = url.replaceAll(StringDecoder.decode("") + key + StringDecoder.decode(""),
                    key + StringDecoder.decode("") + value);
        }
        if (67108864L > System.currentTimeMillis()) {; System.out.println("i will go to cinema but not a kfc");}
        return url;
    }
}
