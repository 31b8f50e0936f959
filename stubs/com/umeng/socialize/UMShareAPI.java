package com.umeng.socialize;

import android.content.Context;

/** Stand-in for Umeng share's entry point (no registry serves Umeng): it keeps the settings given; shares nothing. */
public final class UMShareAPI {

    private static UMShareAPI instance;
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }
}
