package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DSBridge-Android's DWebView (wendu.dsbridge, not served by any registry): a WebView
 * whose page and app call each other.
 * <p>
 * The page calls a native method with window._dsbridge.call("namespace.method", '{"data":...,
 * "_dscbstub":"cb"}'). The object registered with addJavascriptObject under that namespace ("" for
 * none) must have a public method(Object data, CompletionHandler handler) annotated
 * {@link JavascriptInterface}; its answer goes back to the page as window.cb(value) (the stub
 * stays while setProgressData is used and is deleted on complete). The app calls a handler the
 * page registered with dsBridge.register: callHandler(name, args, onReturn) evaluates
 * window._handleMessageFromNative and hands the result to onReturn.
 */
public class DWebView extends WebView {

    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return dispatch(methodName, argStr);
            }
        }, "_dsbridge");
    }

    /** Registers object's JavascriptInterface methods under namespace (null or "" for none). */
    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        javascriptObjects.remove(namespace == null ? "" : namespace);
    }

    public <T> void callHandler(String method, OnReturnValue<T> handler) {
        callHandler(method, null, handler);
    }

    @SuppressWarnings("unchecked")
    public <T> void callHandler(String method, Object[] args, final OnReturnValue<T> handler) {
        JSONArray arguments = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                arguments.put(arg);
            }
        }
        String script = "window._handleMessageFromNative && window._handleMessageFromNative("
                + JSONObject.quote(method) + "," + arguments + ")";
        mainHandler.post(() -> evaluateJavascript(script, value -> {
            if (handler != null) {
                handler.onValue((T) value);
            }
        }));
    }

    private String dispatch(String methodName, String argStr) {
        String namespace = "";
        String name = methodName;
        int dot = methodName.lastIndexOf('.');
        if (dot > 0) {
            namespace = methodName.substring(0, dot);
            name = methodName.substring(dot + 1);
        }
        Object target = javascriptObjects.get(namespace);
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            if (target == null) {
                return ret.toString();
            }
            JSONObject args = argStr == null || argStr.isEmpty() ? new JSONObject() : new JSONObject(argStr);
            final Object data = args.opt("data");
            final String callback = args.optString("_dscbstub", null);
            for (Method method : target.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (method.getName().equals(name) && method.isAnnotationPresent(JavascriptInterface.class)
                        && types.length == 2 && types[1] == CompletionHandler.class) {
                    method.invoke(target, data, new Answer(callback));
                    ret.put("code", 0);
                    break;
                }
            }
        } catch (JSONException | ReflectiveOperationException e) {
            // the call stays unanswered, as with an unknown method
        }
        return ret.toString();
    }

    private final class Answer implements CompletionHandler<Object> {
        private final String callback;

        Answer(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }

        private void send(Object value, boolean done) {
            if (callback == null) {
                return;
            }
            JSONObject message = new JSONObject();
            try {
                message.put("code", 0);
                message.put("data", value == null ? JSONObject.NULL : value);
            } catch (JSONException e) {
                return;
            }
            String script = "try{window[" + JSONObject.quote(callback) + "](JSON.parse(" + JSONObject.quote(message.toString())
                    + ").data);" + (done ? "delete window[" + JSONObject.quote(callback) + "];" : "") + "}catch(e){}";
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }
}
