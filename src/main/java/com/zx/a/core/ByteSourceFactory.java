/*
 * Turns a string or byte array into a ByteArrayPayload carrying a content type, with fromString
 * encoding the text and passing it to fromBytes.
 */
package com.zx.a.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import unnamed.StringDecoder;

public abstract class ByteSourceFactory {
    public static ByteSourceFactory fromString(ContentType contentType, String source) {
        Charset charset = Charset.forName(StringDecoder.decode(""));
        // A content type without a charset is re-parsed with a suffix appended, while a null
        // content type is passed through unchanged.
        if(null != contentType && contentType.getCharset() == null) {
            charset = Charset.forName(StringDecoder.decode(""));
            contentType = ContentType.tryParse(contentType + StringDecoder.decode(""));
        }

        // The text is always encoded as UTF-8, and a null source throws NullPointerException here.
        return fromBytes(contentType, source.getBytes(StandardCharsets.UTF_8));
    }

    public static ByteSourceFactory fromBytes(ContentType contentType, byte[] bytes) {
        int length = bytes.length;
        long arraySize = bytes.length;
        long offset = 0;
        long byteCount = length;
        // Offset is 0 and count is the full length, so a 10-byte array gives offset 0, count 10
        // and size 10, and the check passes.
        if ((offset | byteCount) < 0L || offset > arraySize || arraySize - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return new ByteArrayPayload(contentType, length, bytes, 0);
    }
}
