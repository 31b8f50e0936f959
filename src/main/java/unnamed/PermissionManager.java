/*
 * Decides when to show a runtime permission prompt, allowing at most one prompt per 24 hours by
 * keeping millisecond timestamps in a PermissionRecordStore. One shared instance loads two stored
 * times when it is built, and recordRequestTime updates the store and the matching field just
 * before each prompt. requestPermission reports back through the caller's Runnables and falls back
 * to a settings dialog, while checkAndRequest reports to AppLaunchManager as state 1 or 2. A
 * FallbackRunner is given each request text and is reset when the prompt's callback returns.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.xiang.yun.standard.PermissionTipDialog;

import java.util.List;

public class PermissionManager {
    
    public static final String defaultText = StringDecoder.decode("");
    public static PermissionManager instance;
    
    /**
     * Timestamp used by checkAndRequest's 24-hour limit; zero means no earlier prompt, so the
     * limit is skipped.
     */
    public long lastCheckTime;
    /**
     * Timestamp used the same way by requestPermission.
     */
    public long lastRequestTime;
    public FallbackRunner fallbackRunner;
    
    /**
     * Runs once through getInstance, so later store writes reach these fields only through
     * recordRequestTime.
     */
    public PermissionManager() {
        PermissionRecordStore store = new PermissionRecordStore(SdkInitializer.getAppContext(), StringDecoder.decode(""));
        lastCheckTime = store.getLong(StringDecoder.decode(""));
        lastRequestTime = store.getLong(StringDecoder.decode(""));
        fallbackRunner = new FallbackRunner();
    }
    
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                // The second null check, made under the lock, stops two threads that both saw null
                // from creating two instances.
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }
    
    
    /**
     * An existing grant runs onAllow at once and records nothing; a prompt within the last 24
     * hours runs onCancel and offers settings; otherwise the time is recorded and the system
     * prompt is shown.
     */
    public void requestPermission(Activity activity, String request, Runnable onAllow, Runnable onCancel) {
        if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            onAllow.run();
            return;
        }
        // The request text is what the settings dialog displays, so an empty one is replaced.
        String req = TextUtils.isEmpty(request) ? StringDecoder.decode("") : request;
        // Asked within the last day: skip the system prompt and point to the settings instead
        if (lastRequestTime != 0 && System.currentTimeMillis() - lastRequestTime < 86400000L) {
            StringDecoder.decode("");
            // onCancel runs before the dialog is shown, so the caller carries on as cancelled
            // whatever the user picks in the dialog.
            onCancel.run();
            showSettingsDialog(activity, req);
            return;
        }
        // The time is recorded before the prompt, so a prompt the user never answers still counts
        // toward the 24-hour limit.
        recordRequestTime(StringDecoder.decode(""));
        saveRequest(req);
        
        final long start = System.currentTimeMillis();
        PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode("")
        ))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, final ShouldRequest callback) {
                        // The request goes ahead without showing any explanation of why it is
                        // needed.
                        callback.again(true);
                        
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        clearHelper();
                        onAllow.run();
                    }
                    
                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        clearHelper();
                        // The dialog needs both lists to be non-empty; a null list counts as
                        // empty.
                        boolean neverCheck = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                        boolean denied = permissionsDenied != null && permissionsDenied.size() > 0;
                        // A denial within 500 ms means no prompt was shown, so offer the settings dialog
                        if (neverCheck && denied) {
                            // For example, 120 ms elapsed opens the dialog, while 3000 ms means
                            // the user saw the prompt and refused, so only onCancel runs.
                            long end = System.currentTimeMillis() - start;
                            if (end < 500) {
                                showSettingsDialog(activity, req);
                            }
                        }
                        onCancel.run();
                    }
                    
                    
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }
    
    
    /**
     * The current time is stored under the given key, and a field is updated only when the key
     * matches one of the two compared keys; any other key is only stored.
     */
    public void recordRequestTime(String typePermission) {
        long requestTime = System.currentTimeMillis();
        PermissionRecordStore store = new PermissionRecordStore(SdkInitializer.getAppContext(), StringDecoder.decode(""));
        store.putLong(typePermission, requestTime);
        if (StringDecoder.decode("").equals(typePermission)) {
            lastCheckTime = requestTime;
        } else if (StringDecoder.decode("").equals(typePermission)) {
            lastRequestTime = requestTime;
        }
    }
    
    /**
     * The checks run in a fixed order: a matching channel, an API level below M, a grant already
     * held, or a prompt the user accepts gives state 1; API level Q or higher, a prompt within the
     * last 24 hours, or a denial gives state 2.
     */
    public void checkAndRequest(Context context) {
        String pkg = SdkInitializer.getResolvedChannel();
        if (StringDecoder.decode("").equals(pkg)) {
            AppLaunchManager.getInstance().postStateChange(1);
            return;
        }
        int deviceApiVer = Build.VERSION.SDK_INT;
        // Below API 23 permissions are granted at install, so there is nothing to ask.
        if (deviceApiVer < Build.VERSION_CODES.M) {
            StringDecoder.decode("");
            AppLaunchManager.getInstance().postStateChange(1);
            return;
        }
        if (deviceApiVer >= Build.VERSION_CODES.Q) {
            StringDecoder.decode("");
            AppLaunchManager.getInstance().postStateChange(2);
            return;
        }
        boolean storgePermission = ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED;
        if (storgePermission) {
            StringDecoder.decode("");
            AppLaunchManager.getInstance().postStateChange(1);
            return;
        }
        // For example, a check 10 hours ago gives 36,000,000 ms, which is below 86,400,000, so
        // state 2 is reported without a prompt.
        if (lastCheckTime != 0 && System.currentTimeMillis() - lastCheckTime < 24 * 60 * 60 * 1000) {
            StringDecoder.decode("");
            AppLaunchManager.getInstance().postStateChange(2);
            return;
        }
        StringDecoder.decode("");
        recordRequestTime(StringDecoder.decode(""));
        // This path has no request text, so the runner is given an empty string.
        saveRequest("");
        
        PermissionUtils.permission(StringDecoder.decode(""))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, final ShouldRequest callback) {
                        callback.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        clearHelper();
                        AppLaunchManager.getInstance().postStateChange(1);
                    }
                    
                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        clearHelper();
                        // A permanent denial and an ordinary one both give state 2.
                        AppLaunchManager.getInstance().postStateChange(2);
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }
    
    
    /**
     * Called from every prompt callback, on grant and on denial.
     */
    public void clearHelper() {
        fallbackRunner.reset();
    }
    
    
    public void saveRequest(String req) {
        fallbackRunner.recordRequest(req);
    }
    
    /**
     * The first Runnable shows a toast and starts an activity whose data is a URI built from this
     * app's package name; the second is empty, so choosing it does nothing further here.
     */
    public final void showSettingsDialog(Activity activity, String req) {
        PermissionTipDialog dialog = new PermissionTipDialog(activity);
        dialog.show(StringDecoder.decode(""), req, new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong(StringDecoder.decode(""));
                Intent intent = new Intent(StringDecoder.decode(""));
                Uri uri = Uri.fromParts(StringDecoder.decode(""), activity.getPackageName(), null);
                intent.setData(uri);
                // A new-task flag lets the settings screen start as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }, new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
