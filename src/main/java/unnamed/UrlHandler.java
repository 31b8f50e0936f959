package unnamed;

import android.content.Context;

/** Handles a link the app is asked to open; answers whether it did. */
public abstract class UrlHandler {
    public abstract boolean handleUrl(Context context, String url);
}
