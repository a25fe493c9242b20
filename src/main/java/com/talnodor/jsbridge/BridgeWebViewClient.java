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
import logging.Logger2;
import converter.WebResourceConverter;

public class BridgeWebViewClient extends WebViewClient {
    private BridgeWebViewX5 webView;
    /**
     * When true, both shouldInterceptRequest overrides skip the cache interceptor and use the
     * default loading.
     */
    private boolean skipCache=false;
    private BridgeController pageMonitor;

    public BridgeWebViewClient(BridgeWebViewX5 webView) {
        this.webView = webView;
        // The monitor reads progress and URL through this callback on each call, so it always sees
        // the WebView's current state instead of values copied here.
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
        // A finished callback can arrive before loading completes, so a call at, say, progress 80
        // does nothing and a later call at 100 does the work.
        if (view.getProgress() < 100) {
            return;
        }

        // The bridge script is evaluated on every full finish, since a new page starts with a
        // fresh JavaScript context.
        webView.evaluateJavascript(BridgeUtil.JS_BRIDGE, null);
        // The timing script and onPageFinishedInit run only while the controller's injected flag
        // is false, and setting the flag first keeps them from running twice.
        if (!pageMonitor.injected.get()) {
            Logger2.log("注入js脚本");
            pageMonitor.injected.set(true);
            view.loadUrl(String.format("javascript:%s.sendResource(JSON.stringify(window.performance.timing));", "ANDROID_OBJECT_NAME"));
            pageMonitor.onPageFinishedInit();
        }

        List<BridgeMessage> startupMsgs = webView.getStartupMsgs();
        // Clearing the field before dispatching means the queued list is handled once, and looping
        // over a copy keeps the loop independent of changes to the original list during dispatch.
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
        // With the cache on, the request is converted to the interceptor's request type and its
        // result is converted back to a WebView response.
        if (skipCache)
            return super.shouldInterceptRequest(webView, request);
        return WebResourceConverter.toWebResourceResponse(WebViewCacheInterceptorInst.getInstance().interceptRequest(WebResourceConverter.toCacheRequest(request)));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (skipCache)
            return super.shouldInterceptRequest(view, url);
        return WebResourceConverter.toWebResourceResponse(WebViewCacheInterceptorInst.getInstance().interceptRequest(url));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(webView, request);
    }


    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Returning true reports the lost render process as handled, so the app process is not
        // terminated along with it.
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String str) {
        try {
            // Each listed app scheme is handed to the system as an ACTION_VIEW intent, and
            // returning true keeps the WebView from trying to load it. If no installed app handles
            // it, startActivity throws and the catch below swallows it.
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
                    // Adding BROWSABLE and clearing the component and selector leaves only
                    // activities that accept browsable implicit intents, so the page cannot name a
                    // specific component.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    view.stopLoading();
                    PackageManager packageManager = webView.getContext().getPackageManager();
                    // MATCH_DEFAULT_ONLY checks that an activity would accept the implicit intent
                    // before starting it.
                    ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (info != null) {
                        webView.getContext().startActivity(intent);
                    } else {
                        String j = intent.getStringExtra("browser_fallback_url");
                        String scheme = j == null ? null : Uri.parse(j).getScheme();
                        // The fallback URL is loaded only if its scheme is http or https, and a
                        // missing extra or any other scheme leaves the stopped view as it is.
                        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                            view.loadUrl(j);
                        }
                    }
                    // Returns true whether or not an app was found, because loading was already
                    // stopped above.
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
        // Any URL not matched above falls back to the default handling.
        return super.shouldOverrideUrlLoading(view, str);

    }

}
