package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for DSBridge's WebView (wendu.dsbridge, on no registry), as the app calls it: a WebView that runs a script
 * in its page, and whose page calls the native objects added under a namespace ("namespace.method", or "method" for
 * the unnamed one) through the script object _dsbridge: the method gets the call's JSON argument and a handler whose
 * answer goes back to the page's callback.
 */
public class DWebView extends WebView {
    private final Map<String, Object> objects = new ConcurrentHashMap<>();

    public DWebView(Context context) {
        super(context);
        addJavascriptInterface(this, "_dsbridge");
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(this, "_dsbridge");
    }

    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }

    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    /**
     * A page's call: {@code args} is {"data": argument, "_dscbstub": callback name}. Answers "" (the answer reaches the
     * callback) or an error text.
     */
    @JavascriptInterface
    public String call(String method, String args) {
        int dot = method.lastIndexOf('.');
        Object target = objects.get(dot < 0 ? "" : method.substring(0, dot));
        String name = method.substring(dot + 1);
        if (target == null) {
            return "no native object for " + method;
        }
        try {
            JSONObject call = new JSONObject(args == null ? "{}" : args);
            JSONObject data = call.optJSONObject("data");
            String callback = call.optString("_dscbstub");
            for (Method m : target.getClass().getMethods()) {
                if (!m.getName().equals(name) || m.getAnnotation(JavascriptInterface.class) == null) {
                    continue;
                }
                if (m.getParameterTypes().length == 2) {
                    m.invoke(target, data, (CompletionHandler) value -> post(() ->
                            evaluateJavascript(callback + "(" + JSONObject.quote(value) + ")")));
                } else {
                    m.invoke(target, data);
                }
                return "";
            }
            return "no method " + method;
        } catch (JSONException | ReflectiveOperationException e) {
            return String.valueOf(e);
        }
    }
}
