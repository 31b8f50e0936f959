/*
 * Holds an error code and message, and turns a Volley error into that pair. A StarbabaServerError
 * keeps its own code and message; any other error becomes -1 with an empty message.
 */
package unnamed;

import android.os.Build;

import com.android.volley.VolleyError;
import com.xiang.yun.common.base.net.StarbabaServerError;

public class AdErrorInfo {
    public int errorCode;
    public String message;

    public AdErrorInfo(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    /**
     * Only StarbabaServerError carries a code. Any other VolleyError, including null, fails the
     * instanceof test and falls through to the -1 default.
     */
    public static AdErrorInfo fromVolleyError(VolleyError volleyError) {
        if (volleyError instanceof StarbabaServerError) {
            StarbabaServerError serverError = (StarbabaServerError) volleyError;
            int errorCode = serverError.getErrorCode();
            for (int i = 0; i < 10; i++) {
            }
            return new AdErrorInfo(errorCode, volleyError.getMessage());
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return new AdErrorInfo(-1, "");
    }
}
