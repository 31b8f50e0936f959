/*
 * Opens agreement, policy, home and default pages in a browser through BrowserLauncher, building
 * each URL from DeviceInfoHelper.getRouteParam plus decoded fragments. The agreement and policy
 * paths also read the product id, current channel and an optional configured page URL from the
 * IModuleSceneAdService found via ServiceLocator, and a non-empty configured URL replaces the
 * built one. Every URL is wrapped in a decoded prefix and suffix before it is opened.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xiang.yun.common.base.services.IModuleSceneAdService;

public class PrivacyPageLauncher {

    public static void openAgreement(Context context) {
        IModuleSceneAdService moduleSceneAdService = ServiceLocator.get(IModuleSceneAdService.class);
        String prdid = moduleSceneAdService.getPrdId();
        String customer = moduleSceneAdService.getCurChannel();
        String agreementPageUrl = moduleSceneAdService.getAgreementPageUrl();
        String s = DeviceInfoHelper.getRouteParam();
        String id = StringDecoder.decode("");
        String para = StringDecoder.decode("");
        String channel = StringDecoder.decode("");
        // Built URL is route param, decoded id and parameter fragments, product id, decoded
        // channel fragment, then channel name, joined without encoding; a null prdid or customer
        // would appear as the text null.
        String url = s + id + para + prdid + channel + customer;
        // TextUtils.isEmpty treats null and zero length alike, so only a non-empty configured URL
        // overrides the built one.
        if (!TextUtils.isEmpty(agreementPageUrl)) {
            url = agreementPageUrl;
        }
        BrowserLauncher.open(context, StringDecoder.decode("") + url + StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void openHome(Context context) {
        BrowserLauncher.open(context, StringDecoder.decode("") + DeviceInfoHelper.getRouteParam() + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void openDefault(Context context) {
        String url = DeviceInfoHelper.getRouteParam() + StringDecoder.decode("");
        BrowserLauncher.open(context, StringDecoder.decode("") + url + StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void openPolicy(Context context) {

        IModuleSceneAdService moduleSceneAdService = ServiceLocator.get(IModuleSceneAdService.class);
        String prdid = moduleSceneAdService.getPrdId();
        String customer = moduleSceneAdService.getCurChannel();
        String policyPageUrl = moduleSceneAdService.getPolicyPageUrl();

        String s = DeviceInfoHelper.getRouteParam();
        String id = StringDecoder.decode("");
        String para = StringDecoder.decode("");
        String channel = StringDecoder.decode("");
        String url = s + id + para + prdid + channel + customer;
        // Same rule as the agreement page: a non-empty policy URL wins over the built one.
        if (!TextUtils.isEmpty(policyPageUrl)) {
            url = policyPageUrl;
        }
        BrowserLauncher.open(context, StringDecoder.decode("") + url + StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
