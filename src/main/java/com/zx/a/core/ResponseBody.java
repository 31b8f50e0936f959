/*
 * Response body that reads a wrapped InputStream fully into memory. ResponseBodySource is the only
 * subclass here and create the only factory, and the base methods cast this to it to reach the
 * stream and declared length.
 */
package com.zx.a.core;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import unnamed.IoUtils;
import unnamed.StringDecoder;

public abstract class ResponseBody implements Closeable {

    public final String string() throws IOException {

        byte[] bytes = bytes();

        // Always decoded as UTF-8; contentType is not consulted.
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public final byte[] bytes() throws IOException {

        long contentLength = ((ResponseBodySource) this).contentLength;
        // A byte array cannot hold more than Integer.MAX_VALUE bytes, so larger declared lengths
        // fail before any read.
        if (contentLength > 2147483647L) {
            throw new IOException(StringDecoder.decode("") + contentLength);
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        InputStream is = ((ResponseBodySource) this).source;

        byte[] buffer = new byte[1024];

        try {
            int len;
            while ((len = is.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
        } finally {
            // The stream is closed even when reading fails, so a body can be read only once.
            IoUtils.closeQuietly(is);
        }

        byte[] bytes = outputStream.toByteArray();
        // -1 means unknown and skips the check; otherwise a declared 100 with 90 bytes read
        // throws.
        if (contentLength != -1L && contentLength != (long) bytes.length) {
            throw new IOException(StringDecoder.decode("") + contentLength + StringDecoder.decode("") + bytes.length + StringDecoder.decode(""));
        } else {
            return bytes;
        }

    }

    @Override
    public void close() {
        IoUtils.closeQuietly(((ResponseBodySource) this).source);
    }

    static final class ResponseBodySource extends ResponseBody {

        final ContentType contentType;
        final long contentLength;
        final InputStream source;

        ResponseBodySource(ContentType contentType, long contentLength, InputStream source) {
            this.contentType = contentType;
            this.contentLength = contentLength;
            this.source = source;
        }

    }

    public static ResponseBody create(ContentType contentType, long contentLength, InputStream source) {

        if (source == null) {
            // A null source is rejected here, so reads and close never see null.
            throw new NullPointerException(StringDecoder.decode(""));
        } else {
            return new ResponseBodySource(contentType, contentLength, source);
        }
    }
}
