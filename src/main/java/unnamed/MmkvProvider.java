package unnamed;

import com.tencent.mmkv.MMKV;

/** Opens the named key-value stores (MMKV), one per name. */
public final class MmkvProvider {
    private static final java.util.Map<String, MMKV> STORES = new java.util.concurrent.ConcurrentHashMap<>();

    private MmkvProvider() {
    }

    public static MMKV getMmkv(String name) {
        return STORES.computeIfAbsent(name, MMKV::mmkvWithID);
    }

    public static MMKV open(String name) {
        return getMmkv(name);
    }

    public static MMKV getStore(String name) {
        return getMmkv(name);
    }
}
