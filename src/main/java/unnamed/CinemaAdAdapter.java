/*
 * Specializes AdRotation with a constructor that builds a log tag from the scene id, config
 * message and source mode plus a suffix picked by the active AdSettings flag, and overrides for
 * showing and queueing AdLoader instances. showAd with a loader reroutes it through the handler
 * before delegating to the superclass, while isReady and tryLoad return false in every case.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class CinemaAdAdapter extends AdRotation {

    public CinemaAdAdapter(AdSlotConfig2 config) {
        super(config);
        String prefix = StringDecoder.decode("");
        String suffix;
        // the tag parts depend on which setting is active
        if (AdSettings.isStartEnabled()) {
            suffix = StringDecoder.decode("");
        } else if (AdSettings.isFailedEnabled()) {
            suffix = StringDecoder.decode("");
        } else if (AdSettings.isLoadedEnabled()) {
            suffix = StringDecoder.decode("");
        } else if (AdSettings.isDefaultEnabled()) {
            suffix = StringDecoder.decode("");
            // Only the default-setting branch also replaces the prefix; every other branch keeps
            // the one set above.
            prefix = StringDecoder.decode("");
        } else {
            // With no setting active the suffix stays empty, so the tag ends with just the fixed
            // closing part.
            suffix = "";
        }
        logTag = prefix + StringDecoder.decode("") + sceneId
                + StringDecoder.decode("")
                + config.getMessage()
                + StringDecoder.decode("") + sourceMode + StringDecoder.decode("") + suffix
                + StringDecoder.decode("");
    }

    @Override
    public boolean isReady() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    @Override
    public void showAd(AdLoader loader) {
        String tag = logTag
                + StringDecoder.decode("");
        // Without an Activity context the loader is only passed to the handler; with one it is
        // detached, handed to the handler, then inserted again, in that order.
        if (!(context instanceof Activity)) {
            notifyHandler(tagKey, loader);
        } else {
            log.append(StringDecoder.decode(""));
            detachLoader(loader, false);
            notifyHandler(tagKey, loader);

            insertLoader(loader);
        }
        // The superclass showAd runs in both branches, after the local rerouting.
        super.showAd(loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showAd(Activity contaner, int timeout) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void appendLoader(AdLoader loader) {
        // Loaders that report they cannot load return early and never reach the superclass
        // appendLoader.
        if (!loader.canLoad()) {
            String tag = logTag + loader + StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        super.appendLoader(loader);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public boolean tryLoad(AdLoader loader) {
        for (int i = 0; i < 10; i++) {}
        // Never attempts a load, so callers always get false.
        return false;
    }
}
