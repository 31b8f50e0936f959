package com.alibaba.sdk.android.oss;

/** Stand-in for the OSS SDK's client-side failure (file unreadable, network down). */
public class ClientException extends Exception {

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
