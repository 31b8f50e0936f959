/*
 * Loads ad strategies stored as AdAutoStrategy protobuf files in a directory under the app's
 * external files area, converts them into BannerConfig.Group2 groups and saves them through
 * AdPositionCache. fetchStrategies attaches rules from the cached BannerConfig to each requested
 * group and returns every group to the callback at once. It then asks the loader to download
 * strategies for the groups that got no rules, and each completed download runs applyStrategy. A
 * latch counts the pending downloads while a background task waits up to 30 seconds for them. The
 * loader must be set through setLoader before a failed load in applyStrategy or a call to
 * awaitDownloads, since both use it.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.xiang.yun.component.beans.pb.AdAutoStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 广告策略的加载、解析和缓存等操作入口.
 */
public class AdStrategyManager {

    /**
     * Shared instance, created lazily by getInstance with the app context from SdkInitializer.
     */
    public static AdStrategyManager instance;

    public final Context context;
    public static final String cacheDirName = StringDecoder.decode("");
    /**
     * Passed to getExternalFilesDir, where null selects the root of the app's external files
     * directory rather than a typed subdirectory.
     */
    public static final String dirType = null;

    /**
     * Receives fallback and download requests; it stays null until setLoader is called.
     */
    public LocationDatabase loader;

    public static AdStrategyManager getInstance(){
        if (instance == null) {
            instance = new AdStrategyManager(SdkInitializer.getAppContext());
        }
        return instance;
    }

    public AdStrategyManager(Context context){
        this.context = context;
    }

    /**
     * Saves the group's show count through AdPositionCache; the description counts the rules as 0
     * when the rule list is null.
     */
    public void logStrategy(BannerConfig.Group2 group) {
        AdPositionCache.saveShowCount(group);

        StringDecoder.decode("");
        String strategyDes = StringDecoder.decode("")
                + group.getLabel()
                + StringDecoder.decode("")
                + (group.getRules() != null ? group.getRules().size() : 0);
    }

