/*
 * Receives every call the page makes on window.$smp and routes it to native objects found in the
 * web view's namespace map. call() splits the name, parses the JSON argument and finds the method
 * by reflection. It then either returns {code, data} at once or hands the method a
 * CompletionHandler that later runs the page's callback function through
 * ISWebView.evaluateJavascript. returnValue() and dispatchStartupQueue() go the other way: they
 * finish native calls into the page, matching handlerMap entries by id. Both move their work to
 * the main thread, since JavaScript interface methods are not called on it.
 */
package cn.syvefen.android.miniprogram.core.bridge;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The object put into the page as window.$smp. JavaScript calls native methods through call():
 * "namespace.method" picks an object registered by addJavascriptObject and its public method
 * (Object args, CompletionHandler handler) or (Object args); the answer goes back through the
 * callback name given in "_dscbstub". returnValue() carries the answers of handlers that native
 * code called in JavaScript (callHandler).
 */
public class InnerJavascriptInterface {
    private static final String TAG = "SWebView";
    private final ISWebView webView;

    public InnerJavascriptInterface(ISWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void logger(String message) {
        // Logs only while either web view class has debugging turned on through its static flag.
        if (SWebViewX5.isDebug || SWebView.isDebug) {
            Log.d(TAG, message);
        }
    }

    @JavascriptInterface
    public String call(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            // Every failure path returns this {"code":-1} unchanged.
            ret.put("code", -1);
        } catch (JSONException ignored) {
        }
        String namespace = "";
        // Splits at the last dot: "ui.toast.show" gives namespace "ui.toast" and method "show". A
        // name without a dot uses namespace "", where addJavascriptObject puts objects registered
        // with a null namespace.
        int index = methodName.lastIndexOf('.');
        if (index >= 0) {
            namespace = methodName.substring(0, index);
            methodName = methodName.substring(index + 1);
        }
        Object jsb = webView.javaScriptNamespaceInterfaces().get(namespace);
        if (jsb == null) {
            logger("Js bridge called, but can't find a corresponded JavascriptObject, namespace: " + namespace);
            return ret.toString();
        }
        Object arg = null;
        String callback = null;
        try {
            // An empty argument string counts as {}. "_dscbstub" names the global function that
            // receives async answers, and "data" is what the native method receives, null when
            // absent.
            JSONObject args = new JSONObject(TextUtils.isEmpty(argStr) ? "{}" : argStr);
            if (args.has("_dscbstub")) {
                callback = args.getString("_dscbstub");
            }
            if (args.has("data")) {
                arg = args.get("data");
            }
        } catch (JSONException e) {
            logger("The argument of \"" + methodName + "\" must be a JSON object string!");
            return ret.toString();
        }

        Class<?> cls = jsb.getClass();
        boolean asyn = false;
        Method method = null;
        try {
            // getMethod sees only public methods; the (Object, CompletionHandler) form wins when a
            // class has both forms.
            method = cls.getMethod(methodName, Object.class, CompletionHandler.class);
            asyn = true;
        } catch (Exception e) {
            try {
                method = cls.getMethod(methodName, Object.class);
            } catch (Exception ignored) {
            }
        }
        if (method == null) {
            logger("Not find method \"" + methodName + "\" implementation!");
            return ret.toString();
        }
        method.setAccessible(true);
        try {
            if (asyn) {
                final String cb = callback;
                // The handler closes over the callback name. Since evaluateJavascript posts the
                // script to the main thread, the native method may answer later from any thread.
                method.invoke(jsb, arg, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        answer(0, retValue, true);
                    }

                    @Override
                    public void complete() {
                        answer(0, null, true);
                    }

                    @Override
                    public void fail(Object retValue) {
                        answer(1, retValue, true);
                    }

                    @Override
                    public void fail() {
                        answer(1, null, true);
                    }

                    @Override
                    public void setProgressData(Object value) {
                        // Progress uses code 0 and leaves the callback defined so later answers
                        // still reach it.
                        answer(0, value, false);
                    }

                    /** code 0 is success, 1 failure, as the page's bridge script reads it. */
                    private void answer(int code, Object retValue, boolean complete) {
                        // Without "_dscbstub" the page asked for no answer, so results are
                        // dropped.
                        if (cb == null) {
                            return;
                        }
                        try {
                            JSONObject result = new JSONObject();
                            result.put("code", code);
                            result.put("data", retValue);
                            // URLEncoder writes spaces as '+', which decodeURIComponent keeps, so
                            // they are turned into %20: "a b" travels as "a%20b" and decodes back
                            // to "a b".
                            String data = URLEncoder.encode(result.toString(), "UTF-8").replaceAll("\\+", "%20");
                            String script = String.format("%s(decodeURIComponent(\"%s\"));", cb, data);
                            if (complete) {
                                // A final answer removes the callback function from window after
                                // calling it, so a second final answer would find it gone.
                                script += "delete window." + cb;
                            }
                            webView.evaluateJavascript(script);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // An async call reports code 0 as soon as the method returns; its real result
                // arrives later through the callback.
                ret.put("code", 0);
            } else {
                Object retData = method.invoke(jsb, arg);
                ret.put("code", 0);
                ret.put("data", retData);
            }
        } catch (Exception e) {
            // An exception from the invoked method, sync or async, leaves code at -1.
            e.printStackTrace();
            logger("Call failed: the parameter of \"" + methodName + "\" must be a JSON object string!");
        }
        return ret.toString();
    }

    @JavascriptInterface
    @SuppressWarnings("unchecked")
    public void returnValue(String id, String data) {
        final int callId;
        try {
            callId = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return;
        }
        // remove makes each call id answerable once; an id with no registered handler, or one
        // already answered, is ignored.
        final OnReturnValue handler = webView.handlerMap().remove(callId);
        if (handler == null) {
            return;
        }
        String value = data;
        try {
            // Decoding undoes the page's URL encoding; if it fails, the raw text is passed on.
            value = data == null ? null : URLDecoder.decode(data, "UTF-8");
        } catch (Exception ignored) {
        }
        final String result = value;
        // OnReturnValue callbacks are delivered through runOnMainThread.
        webView.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handler.onValue(result, callId);
            }
        });
    }

    @JavascriptInterface
    public void dispatchStartupQueue() {
        // The page calls this once its bridge script is ready; the web view then flushes the calls
        // it queued while the page loaded.
        webView.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                webView.dispatchStartupQueue();
            }
        });
    }
}
