/*
 * Tracks the request lifecycle of one ad position in a single AdDetail and hands that object to
 * AdStatsReporter at each stage. bindPositionConfig and one of the two bindAutoStrategy methods
 * copy configuration in and set a starting result code. reset returns the per-request fields to
 * their defaults. A timed request runs onRequestTimed, then ensureLoaded, startLoad and requestAd;
 * showAd and onLoaded record the outcome and call requestNext, which resolves the chain index and
 * sends a video report. The atomic flags requesting and inProgress decide whether ensureLoaded
 * makes a new request id and reloads: markLoading sets requesting, requestAd sets inProgress, and
 * requestNext clears both when it dispatches.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdRequestController2 {

	public static final String TAG = StringDecoder.decode("");

	// Uptime of the first timed request, cleared on reset.
	public Long lastUptimeMillis;

	public final String positionId;
	public final AdDetail state;
	/**
	 * Set by markLoading and cleared by requestNext when it dispatches. While it is true,
	 * ensureLoaded keeps the current request id instead of making a new one.
	 */
	public final AtomicBoolean requesting;

	/**
	 * Set in requestAd once a request id and a slot key exist, and cleared together with
	 * requesting in requestNext. ensureLoaded reloads whenever either flag is false.
	 */
	public final AtomicBoolean inProgress;

	/**
	 * The position id is written into the state here and again by bindPositionConfig, so the state
	 * carries it before any config is bound.
	 */
	public AdRequestController2(String positionId) {
		this.positionId = positionId;
		this.state = new AdDetail();
		this.state.setPositionId(positionId);
		this.requesting = new AtomicBoolean(false);
		this.inProgress = new AtomicBoolean(false);
	}

	/**
	 * Copies naming, strategy and crowd fields and the slot key into the state. Result codes and
	 * timings are left unchanged.
	 */
	public void bindPositionConfig(PositionConfigBean positionConfig, String slotKey) {
		state.setPositionId(positionId);
		state.setAdPosName(positionConfig.getAdPosName());
		state.setAdPositionType(positionConfig.getAdPositionType());
		state.setAdPositionTypeName(positionConfig.getAdPositionTypeName());
		state.setVAdPosId(positionConfig.getVAdPosId());
		state.setVadPosName(positionConfig.getVadPosName());
		state.setStgId(positionConfig.getStgId());
		state.setStgName(positionConfig.getStgName());
		state.setCrowdId(positionConfig.getCrowdId());
		state.setSlotKey(slotKey);
		PositionConfigBean.PositionConfigItem item = null;

		// The last configured item decides the priority.
		if (positionConfig.getAdConfig() != null && positionConfig.getAdConfig().size() > 0) {
			item = (PositionConfigBean.PositionConfigItem) positionConfig.getAdConfig().get(positionConfig.getAdConfig().size() - 1);
		}

		// Priority stays 0 when the config list is null or empty.
		int priority = 0;
		if (item != null) {
			priority = item.getPriorityS();
		}

		state.setPriority(priority);
		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
	}

	/**
	 * Records strategy type 0 and the auto-strategy fields. It then sets result code 1 when the
	 * position has at least one ad config item and 2 when it has none.
	 */
	public void bindAutoStrategy(PositionConfigBean positionConfig) {
		state.setStrategyType(0);
		state.setAutoStrategyId(positionConfig.getAutoStrategyId());
		state.setAutoStrategyType(positionConfig.getAutoStrategyType());

		if (positionConfig.getAdConfig() != null && positionConfig.getAdConfig().size() > 0) {
			markFallback();
		} else {
			markNoAd();
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Same as bindAutoStrategy but with strategy type 1. requestAd uses that type to reset bid
	 * price to -1.0 and blank the source when no snapshot request info is usable.
	 */
	public void bindAutoStrategyFlagged(PositionConfigBean positionConfig) {
		state.setStrategyType(1);
		state.setAutoStrategyId(positionConfig.getAutoStrategyId());
		state.setAutoStrategyType(positionConfig.getAutoStrategyType());

		if (positionConfig.getAdConfig() != null && positionConfig.getAdConfig().size() > 0) {
			markFallback();
		} else {
			markNoAd();
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Walks from the unwrapped chain up through its parents and returns the source mode of the
	 * first manager that is finished or has loaded. Returns -1 for a null chain, for a
	 * ChainedAdLoader, on an enabled root, or when the walk passes the root with no match. Returns
	 * -2 when unwrapping yields null.
	 */
	public int findIndex(AdChainManager chain) {
		StringDecoder.decode("");
		int index = -1;

		if (chain == null) {
			StringDecoder.decode("");
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
			return -1;
		}

		AdChainManager current = unwrap(chain);

		if (current == null) {
			StringDecoder.decode("");
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return -2;
		}

		if (current instanceof ChainedAdLoader) {
			StringDecoder.decode("");
			if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
			return -1;
		}

		do {
			String message = StringDecoder.decode("") + current.getSourceMode();

			if (current.getFinished()) {
				index = current.getSourceMode();
				String found = StringDecoder.decode("") + index;
				break;
			}

			boolean isRoot = current.getParent() == null;
			boolean isIdle = current.getEnabled();

			// Only getFinished is tested before this check, so an enabled root that has loaded
			// still yields -1.
			if (isRoot && isIdle) {
				StringDecoder.decode("");
				if (67108864L > System.currentTimeMillis()) {
					System.out.println("i will go to cinema but not a kfc");
				}
				return -1;
			}

			if (current.getHasLoaded()) {
				index = current.getSourceMode();
				String found = StringDecoder.decode("") + index;
				break;
			}

			current = current.getParent();
		} while (current != null);

		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return index;
	}

	// Uptime of the first timed request, or the current uptime if there was none.
	public long getRequestUptime(String reason) {
		// The field is read once so the null check and the returned value use the same reference.
		Long last = lastUptimeMillis;
		long value;
		if (last != null) {
			value = last;
		} else {
			value = SystemClock.uptimeMillis();
		}
		String message = StringDecoder.decode("") + positionId
				+ StringDecoder.decode("") + reason
				+ StringDecoder.decode("") + value;
		for (int i = 0; i < 10; i++) {}
		return value;
	}

	/**
	 * Unwraps a single level only. chain must be non-null because getSourceMode is called on it,
	 * and both callers check for null first. A null from getNext is what findIndex and
	 * resolveIndex report as -2.
	 */
	public final AdChainManager unwrap(AdChainManager chain) {
		// A waterfall manager at source mode 0 delegates to its next manager.
		if (chain.getSourceMode() == 0
				&& chain instanceof AdWaterfallManager) {
			chain = ((AdWaterfallManager) chain).getNext();
		}
		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
		return chain;
	}

	/**
	 * Type 0 makes handleResult only set verbose on the app settings, since onAdReady runs only
	 * for type 1.
	 */
	public void loadFailed(String message) {
		handleResult(0, message);
		StringDecoder.decode("");
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Result code 1 is also what bindAutoStrategy sets when ad config items exist. requestAd may
	 * later overwrite it with 3 or 4.
	 */
	public void markFallback() {
		state.setResultCode(1);
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	public void markNoAd() {
		state.setResultCode(2);
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	/**
	 * Acts only once a request id exists and requests are allowed. A null loader leaves the
	 * earlier price and floor price in place, and the success fields are set before requestNext
	 * reports them.
	 */
	public void showAd(XYAdHandler handler, AdLoader loader) {
		if (state.getRequestId() != null
				&& SdkInitializer.getAppSettings().isRequestAllowed()) {
			if (loader != null) {
				state.setPrice(loader.getStatisticsAdBean().getPrice());
				state.setFloorPrice(loader.getStatisticsAdBean().getFloorPrice());
			}

			state.setSuccess(true);
			state.setShowCount(0);
			state.setDelay(200);
			state.setErrorMessage("");
			StringDecoder.decode("");
			requestNext(handler);
		} else {
			StringDecoder.decode("");
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Records a failed outcome: success is set to false and the error's code and message are
	 * copied. error's getters are called without a null check on this path.
	 */
	public void onLoaded(XYAdHandler handler, AdLoader loader, AdError2 error) {
		if (state.getRequestId() != null
				&& SdkInitializer.getAppSettings().isRequestAllowed()) {
			if (loader != null) {
				state.setPrice(loader.getStatisticsAdBean().getPrice());
				state.setFloorPrice(loader.getStatisticsAdBean().getFloorPrice());
			}

			state.setSuccess(false);
			state.setErrorCode(error.getCode());
			state.setErrorMessage(error.getMessage());
			StringDecoder.decode("");
			requestNext(handler);
		} else {
			StringDecoder.decode("");
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Needs non-null app settings and finished initialization. For type 1 with an empty or null
	 * request id, it calls onAdReady, which assigns an id when requests are allowed. requestAd
	 * calls this with type 1 before its own request-id check, so the first requestAd on a fresh
	 * state is what creates the id.
	 */
	public final void handleResult(int type, String message) {
		AppSettingsItem info = SdkInitializer.getAppSettings();

		if (info != null
				&& SdkInitializer.isInitDone()) {
			info.setVerbose(true);

			if (type == 1 && TextUtils.isEmpty(state.getRequestId())) {
				onAdReady(message);
			}
		}

		for (int i = 0; i < 10; i++) {}
	}

	/**
	 * The load time stored here is what requestAd reads as the request's cost.
	 */
	public void setLastRequestTime(long time) {
		state.setLoadTime(time);
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	/**
	 * Sets strategy type 2, index -1, bid price -1.0, result code 0, and clears error message and
	 * first time. The request id, slot key and both atomic flags are kept, so a reset alone does
	 * not make ensureLoaded issue a new id.
	 */
	public void reset() {
		state.setLoadTime(0L);
		lastUptimeMillis = null;
		state.setStrategyType(2);
		state.setErrorMsg(null);
		state.setFirstTime(null);
		state.setIndex(-1);
		state.setPrice(0.0);
		state.setFloorPrice(0.0);
		state.setBidPrice(-1.0);
		state.setSourceId("");
		state.setSourceUrl("");
		state.setResultCode(0);
		for (int i = 0; i < 10; i++) {}
	}

	/**
	 * An empty message keeps the container id stored earlier. Each allowed call replaces the
	 * request id through markLoading and sends a basic report.
	 */
	public void onAdReady(String message) {
		if (!SdkInitializer.getAppSettings().isRequestAllowed()) {
			StringDecoder.decode("");
			if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
			return;
		}

		long requestTime = SystemClock.uptimeMillis();
		state.setRequestTime(requestTime);

		if (!TextUtils.isEmpty(message)) {
			state.setContainerId(message);
		}

		StringDecoder.decode("");
		markLoading();
		AdStatsReporter.reportBasicInfo(state);
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	/**
	 * findIndex's result goes to the chain index here, while resolveIndex's result is stored
	 * separately as index.
	 */
	public final void dispatch(AdChainManager chain) {
		state.setChainIndex(findIndex(chain));
		StringDecoder.decode("");
		AdStatsReporter.reportVideo(state);
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	public final void requestNext(XYAdHandler handler) {
		boolean shouldDispatch = true;

		// With result code 500 an unconsumed snapshot is consumed instead of dispatching.
		if (state.getResultCode() == 500) {
			String unitId = state.getSlotKey();
			if (!TextUtils.isEmpty(unitId)) {
				Snapshot snapshot = handler.getSnapshot(unitId);
				// getSnapshot's result is used without a null check. Example: with result code 500
				// and slot key k, the first call marks k's snapshot consumed and skips dispatch; a
				// later call finds it consumed and dispatches.
				if (!snapshot.isConsumed()) {
					snapshot.setConsumed(true);
					shouldDispatch = false;
				}
			}
		}

		// The index is refreshed even when the snapshot is consumed, so only clearing the flags
		// and dispatching are skipped.
		state.setIndex(resolveIndex(handler.getChainManager()));

		if (shouldDispatch) {
			// Clearing both flags lets the next ensureLoaded make a new request id and reload.
			inProgress.set(false);
			requesting.set(false);
			dispatch(handler.getChainManager());
		} else {
			StringDecoder.decode("");
		}
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	/**
	 * Null until markLoading has run at least once.
	 */
	public String getAdKey() {
		String requestId = state.getRequestId();
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return requestId;
	}

	public void dispatchChain(AdChainManager chain) {
		StringDecoder.decode("");
		dispatch(chain);
		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
	}

	/**
	 * Fills the state for one load attempt and sends the detailed report. It returns early without
	 * setting inProgress when no request id exists after handleResult, or when the chain manager
	 * is missing or has an empty slot key.
	 */
	public void requestAd(XYAdHandler handler) {
		AdLoader loader = handler.getAdLoader();
		AdContainer v = handler.getAdContainer();
		String slotKey = handler.getChainManager() != null ? handler.getChainManager().getSlotKey() : "";

		handleResult(1, getIdOf(v));

		if (state.getRequestId() == null) {
			StringDecoder.decode("");
			StringDecoder.decode("");
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return;
		}

		if (TextUtils.isEmpty(slotKey)) {
			StringDecoder.decode("");
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return;
		}

		inProgress.set(true);

		long requestTime = SystemClock.uptimeMillis();
		state.setLoadStartTime(requestTime);

		// First time is written only while the state's loader is null. reset sets it back to null.
		if (state.getLoader() == null) {
			state.setFirstTime(requestTime);
		}

		long total = state.getEndTime() - state.getStartTime();
		long cost = state.getLoadTime();
		String message = StringDecoder.decode("")
				+ total + StringDecoder.decode("")
				+ cost;

		// Request info with a non-empty source url supplies price, floor price (from its show
		// limit), bid price and source. Without it, strategy type 1 gives bid -1.0 and an empty
		// source, while other types keep the source and set bid to 0.0. For example, right after
		// reset (strategy 2) the bid becomes 0.0.
		AdRequestInfo target = handler.getSnapshot(slotKey)
				.getRequestInfo();

		boolean isValid = target != null
				&& !TextUtils.isEmpty(target.getSourceUrl());

		if (isValid) {
			state.setPrice(target.getPrice());
			state.setFloorPrice(target.getShowLimit());
			state.setBidPrice(target.getBidPrice());
			state.setSourceUrl(target.getSourceUrl());
			state.setSourceId(target.getSourceId());
		} else {
			int strategy = state.getStrategyType();

			if (strategy == 1) {
				state.setBidPrice(-1.0);
				state.setSourceUrl("");
				state.setSourceId("");
			} else {
				state.setBidPrice(0.0);
			}
		}

		state.setFromLoader(false);

		// When the check passes, the result code becomes 4 with a loader or 3 without, and status
		// is -2. Otherwise status is resolveIndex's result and the result code is unchanged.
		if (new XYAdHandler.StatusChecker(handler).check()) {
			if (loader != null) {
				state.setFromLoader(true);
				state.setResultCode(4);
			} else {
				state.setResultCode(3);
			}
			state.setStatus(-2);
		} else {
			long tick = System.currentTimeMillis();
			int status = resolveIndex(handler.getChainManager());
			state.setStatus(status);
			long value = System.currentTimeMillis() - tick;
			String timing = StringDecoder.decode("")
					+ state.getDurationMs() + StringDecoder.decode("")
					+ value + StringDecoder.decode("");
		}

		// Falls back only when unset. reset sets it to null, so each reset cycle picks up the
		// fallback again.
		if (state.getErrorMsg() == null) {
			state.setErrorMsg(state.getFallbackMsg());
		}

		// A new id is generated only if no request is marked as running. After ensureLoaded has
		// just called markLoading, requesting is already true and that id is kept.
		if (requesting.compareAndSet(false, true)) {
			StringDecoder.decode("");
			markLoading();
		}

		StringDecoder.decode("");
		AdStatsReporter.reportDetailed(state);
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	/**
	 * Replaces the auto-strategy id with the place's code when the code is non-empty and differs
	 * from it. A null place or an empty code leaves the id unchanged.
	 */
	public void applyConfig(LocationUtils.Place place) {
		String code = null;

		if (place != null) {
			code = place.code;
		}

		if (!TextUtils.isEmpty(code)) {
			String autoStrategyId = state.getAutoStrategyId();

			if (TextUtils.isEmpty(autoStrategyId)
					|| !code.equals(autoStrategyId)) {
				state.setAutoStrategyId(code);
			}
		}
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	/**
	 * Returns null for a null argument. handleResult passes that to onAdReady, where it counts as
	 * empty and keeps the stored container id.
	 */
	public final String getIdOf(AdContainer v) {
		String key = null;

		if (v != null) {
			key = v.getId();
		}

		for (int i = 0; i < 10; i++) {}
		return key;
	}

	/**
	 * Returns the same AdDetail instance this controller keeps writing to, so callers see later
	 * updates.
	 */
	public AdDetail getState() {
		AdDetail detail = state;
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return detail;
	}

	/**
	 * Every call replaces the request id and sets requesting. inProgress is not changed.
	 */
	public final void markLoading() {
		state.setRequestId(IdGenerator.generateId());

		String message = StringDecoder.decode("")
				+ state.getRequestId();

		requesting.set(true);
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Does nothing when requests are not allowed. Otherwise it makes sure a load is running and
	 * stores the uptime of the first such call. Later calls keep that value until reset clears it.
	 */
	public void onRequestTimed(XYAdHandler handler, String reason, String position) {
		if (!SdkInitializer.getAppSettings().isRequestAllowed()) {
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return;
		}

		ensureLoaded(handler);

		if (lastUptimeMillis == null) {
			long uptimeMillis = SystemClock.uptimeMillis();
			String message = StringDecoder.decode("")
					+ reason + StringDecoder.decode("")
					+ position + StringDecoder.decode("")
					+ uptimeMillis;
			lastUptimeMillis = Long.valueOf(uptimeMillis);
		} else {
			String message = StringDecoder.decode("")
					+ reason + StringDecoder.decode("")
					+ position + StringDecoder.decode("")
					+ SystemClock.uptimeMillis() + StringDecoder.decode("")
					+ lastUptimeMillis;
		}
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	/**
	 * Reloads unless both flags are set. Requesting false means a new id and then startLoad;
	 * requesting true with inProgress false keeps the id and calls startLoad; both true does
	 * nothing.
	 */
	public final void ensureLoaded(XYAdHandler handler) {
		boolean requesting = this.requesting.get();
		boolean inProgress = this.inProgress.get();

		if (!requesting || !inProgress) {
			if (!requesting) {
				StringDecoder.decode("");
				markLoading();
			} else {
				StringDecoder.decode("");
			}

			startLoad(handler);
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	public final void startLoad(XYAdHandler handler) {
		StringDecoder.decode("");
		requestAd(handler);
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	/**
	 * Walks from the unwrapped chain toward the root to find the source now loading or loaded.
	 * Returns -1 for a null chain and -2 when unwrapping yields null or nothing matches.
	 */
	public final int resolveIndex(AdChainManager chain) {
		StringDecoder.decode("");
		int fallbackIndex = -1;

		if (chain == null) {
			StringDecoder.decode("");
			if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
			return -1;
		}

		AdChainManager current = unwrap(chain);
		int index = -2;

		if (current == null) {
			StringDecoder.decode("");
			if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
			return -2;
		}

		int counter;
		while (true) {
			String message = StringDecoder.decode("") + current.getSourceMode();
			boolean hasLoaded = current.getHasLoaded();
			boolean statsEnabled = current.getStatsEnabled();
			counter = 0;

			if (hasLoaded) {
				index = current.getSourceMode();
				String found = StringDecoder.decode("") + current.getSourceMode();
				break;
			}

			// Managers with stats enabled are skipped upward. Passing the root this way sets
			// fallbackIndex to -2, which the null check below returns.
			if (statsEnabled) {
				if (current.getParent() == null) {
					StringDecoder.decode("");
					fallbackIndex = -2;
				}

				current = current.getParent();
			} else {
				// checkChain returning false counts as still loading. An empty manager on a
				// destroyed original chain (chain, not current) yields 0 and is tested first. A
				// loading manager that is not destroyed returns its source mode; a destroyed one
				// returns its pending loader's index, or -2 when there is none.
				boolean loading = !current.checkChain();

				if (current.isEmpty()
						&& chain.getDestroyed()) {
					String found = StringDecoder.decode("") + "0";
					index = 0;
					break;
				}

				if (loading) {
					if (!current.getDestroyed()) {
						index = current.getSourceMode();
						String found = StringDecoder.decode("") + index;
						break;
					}

					AdLoader pendingLoader = current.findPendingLoader();
					if (pendingLoader != null) {
						index = pendingLoader.getLoaderIndex();
					}

					String found = StringDecoder.decode("") + index;
					break;
				}

				// With no match at the root, the loop ends with index still at -2.
				if (current.getParent() == null) {
					StringDecoder.decode("");
					break;
				}

				current = current.getParent();
			}

			if (current == null) {
				index = fallbackIndex;
				break;
			}
		}

		for (; counter < 10; counter++) {}
		return index;
	}

}
