/*
 * Reads the url string as JSON. When its action field matches an expected value, it opens the
 * activity class from the SDK's app settings in a new task and reports the url as handled.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

public class DeepLinkHandler extends UrlHandler {

    @Override
    public boolean handleUrl(Context context, String url) {
        try {
            // Text that is not a JSON object throws here and ends in the catch, which returns
            // false.
            JSONObject jsonObject = new JSONObject(url);
            String action = jsonObject.optString(StringDecoder.decode(""));
            // An absent, empty or non-matching action leaves the url unhandled.
            if (TextUtils.isEmpty(action) || !action.equals(StringDecoder.decode(""))) {
                return false;
            }
            AppSettingsItem appSettings = SdkInitializer.getAppSettings();
            // The url still counts as handled when there are no settings or no activity class,
            // though nothing is launched then.
            if (appSettings != null) {
                Class<?> cls = appSettings.getActivityClass();
                if (cls != null) {
                    Intent intent = new Intent(context, cls);
                    // NEW_TASK lets startActivity work from a context that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        } catch (Exception ignored) {
            for (int i = 0; i < 10; i++) ;
            return false;
        }
    }

}
