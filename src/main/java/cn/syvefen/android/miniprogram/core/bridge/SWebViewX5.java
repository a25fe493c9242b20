/*
 * Hosts a mini program page in a Tencent X5 WebView and acts as the bridge between Java and page
 * script. Requests for the resource and framework schemes, and for the asset URL prefix, are
 * answered from files under the app's files directory, and HEIC images are converted to JPEG
 * first. Java calls into the page go through callHandler or hasJSAPI: each gets a new call id, its
 * callback is stored in handlerMap, and the script string is run at once or queued in jsExecList.
 * loadUrl and reload (for non-javascript: URLs) open that queue, and dispatchStartupQueue flushes
 * it. All script runs on the main thread through runOnMainThread.
 */
package cn.syvefen.android.miniprogram.core.bridge;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.miniprogram.core.constant.Constants;
import cn.syvefen.android.miniprogram.core.utils.FileUtil;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.MimeTypeMap;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class SWebViewX5 extends WebView implements ISWebView {
    /**
     * Name under which the inner interface object is registered; the generated calls address it as
     * window.$smp.
     */
    private static final String BRIDGE_NAME = "$smp";
    /**
     * Objects keyed by namespace, with a null namespace stored under the empty string; handed out
     * through javaScriptNamespaceInterfaces().
     */
    final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    /**
     * Pending callbacks keyed by call id, filled by callHandler and hasJSAPI and handed out
     * through handlerMap().
     */
    final Map<Integer, OnReturnValue> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Outside chrome client set through the overridden setWebChromeClient; the chrome client
     * installed in init forwards progress, title and file chooser events to it.
     */
    private WebChromeClient webChromeClient;
    private InnerJavascriptInterface jsinterface;
    private String APP_CACHE_DIRNAME;
    /**
     * Raised before each use, so the first call id is 1; changed only inside synchronized methods.
     */
    private int callID = 0;
    /**
     * Non-null while a page is loading, so calls are queued; null means calls run immediately.
     */
    private ArrayList<String> jsExecList;
    public ClientInterface mClientInterface;
    public ScrollInterface mScrollInterface;
    private ScrollInterface mSavedScrollInterface;
    /**
     * Set only by setWebContentsDebuggingEnabled; the automatic enabling in init for debuggable
     * apps leaves it false.
     */
    public static boolean isDebug = false;

    public SWebViewX5(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SWebViewX5(Context context) {
        super(context);
        init();
    }

    /**
     * Calls the base method directly, skipping this class's main-thread wrapper, so it must
     * already run on the main thread; the result is discarded.
     */
    private void _evaluateJavascript(String js) {
        super.evaluateJavascript(js, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        if ((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Kept in a field because clearCache deletes this directory as well.
        APP_CACHE_DIRNAME = getContext().getFilesDir().getAbsolutePath() + "/webcache";//缓存地址

        WebSettings webSetting = this.getSettings();
        webSetting.setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);//接受第三方cookies

        webSetting.setAllowFileAccess(true);//要访问Assets和资源文件使用不同协议处理
        webSetting.setAllowContentAccess(true);//支持通过URI访问内容

        webSetting.setAppCacheEnabled(false);
        // With caching off every load goes to the network or to the interceptor below.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLoadWithOverviewMode(true);//设置WebView是否使用预览模式加载界面文字。
        webSetting.setAppCachePath(APP_CACHE_DIRNAME);
        webSetting.setUseWideViewPort(true);//设置自适应屏幕
        // Installed at construction; shouldInterceptRequest serves local files and falls back to
        // default loading whenever a path fails the directory check.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
                String url = webResourceRequest.getUrl().toString();
                if (url.startsWith("https://miniapp-host.example/assert/") || url.startsWith(Constants.RESOURCE_FILE_SCHEME)) {
                    // The postfix keeps the dot and whatever follows, query included:
                    // "a/b.heic?v=2" gives ".heic?v=2", which is why the HEIC test uses contains.
                    String postfix = url.substring(url.lastIndexOf("."));
                    try {
                        // After the prefixes go, the query is cut off: "img/a.png?v=3" becomes
                        // "img/a.png".
                        String urlPath = url.replace("https://miniapp-host.example/assert/", "").replace(Constants.RESOURCE_FILE_SCHEME, "");
                        if (urlPath.contains("?")) {
                            urlPath = urlPath.split("\\?")[0];
                        }
                        if (url.startsWith(Constants.RESOURCE_FILE_SCHEME)) {
                            // Resource scheme paths are relative to the app's own directory for
                            // Constants.APPID.
                            String path = CornerStone.getContext().getFilesDir().getAbsolutePath() + "/ring/smp/" + Constants.APPID + File.separator;
                            urlPath = path + urlPath;
                            // The canonical check turns away paths such as "../other/x.png" that
                            // would leave the app directory.
                            if (!isWithinDirectory(path, urlPath)) {
                                return super.shouldInterceptRequest(view, webResourceRequest);
                            }
                        } else {
                            // A local path: only the mini program's own files and the images fetched for it.
                            File glideCache = Glide.getPhotoCacheDir(CornerStone.getContext());
                            // The asset prefix carries an absolute local path; it must sit in the
                            // app directory or in Glide's photo cache, and when that cache dir is
                            // null only the app directory counts.
                            if (!isWithinDirectory(CornerStone.getContext().getFilesDir().getAbsolutePath() + "/ring/smp/" + Constants.APPID, urlPath)
                                    && (glideCache == null || !isWithinDirectory(glideCache.getPath(), urlPath))) {
                                return super.shouldInterceptRequest(view, webResourceRequest);
                            }
                        }

                        //如果资源文件是heic类型，重新保存成jpg流
                        if (postfix.contains(".heic")) {
                            String temp = CornerStone.getContext().getFilesDir().getAbsolutePath() + "/ring/smp/" + Constants.APPID + File.separator + "temp/";
                            // A timestamped name gives each converted request a new file in the
                            // temp directory.
                            String jpgPath = temp + System.currentTimeMillis() + ".jpg";

                            File tempFile = new File(temp);
                            if (!tempFile.exists()) {
                                tempFile.mkdir();
                            }

                            // The decoded bitmap is written to the .jpg path and urlPath switches
                            // to it, so the MIME type below comes from "jpg".
                            Bitmap bmp = BitmapFactory.decodeFile(urlPath);
                            FileUtil.saveBitmap(bmp, new File(jpgPath));
                            urlPath = jpgPath;
                        }

                        // The MIME type comes from the text after the last dot, e.g. "img/a.png"
                        // gives "png".
                        return new WebResourceResponse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(urlPath.substring(urlPath.lastIndexOf(".") + 1)), "UTF-8", new FileInputStream(urlPath));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                // Framework files live under a directory per Constants.FWVERSION; unlike the
                // branch above, the query is not stripped here.
                if (url.startsWith(Constants.FRAMWORK_FILE_SCHEME)) {
                    String postfix = url.substring(url.lastIndexOf(".") + 1);
                    String frmFileName = url.replace(Constants.FRAMWORK_FILE_SCHEME,"");
                    String path = CornerStone.getContext().getFilesDir().getAbsolutePath() + "/ring/smp/fw/"+Constants.FWVERSION+"/";
                    String filePath = path + frmFileName;
                    if (!isWithinDirectory(path, filePath)) {
                        return super.shouldInterceptRequest(view, webResourceRequest);
                    }
                    try {
                        return new WebResourceResponse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(postfix), "UTF-8", new FileInputStream(filePath));
                    } catch (FileNotFoundException e) {
                        // Only a missing framework file shows a toast to the user.
                        ToastUtils.show("下载失败");
                        e.printStackTrace();
                    }
                }

                return super.shouldInterceptRequest(view, webResourceRequest);
            }

            @Override
            public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
                // 处理 crash
                //需要重写onRenderProcessGone，并返回true：
                return true;
            }
        });
        // Calls super because this class's own setWebChromeClient only stores a delegate.
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Console output goes to the bridge logger with its line number.
                if (jsinterface != null)
                    jsinterface.logger("#### message: " + consoleMessage.message() + "       line: " + consoleMessage.lineNumber());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (webChromeClient != null) {
                    webChromeClient.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (webChromeClient != null) {
                    webChromeClient.onReceivedTitle(view, title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (webChromeClient != null) {
                    // The delegate's answer is returned when it exists, so it owns the file
                    // choice.
                    return webChromeClient.onShowFileChooser(mWebView, filePathCallback, fileChooserParams);
                }
                return super.onShowFileChooser(mWebView, filePathCallback, fileChooserParams);
            }
        });
        jsinterface = new InnerJavascriptInterface(this);
        // The interface is registered once in init; the namespace map is edited later without
        // registering again.
        super.addJavascriptInterface(jsinterface, BRIDGE_NAME);
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        // Also records the flag in isDebug, which init does not update.
        WebView.setWebContentsDebuggingEnabled(enabled);
        isDebug = enabled;
    }

    private static boolean isWithinDirectory(String baseDir, String filePath) {
        try {
            // Canonical paths resolve ".." and links before the comparison.
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            // The separator stops "/x/app1" from matching "/x/app10/f"; the base directory itself
            // fails too, and an IO error counts as outside.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A null object is ignored; a null namespace maps to the same empty key removeJavascriptObject
     * uses.
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }

        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    /**
     * true restores the last saved scroll listener and false detaches it; the saved copy survives
     * detaching because mScrollInterface is then null.
     */
    public void bindListener(boolean onPageFinished) {
        if (mScrollInterface != null) {
            mSavedScrollInterface = mScrollInterface;
        }
        this.setOnCustomScrollChangeListener(onPageFinished ? mSavedScrollInterface : null);
    }

    /**
     * Synchronized with hasJSAPI and dispatchStartupQueue so the call id, callback map and queue
     * change together.
     */
    public synchronized <T> void callHandler(String handlerName, JSONObject data, OnReturnValue<T> handlerCallback) {
        callID += 1;
        String paramsStr = data != null ? data.toString() : "{}";
        try {
            // Encoding keeps quotes out of the string literal; with '+' replaced, {"a":"b c"}
            // becomes %7B%22a%22%3A%22b%20c%22%7D. handlerName goes into the string as it is.
            paramsStr = URLEncoder.encode(paramsStr, "UTF-8");
            //&$%_+-空格问题
            paramsStr = paramsStr.replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {

        }
        String execJs = String.format("window.$smp.onCall(\"%s\",\"%s\",\"%s\");", handlerName, paramsStr, callID);
        if (handlerCallback != null) {
            // The callback is stored before the script runs, so its id is known when the answer
            // arrives.
            handlerMap.put(callID, handlerCallback);
        }

        // While a page loads the call waits in the queue, in order, for dispatchStartupQueue.
        if (jsExecList != null) {
            jsExecList.add(execJs);
            return;
        }
        evaluateJavascript(execJs);
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        super.clearCache(includeDiskFiles);
        // Besides the base cache, this clears all cookies, two database files and two cache
        // directories.
        CookieManager.getInstance().removeAllCookie();
        Context context = this.getContext();
        try {
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        File appCacheDir = new File(APP_CACHE_DIRNAME);
        File webviewCacheDir = new File(context.getCacheDir().getAbsolutePath() + "/webviewCache");
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    /**
     * Deletes depth first, since a directory can only go once it is empty.
     */
    public void deleteFile(File file) {
        if (!file.exists()) {
            return;
        }

        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        }
        file.delete();
    }

    @Override
    public synchronized void dispatchStartupQueue() {
        // Runs queued calls in the order they were made; setting the list to null makes later
        // calls run immediately.
        if (jsExecList != null) {
            Iterator<String> it = jsExecList.iterator();
            while (it.hasNext()) {
                evaluateJavascript(it.next());
                it.remove();
            }
            jsExecList = null;
        }
    }

    @Override
    public void evaluateJavascript(final String js) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                _evaluateJavascript(js);
            }
        });
    }

    @Override
    public Map<Integer, OnReturnValue> handlerMap() {
        return handlerMap;
    }

    /**
     * Uses the same id and queue as callHandler; the page answers through the callback stored
     * under the id.
     */
    public synchronized void hasJSAPI(String jsAPI, OnReturnValue<Boolean> callback) {
        callID += 1;
        if (callback != null) {
            handlerMap.put(callID, callback);
        }
        String execJs = String.format("window.$smp.hasJSAPI(\"%s\", \"%s\")", jsAPI, callID);
        if (jsExecList != null) {
            jsExecList.add(execJs);
            return;
        }
        evaluateJavascript(execJs);
    }

    public String id() {
        // The id comes from hashCode, so it is the same for the life of this instance.
        return String.valueOf(hashCode());
    }

    @Override
    public Map<String, Object> javaScriptNamespaceInterfaces() {
        return javaScriptNamespaceInterfaces;
    }

    @Override
    public void loadUrl(final String url) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // javascript: URLs run in the current page and leave the queue alone; any other
                // URL, null included, opens a new queue first.
                if (url != null && url.startsWith("javascript:")) {
                    SWebViewX5.super.loadUrl(url);
                } else {
                    synchronized (SWebViewX5.this) {
                        jsExecList = new ArrayList<>();
                    }
                    SWebViewX5.super.loadUrl(url);
                }
            }
        });
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // Scroll changes reach whatever listener bindListener or setOnCustomScrollChangeListener
        // last set.
        if (mScrollInterface != null) {
            mScrollInterface.onSChanged(x, y, oldX, oldY);
        }
    }

    @Override
    public void reload() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Reloading also opens a new queue, so calls made meanwhile wait for
                // dispatchStartupQueue.
                jsExecList = new ArrayList<>();
                SWebViewX5.super.reload();
            }
        });
    }

    public void removeJavascriptObject(String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        javaScriptNamespaceInterfaces.remove(namespace);
    }

    @Override
    public void runOnMainThread(Runnable runnable) {
        // Already on the main thread the task runs inline; otherwise it is posted to run later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void setClientInterface(ClientInterface clientInterface) {
        this.mClientInterface = clientInterface;
    }

    public void setOnCustomScrollChangeListener(ScrollInterface t) {
        this.mScrollInterface = t;
    }

    @Override
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        // The chrome client from init stays in place; this one only receives the forwarded events.
        this.webChromeClient = webChromeClient;
    }

    @Override
    public void loadUrl(final String url, final Map<String, String> additionalHttpHeaders) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Same rules as the one-argument loadUrl, with the headers passed through.
                if (url != null && url.startsWith("javascript:")) {
                    SWebViewX5.super.loadUrl(url, additionalHttpHeaders);
                } else {
                    jsExecList = new ArrayList<>();
                    SWebViewX5.super.loadUrl(url, additionalHttpHeaders);
                }
            }
        });
    }

    public void callHandler(String handlerName, JSONObject data) {
        // With null data the page receives "{}".
        callHandler(handlerName, data, null);
    }

    public <T> void callHandler(String handlerName, OnReturnValue<T> callBack) {
        callHandler(handlerName, null, callBack);
    }

    public interface ClientInterface {
        void onPageFinished();
    }

    @Deprecated
    public interface FileChooser {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        void openFileChooser(ValueCallback uploadMsg, String acceptType);

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture);
    }

    public interface ScrollInterface {
        /**
         * Receives the new and the previous scroll position.
         */
        void onSChanged(int l, int t, int oldl, int oldT);
    }
}
