package com.xiang.yun.common.base.net;

import com.android.volley.VolleyError;

/** Stand-in for the in-house SDK's server error (com.xiang.yun, on no registry): the error code the server answered. */
public class StarbabaServerError extends VolleyError {
    private final int errorCode;

    public StarbabaServerError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
