/*
 * Tracks whether the device is treated as rooted. updateRooted stores true when the caller says
 * so. Otherwise it runs a shell command and compares the command's first output line. isRooted
 * returns the cached flag, which stays false until updateRooted runs.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 检查root权限
 */
public class RootChecker {

    public static String suCommand = "";
    public static boolean rootState;

    public static boolean isRooted() {
        return rootState;
    }

    public static void updateRooted(boolean flag) {
        // 如果外部判定为已 Root,那么就不再执行下面操作
        rootState = flag || checkRoot();
    }

    /**
     * Any exception from exec or from reading yields false. Only the first output line is
     * compared.
     */
    public static boolean checkRoot() {
        Process process = null;
        BufferedReader in = null;
        boolean enabled = false;
        try {
            process = Runtime.getRuntime().exec(StringDecoder.decode(""));
            InputStreamReader stream = new InputStreamReader(process.getInputStream());
            in = new BufferedReader(stream);
            String line = in.readLine();
            if (StringDecoder.decode("").equals(line)) enabled = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enabled;
    }
}
