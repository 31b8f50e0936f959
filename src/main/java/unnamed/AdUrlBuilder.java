package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.xiang.yun.common.base.common.ad.XYAdPath;

/** A web page's address with the ad positions it may show appended as query fields. */
public final class AdUrlBuilder {
    private AdUrlBuilder() {
    }

    public static String build(String url, XYAdPath path) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(path.getPosition())) {
            builder.appendQueryParameter("adPosition", path.getPosition());
        }
        if (!TextUtils.isEmpty(path.getBackupPosition())) {
            builder.appendQueryParameter("backupAdPosition", path.getBackupPosition());
        }
        return builder.build().toString();
    }
}
