package com.talnodor.jsbridge;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import cn.syvefen.android.cache.WebViewCacheInterceptorInst;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.talnodor.monitor.IWebmonitor;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import s8.BridgeController;
import s8.BridgeLog;
import u8.CacheResponseAdapter;
import u8.RequestUrlResolver;

public class BridgeWebViewClient extends WebViewClient {
    private BridgeWebViewX5 webView;
    private boolean skipCache=false;
    private BridgeController pageMonitor;

    public BridgeWebViewClient(BridgeWebViewX5 webView) {
        this.webView = webView;
        pageMonitor = new BridgeController(webView.getAndroidObject(), new IWebmonitor() {
            @Override
            public int getProgress() {
                return webView.getProgress();
            }
            @Override
            public String getUrl() {
                return webView.getUrl();
            }
        });
    }

    public void setSkipCache(boolean skipCache){
        this.skipCache = skipCache;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view.getProgress() < 100) {
            return;
        }

        webView.evaluateJavascript("(function () {\n  if (window.AEJSBridge) {\n    return;\n  }\n\n  var bridgeIframe;\n  var untreatedDispatchMsgs = [];\n  var eventCallbacks = {};\n  var dispatchCallbacks = {};\n  var CUSTOM_PROTOCOL_SCHEME = 'yy';\n  var QUEUE_HAS_MESSAGE = '__QUEUE_MESSAGE__/';\n  var uniqueId = 1;\n\n  function _createQueueReadyIframe(doc) {\n    bridgeIframe = doc.createElement('iframe');\n    bridgeIframe.style.display = 'none';\n    doc.documentElement.appendChild(bridgeIframe);\n  }\n\n  /**\n   * \u4e8b\u4ef6\u6ce8\u518c\n   * @param req.handlerName \u4e8b\u4ef6\u540d\u79f0\n   * @param req.exec \u76d1\u542c\u65b9\u6cd5\n   * @param req.callback \u76d1\u542c\u65b9\u6cd5\n   */\n  function addEventListener(req) {\n\n    if (!req.exec && req.callback) {\n      req.exec = req.callback;\n      req.callback = null;\n    }\n\n    if (!req || !req.handlerName || !req.exec) {\n      return;\n    }\n    if (!eventCallbacks[req.handlerName]) {\n      eventCallbacks[req.handlerName] = [];\n    }\n    eventCallbacks[req.handlerName].push(req.exec);\n    if (req.callback) {\n      req.callback({\n        msg: 'add success ~',\n        code: 0\n      });\n    }\n  }\n\n  /**\n   * \u53d6\u6d88\u4e8b\u4ef6\u6ce8\u518c\n   * @param req.handlerName \u4e8b\u4ef6\u540d\u79f0\n   * @param req.exec \u4e8b\u4ef6\u540d\u79f0\n   * @param req.callback \u56de\u8c03\u51fd\u6570\n   */\n  function removeEventListener(req) {\n    if (!req || !req.handlerName || !req.exec) {\n      return;\n    }\n    var callArray = eventCallbacks[req.handlerName];\n    var delSuccess = false;\n    for (var index = 0; index < callArray.length; index++) {\n      if (callArray[index] === req.exec) {\n        callArray.splice(index, 1);\n        delSuccess = true;\n        break;\n      }\n    }\n    if (req.callback) {\n      req.callback({\n        msg: delSuccess ? 'delete success ~' : 'delete failed ~',\n        code: delSuccess ? 0 : -1\n      });\n    }\n  }\n\n  /**\n   * \u4e8b\u4ef6\u5206\u53d1\n   * @param req.handlerName \u4e8b\u4ef6\u7c7b\u578b String\n   * @param req.params \u4e8b\u4ef6\u6570\u636e (String | JsonString \u53ef\u4ee5\u4e3anull)\n   * @param req.callback \u56de\u8c03\u51fd\u6570 (function)\n   */\n  function dispatch(req) {\n    console.log(\"dispatch\uff1a\" + JSON.stringify(req));\n    if (!req || !req.handlerName) {\n      return;\n    }\n\n    if (!req.callback) {\n      // TODO \u589e\u52a0\u9ed8\u8ba4\u6570\u636e\n      req.callback = function (respData) {\n      }\n    }\n    if (req.callback) {\n      var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();\n      dispatchCallbacks[callbackId] = req.callback;\n      req.callbackId = callbackId;\n    }\n    untreatedDispatchMsgs.push(req);\n    console.log(AEJSBridgeSync);\n    AEJSBridgeSync.handleJs(CUSTOM_PROTOCOL_SCHEME + '://' + QUEUE_HAS_MESSAGE);\n//    bridgeIframe.src = CUSTOM_PROTOCOL_SCHEME + '://' + QUEUE_HAS_MESSAGE;\n  }\n\n  /**\n   * \u4e8b\u4ef6\u5206\u53d1\u540c\u6b65\n   * @param req.handlerName \u4e8b\u4ef6\u7c7b\u578b String\n   * @param req.params \u4e8b\u4ef6\u6570\u636e (String | JsonString \u53ef\u4ee5\u4e3anull)\n   */\n  function dispatchSync(req) {\n    if (!req || !req.handlerName) {\n      return;\n    }\n    console.log(JSON.stringify(req.params));\n    var res = (AEJSBridgeSync.dispatchSync(req.handlerName, JSON.stringify(req.params)));\n    console.log(res);\n    try {\n      return JSON.parse(res);\n    } catch (e) {\n      return res;\n    }\n  }\n\n  // \u63d0\u4f9b\u7ed9native\u8c03\u7528,\u8be5\u51fd\u6570\u4f5c\u7528:\u83b7\u53d6untreatedDispatchMsgs\u8fd4\u56de\u7ed9native,\u7531\u4e8eandroid\u4e0d\u80fd\u76f4\u63a5\u83b7\u53d6\u8fd4\u56de\u7684\u5185\u5bb9,\u6240\u4ee5\u4f7f\u7528url shouldOverrideUrlLoading \u7684\u65b9\u5f0f\u8fd4\u56de\u5185\u5bb9\n  function _fetchQueue() {\n    var messageQueueString = JSON.stringify(untreatedDispatchMsgs);\n    console.log(\"_fetchQueue\uff1a\" + messageQueueString);\n    untreatedDispatchMsgs = [];\n    // android can't read directly the return data, so we can reload iframe src to communicate with java\n    AEJSBridgeSync.handleJs(CUSTOM_PROTOCOL_SCHEME + '://return/_fetchQueue/' + encodeURIComponent(messageQueueString));\n//    bridgeIframe.src = CUSTOM_PROTOCOL_SCHEME + '://return/_fetchQueue/' + encodeURIComponent(messageQueueString);\n  }\n\n  /**\n   * \u63d0\u4f9b\u7ed9native\u4f7f\u7528\uff0c\u5904\u7406 native \u4e3b\u52a8\u6216\u88ab\u52a8\u4f20\u7ed9 JS \u7684\u4e8b\u4ef6\n   * @param messageJSON\n   * {\n   *   handlerName: '',// TODO JS \u4e3b\u52a8\u5206\u53d1\u4f7f\u7528\n   *   callbackId: '',// TODO JS \u4e3b\u52a8\u5206\u53d1\u4f7f\u7528\n   *   responseId: '',// TODO native \u4e3b\u52a8\u5206\u53d1\u4f7f\u7528\n   *   data: '',// TODO native \u4e3b\u52a8\u5206\u53d1\u4f7f\u7528\n   *   params: '',\n   *   msg: '',\n   *   code: ''\n   * }\n   * @private\n   */\n  function _dispatchMessageFromNative(messageJSON) {\n    setTimeout(function () {\n      var msg = JSON.parse(messageJSON);\n      var responseCallback;\n      msg.data = (typeof msg.data == 'string') ? decodeURIComponent(msg.data) : msg.data;\n      var data;\n      try {\n        data = JSON.parse(msg.data);\n      } catch (e) {\n        data = msg.data;\n      }\n\n      // Js dispatch callback\n      if (msg.responseId) {\n        responseCallback = dispatchCallbacks[msg.responseId];\n        if (!responseCallback) {\n          console.log('responseCallback is empty~');\n          return;\n        }\n        console.log('responseCallback responseId:' + msg.responseId);\n        responseCallback({\n          data: data,\n          msg: msg.msg,\n          code: msg.code\n        });\n        delete dispatchCallbacks[msg.responseId];\n        // Js addEventListener callback\n      } else {\n\n        // \u76f4\u63a5\u53d1\u9001\n        if (msg.callbackId) {\n          var callbackResponseId = msg.callbackId;\n          responseCallback = function (res) {\n            untreatedDispatchMsgs.push({\n              responseId: callbackResponseId,\n              data: res\n            });\n            AEJSBridgeSync.handleJs(CUSTOM_PROTOCOL_SCHEME + '://' + QUEUE_HAS_MESSAGE);\n            // bridgeIframe.src = CUSTOM_PROTOCOL_SCHEME + '://' + QUEUE_HAS_MESSAGE;\n          };\n        }\n\n        var callbacks;\n        if (!msg.handlerName) {\n          console.log(\"handlerName is empty ...\");\n          return;\n        }\n        callbacks = eventCallbacks[msg.handlerName];\n        if (!callbacks && responseCallback) {\n          responseCallback({\n            msg: \"\u4e8b\u4ef6\u6682\u672a\u6ce8\u518c~\",\n            code: \"-1\"\n          });\n          console.log(\"handlerName callbacks is empty ...\");\n          return;\n        }\n        if (callbacks) {\n           callbacks.forEach(function (item) {\n               item({\n                   data: data,\n                   msg: msg.msg,\n                   code: msg.code\n               }, responseCallback);\n           })\n        }\n      }\n    });\n  }\n\n  // \u63d0\u4f9b\u7ed9native\u8c03\u7528,receiveMsgs \u5728\u4f1a\u5728\u9875\u9762\u52a0\u8f7d\u5b8c\u540e\u8d4b\u503c\u4e3anull\n  function _handleMessageFromNative(messageJSON) {\n    _dispatchMessageFromNative(messageJSON);\n  }\n\n  var AEJSBridge = window.AEJSBridge = {\n    addEventListener: addEventListener,\n    removeEventListener: removeEventListener,\n    dispatch: dispatch,\n    dispatchSync: dispatchSync,\n    _fetchQueue: _fetchQueue,\n    _handleMessageFromNative: _handleMessageFromNative\n  };\n\n  var doc = document;\n  _createQueueReadyIframe(doc);\n  var readyEvent = doc.createEvent('Events');\n  readyEvent.initEvent('AEJSBridgeReady');\n  readyEvent.bridge = AEJSBridge;\n  doc.dispatchEvent(readyEvent);\n})();\n", null);
        if (!pageMonitor.injected.get()) {
            BridgeLog.log("注入js脚本");
            pageMonitor.injected.set(true);
            view.loadUrl(String.format("javascript:%s.sendResource(JSON.stringify(window.performance.timing));", "ANDROID_OBJECT_NAME"));
            pageMonitor.onPageFinishedInit();
        }

