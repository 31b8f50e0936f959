/*
 * Checks whether the app may post notifications and opens the system screen where the user can
 * change that. The settings intent depends on a device-model check and the API level, and uses
 * decoded action, extra and scheme strings. The permission check uses NotificationManagerCompat
 * from API 24, reflection on AppOpsManager for API 19 to 23, and returns true below 19. The two
 * reflection names are decoded once into static fields and reused on each check.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 工具类,用于判断手机是否已经打开了消息通知以及跳转到设置界面
 */
public class NotificationHelper {

    /**
     * These names are looked up by reflection at run time. If a platform has no matching method or
     * field, areNotificationsEnabled3 returns false.
     */
    public static final String checkOpMethodName = StringDecoder.decode("");
    public static final String opFieldName = StringDecoder.decode("");

    public static boolean isTargetModel() {
        // An exact, case-sensitive match of Build.MODEL against a decoded string sends
        // openNotificationSettings down its special branch.
        boolean matches = StringDecoder.decode("").equals(Build.MODEL);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return matches;
    }

    /**
     * 跳转到通知权限设置界面
     */
    public static void openNotificationSettings(Context context) {

        Intent intent = new Intent();
        // The context may not be an Activity, and starting an activity from a non-Activity context
        // without FLAG_ACTIVITY_NEW_TASK can throw.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isTargetModel()) {
            //特定机型单独处理
            intent.setAction(StringDecoder.decode(""));
            // Uri.fromParts builds a URI with a decoded scheme and the package name as its
            // scheme-specific part, with no fragment.
            intent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
        } else {

            // API 26 and up, and API 22 to 25 (strictly above LOLLIPOP), both set an action plus
            // package-name and uid extras. API 21 and below use an action with a package URI
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), context.getPackageName());
                intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), context.getPackageName());
                intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
            } else {
                //API 21 及以下
                intent.setAction(StringDecoder.decode(""));
                intent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
            }
        }
        // If no activity resolves the intent, startActivity throws ActivityNotFoundException to
        // the caller.
        context.startActivity(intent);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 判断是否开启了通知权限
     */
    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled3(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //  >= android 7.0 使用 NotificationManagerCompat 判断
                boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return enabled;
            } else {
                //API  19 - 23 通过反射调用 AppOpsManager 检查
                AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;
                Class<?> appOpsClass;
                int mode;
                try {
                    appOpsClass = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrowMethod = appOpsClass.getMethod(checkOpMethodName,
                            int.class, int.class, String.class);
                    Field opPostNotificationValue = appOpsClass.getDeclaredField(opFieldName);
                    // Field.get ignores its argument for a static field, so Integer.class has no
                    // effect; the value read is the op code passed to the check.
                    int value = (int) opPostNotificationValue.get(Integer.class);
                    // The method is invoked with the op code, the uid and the package name, and
                    // its boxed result is unboxed to int.
                    mode = (int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return false;
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                // Only MODE_ALLOWED means enabled; any other mode, such as MODE_IGNORED, returns
                // false.
                return mode == AppOpsManager.MODE_ALLOWED;
            }
        } else {
            // API  19 以下默认返回  true
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Below KITKAT, notifications are reported as enabled without any check.
            return true;
        }

    }
}
