package com.talnodor.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.syvefen.android.cache.WebViewCacheInterceptorInst;
import cn.syvefen.android.cache.facede.interfaces.IWebViewCache;
import cn.brarilio.android.util.DomainsManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnodor.jsbridge.factory.BridgeMethod;
import com.talnodor.jsbridge.factory.Invoker;
import com.talnodor.jsbridge.factory.JSCallData;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.webview.BaseWebChromeClient;
import app.webview.BaseWebViewClient;
import app.webview.CustomViewCallbackHolder;
import app.jsbridge.BridgeRegistry;
import log.AndroidObjectCallback;
import logging.Logger2;

/**
 * Implements both the bridge contract and the cache contract; the bridge state held in the fields
 * below belongs to one page session and is emptied by clearAll.
 */
@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebViewNoX5 extends WebView implements IWebViewJsBridge, IWebViewCache {
    /**
     * Remembered so the page-finished hook in setRingWebViewClient knows to lift the network image
     * block; it is still false when initSettings reads it during construction.
     */
    private boolean blockImage;
    /**
     * Set by loadUrl only for URLs starting with http or file, and by the custom client's
     * page-start hook for every started URL.
     */
    private String currentUrl;
    /**
     * Incremented before each id is built, so the first callback id uses 1.
     */
    private long callbackCounter = 0;
    /**
     * Pending native callbacks keyed by callback id; an entry is removed after its first reply, so
     * a second reply with the same id finds nothing and is dropped.
     */
    private Map<String, IDispatchCallBack> dispatchCallbacks = new HashMap();
    /**
     * Named handlers that page messages may invoke; filled from the registry in initSettings and
     * by register, emptied by clearAll.
     */
    public Map<String, IBridgeHandler> bridgeHandlers = new HashMap();
    /**
     * While this list is non-null, queueMessage only appends to it and sends nothing to the page;
     * it starts as an empty list, so buffering is on until setStartupMsgs(null) is called.
     */
    private List<BridgeMessage> startupMsgs = new ArrayList();
    /**
     * Stays null unless setRingWebViewClient has run; until then setShouldInterceptRequest has no
     * effect.
     */
    private JsBridgeWebViewClient ringWebViewClient = null;
    private IWebEventCallback webEventCallback;
    private IWebLoadEventCallback webLoadEventCallback;
    /**
     * Optional listener that the custom client forwards page start, finish, error and URL-override
     * events to; every use checks it for null.
     */
    BaseWebViewClient ringWebViewCallBack;
    private final ArrayList<String> pendingMessages = new ArrayList();
    public boolean domainWhitelisted = false;
    /**
     * Extra handler names allowed on the current page; the custom client clears it at every page
     * start, so entries must be added again after each navigation.
     */
    public HashSet<String> domainWhitelist = new HashSet();
    /**
     * Created lazily by getAndroidObject, which also exposes it to page script the first time.
     */
    private AndroidObjectCallback androidObject = null;

    /**
     * All three constructors end in initSettings, so every instance gets the same settings,
     * client, sync interface and registry handlers.
     */
    public BridgeWebViewNoX5(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initSettings();
    }

    public BridgeWebViewNoX5(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initSettings();
    }

    public BridgeWebViewNoX5(Context context) {
        super(context);
        this.initSettings();
    }

    /**
     * Runs inside each constructor, so it cannot rely on anything set after construction, such as
     * the event callbacks or the domain whitelist.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    private void initSettings() {
        Context context = this.getContext();
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        this.getSettings().setJavaScriptEnabled(true);
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        // File pages may read files, but their scripts may not reach other file URLs or any other
        // origin.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        // blockImage is still its default false here, so network images load unless setBlockImage
        // is called later.
        settings.setBlockNetworkImage(this.blockImage);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Remote debugging of page content follows the app's debuggable flag: on for a debuggable
        // build, off otherwise.
        setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Installs the base bridge client; setRingWebViewClient later replaces it with a subclass
        // that adds page callbacks and the domain check.
        this.setWebViewClient(this.createWebViewClient());
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().sync();
        // clearAll removes this interface by the same name, so both strings must change together.
        this.addJavascriptInterface(new BridgeWebViewNoX5.JsSyncBridge(), "AEJSBridgeSync");
        // Download requests go to webEventCallback through dispatchDownload; with no callback set
        // they are ignored.
        this.setDownloadListener(this::dispatchDownload);
        this.initLongClickListener();
        // Copies the registry's handlers once at construction; handlers added to the registry
        // afterwards reach this instance only through register.
        ConcurrentHashMap<String, IBridgeHandler> bridgeHandlers = BridgeRegistry.getHandlers();
        if (bridgeHandlers != null) {
            for (Map.Entry<String, IBridgeHandler> handlerEntry : bridgeHandlers.entrySet()) {
                this.register(handlerEntry.getKey(), handlerEntry.getValue());
            }
        }

    }

    private static void logValueCallback(String s) {
        new StringBuilder().append("valueCallback:").append(s);
    }

    private void dispatchDownload(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (this.webEventCallback != null) {
            this.webEventCallback.onDownloadListener(url, userAgent, contentDisposition, mimetype, contentLength);
        }

    }

    public String getCurrentUrl() {
        return this.currentUrl;
    }

    public List<BridgeMessage> getStartupMsgs() {
        return this.startupMsgs;
    }

    /**
     * Drops buffered messages, pending callbacks and handlers, so any native callback still
     * waiting is never called, then stops loading, detaches clients and stops cookie sync.
     */
    public void clearAll() {
        if (this.startupMsgs != null) {
            this.startupMsgs.clear();
        }

        if (this.dispatchCallbacks != null) {
            this.dispatchCallbacks.clear();
        }

        if (this.bridgeHandlers != null) {
            this.bridgeHandlers.clear();
        }

        this.removeJavascriptInterface("AEJSBridgeSync");
        this.stopLoading();
        this.removeAllViewsInLayout();
        this.removeAllViews();
        this.setWebViewClient(null);
        this.setWebChromeClient(null);
        CookieSyncManager.getInstance().stopSync();
        // Replacing the page with empty HTML before clearHistory leaves only the blank entry in
        // the history.
        this.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        this.clearHistory();
        // The cast requires any parent to be a ViewGroup; an unattached view skips removal.
        if (this.getParent() != null) {
            ((ViewGroup)this.getParent()).removeView(this);
        }

    }

    /**
     * BridgeWebView.skipBridgeCheck is a static switch, so setting it bypasses the check for every
     * instance at once.
     */
    @Override
    public boolean isLegalBridge(String handlerName) {
        if (BridgeWebView.skipBridgeCheck) {
            return true;
        } else {
            // Trusted pages may call any bridge; others only globally allowed or whitelisted names
            return this.domainWhitelisted || BridgeRegistry.allowedNames.contains(handlerName) || this.domainWhitelist.contains(handlerName);
        }
    }

    /**
     * Encodes the data field, then either buffers the message or sends it at once depending on
     * whether startupMsgs is null.
     */
    void queueMessage(BridgeMessage m) {
        try {
            // URLEncoder writes spaces as '+' and a literal plus as %2B, so replacing '+'
            // afterwards touches only spaces: "a+b c" becomes "a%2Bb+c" and then "a%2Bb%20c".
            m.setData(URLEncoder.encode(m.getData(), "UTF-8").replaceAll("\\+", "%20"));
        } catch (UnsupportedEncodingException e) {
        }

        // While the startup queue exists, messages are buffered instead of sent to the page
        if (this.startupMsgs != null) {
            this.startupMsgs.add(m);
        } else {
            this.handleStartupMessage(m);
        }
    }

    /** 把已编码的消息发给页面 */
    void handleStartupMessage(BridgeMessage m) {
        String js = String.format("javascript:AEJSBridge._handleMessageFromNative(\"%s\");", m.toJson().replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2").replaceAll("(?<=[^\\\\])(\")", "\\\\\""));
        // evaluateJavascript must run on the UI thread; calls from other threads are posted to the
        // view's queue, so they run after anything already queued there.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.evaluateJavascript(js, BridgeWebViewNoX5::logValueCallback);
        } else {
            this.post(() -> this.evaluateJavascript(js, BridgeWebViewNoX5::logValueCallback));
        }
    }

    /**
     * Called from initSettings during construction.
     */
    public JsBridgeWebViewClient createWebViewClient() {
        return new JsBridgeWebViewClient(this);
    }

    /**
     * Only runs on the main thread and does nothing elsewhere; handleJs posts to the view, so the
     * calls it triggers reach here on that thread.
     */
    void fetchJsQueue() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }
        BridgeUtil.log(this, "queryJsMessageQueue");
        // handleCallbackReturn looks callbacks up by the id parsed from the return URL, so this
        // entry is used only when that id equals the key BridgeUtil builds here from the script
        // text.
        this.dispatchCallbacks.put(BridgeUtil.createCallbackKey("javascript:AEJSBridge._fetchQueue();"), (data) -> {
            this.handleJsMessages(data);
        });
        // The script's return value is discarded; the queued messages reach native code only
        // through the callback stored above.
        this.evaluateJavascript("javascript:AEJSBridge._fetchQueue();", null);
    }

    /**
     * Resolves at most one pending callback, wrapping the response data with code 0 and message
     * ok, then removes the entry so a repeated return for the same id is ignored; an unknown id is
     * only logged.
     */
    void handleCallbackReturn(String url) {
        String callbackId = BridgeUtil.parseCallbackId(url);
        BridgeUtil.log(this, callbackId);
        IDispatchCallBack function = (IDispatchCallBack)this.dispatchCallbacks.get(callbackId);
        BridgeUtil.log(this, "dispatchCallbacks function = " + (function == null));
        String data = BridgeUtil.parseResponseData(url);
        if (function != null) {
            function.onCallBack(new JSCallData(0, "ok", data));
            this.dispatchCallbacks.remove(callbackId);
        }

    }

    /**
     * Returning true consumes the long press, so the default handling runs only for a null result
     * and for hit types 0 and 9; type 5 also passes the hit's extra value to webEventCallback.
     */
    private boolean handleLongClick(View view) {
        WebView.HitTestResult result = this.getHitTestResult();
        if (result == null) {
            return false;
        } else {
            switch(result.getType()) {
                case 0:
                    return false;
                case 5:
                    if (this.webEventCallback != null) {
                        this.webEventCallback.onImageLongClick(result.getExtra());
                    }
                    return true;
                case 9:
                    return false;
                default:
                    return true;
            }
        }
    }

    /**
     * Replies to a page request; it is skipped when the page gave no response id or the handler
     * passed null. Newlines are stripped from the data, so "a\nb" becomes "ab", and empty or null
     * data is sent as "". The reply goes through queueMessage, so it is buffered while startupMsgs
     * is non-null.
     */
    private void sendResponse(String responseId, JSCallData data) {
        if (!TextUtils.isEmpty(responseId) && data != null) {
            BridgeMessage jsResponse = new BridgeMessage();
            jsResponse.setResponseId(responseId);
            jsResponse.setMsg(data.getMsg());
            jsResponse.setCode(data.getCode());
            jsResponse.setData(!TextUtils.isEmpty(data.getData()) ? data.getData().replaceAll("\n", "") : "");
            this.queueMessage(jsResponse);
        }
    }

    /**
     * Each queued page message is either a reply to a native dispatch, marked by a callbackId, or
     * a call to a named native handler that may carry a responseId.
     */
    private void handleJsMessages(JSCallData data) {
        List<BridgeMessage> messageList = BridgeMessage.parseList(data.getData());
        BridgeUtil.log(this, "JSDispatch Message size:" + messageList.size());

        for (BridgeMessage message : messageList) {
            BridgeUtil.log(this, "JSDispatch Message:" + message.getResponseId());
            String callbackId = message.getCallbackId();
            if (!TextUtils.isEmpty(callbackId)) {
                IDispatchCallBack function = (IDispatchCallBack)this.dispatchCallbacks.get(callbackId);
                if (function != null) {
                    try {
                        // Data such as {"code":1,"msg":"x","data":"y"} parses into a full
                        // JSCallData; plain text like abc makes Gson throw and falls through to
                        // the ok wrapper. Null or empty data makes Gson return null without
                        // throwing, so the callback then receives null.
                        function.onCallBack((JSCallData) new Gson().fromJson(message.getData(), new TypeToken<JSCallData>() {}.getType()));
                    } catch (Exception e) {
                        function.onCallBack(new JSCallData(0, "ok", message.getData()));
                    }

                    this.dispatchCallbacks.remove(callbackId);
                }
            } else {
                String responseId = message.getResponseId();
                // The closure captures this message's responseId, so each handler reply goes back
                // to the request that caused it.
                IDispatchCallBack responseFunction = responseData -> this.sendResponse(responseId, responseData);
                if (!TextUtils.isEmpty(message.getHandlerName())) {
                    // Names that fail isLegalBridge are dropped with no response, so the page's
                    // callback for that request is never answered.
                    if (!this.isLegalBridge(message.getHandlerName())) {
                        continue;
                    }

                    IBridgeHandler handler = (IBridgeHandler)this.bridgeHandlers.get(message.getHandlerName());
                    // A permitted name with no registered handler is likewise dropped without a
                    // response.
                    if (handler != null) {
                        if (BridgeRegistry.getListener() != null) {
                            BridgeRegistry.getListener().onCall(message.getHandlerName(), message.getParams());
                        }

                        // Handlers receive this view's parent cast to BridgeWebView; a parent of
                        // any other class makes the cast throw ClassCastException.
                        handler.handler((BridgeWebView)this.getParent(), message.getParams(), responseFunction);
                    }
                }
            }
        }
    }

    /**
     * clearAll runs first so the bridge is emptied and the view detached before the WebView
     * releases its resources.
     */
    @Override
    public void destroy() {
        this.clearAll();
        super.destroy();
    }

    /**
     * Empty params leave the data unset and an empty bridgeCode leaves no handler name. With a
     * callback, the id joins the counter and the current thread's CPU time, e.g. counter 3 and
     * time 120 give JAVA_CB_3_120. The listener is told before the message is queued.
     */
    @Override
    public void dispatch(String bridgeCode, String params, IDispatchCallBack dispatchCallBack) {
        BridgeMessage jsMessage = new BridgeMessage();
        if (!TextUtils.isEmpty(params)) {
            jsMessage.setData(params);
        }

        if (dispatchCallBack != null) {
            ++this.callbackCounter;
            long tid = SystemClock.currentThreadTimeMillis();
            String callbackStr = String.format("JAVA_CB_%s", this.callbackCounter + "_" + tid);
            this.dispatchCallbacks.put(callbackStr, dispatchCallBack);
            jsMessage.setCallbackId(callbackStr);
        }

        if (!TextUtils.isEmpty(bridgeCode)) {
            jsMessage.setHandlerName(bridgeCode);
        }

        if (BridgeRegistry.getListener() != null) {
            BridgeRegistry.getListener().onDispatch(jsMessage.getHandlerName(), params);
        }

        this.queueMessage(jsMessage);
    }

    /**
     * Bridge-interface form that discards the script's result.
     */
    @Override
    public void evaluateJavascript(String script) {
        this.evaluateJavascript(script, (ValueCallback)null);
    }

    public void initLongClickListener() {
        this.setOnLongClickListener(this::handleLongClick);
    }

    /**
     * Creates the callback once and registers it under ANDROID_OBJECT_NAME; WebView exposes an
     * added interface to pages loaded after the call, not to the one already showing.
     */
    public AndroidObjectCallback getAndroidObject() {
        if (this.androidObject == null) {
            this.androidObject = new AndroidObjectCallback() {
                public void onError(String msg) {
                    Logger2.print("AndroidObject,错误信息:" + msg);
                }

                public void onTiming(String msg) {
                    Logger2.print("AndroidObject,Timing信息:" + msg);

                    try {
                        if (BridgeWebViewNoX5.this.webLoadEventCallback != null) {
                            // Expects navigation timing as JSON: navigationStart 1000,
                            // responseStart 1150 and loadEventEnd 1900 report 150 to
                            // onDomStartLoad and 900 to onPageLoaded. Missing fields read as 0
                            // through optLong, and malformed JSON is caught and printed.
                            JSONObject jsonObject = new JSONObject(msg);
                            long responseStart = jsonObject.optLong("responseStart");
                            long navigationStart = jsonObject.optLong("navigationStart");
                            long loadEventEnd = jsonObject.optLong("loadEventEnd");
                            BridgeWebViewNoX5.this.webLoadEventCallback.onDomStartLoad(responseStart - navigationStart);
                            BridgeWebViewNoX5.this.webLoadEventCallback.onPageLoaded(msg, loadEventEnd - navigationStart);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
            this.addJavascriptInterface(this.androidObject, "ANDROID_OBJECT_NAME");
        }

        return this.androidObject;
    }

    @Override
    public void loadUrl(String url) {
        // Super runs first, then the URL is recorded only for http or file prefixes; every URL,
        // including javascript: ones, is passed to the cache interceptor with the current user
        // agent.
        super.loadUrl(url);
        if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("file"))) {
            this.currentUrl = url;
        }

        WebViewCacheInterceptorInst.getInstance().loadUrl(url, this.getSettings().getUserAgentString());
    }

    /**
     * A null handler is ignored, so it cannot remove a name; a second handler for the same name
     * replaces the first.
     */
    @Override
    public void register(String handlerName, IBridgeHandler handler) {
        if (handler != null) {
            this.bridgeHandlers.put(handlerName, handler);
        }

    }

    /**
     * Stores the flag and applies it at once; when the custom client's page-finished hook lifts
     * the block, the flag stays true but the setting stays unblocked until this is called again.
     */
    public void setBlockImage(boolean blockImage) {
        try {
            this.blockImage = blockImage;
            this.getSettings().setBlockNetworkImage(blockImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    /**
     * Keeps the caller's set itself, so the page-start hook's clear empties the caller's set too.
     */
    public void setDomainWhitelist(HashSet<String> domainWhitelist) {
        this.domainWhitelist = domainWhitelist;
    }

    public void setIRingWebViewCallBack(BaseWebViewClient iRingWebViewCallBack) {
        this.ringWebViewCallBack = iRingWebViewCallBack;
    }

    /**
     * Wraps the listener in a platform chrome client; each forwarded event runs the default
     * behaviour first and then passes a reduced set of arguments, and console messages are not
     * forwarded.
     */
    public void setRingWebChromeClient(final BaseWebChromeClient ringWebChromeClient) {
        this.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                ringWebChromeClient.onProgressChanged(newProgress);
            }

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                ringWebChromeClient.onReceivedTitle(title);
            }

            public void onHideCustomView() {
                super.onHideCustomView();
                ringWebChromeClient.onHideCustomView();
            }

            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                ringWebChromeClient.onShowCustomView(view, new CustomViewCallbackHolder(callback));
            }

            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A null params object is reported as mode 0.
                return fileChooserParams != null ? ringWebChromeClient.onShowFileChooser(filePathCallback, fileChooserParams.getMode()) : ringWebChromeClient.onShowFileChooser(filePathCallback, 0);
            }
        });
    }

    /**
     * Replaces the client from initSettings with a subclass whose overrides call the base
     * JsBridgeWebViewClient and add page callbacks, image unblocking and the per-page trust
     * decision.
     */
    public void setRingWebViewClient() {
        this.ringWebViewClient = new JsBridgeWebViewClient(this) {
            public void onPageFinished(WebView view, String url) {
                // Lifting the block before super lets images load as soon as the page is done.
                if (BridgeWebViewNoX5.this.blockImage) {
                    BridgeWebViewNoX5.this.getSettings().setBlockNetworkImage(false);
                }

                super.onPageFinished(view, url);
                if (BridgeWebViewNoX5.this.ringWebViewCallBack != null) {
                    BridgeWebViewNoX5.this.ringWebViewCallBack.onPageFinished(url);
                }

            }

            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                if (BridgeWebViewNoX5.this.ringWebViewCallBack != null) {
                    BridgeWebViewNoX5.this.ringWebViewCallBack.onReceivedError(failingUrl);
                }

            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The set and flag are reset before super runs, so nothing during the new page
                // sees the previous page's trust. A data: URL has no host and is therefore
                // untrusted.
                BridgeWebViewNoX5.this.domainWhitelist.clear();
                String host = Uri.parse(url).getHost();
                if (!url.startsWith("file:///") && (host == null || !DomainsManager.validateDomain(host))) {
                    BridgeWebViewNoX5.this.domainWhitelisted = false;
                } else {
                    BridgeWebViewNoX5.this.domainWhitelisted = true;
                }

                super.onPageStarted(view, url, favicon);
                BridgeWebViewNoX5.this.currentUrl = url;
                if (BridgeWebViewNoX5.this.ringWebViewCallBack != null) {
                    BridgeWebViewNoX5.this.ringWebViewCallBack.onPageStart(url);
                }

            }

            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // With a listener, it decides first and super is asked only when it returns false;
                // without one, super alone decides.
                return BridgeWebViewNoX5.this.ringWebViewCallBack == null ? super.shouldOverrideUrlLoading(webView, url) : BridgeWebViewNoX5.this.ringWebViewCallBack.shouldOverrideUrlLoading(url) || super.shouldOverrideUrlLoading(webView, url);
            }
        };
        this.setWebViewClient(this.ringWebViewClient);
    }

    /**
     * The flag becomes the custom client's bypass-cache setting, and only once
     * setRingWebViewClient has run.
     */
    public void setShouldInterceptRequest(boolean shouldInterceptRequest) {
        if (this.ringWebViewClient != null) {
            this.ringWebViewClient.setBypassCache(shouldInterceptRequest);
        }

    }

    /**
     * Passing null makes queueMessage send every later message immediately; passing a list resumes
     * buffering into it.
     */
    public void setStartupMsgs(List<BridgeMessage> startupMsgs) {
        this.startupMsgs = startupMsgs;
    }

    public void setWebEventCallback(IWebEventCallback eventCallback) {
        this.webEventCallback = eventCallback;
    }

    public void setWebLoadEventCallback(IWebLoadEventCallback eventCallback) {
        this.webLoadEventCallback = eventCallback;
    }

    private class JsSyncBridge {
        private JsSyncBridge() {
        }

        private void handleYyUrl(String uriString) {
            if (uriString.startsWith("yy://return/")) {
                BridgeWebViewNoX5.this.handleCallbackReturn(uriString);
            } else if (uriString.startsWith("yy://")) {
                BridgeWebViewNoX5.this.fetchJsQueue();
            }

        }

        /**
         * Answers synchronously with JSON holding code, msg and data; a name that fails
         * isLegalBridge gets an empty string rather than JSON. Two names are answered inline, and
         * all others go to a registered Invoker.
         */
        @JavascriptInterface
        public String dispatchSync(String name, String data) {
            if (!BridgeWebViewNoX5.this.isLegalBridge(name)) {
                return "";
            } else {
                JSONObject result = new JSONObject();
                if ("action_base_canIUse".equals(name)) {
                    try {
                        result.put("code", 0);
                        result.put("msg", "");
                        result.put("data", String.valueOf(BridgeRegistry.getInvokers().containsKey(name) || BridgeRegistry.getHandlers().containsKey(name)));
                        return result.toString();
                    } catch (JSONException e) {
                    }
                }

                if ("action_base_getEngineInfo".equals(name)) {
                    try {
                        result.put("code", 0);
                        result.put("msg", "");
                        result.put("data", "webkit");
                        return result.toString();
                    } catch (JSONException e) {
                    }
                }

                // This failure result is returned when no invoker matches or any later step
                // throws; a successful call overwrites all three fields.
                try {
                    result.put("code", -1);
                    result.put("msg", "failed");
                    result.put("data", "");
                } catch (JSONException e) {
                }

                try {
                    if (!BridgeRegistry.getInvokers().containsKey(name)) {
                        return result.toString();
                    } else {
                        Invoker invoker = (Invoker)BridgeRegistry.getInvokers().get(name);
                        // Gson reads JSON numbers into an Object map as Double, so an argument 3
                        // arrives as 3.0; null data gives a null map.
                        Map<String, Object> paramsMap = (Map)new Gson().fromJson(data, new TypeToken<HashMap<String, Object>>() {}.getType());
                        new StringBuilder().append("register").append(name);
                        if (invoker.object() instanceof BridgeMethod) {
                            // The invoker receives this view's parent rather than this view.
                            result.put("data", invoker.invoke(invoker.object(), BridgeWebViewNoX5.this.getParent(), paramsMap));
                        } else {
                            result.put("data", invoker.invoke(invoker.object(), BridgeWebViewNoX5.this.getParent(), paramsMap));
                        }

                        result.put("code", 0);
                        result.put("msg", "success");
                        return result.toString();
                    }
                } catch (Exception e) {
                    return result.toString();
                }
            }
        }

        @JavascriptInterface
        public void handleJs(String msg) {
            try {
                msg = URLDecoder.decode(msg, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }

            final String finalMsg = msg;
            // Posting moves the work onto the view's thread, where fetchJsQueue's main-thread
            // check passes.
            BridgeWebViewNoX5.this.post(() -> {
                this.handleYyUrl(finalMsg);
            });
        }
    }
}
