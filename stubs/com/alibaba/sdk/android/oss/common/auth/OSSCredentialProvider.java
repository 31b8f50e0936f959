package com.alibaba.sdk.android.oss.common.auth;

/** Stand-in for the OSS SDK's source of the credentials a request is sent with. */
public interface OSSCredentialProvider {
}
