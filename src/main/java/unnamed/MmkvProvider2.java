package unnamed;

import com.tencent.mmkv.MMKV;

/** Opens the named key-value stores; the same stores as {@link MmkvProvider}. */
public final class MmkvProvider2 {
    private MmkvProvider2() {
    }

    public static MMKV getMmkv(String name) {
        return MmkvProvider.getMmkv(name);
    }
}
