/*
 * Shows a splash ad from a rotation of ad loaders and answers whether one can be shown. showAd
 * hands off to the static showChain. showChain takes the rotation's next loader and does one of
 * three things: shows it through a fresh copy, swaps in a better or newly created loader and
 * retries, or reports an error code to the listener. pickBest2 ranks the rotation's loaders list,
 * and isReady applies a similar swap before answering. Every path works on the rotation's shared
 * loaders list, log, hasLoaded flag and listener in place, falling back to the parent rotation
 * when no loader is left.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.List;

public class SplashAdChain extends AdRotation {

    /**
     * Builds logTag only after super(config), using the inherited sceneId and sourceMode as they
     * stand once the superclass constructor has run.
     */
    public SplashAdChain(AdSlotConfig2 config) {
        super(config);
        logTag = StringDecoder.decode("") + sceneId + StringDecoder.decode("") + config.getMessage() + StringDecoder.decode("") + sourceMode + StringDecoder.decode("");
    }

    // Returns the highest ranked loader of the list (by priority, then weight, then load order),
    // or null for an empty list. Does not remove anything from the list.
    public static AdLoader pickBest2(List<AdLoader> list) {
        AdLoader best = null;
        for (AdLoader adLoader : list) {
            // Ranking trace: priority 3 beats priority 2. With equal priority, weight 7 beats
            // weight 5. With both equal, load order 4 replaces load order 1. Because every test is
            // strict, a full tie keeps the loader met first.
            if (best == null || (best.getPriority() == adLoader.getPriority() ? (best.getWeight() == adLoader.getWeight() ? best.getLoadOrder() < adLoader.getLoadOrder() : best.getWeight() < adLoader.getWeight()) : best.getPriority() < adLoader.getPriority()))
                best = adLoader;
        }
        if(android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return best;
    }

    public static void showChain(AdRotation me, Activity activity, int i) {
        String logHead = me.sessionId;
        String msg = me.logTag + StringDecoder.decode("");
        // current is the loader to show now, while highest is ranked over the whole list before
        // anything below removes or inserts loaders.
        AdLoader current = me.getNextLoader(true);
        AdLoader highest = pickBest2(me.loaders);
        if (me.loaders.size() > 0)
        {
            // The slot is refreshed only when the rotation still holds loaders.
            me.getAdHandler().refreshSlot(me.tagKey);
        }
        if (current != null)
        {
            current.attachRotation(me);
            AdLoader toshow;
            AdLoader highest2;
            String msgInfo = me.logTag + StringDecoder.decode("");
            // If current is exposed or AdEntry.isValid accepts it, current itself is never shown;
            // the branch below swaps in another loader or reports error 503.
            boolean exposed = current.isExposed();
            boolean isTimeout = AdEntry.isValid(current);
            String errInfo;
            if (exposed || isTimeout) {
                String reason = StringDecoder.decode(exposed ? "" : "");
                errInfo = me.logTag + reason + StringDecoder.decode("") + current.getSourceInfo();
                if (highest == null) {
                    me.detachAndRelease(current);
                    // With no ranked candidate left, current is released first and a replacement
                    // is fetched; getting current itself back counts as having none.
                    AdLoader replacement = me.fetchNextLoader(current.isReusable(), true);
                    highest = replacement == current ? null : replacement;
                    if (highest != null) {
                        errInfo = me.logTag + StringDecoder.decode("") + highest.getSourceInfo();
                    }
                } else {
                    // The ranked loader leaves the list here and is put back through insertLoader
                    // once current is detached.
                    me.loaders.remove(highest);
                    errInfo = me.logTag + StringDecoder.decode("") + highest.getSourceInfo();
                }
                if (highest != null) {
                    errInfo = me.logTag + StringDecoder.decode("") + highest.getSourceInfo();
                    me.log.append(StringDecoder.decode(""));
                    // current is detached without release, the replacement is inserted, and showAd
                    // re-enters showChain so the new loader gets the same checks.
                    me.detachLoader(current, false);
                    me.insertLoader(highest);
                    me.showAd(activity, i);
                } else {
                    // no loader to show, report error
                    errInfo = me.logTag + StringDecoder.decode("");
                    // The failure is recorded on current before the listener hears error 503 with
                    // the same reason.
                    current.recordFailure(StringDecoder.decode("") + reason);
                    if (me.listener != null)
                        me.listener.onError(new AdError2(503, reason));
                }
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            } else {
                errInfo = me.logTag + StringDecoder.decode("") + current.getSourceInfo();
                // The cache state is passed on so the new candidate can be created or fetched with
                // it in mind.
                boolean isCache = AdCacheHelper.isCached(current);
                AdLoader next;
                // replace current with fetched candidate
                if (!me.parentEnabled) {
                    next = me.createLoader(current, isCache);
                    if (next != null) {
                        me.log.append(StringDecoder.decode(""));
                        me.detachAndRelease(current);
                        me.insertLoader(next);
                        // Only a non-shared loader triggers the handler notice and slot refresh
                        // after the swap.
                        if (!current.isShared()) {
                            me.notifyHandler(me.tagKey, current);
                            me.getAdHandler().refreshSlot(me.tagKey);
                        }
                        errInfo = me.logTag + StringDecoder.decode("") + next.getPriority() + StringDecoder.decode("") + current.getPriority() + StringDecoder.decode("");
                    } else if (AdCacheHelper.isWithinCacheWindow(current)) {
                        StringDecoder.decode("");
                        errInfo = me.logTag + StringDecoder.decode("");
                        AdStatsReporter.reportAdError(current.getStatisticsAdBean(), 1);
                        // A non-shared loader is detached from the rotation, while a shared one is
                        // only released.
                        if (!current.isShared()) {
                            me.log.append(StringDecoder.decode(""));
                            me.detachAndRelease(current);
                            me.notifyHandler(me.tagKey, current);
                            me.getAdHandler().refreshSlot(me.tagKey);
                        } else {
                            errInfo = me.logTag + StringDecoder.decode("");
                            current.release();
                        }
                        me.hasLoaded = false;
                        if (me.listener != null)
                            me.listener.onError(new AdError2(-500, StringDecoder.decode("")));
                        if(67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    } else {
                        errInfo = me.logTag + StringDecoder.decode("");
                        // Outside the cache window with no candidate, current itself is shown.
                        next = current;
                    }
                } else {
                    AdLoader[] candidates = me.fetchLoaders(current, isCache);
                    next = candidates[0];
                    highest2 = candidates[1];
                    if (next != null) {
                        // A shared current gets an extra release before the detach and release
                        // that every current gets here.
                        if (current.isShared())
                            current.release();
                        me.log.append(StringDecoder.decode(""));
                        me.detachAndRelease(current);
                        me.insertLoader(next);
                        if (!current.isShared()) {
                            me.notifyHandler(me.tagKey, current);
                            me.getAdHandler().refreshSlot(me.tagKey);
                        }
                        // The cache window is checked after the swap, so a replaced loader can
                        // still count as an error in the stats.
                        if (AdCacheHelper.isWithinCacheWindow(current))
                            AdStatsReporter.reportAdError(current.getStatisticsAdBean(), 1);
                        errInfo = me.logTag + StringDecoder.decode("") + next.getPriority() + StringDecoder.decode("") + current.getPriority() + StringDecoder.decode("");
                    } else if (AdCacheHelper.isWithinCacheWindow(current)) {
                        StringDecoder.decode("");
                        errInfo = me.logTag + StringDecoder.decode("");
                        AdStatsReporter.reportAdError(current.getStatisticsAdBean(), 1);
                        if (!current.isShared()) {
                            me.log.append(StringDecoder.decode(""));
                            me.detachAndRelease(current);
                            me.notifyHandler(me.tagKey, current);
                            me.getAdHandler().refreshSlot(me.tagKey);
                        } else {
                            errInfo = me.logTag + StringDecoder.decode("");
                            current.release();
                        }
                        me.hasLoaded = false;
                        if (me.listener != null)
                            me.listener.onError(new AdError2(-500, StringDecoder.decode("")));
                        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    } else {
                        errInfo = me.logTag + StringDecoder.decode("");
                        next = current;
                    }
                    // Merging runs even when next fell back to current, with the second fetched
                    // candidate, which may be null.
                    ChainMerger.merge(next, current, highest2);
                }
                // The shown loader is a copy bound to this rotation's context, handler,
                // dispatcher, slot and listener, attached before show so callbacks reach the
                // rotation.
                toshow = next.copyWith(me.context, me.getAdHandler(), me.dispatcher, me.slotId, me.listener);
                toshow.attachRotation(me);
                toshow.show(activity, i);
            }
        } else {
            // An empty rotation defers to its parent before any error is raised.
            if (me.parent != null) {
                String errInfo = me.logTag + StringDecoder.decode("");
                me.parent.showAd(activity, i);
            } else {
                String errInfo = me.logTag + StringDecoder.decode("");
                me.hasLoaded = false;
                AdError2 error;
                // A limited slot is reported as 509, any other empty rotation as 500.
                if (me.getAdHandler().isSlotLimited(me.slotId))
                    error = new AdError2(509, StringDecoder.decode(""));
                else
                    error = new AdError2(500, StringDecoder.decode(""));
                if (me.listener != null)
                    me.listener.onError(error);
            }
        }
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showAd(Activity activity, int i) {
        // All showing logic lives in showChain, so other rotations passed to it follow the same
        // rules.
        showChain(this, activity, i);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean isReady() {
        // Ready means a current loader exists. A shared, prefetched or reusable one that is
        // already exposed is first swapped for the next loader.
        AdLoader current = getNextLoader(true);
        if (current != null) {
            if (current.isShared() || current.isPrefetched() || current.isReusable()) {
                if (current.isExposed()) {
                    AdLoader toshow = takeNextLoader(current.isReusable());
                    // discard old current, promote next loader
                    if (toshow != null) {
                        String s2 = logTag + StringDecoder.decode("")+ toshow.getSourceInfo();
                        log.append(StringDecoder.decode(""));
                        detachAndRelease(current);
                        insertLoader(toshow);
                        // The recursive check repeats the swap until a loader is unexposed or no
                        // replacement exists. Each pass detaches and releases one loader.
                        boolean ready = isReady();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return ready;
                    }
                }
            }
            if(67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Also reached when an exposed loader found no replacement, so true does not promise
            // an unexposed loader.
            return true;
        }
        // Without a current loader, readiness is the parent's answer, or false when there is no
        // parent.
        if (parent != null) {
            boolean rready = parent.isReady();
            if(Math.floorDiv(12,10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return rready;
        }
        for(int i = 0; i<10; i++) {}
        return false;
    }
}
