package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** The loader a chain would show now, and the one it falls back on. */
public class AdLoaderSlot {
    public AdLoader loader;
    public AdLoader fallback;
}
