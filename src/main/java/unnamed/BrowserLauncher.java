package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web page (the user agreement, the privacy policy) in the phone's browser.
 */
public class BrowserLauncher {

    public static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Puts each field of the page's parameters on the intent as an extra (as text). */
    public static void applyExtras(Intent intent, org.json.JSONObject params) {
        if (params == null) {
            return;
        }
        for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            intent.putExtra(key, String.valueOf(params.opt(key)));
        }
    }

    public static void putParam(Intent intent, String key, String value) {
        intent.putExtra(key, value);
    }
}
