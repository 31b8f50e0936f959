package com.alibaba.sdk.android.oss.model;

/** Stand-in for the OSS SDK's object access settings, sent as their header values. */
public enum CannedAccessControlList {
    Private("private"), PublicRead("public-read"), PublicReadWrite("public-read-write"), Default("default");

    private final String value;

    CannedAccessControlList(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
