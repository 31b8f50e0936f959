package com.kwad.sdk.core.response.model;

/** Stand-in for Kuaishou's ad details (com.kwad.sdk.core.response.model, on no registry). */
public class AdInfo {
    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    /** The ad's base details. */
    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
