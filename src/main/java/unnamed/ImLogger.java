/*
 * Routes info and debug messages to print methods under a fixed tag; all three print methods have
 * empty bodies, so no output is produced.
 */
package unnamed;

public class ImLogger {


    public static void info(String info){
        printInfo("IMLog :",info );
    }
    public static void debug(String debug){
        printDebug("IMLog :",debug);
    }
    public static void printInfo(String tag, String msg) {

    }
    public static void printDebug(String tag, String msg) {


    }
    public static void printError(String tag, String msg) {

    }
}