        List<BridgeMessage> startupMsgs = webView.getStartupMsgs();
        webView.setStartupMsgs(null);
        if (startupMsgs != null && startupMsgs.size() > 0) {
            for (BridgeMessage msg : new ArrayList<>(startupMsgs)) {
                webView.handleStartupMessage(msg);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        pageMonitor.onPageStart();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        pageMonitor.logError(description);
    }


    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        pageMonitor.logError(String.valueOf(error.getDescription()));
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(webView, request, errorResponse);
        pageMonitor.logError("onReceivedHttpError:"+errorResponse.getReasonPhrase());
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        pageMonitor.logError("onReceivedHttpError");
    }

    //拦截资源请求,自定义对请求返回个性化处理
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        if (skipCache)
            return super.shouldInterceptRequest(webView, request);
        return CacheResponseAdapter.convert(WebViewCacheInterceptorInst.getInstance().interceptRequest(RequestUrlResolver.resolve(request)));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (skipCache)
            return super.shouldInterceptRequest(view, url);
        return CacheResponseAdapter.convert(WebViewCacheInterceptorInst.getInstance().interceptRequest(url));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(webView, request);
    }


    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String str) {
        try {
            if (str.startsWith("weixin://") || str.startsWith("alipays://")
                    || str.startsWith("mailto://") || str.startsWith("tel://") || str.startsWith("dianping://") || str.startsWith("tbopen://") || str.startsWith("openapp.jdmobile://")
                    || str.startsWith("tmast://") || str.startsWith("keep://") || str.startsWith("alipayluckycoffee://") || str.startsWith("Metropoles.com://")
                    || str.startsWith("eleme://") || str.startsWith("wireless1688://") || str.startsWith("iqiyi://") || str.startsWith("iqiyi-reader://") || str.startsWith("openanjuke://")
                    || str.startsWith("bdmap://") || str.startsWith("lianjiabeike://") || str.startsWith("bilibili://") || str.startsWith("caocaoapp://") || str.startsWith("springairlines://")
                    || str.startsWith("dangdang://") || str.startsWith("didapinche://") || str.startsWith("diditravel://") || str.startsWith("OneTravel://") || str.startsWith("didicommon://")
                    || str.startsWith("didiudriver://") || str.startsWith("diditaxi://") || str.startsWith("dingtalk://") || str.startsWith("snssdk36://") || str.startsWith("duapp://")
                    || str.startsWith("veryzhunfree://") || str.startsWith("alitrip://") || str.startsWith("wbganji://") || str.startsWith("easybike://") || str.startsWith("hangxin://")
                    || str.startsWith("openapp.jddj://") || str.startsWith("jdmobile://") || str.startsWith("jdpay://") || str.startsWith("ksstory://") || str.startsWith("kaola://")
                    || str.startsWith("wx31562d0a467cb40d://") || str.startsWith("imeituan://") || str.startsWith("meituanqcsc://") || str.startsWith("meituanwaimai://")
                    || str.startsWith("meetyou.linggan://") || str.startsWith("mihome://") || str.startsWith("qichacha://") || str.startsWith("wxwork://") || str.startsWith("autohome://")
                    || str.startsWith("guideiphone://") || str.startsWith("qauth://") || str.startsWith("taobao://") || str.startsWith("alitmalllink://") || str.startsWith("Secoo://")
                    || str.startsWith("fleamarket://") || str.startsWith("xhsdiscover://") || str.startsWith("xtccallwatch://") || str.startsWith("ctrip://")
                    || str.startsWith("swgxhzdaction://") || str.startsWith("yanxuan://") || str.startsWith("youku://") || str.startsWith("ape://") || str.startsWith("chsp://")
                    || str.startsWith("cmbmobilebank://") || str.startsWith("alipay://") || str.startsWith("suanya://") || str.startsWith("appminsu://") || str.startsWith("askhomework://")
                    || str.startsWith("maths://") || str.startsWith("tfastcalculation://") || str.startsWith("taobaoliveshare://") || str.startsWith("farfetch://")
                    || str.startsWith("farfetchCN://") || str.startsWith("taobaolite://") || str.startsWith("tbmovie://") || str.startsWith("wemart://") || str.startsWith("snssdk1128://")
                    || str.startsWith("sinaweibo://")|| str.startsWith("pddopen://")|| str.startsWith("mqq://")
            ) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(str));
                webView.getContext().startActivity(intent);
                return true;
            } else if (str.startsWith("intent://")) {
                Intent intent = Intent.parseUri(str, Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    view.stopLoading();
                    PackageManager packageManager = webView.getContext().getPackageManager();
                    ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (info != null) {
                        webView.getContext().startActivity(intent);
                    } else {
                        String j = intent.getStringExtra("browser_fallback_url");
                        view.loadUrl(j);
                    }
                    return true;
                }
            }
        } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
            return true;//返回true，表示拦截该链接，但不跳转
        }
        try {
            str = URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BridgeUtil.log(webView, "shouldOverrideUrlLoading:" + str);
        if (str.startsWith("yy://return/")) {
            webView.handleReturnUrl(str);
            return true;
        } else if (str.startsWith("yy://")) {
            webView.handleCustomScheme();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, str);

    }

}
