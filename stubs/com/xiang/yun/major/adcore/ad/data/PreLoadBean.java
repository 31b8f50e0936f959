package com.xiang.yun.major.adcore.ad.data;

import java.util.List;

/**
 * Stand-in for the in-house ad SDK's preload config (com.xiang.yun, on no registry), read from the server's
 * JSON: the positions to load ahead and how many load at once.
 */
public class PreLoadBean {
    public int adLoadQueueSize;
    public List<AdConfigBean> positionList;

    /** A position to load ahead, and its virtual position. */
    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;
    }
}
