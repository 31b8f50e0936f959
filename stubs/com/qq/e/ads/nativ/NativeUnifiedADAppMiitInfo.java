package com.qq.e.ads.nativ;

/** Stand-in for GDT's app details of a download ad (com.qq.e.ads.nativ, on no registry). */
public interface NativeUnifiedADAppMiitInfo {
    String getAppName();
}
