/*
 * Decides which permission lists apply to the running device by reading a JSON config of match
 * items and testing each item's feature conditions against the device. loadConfig runs on the
 * AsyncTask thread pool, prefers a readable cache file over a bundled asset, and parses it with
 * Gson into PermissionConfig. It returns the permissions of the first item that passes
 * matchesAllFeatures. That method routes each feature by its key to one of four checkers, which
 * share the condition codes 0 in list, 1 equal, 2 less, 3 at most, 4 greater, 5 at least and 6 not
 * equal.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.test.rommatch.entity.FeatureItem;
import com.test.rommatch.entity.MatchItem;
import com.test.rommatch.entity.PermissionConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionMatcher {

    /**
     * Results reach the callback only through DelayedTaskRunner.post, not directly from the pool
     * thread, and a null callback is allowed and simply receives nothing. Every outcome other than
     * a match is reported as an empty NullableBox, including a missing source, a null config and a
     * thrown exception.
     */
    public static void loadConfig(Context context, final ResultCallback<NullableBox<Map<String, List<Integer>>>> callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                InputStream inputSource = null;
                // The cache file is read only when PermissionHelper4 reports the permission
                // granted; otherwise the asset is used even if the file exists.
                if (PermissionHelper4.isPermissionGranted(StringDecoder.decode(""), context)) {
                    File file = new File(CacheDirProvider.getCacheDir(), StringDecoder.decode(""));
                    // A file that is absent or unreadable leaves inputSource null, so the asset
                    // fallback below runs.
                    if (file.exists() && file.canRead()) {
                        inputSource = new FileInputStream(file);
                    }
                }
                if (inputSource == null) {
                    AssetManager assets = context.getAssets();
                    if (assets != null) {
                        inputSource = assets.open(StringDecoder.decode(""));
                    }
                }

                // When neither source opened and a callback exists, an empty result is posted and
                // parsing is skipped.
                if (inputSource == null && callback != null) {
                    DelayedTaskRunner.post(() -> callback.accept(NullableBox.empty()));
                    return;
                }

                InputStreamReader reader = new InputStreamReader(inputSource);
                PermissionConfig config = new Gson().fromJson(reader, PermissionConfig.class);

                if (config != null) {
                    Map<String, List<Integer>> found = new HashMap<>();
                    // Items are tested in file order and the loop stops at the first full match,
                    // so when several items fit the device only the earliest one's permissions are
                    // returned.
                    for (MatchItem item : config.getMatch_items()) {
                        if (matchesAllFeatures(item)) {
                            // The map holds the item's permissions and all-permissions lists under
                            // keys from StringDecoder, and the callback receives it wrapped in
                            // NullableBox.
                            found.put(StringDecoder.decode(""), item.getPermissions());
                            found.put(StringDecoder.decode(""), item.getAllpermissions());
                            if (callback != null) {
                                DelayedTaskRunner.post(() -> callback.accept(NullableBox.ofNullable(found)));
                            }
                            return;
                        }
                    }
                }

                if (callback != null) {
                    DelayedTaskRunner.post(() -> callback.accept(NullableBox.empty()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    DelayedTaskRunner.post(() -> callback.accept(NullableBox.empty()));
                }
            }
        });
    }

    /**
     * Tests a ROM feature: the value names one or more ROMs, and RomDetector2.isRom says whether
     * the device runs each. Only codes 0, 1 and 6 are acted on; the ordering codes 2 to 5 return
     * false.
     */
    public static boolean matchesPropertyValue(FeatureItem feature) {
        feature.getKey();
        String expectedValue = feature.getValue();
        String condition = feature.getCondition();

        // The condition is matched by its hash first, then compared exactly
        int conditionType;
        switch (condition.hashCode()) {
            case -1295482945:
                conditionType = condition.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case -567445985:
                conditionType = condition.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            case 3294:
                conditionType = condition.equals(StringDecoder.decode("")) ? 5 : -1;
                break;
            case 3449:
                conditionType = condition.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            case 3511:
                conditionType = condition.equals(StringDecoder.decode("")) ? 6 : -1;
                break;
            case 3318169:
                conditionType = condition.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case 283601914:
                conditionType = condition.equals(StringDecoder.decode("")) ? 4 : -1;
                break;
            // A condition that fits none of the cases gets -1, which every checker treats as no
            // match.
            default:
                conditionType = -1;
                break;
        }

        switch (conditionType) {
            case 0:
                // Check if ROM is in the list
                String[] romList = expectedValue.split(StringDecoder.decode(""));
                if (romList != null && Arrays.asList(romList) != null) {
                    for (String romName : Arrays.asList(romList)) {
                        if (RomDetector2.isRom(romName)) {
                            return true;
                        }
                    }
                }
                return false;

            case 1:
                // Check if ROM matches the expected one
                return RomDetector2.isRom(expectedValue);

            case 6:
                // Check if ROM does NOT match the expected one
                return !RomDetector2.isRom(expectedValue);

            default:
                return false;
        }
    }

    /**
     * Tests the device SDK level from DeviceInfo3 against the feature value. Codes 2 to 6 parse
     * the value with Integer.valueOf and compare numerically, so a non-numeric value throws and is
     * caught in loadConfig.
     */
    public static boolean matchesSdkFeature(FeatureItem feature) {
        feature.getKey();
        String sdkCondition = feature.getValue();
        String condition = feature.getCondition();
        int currentSdk = DeviceInfo3.getSdkInt();

        // The condition is matched by its hash first, then compared exactly
        int conditionType;
        switch (condition.hashCode()) {
            case -1295482945:
                conditionType = condition.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case -567445985:
                conditionType = condition.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            case 3294:
                conditionType = condition.equals(StringDecoder.decode("")) ? 5 : -1;
                break;
            case 3449:
                conditionType = condition.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            case 3511:
                conditionType = condition.equals(StringDecoder.decode("")) ? 6 : -1;
                break;
            case 3318169:
                conditionType = condition.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case 283601914:
                conditionType = condition.equals(StringDecoder.decode("")) ? 4 : -1;
                break;
            default:
                conditionType = -1;
                break;
        }

        switch (conditionType) {
            case 0:
                // Check if current SDK is in the list
                String[] sdkList = sdkCondition.split(StringDecoder.decode(""));
                if (sdkList != null && Arrays.asList(sdkList) != null) {
                    // Membership compares text, so an entry must equal the decimal SDK number
                    // exactly: with SDK 29, an entry "29" matches but " 29" or "029" does not.
                    return Arrays.asList(sdkList).contains(String.valueOf(currentSdk));
                }
                return false;

            // Equality here is textual while code 6 is numeric, so with SDK 29 a value of "029"
            // fails both the equal and the not-equal test.
            case 1:
                // Check if current SDK equals the expected one
                return TextUtils.equals(sdkCondition, String.valueOf(currentSdk));

            // Worked example with SDK 29 and value "30": codes 2, 3 and 6 give true and 4, 5 give
            // false; with value "29", codes 1, 3 and 5 hold and 2, 4, 6 do not.
            case 2:
                // Check if current SDK is less than the expected one
                return currentSdk < Integer.valueOf(sdkCondition);

            case 3:
                // Check if current SDK is less than or equal to the expected one
                return currentSdk <= Integer.valueOf(sdkCondition);

            case 4:
                // Check if current SDK is greater than the expected one
                return currentSdk > Integer.valueOf(sdkCondition);

            case 5:
                // Check if current SDK is greater than or equal to the expected one
                return currentSdk >= Integer.valueOf(sdkCondition);

            // The Integer from valueOf is unboxed for this comparison, so numbers are compared,
            // not object identity.
            case 6:
                // Check if current SDK is not equal to the expected one
                return currentSdk != Integer.valueOf(sdkCondition);

            default:
                return false;
        }
    }

    /**
     * Tests the device model from DeviceInfo3 against the feature value; only codes 0, 1 and 6
     * apply and the rest return false. Comparison is exact text, with no trimming or case folding.
     */
    public static boolean matchesStringProperty(FeatureItem feature) {
        feature.getKey();
        String expectedValue = feature.getValue();
        String condition = feature.getCondition();
        String actualValue = DeviceInfo3.getDeviceModel();

        // The condition is matched by its hash first, then compared exactly
        int conditionType;
        switch (condition.hashCode()) {
            case -1295482945:
                conditionType = condition.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case -567445985:
                conditionType = condition.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            case 3294:
                conditionType = condition.equals(StringDecoder.decode("")) ? 5 : -1;
                break;
            case 3449:
                conditionType = condition.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            case 3511:
                conditionType = condition.equals(StringDecoder.decode("")) ? 6 : -1;
                break;
            case 3318169:
                conditionType = condition.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case 283601914:
                conditionType = condition.equals(StringDecoder.decode("")) ? 4 : -1;
                break;
            default:
                conditionType = -1;
                break;
        }

        switch (conditionType) {
            case 0:
                // Check if model is in the list
                String[] modelList = expectedValue.split(StringDecoder.decode(""));
                if (modelList != null && Arrays.asList(modelList) != null) {
                    // The model must equal one split entry in full; a partial name does not match.
                    return Arrays.asList(modelList).contains(actualValue);
                }
                return false;

            case 1:
                // Check if model equals the expected one
                return TextUtils.equals(expectedValue, actualValue);

            case 6:
                // Check if model does not equal the expected one
                return !TextUtils.equals(expectedValue, actualValue);

            default:
                return false;
        }
    }

    /**
     * Returns true when every feature with a recognised key passes its checker, stopping at the
     * first failure. A null item, an item with an empty feature list, and features whose keys fit
     * none of the four cases all count as a match, since nothing rules them out.
     */
    public static boolean matchesAllFeatures(MatchItem matchItem) {
        if (matchItem != null) {
            for (FeatureItem feature : matchItem.getFeature_items()) {
                String key = feature.getKey();
                int featureType = -1;
                // The key picks the checker with the same hash-then-equals test used for
                // conditions: 0 for the model check, 1 for ROM, 2 for SDK and 3 for the
                // version-code check.
                switch (key.hashCode()) {
                    case -1627656662:
                        if (key.equals(StringDecoder.decode(""))) {
                            featureType = 2;
                        }
                        break;
                    case -290659267:
                        if (key.equals(StringDecoder.decode(""))) {
                            featureType = 3;
                        }
                        break;
                    case -40165511:
                        if (key.equals(StringDecoder.decode(""))) {
                            featureType = 0;
                        }
                        break;
                    case 113104:
                        if (key.equals(StringDecoder.decode(""))) {
                            featureType = 1;
                        }
                        break;
                    default:
                        break;
                }
                switch (featureType) {
                    case 0:
                        if (!matchesStringProperty(feature)) {
                            return false;
                        }
                        break;
                    case 1:
                        if (!matchesPropertyValue(feature)) {
                            return false;
                        }
                        break;
                    case 2:
                        if (!matchesSdkFeature(feature)) {
                            return false;
                        }
                        break;
                    case 3:
                        if (!matchesOsFeature(feature)) {
                            return false;
                        }
                        break;
                    // featureType stays -1 for an unrecognised key, so that feature is skipped
                    // rather than failing the item.
                    default:
                        break;
                }
            }
            // If all features match, return true
            return true;
        }
        return true;
    }

    /**
     * Handles conditions the same way as matchesSdkFeature, but the compared number is the version
     * code DeviceInfo3 returns for the application context.
     */
    public static boolean matchesOsFeature(FeatureItem feature) {
        feature.getKey();
        String osCondition = feature.getValue();
        String condition = feature.getCondition();
        // The context comes from the RomPermissionManager singleton, not from the context passed
        // to loadConfig.
        int currentOsVersion = DeviceInfo3.getVersionCode(RomPermissionManager.getInstance().getAppContext());

        // The condition is matched by its hash first, then compared exactly
        int conditionType;
        switch (condition.hashCode()) {
            case -1295482945:
                conditionType = condition.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case -567445985:
                conditionType = condition.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            case 3294:
                conditionType = condition.equals(StringDecoder.decode("")) ? 5 : -1;
                break;
            case 3449:
                conditionType = condition.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            case 3511:
                conditionType = condition.equals(StringDecoder.decode("")) ? 6 : -1;
                break;
            case 3318169:
                conditionType = condition.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case 283601914:
                conditionType = condition.equals(StringDecoder.decode("")) ? 4 : -1;
                break;
            default:
                conditionType = -1;
                break;
        }

        switch (conditionType) {
            case 0:
                // Check if current OS version is in the list
                String[] osList = osCondition.split(StringDecoder.decode(""));
                if (osList != null && Arrays.asList(osList) != null) {
                    // As with SDK, the list test compares decimal text, so a version code of 120
                    // matches an entry "120" only.
                    return Arrays.asList(osList).contains(String.valueOf(currentOsVersion));
                }
                return false;

            case 1:
                // Check if current OS version equals the expected one
                return TextUtils.equals(osCondition, String.valueOf(currentOsVersion));

            case 2:
                // Check if current OS version is less than the expected one
                return currentOsVersion < Integer.valueOf(osCondition);

            case 3:
                // Check if current OS version is less than or equal to the expected one
                return currentOsVersion <= Integer.valueOf(osCondition);

            case 4:
                // Check if current OS version is greater than the expected one
                return currentOsVersion > Integer.valueOf(osCondition);

            case 5:
                // Check if current OS version is greater than or equal to the expected one
                return currentOsVersion >= Integer.valueOf(osCondition);

            case 6:
                // Check if current OS version is not equal to the expected one
                return currentOsVersion != Integer.valueOf(osCondition);

            default:
                return false;
        }
    }
}
