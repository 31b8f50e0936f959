package com.zx.a.core;

/** A request body held in a byte array. */
public class ByteArrayPayload extends ByteSourceFactory {
    public final ContentType contentType;
    public final int byteCount;
    public final long contentLength;
    public final byte[] content;
    public final int offset;

    public ByteArrayPayload(ContentType contentType, int byteCount, byte[] content, int offset) {
        this.contentType = contentType;
        this.byteCount = byteCount;
        this.contentLength = byteCount;
        this.content = content;
        this.offset = offset;
    }
}
