package com.xiang.yun.encode;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * Stand-in for the ad SDK's body crypto (com.xiang.yun.encode.EncodeUtils), which can't be had.
 * The app and the server stand-in (stubs/appserver) share one plain protocol encoding: a body is
 * its UTF-8 bytes in Base64; a signature is the SHA-256 of the JSON text, in hex.
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    public static String encryptAesBody(String body) {
        return body == null ? null : Base64.getEncoder().encodeToString(body.getBytes(StandardCharsets.UTF_8));
    }

    /** Returns null where the text isn't an encoded body. */
    public static String decryptAesBody(String body) {
        if (body == null) {
            return null;
        }
        try {
            return new String(Base64.getMimeDecoder().decode(body.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String encryptAesWeb(String text) {
        return text == null ? null : Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Decodes a server's encoded list response (the same encoding as a body). */
    public static String decryptByPublic(String text) {
        return decryptAesBody(text);
    }

    public static String generateSign(JSONObject json) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(String.valueOf(json).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
