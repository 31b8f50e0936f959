/*
 * Fans ad work out to a fixed list of price listeners held by a lazily created singleton. loadAds
 * and playAll each submit one task per listener to ThreadUtils2. Each listener's price callback
 * forwards the listener's priority and the reported price to AppLaunchManager.fetchConfig. The
 * list is filled once in the constructor in a fixed order. Because every listener is submitted as
 * a separate task, this class imposes no order on when their callbacks arrive.
 */
package unnamed;

import android.os.Build;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class AdListenerManager {
    /**
     * The order here is the order in which tasks are submitted, not the order in which prices come
     * back.
     */
    public final List<AdListener2> listeners = new ArrayList<>();

    public AdListenerManager() {
        // 注册监听器
        listeners.add(AdRevenueTracker.getInstance());
        listeners.add(new AdRevenueTracker2());
        listeners.add(new AdPriceHandler());
        listeners.add(new AdDisplayListener());
        listeners.add(new AdImpressionReporter());
        listeners.add(new AdFrequencyCapper());
        listeners.add(new AdEcpmFallbackHandler());
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on first access to this class, so the manager is
     * built lazily and only once.
     */
    public static class InstanceHolder {
        public static final AdListenerManager INSTANCE = new AdListenerManager();

        public static AdListenerManager getInstance() {
            return INSTANCE;
        }
    }

    public static AdListenerManager getInstance() {
        AdListenerManager instance = InstanceHolder.getInstance();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    public void loadAds(AdLoader zhenAdRewardLoader) {
        // A null loader submits no tasks at all.
        if (zhenAdRewardLoader == null) {
            return;
        }
        for (AdListener2 listener : listeners) {
            // One task per listener, so each listener's request and its callback run independently
            // of the others.
            ThreadUtils2.execute(() -> requestAd(listener, zhenAdRewardLoader));
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void playAll() {
        for (AdListener2 listener : listeners) {
            // playAd only registers a callback instead of loading, so prices arrive whenever the
            // listener reports them later.
            ThreadUtils2.execute(() -> playAd(listener));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void playAd(AdListener2 listener) {
        listener.addCallback(new AdListener2.PriceCallback() {
            @Override
            public void onPrice(String price) {
                // The play path reports the same priority-and-price pair to fetchConfig as the
                // load path does.
                AppLaunchManager.getInstance().fetchConfig(listener.getPriority(), price);
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void requestAd(AdListener2 listener, AdLoader zhenAdRewardLoader) {
        // 负责加载广告
        listener.loadPrice(zhenAdRewardLoader, new AdListener2.PriceCallback() {
            @Override
            public void onPrice(String price) {
                // 广告价格回调
                AppLaunchManager.getInstance().fetchConfig(listener.getPriority(), price);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


}
