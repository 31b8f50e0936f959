package unnamed;

import android.content.Context;
import android.content.Intent;

import com.calvevan.major.base.utils.CommonApp;

/** Shares the app (its name and package) through the phone's share sheet. */
public final class ShareHelper {
    private ShareHelper() {
    }

    public static void share() {
        Context context = CommonApp.getInstance().getContext();
        String name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, name + " (" + context.getPackageName() + ")");
        context.startActivity(Intent.createChooser(send, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
