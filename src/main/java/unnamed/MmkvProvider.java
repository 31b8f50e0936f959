package unnamed;

import com.tencent.mmkv.MMKV;

/** Opens the app's MMKV stores by id (the names the callers use: getMmkv, open, getStore). */
public final class MmkvProvider {

    private MmkvProvider() {
    }

    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }

    public static MMKV open(String id) {
        return getMmkv(id);
    }

    public static MMKV getStore(String id) {
        return getMmkv(id);
    }
}
