/*
 * Logging helpers gated by the static enabled flag, and each builds a formatted line when the flag
 * is set. logError also forwards the message to ZXLog verbose output, substituting a decoded
 * placeholder for null.
 */
package com.zx.a.core;

import unnamed.StringDecoder;

public class Logger2 {
    public static boolean enabled = true;

    public static void logError(String message) {
        if (enabled) {
            StringDecoder.decode("");
            String text = message == null ? StringDecoder.decode("") : message;
            String line = LogBuilder.of(StringDecoder.decode("")).append(text).append(StringDecoder.decode("")).toString();

        }

        // This forwarding runs whether or not enabled is set.
        ZXLog.logVerbose(message == null ? StringDecoder.decode("") : message);
    }

    public static void logDebug(String message) {
        if (enabled) {
            StringDecoder.decode("");
            String text = message == null ? StringDecoder.decode("") : message;
            String line = LogBuilder.of(StringDecoder.decode("")).append(text).append(StringDecoder.decode("")).toString();

        }
    }
}
