package com.alibaba.sdk.android.oss.common.utils;

/** Stand-in for the OSS SDK's clock: the stand-in keeps no offset to the service's clock. */
public final class DateUtil {

    private DateUtil() {
    }

    public static long getFixedSkewedTimeMillis() {
        return System.currentTimeMillis();
    }
}
