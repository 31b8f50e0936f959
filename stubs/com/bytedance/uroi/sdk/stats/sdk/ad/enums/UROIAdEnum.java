package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

/** Stand-in for ByteDance UROI's ad enums (com.bytedance.uroi, on no registry): ad network, operation, union type. */
public final class UROIAdEnum {
    private UROIAdEnum() {
    }

    /** The ad network of an ad. */
    public enum ADN {
        bytedance_pangle, gdt, baidu, other
    }

    /** What happened to an ad. */
    public enum Operate {
        ad_show, ad_click
    }

    /** How an ad's price was set. */
    public enum UnionType {
        waterfall_target, unknown_price
    }
}