    /**
     * Loads the cached strategy for the label and caches it as a group, or hands it to the loader.
     *
     * @param label 策略文件名.
     * @param title 广告位标题.
     */
    public void applyStrategy(String label, String title){
        // Stays null when loading throws, so a parse error takes the same fallback path as a
        // missing file.
        AdAutoStrategyProto.AdAutoStrategy strategy = null;
        try {
            // step1:load the strategy
            strategy = loadStrategy(label);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // step2:if load has failed then let the loader handle it
        if (strategy == null || strategy.getAdAutoStrategyTablesList() == null
                || strategy.getAdAutoStrategyTablesList().size() <= 0) {
            StringDecoder.decode("");
            String strategyLoadErrorState = StringDecoder.decode("")
                    + label;
            // A missing or unreadable file, a parse error or a strategy with no tables all end
            // here, and they need the loader to be already set.
            loader.fallback(label, title);
        } else {
            // step3:if load has succeed then convert to current bean and cache it
            BannerConfig.Group2 group = AdStrategyConverter.convertStrategy(strategy);
            // The converted group takes the caller's title before AdPositionCache saves it.
            group.setTitle(title);
            AdPositionCache.saveShowCount(group);
            StringDecoder.decode("");
            String strategyLoadSuccessState = StringDecoder.decode("")
                    + label
                    + StringDecoder.decode("");
        }
    }

    public void setLoader(LocationDatabase loader) {
        this.loader = loader;
    }

    public File getStrategyFile(String label){
        File cacheDir = context.getExternalFilesDir(dirType);
        // The strategy directory is cacheDirName under the external files root. It is created on
        // demand and the mkdirs result is ignored, so a failed creation shows up later as a
        // missing file in loadStrategy.
        cacheDir = new File(cacheDir, cacheDirName);
        if (!cacheDir.exists()) {
            // noinspection ResultOfMethodCallIgnored
            cacheDir.mkdirs();
        }
        // The label is used directly as the file name inside that directory.
        File file = new File(cacheDir, label);
        return file;
    }

    /**
     * Parses the strategy from the given file.
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy parseStrategy(File strategyFile) throws Exception {
        // try-with-resources closes the stream whether parseFrom succeeds or throws; parse errors
        // propagate to the caller.
        try (FileInputStream fis = new FileInputStream(strategyFile)) {
            AdAutoStrategyProto.AdAutoStrategy adAutoStrategy = AdAutoStrategyProto.AdAutoStrategy.parseFrom(fis);
            return adAutoStrategy;
        }
    }

    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy loadStrategy(String label) throws Exception {
        File strategyFile = getStrategyFile(label);
        // A missing or unreadable file yields null instead of an exception, and applyStrategy
        // treats that as a failed load.
        if (!strategyFile.exists() || !strategyFile.canRead()) {
            return null;
        }
        return parseStrategy(strategyFile);
    }

    /**
     * Get the file info.
     *
     * @param label file tag
     * @return file object, or null if it is missing or unreadable
     */
    public File getReadableFile(String label) {
        // Same existence and readability check as loadStrategy, but without parsing.
        File strategyFile = getStrategyFile(label);
        if (!strategyFile.exists() || !strategyFile.canRead()) {
            return null;
        }
        return strategyFile;
    }

    public boolean deleteFile(File file) {
        // Returns true only when the file existed and delete succeeded. A null or absent file
        // returns false, and an exception from delete is caught and also reported as false.
        boolean ok = false;
        if (file != null && file.exists()) {
            try {
                ok = file.delete();
            } catch (Exception ex) {
                String errorInfo = StringDecoder.decode("") + file.getAbsoluteFile();
                return false;
            }
        }
        return ok;
    }

    /**
     * Get the configs.
     *
     * @param group 要处理的广告位配置.
     * @param callback 异步回调.
     */
    @WorkerThread
    public void fetchStrategies(ArrayList<BannerConfig.Group2> group, ResultCallback3<List<BannerConfig.Group2>> callback) {
        // Null or empty input completes at once with an empty list.
        if(group == null || group.size() == 0){
            if(callback != null)
                callback.onResult(new ArrayList<>());
            return;
        }
        List<BannerConfig.Group2> draftGroups = new ArrayList<>();
        List<BannerConfig.Group2> result = new ArrayList<>();
        // Rules come from the BannerConfig held by AdPositionCache, which is read once for the
        // whole batch.
        BannerConfig bannerConfig = AdPositionCache.loadAdSourceIds();
        for(int i=0;i<group.size();i++){
            BannerConfig.Group2 item = group.get(i);
            // fetch rules
            ArrayList<BannerConfig.Rule> rules = findItems(bannerConfig, item.getLabel());
            // Groups with rules are returned with those rules attached. A group whose label was
            // not found (null) or whose rule list is empty is also returned, but is also queued in
            // draftGroups for download.
            if(rules != null && rules.size() > 0){
                item.setRules(rules);
                result.add(item);
                String checkTag = StringDecoder.decode("");
                String serverDecodeStrategy = StringDecoder.decode("") +
                        item.getLabel() +
                        StringDecoder.decode("");
            }else{
                if(rules == null){
                    String checkRule = StringDecoder.decode("");
                    String decodeStrategy = StringDecoder.decode("") +
                            item.getLabel() +
                            StringDecoder.decode("");
                }else{
                    String checkRule = StringDecoder.decode("");
                    String decodeStrategy = StringDecoder.decode("") +
                            item.getLabel() +
                            StringDecoder.decode("");
                }
                draftGroups.add(item);
                result.add(item);
            }
        }
        // Every input group appears in result, in input order, before any download starts; later
        // downloads are saved through applyStrategy, not through this callback.
        callback.onResult(result);

        if(draftGroups.size() > 0) {
            awaitDownloads(result, draftGroups);
        }
    }

    public final void awaitDownloads(List<BannerConfig.Group2> result,List<BannerConfig.Group2> draftGroups){
        if(draftGroups.size() == 0) return;
        // One count per draft group, so the latch reaches zero only when each group has been
        // skipped or its download has ended.
        final CountDownLatch latch = new CountDownLatch(draftGroups.size());
        final long currentTimeMillis = System.currentTimeMillis();
        for(BannerConfig.Group2 current : draftGroups){
            final String title = current.getTitle();
            final String label = current.getLabel();
            // A draft group that already carries rules of its own is counted down at once without
            // loading.
            if(current.getRules() != null && current.getRules().size() > 0) {
                latch.countDown();
                continue;
            }
            // Each download counts the latch down on success or failure. countDown runs before
            // applyStrategy, so the report can finish while the last strategy is still being
            // applied.
            loader.load(label, title, new BidCallback() {
                public void onLoaded(String draft) {
                    latch.countDown();
                    applyStrategy(label, title);
                }

                @Override
                public void onFail(String error) {
                    latch.countDown();
                }

                @Override
                public void onSuccess(Object draft) {
                    // The payload is cast to String; onLoaded ignores its value and uses only the
                    // captured label and title.
                    onLoaded((String)draft);
                }
            });
        }

        // wait up to 30 seconds for the pending downloads and build a report, off the main thread
        MainThreadExecutor.executeInBackground(() -> {
            try {
                // await returns false when 30 seconds pass with downloads still pending, and
                // getCount then gives how many are left. For example, 3 drafts with 2 finished by
                // the deadline gives waitOk false and a count of 1. costTime is measured from the
                // start of awaitDownloads.
                boolean waitOk = latch.await(30, TimeUnit.SECONDS);
                String timeOutMessage = StringDecoder.decode(waitOk ? "" : "");
                long costTime = System.currentTimeMillis() - currentTimeMillis;
                StringDecoder.decode("");
                String statReport = StringDecoder.decode("") + timeOutMessage
                        + StringDecoder.decode("") + latch.getCount()
                        + StringDecoder.decode("") + costTime
                        + StringDecoder.decode("");
            } catch (InterruptedException ignore) {}
        });
    }

    /**
     * Searches the extra groups first and then the built-in groups, so an extra group hides a
     * built-in group with the same label. Returns the first match's rule list, which may itself be
     * null or empty; null also means there is no config or no match. label must not be null, since
     * label.equals is called on it.
     */
    public final ArrayList<BannerConfig.Rule> findItems(BannerConfig config, String label){
        if(config == null) return null;
        if(config.getExtraGroups() != null && config.getExtraGroups().size() > 0){
            for(BannerConfig.Group2 custom : config.getExtraGroups()){
                if(label.equals(custom.getLabel())) {
                    final ArrayList<BannerConfig.Rule> rules = custom.getRules();
                    return rules;
                }
            }
        }

        if(config.getGroups() != null && config.getGroups().size() > 0) {
            for (BannerConfig.Group2 builtIn : config.getGroups()) {
                if (label.equals(builtIn.getLabel())) {
                    final ArrayList<BannerConfig.Rule> rules = builtIn.getRules();
                    return rules;
                }
            }
        }
        return null;
    }
}
