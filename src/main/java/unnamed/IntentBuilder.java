/*
 * Collects a target package, activity, action, data URI and one "key=value" extra, then builds an
 * Android Intent from them in toIntent. An explicit component is set only when no action is given.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public class IntentBuilder implements Cloneable {
    public String packageName;
    public String activityName;
    public String action;
    public String extra;
    public String dataUri;
    public String extraKey;


    /**
     * super.clone makes a shallow copy, which is enough here because every field is a String. If
     * cloning fails, this same instance is returned instead of a copy.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * The extra must look like "key=value", so "mode=1" adds extra mode with value "1". Without
     * "=", extractKey yields an empty string and nothing is added. "=x" is skipped for the same
     * reason.
     */
    public void applyExtra(Intent intent) {
        if (extra == null || extra.isEmpty()) return;
        String k = extractKey();
        String v = extractValue();
        if (k.isEmpty() || v.isEmpty()) return;
        intent.putExtra(k, v);
    }

    public void setExtraKey(String extraKey) {
        this.extraKey = extraKey;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Takes everything after the first "=", so "a=b=c" gives "b=c".
     */
    public final String extractValue() {
        try {
            return extra.substring(extra.indexOf("=") + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String();
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }


    public final String extractKey() {
        try {
            return extra.substring(0, extra.indexOf("="));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String();
    }

    public void setDataUri(String uri) {
        dataUri = uri;
    }

    public void setActivityName(String name) {
        activityName = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * On Android 9 and later under EMUI, a name ending in StartupAppControlActivity is swapped for
     * a fixed activity; any other name is returned as given.
     */
    public final String resolveActivityName(String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && RomDetector2.isEmui()
                && name.endsWith("StartupAppControlActivity")) {
            return "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity";
        }
        return name;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Intent toIntent() {
        Intent intent = new Intent(action);
        if (action == null && activityName != null) {
            // ComponentName rejects a null package, so packageName must be set whenever this
            // branch runs.
            ComponentName name = new ComponentName(packageName, resolveActivityName(activityName));
            intent.setComponent(name);
        }
        // The package is set even when an action is used, which limits resolution to that package.
        intent.setPackage(packageName);
        if (dataUri != null) intent.setData(Uri.parse(dataUri));
        applyExtra(intent);
        return intent;
    }
}
