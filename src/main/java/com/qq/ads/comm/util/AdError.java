/*
 * Pairs an integer error code with a message; the two-argument constructor sets both and the
 * getters return them unchanged.
 */
package com.qq.ads.comm.util;

/**
 * 广告错误码
 */
public class AdError {

    public String 鹲匍浼痯氜鄕;
    public int 哳屹嘎灳;

    public AdError() {
    }

    public AdError(int errorCode, String errorMsg) {
        this.哳屹嘎灳 = errorCode;
        this.鹲匍浼痯氜鄕 = errorMsg;
    }

    public int getErrorCode() {
        return 哳屹嘎灳;
    }

    public String getErrorMsg() {
        return 鹲匍浼痯氜鄕;
    }
}
