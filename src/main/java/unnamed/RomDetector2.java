/*
 * Identifies the device's ROM family by reading system properties through an external command and
 * caching the result in static fields. isRom probes property keys in a fixed order, then
 * Build.DISPLAY, then the upper-cased Build.MANUFACTURER; the first hit sets cachedRom and leaves
 * its raw value in romProperty. The is* helpers and getRomVersion go through isRom, so later calls
 * reuse the cached values.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomDetector2 {
    public static final String miuiKey = StringDecoder.decode("");
    public static final String emuiKey = StringDecoder.decode("");
    public static final String displayKey = StringDecoder.decode("");
    public static final String flymeKey = StringDecoder.decode("");

    public static final String romKeyE = StringDecoder.decode("");

    public static final String romKeyD = StringDecoder.decode("");
    public static final String romKeyI = StringDecoder.decode("");
    // 依次读取的系统属性键
    public static final String romKeyA = StringDecoder.decode("");
    public static final String romKeyB = StringDecoder.decode("");
    public static final String romKeyC = StringDecoder.decode("");
    public static final String romKeyF = StringDecoder.decode("");
    public static final String romKeyG = StringDecoder.decode("");

    /**
     * Raw value behind the detected ROM, or a decoded fallback; null before detection.
     */
    public static String romProperty;
    /**
     * Detected ROM key; null means detection has not run.
     */
    public static String cachedRom;

    /**
     * @param rom ROM常量，详见上面的常量定义
     * @return 传入的ROM是否与自身的一致
     */
    public static boolean isRom(String rom) {
        if (cachedRom != null) {
            return cachedRom.equals(rom);
        }
        // First key with non-empty output wins; a null from a failed read counts as empty and
        // moves on to the next key.
        if (!TextUtils.isEmpty(romProperty = readSystemProperty(romKeyA))) {
            cachedRom = miuiKey;
        } else if (!TextUtils.isEmpty(romProperty = readSystemProperty(romKeyB))) {
            cachedRom = emuiKey;
        } else if (!TextUtils.isEmpty(romProperty = readSystemProperty(romKeyC))) {
            cachedRom = flymeKey;
        } else if (!TextUtils.isEmpty(romProperty = readSystemProperty(romKeyG))) {
            cachedRom = romKeyD;
        } else if (!TextUtils.isEmpty(romProperty = readSystemProperty(romKeyF))) {
            cachedRom = romKeyE;
        } else if ((romProperty = Build.DISPLAY).toUpperCase().contains(displayKey)) {
            cachedRom = displayKey;
        } else {
            romProperty = StringDecoder.decode("");
            cachedRom = Build.MANUFACTURER.toUpperCase();
        }
        return cachedRom.equals(rom);
    }

    public static boolean isMiui() {
        return isRom(miuiKey);
    }

    public static boolean isEmui() {
        return isRom(emuiKey);
    }

    public static boolean isDisplayRom() {
        return isRom(displayKey);
    }

    public static boolean isFlyme() {
        return isRom(flymeKey);
    }

    public static boolean isOtherRomD() {
        return isRom(romKeyD);
    }

    /**
     * Needs the ROM version to equal a decoded marker and API 26 or higher; the Q variant needs
     * API 29.
     */
    public static boolean isPureAndroidO() {
        return StringDecoder.decode("").equals(getRomVersion()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }


    public static boolean isPureAndroidQ() {
        return StringDecoder.decode("").equals(getRomVersion()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
    /**
     * @return 获取rom版本号
     */
    public static String getRomVersion() {
        if (romProperty == null) {
            // Run only to fill romProperty; the boolean result is discarded.
            isRom("");
        }
        return romProperty;
    }

    /**
     * 执行命令读取系统属性，返回输出的第一行
     */
    public static String readSystemProperty(String propertyName) {
        String line;
        BufferedReader bufReader = null;
        try {
            // Runs a command built from a decoded prefix plus the property name and keeps only the
            // first output line, null if there is none.
            Process process = Runtime.getRuntime().exec(StringDecoder.decode("") + propertyName);
            bufReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = bufReader.readLine();
            bufReader.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (null != bufReader) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

}
