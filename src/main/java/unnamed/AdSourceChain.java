/*
 * Ad-source link in a chain of ad loaders: it builds a log tag from the slot config, hands display
 * to SplashAdChain.showChain, and in tryShowAd steps through loaders, releasing one and inserting
 * the next, or falls back to the parent's readiness when it has no loader.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class AdSourceChain extends AdChainBase {

    public AdSourceChain(AdSlotConfig2 config, PositionConfigBean bean) {
        super(config, bean);
        // Built after the super call because it reads the inherited name and id fields along with
        // the config message.
        tag = StringDecoder.decode("")
                + name
                + StringDecoder.decode("")
                + config.getMessage()
                + StringDecoder.decode("") + id
                + StringDecoder.decode("");
    }

    @Override
    public boolean isSpecialType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int timeout) {
        SplashAdChain.showChain(this, activity, timeout);
    }

    @Override
    public boolean tryShowAd() {
        AdLoader loader = getNextLoader(true);
        if (loader != null) {
            // Returns true when the loader is idle (not loading, showing or finished), or when it
            // is unavailable and AdEntry.isValid also fails; any other loader is replaced by a
            // successor.
            if (!loader.isLoading() && !loader.isShowing() && !loader.isFinished()
                    || !loader.isAvailable() && !AdEntry.isValid(loader)) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }
            // The current loader is released and the successor inserted before recursing, so the
            // recursive call sees the new loader; when no successor exists the result is false.
            AdLoader next = takeNextLoader(loader.isFinished());
            if (next != null) {
                String message = tag + StringDecoder.decode("") + next.getName();
                log.append(StringDecoder.decode(""));
                detachAndRelease(loader);
                insertLoader(next);
                boolean shown = tryShowAd();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return shown;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        } else if (parent != null) {
            boolean ready = parent.isReady();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return ready;
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
    }

}
