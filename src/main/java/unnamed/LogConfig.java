/*
 * Holds logger settings. The defaults are two method frames, thread info shown, no method offset
 * and full log level. getPrinter creates a DefaultPrinter on first use if no printer was assigned,
 * and returns that same printer on later calls.
 */
package unnamed;

import com.orhanobut.logger.LogLevel;

public final class LogConfig {

    public int methodCount = 2;
    public boolean showThreadInfo = true;
    public int methodOffset = 0;
    public LogLevel logLevel = LogLevel.FULL;
    public LogPrinter printer;

    public LogPrinter getPrinter() {
        if (printer == null) {
            printer = new DefaultPrinter();
        }
        return printer;
    }

    public boolean isShowThreadInfo() {
        return this.showThreadInfo;
    }

    public int getMethodOffset() {
        return this.methodOffset;
    }

    public int getMethodCount() {
        return this.methodCount;
    }

    public LogLevel getLogLevel() {
        return this.logLevel;
    }
}
