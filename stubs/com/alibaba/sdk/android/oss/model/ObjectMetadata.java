package com.alibaba.sdk.android.oss.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the OSS SDK's object metadata: the extra headers an upload is sent with. */
public class ObjectMetadata {

    private final Map<String, Object> headers = new LinkedHashMap<>();

    public void setHeader(String key, Object value) {
        headers.put(key, value);
    }

    public Map<String, Object> getRawMetadata() {
        return headers;
    }
}
