package unnamed;

import com.tencent.mmkv.MMKV;

/** The same stores as {@link MmkvProvider}, under the name some callers use. */
public final class MmkvProvider2 {

    private MmkvProvider2() {
    }

    public static MMKV getMmkv(String id) {
        return MmkvProvider.getMmkv(id);
    }
}
