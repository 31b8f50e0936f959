/*
 * Wraps JCA primitives: cipher encryption and decryption with a caller-supplied transformation and
 * IV, message digests rendered as lowercase hex, Mac-based key derivation from a secret string,
 * and a GCM mode in which the random IV travels in front of the ciphertext. encryptGcm and
 * decryptGcm are a pair, and the output of the first, given the same key and AAD text, is the
 * input of the second. The key derivation methods and hashText log their failures and return null
 * or an empty string instead of throwing.
 */
package com.zx.a.core;

import android.text.TextUtils;

import com.zx.module.annotation.Java2C;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.StringDecoder;

public class CryptoUtils {
    /**
     * One shared instance supplies a fresh 12-byte IV for each encryptGcm call.
     */
    public static final SecureRandom secureRandom = new SecureRandom();

    public static byte[] decrypt(String transformation, SecretKey key, IvParameterSpec iv, byte[] data)
            throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance(transformation);
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, key, iv);
        return cipher.doFinal(data);
    }

    public static byte[] encrypt(String transformation, SecretKey key, IvParameterSpec iv, byte[] data)
            throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException {
        Cipher cipher = Cipher.getInstance(transformation);
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, key, iv);
        return cipher.doFinal(data);
    }

    public static String digestHex(String algorithm, byte[] data) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        digest.update(data);
        return toHex(digest.digest());
    }

    /**
     * The whole Mac output becomes the key bytes; any failure, including a null secret's
     * NullPointerException, is caught and logged, and null is returned.
     */
    public static SecretKey deriveHmacKey(byte[] data, String secret) {
        SecretKey key = null;

        try {
            Mac mac = Mac.getInstance(StringDecoder.decode(""));
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), StringDecoder.decode("")));
            key = new SecretKeySpec(mac.doFinal(data), StringDecoder.decode(""));
        } catch (Exception e) {
            ZXLog.logWarn(e);
        }

        return key;
    }

    /**
     * Null or empty text returns an empty string without hashing, and an unavailable algorithm
     * also returns an empty string after logging, so callers cannot tell these cases from each
     * other.
     */
    public static String hashText(String text, String algorithm) {
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            String result = "";

            try {
                result = digestHex(algorithm, text.getBytes(StandardCharsets.UTF_8));
            } catch (NoSuchAlgorithmException e) {
                ZXLog.logWarn(e);
            }

            return result;
        }
    }

    // Output layout: 12-byte random IV followed by the ciphertext and tag.
    public static byte[] encryptGcm(String plainText, SecretKey key, String aad) throws Exception {
        byte[] iv = new byte[12];
        secureRandom.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        // A 128-bit tag length means doFinal appends 16 tag bytes to the ciphertext.
        GCMParameterSpec spec = new GCMParameterSpec(128, iv);
        cipher.init(1, key, spec);
        cipher.updateAAD(aad.getBytes(StandardCharsets.UTF_8));
        byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        // The total output is 12 + plaintext bytes + 16; for example, a 5-byte UTF-8 plaintext
        // yields 33 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(iv.length + cipherText.length);
        buffer.put(iv);
        buffer.put(cipherText);
        return buffer.array();
    }

    // Expects the IV in the first 12 bytes of the input.
    public static String decryptGcm(byte[] data, SecretKey key, String aad) throws Exception {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        // The IV is read straight from data[0..12) and only the bytes after it are decrypted.
        GCMParameterSpec spec = new GCMParameterSpec(128, data, 0, 12);
        cipher.init(2, key, spec);
        cipher.updateAAD(aad.getBytes(StandardCharsets.UTF_8));
        // With a wrong key, wrong AAD or altered bytes, the tag check fails and doFinal throws,
        // and the exception propagates to the caller.
        byte[] plain = cipher.doFinal(data, 12, data.length - 12);
        return new String(plain, StandardCharsets.UTF_8);
    }

    // Uses the first 16 bytes of the HMAC as key material.
    public static SecretKey deriveAesKey(byte[] data, String secret) {
        SecretKeySpec key = null;

        try {
            Mac mac = Mac.getInstance(StringDecoder.decode(""));
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), StringDecoder.decode("")));
            byte[] hmac = mac.doFinal(data);
            byte[] keyBytes = new byte[16];
            // If the Mac output were shorter than 16 bytes, arraycopy would throw; the catch below
            // would then log it and leave the key null.
            System.arraycopy(hmac, 0, keyBytes, 0, 16);
            key = new SecretKeySpec(keyBytes, StringDecoder.decode(""));
        } catch (Exception e) {
            ZXLog.logWarn(e);
        }

        return key;
    }

    @Java2C.Method2C
    public static native String a(String input, boolean option) throws NoSuchAlgorithmException;

    /**
     * Negative bytes are shifted into 0..255, so -1 becomes 255 and renders as "ff"; values under
     * 16, which Integer.toHexString renders as a single lowercase digit, get the decoded prefix
     * appended first.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        byte[] source = bytes;
        int length = bytes.length;

        for(int i = 0; i < length; ++i) {
            int value = source[i];
            if (value < 0) {
                value += 256;
            }

            if (value < 16) {
                builder.append(StringDecoder.decode(""));
            }

            builder.append(Integer.toHexString(value));
        }

        return builder.toString();
    }
}
