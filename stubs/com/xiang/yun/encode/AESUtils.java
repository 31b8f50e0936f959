package com.xiang.yun.encode;

/**
 * Stand-in for the ad SDK's AES helper (com.xiang.yun.encode.AESUtils), whose key can't be had: it uses the
 * plain protocol encoding of EncodeUtils, the one the server stand-in reads.
 */
public final class AESUtils {

    private AESUtils() {
    }

    public static String encrypt(String text) {
        return EncodeUtils.encryptAesBody(text);
    }

    public static String decrypt(String text) {
        return EncodeUtils.decryptAesBody(text);
    }
}
