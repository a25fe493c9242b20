/*
 * Turns a module's methods annotated with JSMethod into named bridge actions held in static maps
 * shared by all modules. scanMethods() names each action from the module's JSMoudle name plus the
 * method alias or name. It stores sync methods as raw invokers and the rest as handlers that parse
 * a JSON argument and call the method through dispatch(). register() scans one module, then
 * registers every handler collected so far with the given bridge.
 */
package app.jsbridge;

import app.util.UrlParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IBridgeHandler;
import com.talnodor.jsbridge.IDispatchCallBack;
import com.talnodor.jsbridge.IWebViewJsBridge;
import com.talnodor.jsbridge.factory.Invoker;
import com.talnodor.jsbridge.factory.JSCallData;
import com.talnodor.jsbridge.factory.JSMethod;
import com.talnodor.jsbridge.factory.JSMoudle;
import com.talnodor.jsbridge.interfaces.IBridgeFunctionListener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BridgeRegistry {
    /**
     * Keyed by action name; a later scan producing the same name replaces the earlier entry.
     */
    private static final ConcurrentHashMap<String, Invoker> invokers = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, IBridgeHandler> handlers_ = new ConcurrentHashMap<>();
    public static HashSet<String> allowedNames = new HashSet<>();
    public static boolean useGson = true;
    private static IBridgeFunctionListener listener;
    /**
     * Parses untyped JSON numbers as Long when integral and as Double otherwise, whereas a plain
     * Gson gives Double for every number.
     */
    private static Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public static ConcurrentHashMap<String, IBridgeHandler> getHandlers() {
        return handlers_;
    }

    public static IBridgeFunctionListener getListener() {
        return listener;
    }

    public static ConcurrentHashMap<String, Invoker> getInvokers() {
        return invokers;
    }

    public static void setAllowedNames(HashSet<String> allowedNames) {
        if (allowedNames == null)
            return;
        BridgeRegistry.allowedNames = allowedNames;
    }

    private static void dispatch(Invoker invoker, BridgeModule bridgeModule, BridgeWebView webview, String parameter, IDispatchCallBack callBack) {
        // Invalid JSON answers with code -101 without calling the method; otherwise the method
        // receives the webview, the parsed map and the callback, so annotated async methods must
        // take those three arguments.
        if (!UrlParser.isJson(parameter)) {
            callBack.onCallBack(new JSCallData(-101, "json parse failed!!!", ""));
        } else {
            try {
                invoker.invoke(bridgeModule, webview,
                        useGson ?
                                gson.fromJson(parameter, new TypeToken<HashMap<String, Object>>() {
                                }.getType()) :
                                new Gson().fromJson(parameter, new TypeToken<HashMap<String, Object>>() {
                                }.getType()),
                        callBack);
            } catch (Exception ee) {
                // invocation errors are reported to the caller
                callBack.onCallBack(new JSCallData(-101, ee.toString(), ""));
            }
        }
    }


    public static <T extends BridgeModule> void register(IWebViewJsBridge bridge, BridgeModule module) {
        scanMethods(module);
        // Registers every collected handler, including those from modules scanned earlier, not
        // only this module's.
        if (handlers_ != null)
            for (Map.Entry<String, IBridgeHandler> entry : handlers_.entrySet()) {
                bridge.register(entry.getKey(), entry.getValue());
            }
    }

    public static <T extends BridgeModule> void scanMethods(BridgeModule bridgeModule) {
        try {
            // If the class lacks JSMoudle this is null, and the first annotated method then
            // throws; the empty catch ends the scan silently, with the methods before it already
            // stored.
            JSMoudle moudle = bridgeModule.getClass().getAnnotation(JSMoudle.class);
            for (Method method : bridgeModule.getClass().getMethods()) {
                JSMethod methodAnnotation = method.getAnnotation(JSMethod.class);
                if (methodAnnotation == null) continue;
                // An alias of "_" falls back to the method name, so module "media" with method
                // play gives "action_media_play".
                String actionName = "action_" + moudle.name() + "_" +
                        ("_".equals(methodAnnotation.alias()) ? method.getName() : methodAnnotation.alias());

                Invoker invoker = new BridgeMethodInvoker(method, bridgeModule);
                if (methodAnnotation.sync()) {
                    invokers.put(actionName, invoker);
                } else {
                    handlers_.put(actionName, (webView, parameter, callBack) -> dispatch(invoker, bridgeModule, webView, parameter, callBack));
                }
            }
        } catch (Exception ignore) {
        }
    }


    public static void setListener(IBridgeFunctionListener listener) {
        BridgeRegistry.listener = listener;
    }
}
