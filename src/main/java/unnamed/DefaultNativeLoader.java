/*
 * Lets ReLinker load native libraries through the standard System calls and reports which CPU ABIs
 * the device supports.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.getkeepsafe.relinker.ReLinker;

public final class DefaultNativeLoader implements ReLinker.LibraryLoader {
    @Override
    public void loadLibrary(String libName) {
        System.loadLibrary(libName);
    }

    @Override
    public String mapLibraryName(String libName) {
        // Names already in lib*.so form pass through unchanged; other names go to the platform
        // mapping, e.g. "foo" becomes "libfoo.so" on Android.
        if (libName.startsWith("lib") && libName.endsWith(".so")) {
            return libName;
        }

        return System.mapLibraryName(libName);
    }

    @Override
    public void loadPath(String absolutePath) {
        System.load(absolutePath);
    }

    @Override
    public String[] supportedAbis() {
        // Build.SUPPORTED_ABIS is available on Lollipop and upwards.
        String[] supportedAbis;

        // An empty SUPPORTED_ABIS array falls back to the older CPU_ABI and CPU_ABI2 fields.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS.length > 0) {
            supportedAbis = Build.SUPPORTED_ABIS;
        } else {
            final String sabi2 = Build.CPU_ABI2;

            if (TextUtils.isEmpty(sabi2)) {
                supportedAbis = new String[] { Build.CPU_ABI };
            } else {
                supportedAbis = new String[] { Build.CPU_ABI, sabi2 };
            }
        }

        return supportedAbis;
    }

    @Override
    public String unmapLibraryName(String storedLibName) {
        // Strips three characters from each end, e.g. "libfoo.so" gives "foo"; names shorter than
        // six characters throw.
        return storedLibName.substring(3, storedLibName.length() - 3);
    }
}
