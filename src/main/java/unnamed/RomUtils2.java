/*
 * Static device helpers. getRomType sorts the ROM into type 1, 2, 3 or 5 by testing which of a set
 * of property keys are present. On newer API levels it reads the keys through getSystemProperty,
 * which calls a getter by reflection; on older ones it parses a properties file under the system
 * root directory. getStatusBarHeight resolves the status bar height by reflection and caches it in
 * a static field, and fitViewToStatusBar sets a view's height from that value. isNetworkConnected
 * reports whether the active network is connected.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public class RomUtils2 {

    /**
     * KEY_PRIMARY, KEY_SECONDARY and KEY_TERTIARY are the property keys whose presence makes
     * getRomType return 2.
     */
    public static final String KEY_PRIMARY =

            StringDecoder.decode("");



    public static final String KEY_SECONDARY =

            StringDecoder.decode("");



    public static final String KEY_TERTIARY =

            StringDecoder.decode("");



    /**
     * When KEY_QUATERNARY is tested in getRomType, it counts toward type 5 only if its value
     * contains VALUE_MARKER.
     */
    public static final String KEY_QUATERNARY =

            StringDecoder.decode("");



    public static final String VALUE_MARKER =

            StringDecoder.decode("");



    public static final String KEY_SENARY =

            StringDecoder.decode("");



    public static final String KEY_SEPTENARY =

            StringDecoder.decode("");



    public static final String KEY_OCTONARY =

            StringDecoder.decode("");



    /**
     * KEY_NONARY, KEY_DENARY and KEY_UNDENARY are the keys that make getRomType return 3.
     */
    public static final String KEY_NONARY =

            StringDecoder.decode("");



    public static final String KEY_DENARY =

            StringDecoder.decode("");



    public static final String KEY_UNDENARY =

            StringDecoder.decode("");



    public static final String KEY_DUODENARY =

            StringDecoder.decode("");



    /**
     * -1 means the height has not been resolved yet. A failed lookup leaves it at -1, so the next
     * call tries again.
     */
    public static int cachedStatusBarHeight = -1;



    public static String cachedValue = "";

    /**

     * 根据系统属性判断 ROM 类型。

     *

     * @return rom类型：1、2、3 或 5，无法判断时为 1

     */

    public static int getRomType() {

        // N_MR1 is API 25. Above it, the property getter is used and the type 3 keys are tested
        // first. At 25 and below, the file is parsed and the type 2 keys come first, so a device
        // that has keys of both kinds gets 3 in one branch and 2 in the other.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {

            // Under this branch a key counts only if its value is non-empty, because a missing
            // property comes back as the "" default.
            if (!TextUtils.isEmpty(getSystemProperty(KEY_NONARY, "")) ||

                    !TextUtils.isEmpty(getSystemProperty(KEY_DENARY, "")) ||

                    !TextUtils.isEmpty(getSystemProperty(KEY_UNDENARY, ""))) {

                return 3;

            } else if (!TextUtils.isEmpty(getSystemProperty(KEY_PRIMARY, "")) ||

                    !TextUtils.isEmpty(getSystemProperty(KEY_SECONDARY, "")) ||

                    !TextUtils.isEmpty(getSystemProperty(KEY_TERTIARY, ""))) {

                return 2;

            } else if (!TextUtils.isEmpty(getSystemProperty(KEY_QUATERNARY, ""))

                    && getSystemProperty(KEY_QUATERNARY, "").contains(VALUE_MARKER)

                    || !TextUtils.isEmpty(getSystemProperty(KEY_SENARY, ""))

                    || !TextUtils.isEmpty(getSystemProperty(KEY_SEPTENARY, ""))

                    || !TextUtils.isEmpty(getSystemProperty(KEY_OCTONARY, ""))) {

                return 5;

            }

        } else {

            FileInputStream fis = null;

            Properties properties = null;

            try {

                // The file name is resolved against Environment.getRootDirectory(); if the file is
                // missing, the catch below prints the trace and the method returns 1.
                fis = new FileInputStream(new File(Environment.getRootDirectory(),

                        StringDecoder.decode("")));

                properties = new Properties();

                properties.load(fis);

                // Here a key counts if it is present at all, even with an empty value, because
                // only null means absent.
                if (properties.getProperty(KEY_PRIMARY) != null ||

                        properties.getProperty(KEY_SECONDARY) != null ||

                        properties.getProperty(KEY_TERTIARY) != null) {

                    return 2;

                } else if (properties.getProperty(KEY_QUATERNARY) != null

                        && properties.getProperty(KEY_QUATERNARY).contains(VALUE_MARKER)

                        || properties.getProperty(KEY_SENARY) != null

                        || properties.getProperty(KEY_SEPTENARY) != null

                        || properties.getProperty(KEY_OCTONARY) != null) {

                    return 5;

                } else if (properties.getProperty(KEY_NONARY) != null

                        || properties.getProperty(KEY_DENARY) != null) {

                    return 3;

                } else if (properties.getProperty(KEY_UNDENARY) != null) {

                    return 3;

                }

            } catch (Exception e) {

                e.printStackTrace();

            } finally {

                // The stream is closed and the loaded entries are cleared on every path, including
                // the early returns inside the try.
                try {

                    if (fis != null) {

                        fis.close();

                    }

                    if (properties != null) {

                        properties.clear();

                    }

                } catch (IOException e) {

                    e.printStackTrace();

                }

            }

        }



        // Reached when no key matched in either branch, or when reading the file failed.
        return 1;

    }



    /**
     * Acts only on API 19 and above. If the height lookup failed, -1 is assigned, which as a
     * layout height is the value of MATCH_PARENT.
     */
    public static void fitViewToStatusBar(Context context, View v) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            ViewGroup.LayoutParams lp = v.getLayoutParams();

            int height = RomUtils2.getStatusBarHeight(context);

            // A view that has no layout params yet is left unchanged.
            if (lp != null) {

                lp.height = height;

                v.setLayoutParams(lp);

            }

        }

    }



    /**
     * Returns false for a null context, for a missing ConnectivityManager, or when no active
     * network is reported. Only NoSuchFieldError is caught, so any other exception reaches the
     * caller.
     */
    public static boolean isNetworkConnected(Context context) {

        boolean isConnected = false;

        try {

            if (context != null) {

                ConnectivityManager conn = (ConnectivityManager) context

                        .getApplicationContext()

                        .getSystemService(StringDecoder.decode(""));

                if (conn != null) {

                    NetworkInfo info = conn.getActiveNetworkInfo();

                    if (info != null && info.isConnected()) {

                        isConnected = true;

                    }

                }

            }

        } catch (NoSuchFieldError e) {

            e.printStackTrace();

        }

        return isConnected;

    }



    /**
     * The first successful call loads a class by name, creates an instance, and reads one of its
     * public fields. It parses the field's text as an int resource id and converts that dimension
     * to pixels. Later calls return the cached pixel value.
     */
    public static int getStatusBarHeight(Context context) {

        if (cachedStatusBarHeight != -1) {

            return cachedStatusBarHeight;

        } else {

            try {

                Class<?> c = Class.forName(StringDecoder.decode(""));

                Object obj = c.newInstance();

                Field field = c.getField(StringDecoder.decode(""));

                int x = Integer.parseInt(field.get(obj).toString());

                cachedStatusBarHeight = context.getResources().getDimensionPixelSize(x);

            } catch (Exception e) {

                e.printStackTrace();

            }

        }

        return cachedStatusBarHeight;

    }



    /**
     * Calls a two-String method by reflection, passing the key and the default. If loading the
     * class, finding the method or invoking it throws, defaultValue is returned.
     */
    public static String getSystemProperty(String propName, String defaultValue) {

        try {

            @SuppressLint("PrivateApi") Class<?> clz = Class.forName(StringDecoder.decode(""));

            Method getMethod = clz.getMethod(StringDecoder.decode(""), new Class[]{String.class, String.class});

            return (String) getMethod.invoke(clz, new Object[]{propName, defaultValue});

        } catch (Exception e) {

        }

        return defaultValue;

    }



}
