/*
 * Configures WebViews for script-driven pages and decides how their URLs are handled. setupWebView
 * applies a fixed set of settings and registers the view in a shared static list of weak
 * references. On old API levels it then removes three named JavaScript interfaces, and finally
 * passes the view to SensorsInitializer. handleUrl splits URLs between the WebView, no action, and
 * another app; evaluateScript runs non-blank scripts on a DWebView and only logs failures.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import wendu.dsbridge.DWebView;

public class WebViewUtil {
    /**
     * Weak references let registered WebViews be garbage collected; cleared entries are pruned
     * only during registerWebView, which creates the list lazily and touches it under the class
     * lock.
     */
    public static ArrayList<WeakReference<WebView>> webViews;

    public static void registerWebView(WebView webView) {
        if (webView == null) {
            return;
        }

        synchronized (WebViewUtil.class) {
            if (null == webViews) {
                webViews = new ArrayList<>();
            }

            // Dead or null references are gathered first and removed after the loop, because
            // removing during a for-each would throw ConcurrentModificationException.
            ArrayList<WeakReference<WebView>> needDelete = new ArrayList<>();
            for (WeakReference<WebView> reference : webViews) {
                WebView webView1;
                if ((reference == null) || (reference.get() == null)) {
                    needDelete.add(reference);
                } else {
                    webView1 = reference.get();
                    // Identity check: a view already registered returns early, so it is never
                    // added twice, and pruning is skipped on that call.
                    if (webView1 == webView) {
                        return;
                    }
                }
            }

            webViews.removeAll(needDelete);
            webViews.add(new WeakReference<>(webView));
        }
    }

    public static boolean isBridgeUrl(String url) {
        // A null URL is never a bridge URL.
        return url != null && (url.contains(StringDecoder.decode(""))
                || url.contains(StringDecoder.decode("")));
    }

    public static boolean isSpecialUrl(String url) {
        // A null URL counts as special.
        return url == null || url.startsWith(StringDecoder.decode("")) ||
                url.startsWith(StringDecoder.decode("")) ||
                url.startsWith(StringDecoder.decode(""));
    }

    public static void removeJsInterfaces(WebView webView) {
        if (webView != null) {
            // The three interfaces are removed only below API 17.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webView.removeJavascriptInterface(StringDecoder.decode(""));
                webView.removeJavascriptInterface(StringDecoder.decode(""));
                webView.removeJavascriptInterface(StringDecoder.decode(""));
            }
        }
    }

    /**
     * Returns false for the first two prefixes to report the URL as not handled here. Special URLs
     * return true with no action; any other URL is launched as an Intent with a decoded action.
     * True is returned even if no activity starts, since exceptions are swallowed, and url must be
     * non-null.
     */
    public static boolean handleUrl(Context context, String url) {
        if (url.startsWith(StringDecoder.decode("")) || url
                .startsWith(StringDecoder.decode(""))) {
            return false;
        }

        if (isSpecialUrl(url)) {
            return true;
        }

        try {
            Intent intent = new Intent(StringDecoder.decode(""),
                    Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception ignored) {

        }

        return true;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebView(Context context, WebView webView, boolean debug) {
        if (webView == null) {
            return;
        }

        // setWebContentsDebuggingEnabled exists from KitKat and is a static switch affecting every
        // WebView in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(debug);
        }

        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        // With null settings, registration and interface removal below are skipped as well.
        if (webSettings == null) {
            return;
        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(true);
        // The database path is an app-private directory with a decoded name, which getDir creates
        // if absent.
        webSettings.setDatabasePath(context.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationEnabled(true);

        registerWebView(webView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists from Lollipop; compatibility mode lets some insecure
            // subresources load on secure pages.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeJsInterfaces(webView);
        SensorsInitializer.showWebViewX5(webView);
    }

    public static void evaluateScript(DWebView webView, String script) {
        try {
            // Null, empty and whitespace-only scripts are skipped, but the untrimmed script is
            // what gets evaluated.
            if (webView != null && script != null && !TextUtils.isEmpty(script.trim())) {
                webView.evaluateJavascript(script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
