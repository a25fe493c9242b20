/*
 * Answers WebView resource requests from local copies, and a null answer leaves the request to the
 * WebView. intercept skips non-http(s) urls and black-listed hosts. It then looks for a match in
 * the index of files under the assets folder that initAssetsData builds. Failing that, a url with
 * a static extension or a pre-white-list entry is fetched through an OkHttp client backed by a 100
 * MB disk cache. loadUrl records the page, origin and user agent that buildRequest adds to every
 * later fetch, and force mode accepts stale cached copies.
 */
package cn.syvefen.android.cache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import cn.syvefen.android.cache.utils.FileUtil;
import cn.syvefen.android.cache.utils.MimeTypeMapUtils;
import cn.syvefen.android.cache.utils.OKHttpFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Serves the static resources of web pages (scripts, styles, images, fonts) from a local cache:
 * first from files under the assets folder (matched by the end of the url path), then through an
 * OkHttp disk cache. Hosts on the black list and other requests are left to the WebView. In force
 * mode a cached copy is used even when stale; pre-white-listed urls are fetched ahead and cached
 * whatever their type.
 */
public class WebViewCacheInterceptor {

    private static final String TAG = "WebViewCache";
    /**
     * 100 × 1024 × 1024 = 104,857,600 bytes for the OkHttp disk cache.
     */
    private static final long CACHE_SIZE = 100L * 1024 * 1024;
    /**
     * Lower-case extensions that make a url eligible for the disk cache; any other url is fetched
     * only when it is pre-white-listed.
     */
    private static final Set<String> STATIC_EXTENSIONS = new HashSet<>(Arrays.asList(
            "js", "css", "png", "jpg", "jpeg", "gif", "webp", "bmp", "svg", "ico",
            "woff", "woff2", "ttf", "otf", "eot", "mp3", "json"));

    private final File cacheDir;
    private final String assetsDir;
    private final boolean debug;
    private final List<String> blackList;
    private final OkHttpClient client;
    /**
     * Keyed by path relative to the assets folder, e.g. "js/a.js". initAssetsData clears and
     * refills it, and findAsset searches it.
     */
    private final Map<String, File> assetsFiles = new ConcurrentHashMap<>();
    /**
     * Urls added by addPreWhiteList; intercept fetches these whatever their extension, and nothing
     * here removes them.
     */
    private final Set<String> preWhiteList = java.util.Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * Set through enableForce. It makes buildRequest accept cached copies of any age, and on an
     * error status it makes intercept read the cache file directly.
     */
    private volatile boolean force;
    /**
     * referer, origin and userAgent come from the latest loadUrl and go into every request built
     * after it.
     */
    private volatile String referer;
    private volatile String origin;
    private volatile String userAgent;

    private WebViewCacheInterceptor(Builder builder) {
        // The same folder is read directly by OKHttpFile in the force-mode fallback in intercept.
        this.cacheDir = new File(FileUtil.getDiskCacheDir(builder.context), "CacheWebViewCache");
        this.assetsDir = builder.assetsDir;
        this.debug = builder.debug;
        // A copy, so later changes to the caller's list don't reach the interceptor; a null list
        // means no host is black-listed.
        this.blackList = builder.blackList == null ? new ArrayList<>() : new ArrayList<>(builder.blackList);
        // One client serves both preloads and intercepts, so both share the disk cache. Connecting
        // and reading each time out after 20 s.
        this.client = new OkHttpClient.Builder()
                .cache(new Cache(cacheDir, CACHE_SIZE))
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public static class Builder {
        private final Context context;
        private String assetsDir;
        private boolean debug;
        private List<String> blackList;

        public Builder(Context context) {
            // The application context is used when there is one, so the builder doesn't keep the
            // given context itself.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /**
         * A folder whose files are served for urls whose path ends with the file's relative path.
         */
        public Builder setAssetsDir(String assetsDir) {
            this.assetsDir = assetsDir;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Hosts (or host suffixes) whose requests are never intercepted.
         */
        public Builder setBlackList(List<String> blackList) {
            this.blackList = blackList;
            return this;
        }

        /**
         * Package-private, so code outside this package gets an interceptor through
         * WebViewCacheInterceptorInst.init.
         */
        WebViewCacheInterceptor build() {
            return new WebViewCacheInterceptor(this);
        }
    }

    void enableForce(boolean force) {
        this.force = force;
    }

    /**
     * Indexes the files under the assets folder by their relative path.
     */
    void initAssetsData() {
        // Cleared first, so a new index drops files that are gone. With no assets folder the index
        // stays empty and findAsset returns null at once.
        assetsFiles.clear();
        if (TextUtils.isEmpty(assetsDir)) {
            return;
        }
        File root = new File(assetsDir);
        // The +1 skips the separator after the root: for root /data/web, the file
        // /data/web/js/a.js is keyed "js/a.js".
        indexAssets(root, root.getAbsolutePath().length() + 1);
    }

    private void indexAssets(File dir, int rootLength) {
        File[] files = dir.listFiles();
        // listFiles gives null for a missing or unreadable folder, which is skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                indexAssets(file, rootLength);
            } else if (file.getAbsolutePath().length() > rootLength) {
                assetsFiles.put(file.getAbsolutePath().substring(rootLength), file);
            }
        }
    }

    /**
     * Remembers the page and user agent that later resource requests are sent with.
     */
    void loadUrl(String url, String userAgent) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        this.referer = url;
        // Only scheme and host are kept, so any port or path in the page url is dropped from the
        // Origin header.
        this.origin = uri.getScheme() + "://" + uri.getHost();
        this.userAgent = userAgent;
    }

    /**
     * Fetches the urls ahead, in the background, so that their later loads come from the cache.
     */
    void addPreWhiteList(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            // Only http(s) urls are preloaded; blank and other entries are skipped.
            if (TextUtils.isEmpty(url) || !isHttp(url)) {
                continue;
            }
            preWhiteList.add(url);
            // Runs in the background on OkHttp's dispatcher. The body is read in full so that
            // OkHttp finishes writing it into the disk cache; the bytes themselves are discarded.
            client.newCall(buildRequest(url, null)).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    log("preload failed " + url + " " + e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (response.body() != null) {
                        try {
                            response.body().bytes();
                        } catch (IOException e) {
                            log("preload failed " + url + " " + e);
                        }
                    }
                    // Closed on every path, including a null body or a failed read, so the
                    // connection is released.
                    response.close();
                }
            });
        }
    }

    WebResourceResponse interceptRequest(WebResourceRequest request) {
        // Non-GET requests and requests without a url are left to the WebView.
        if (request == null || request.getUrl() == null || !"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        return intercept(request.getUrl().toString(), request.getRequestHeaders());
    }

    /**
     * Url-only form: it sends no request headers and makes no method check.
     */
    WebResourceResponse interceptRequest(String url) {
        return intercept(url, null);
    }

    private WebResourceResponse intercept(String url, Map<String, String> headers) {
        if (TextUtils.isEmpty(url) || !isHttp(url) || isBlack(url)) {
            return null;
        }
        String extension = MimeTypeMapUtils.getFileExtensionFromUrl(url);
        // The MIME type is guessed from the url's extension, not taken from any response header.
        String mimeType = MimeTypeMapUtils.getMimeTypeFromExtension(extension);
        File asset = findAsset(url);
        if (asset != null) {
            try {
                log("from assets " + url);
                // The file stream is handed to the WebView, with an empty encoding.
                return new WebResourceResponse(mimeType, "", new FileInputStream(asset));
            } catch (IOException e) {
                // If the file can't be opened, the request falls through to the cache path below.
                log("assets read failed " + url + " " + e);
            }
        }
        // The extension match ignores case, so a url ending in "APP.JS" is cacheable. A url with
        // neither a static extension nor a pre-white-list entry goes to the WebView.
        boolean cacheable = extension != null && STATIC_EXTENSIONS.contains(extension.toLowerCase(Locale.ROOT));
        if (!cacheable && !preWhiteList.contains(url)) {
            return null;
        }
        try {
            // Blocking call on the caller's thread. OkHttp answers from the disk cache when its
            // entry is usable, which in force mode includes stale entries, and otherwise from the
            // network.
            Response response = client.newCall(buildRequest(url, headers)).execute();
            if (response.body() == null) {
                response.close();
                return null;
            }
            if (!response.isSuccessful()) {
                response.close();
                // On an error status in force mode, the stored cache file for the url is read
                // directly, without going through OkHttp.
                if (force) {
                    InputStream cached = OKHttpFile.getCacheFile(new File(cacheDir.getAbsolutePath()), url);
                    return cached == null ? null : new WebResourceResponse(mimeType, "", cached);
                }
                return null;
            }
            log((response.cacheResponse() != null ? "from cache " : "from network ") + url);
            Map<String, String> responseHeaders = new HashMap<>();
            // response.header gives the last value of a name, so only one value per header name is
            // passed on.
            for (String name : response.headers().names()) {
                responseHeaders.put(name, response.header(name));
            }
            String message = TextUtils.isEmpty(response.message()) ? "OK" : response.message();
            // Any successful status reaches here and is reported as 200. The body stream stays
            // open and passes to the WebView.
            return new WebResourceResponse(mimeType, "", 200, message, responseHeaders, response.body().byteStream());
        } catch (IOException e) {
            log("fetch failed " + url + " " + e);
            return null;
        }
    }

    private Request buildRequest(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            // The WebView's own headers are copied first, so the recorded User-Agent, Referer and
            // Origin below replace theirs.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if (!TextUtils.isEmpty(userAgent)) {
            builder.header("User-Agent", userAgent);
        }
        if (!TextUtils.isEmpty(referer)) {
            builder.header("Referer", referer);
        }
        if (!TextUtils.isEmpty(origin)) {
            builder.header("Origin", origin);
        }
        if (force) {
            // maxStale of Integer.MAX_VALUE seconds lets OkHttp serve a cached copy of any age
            // without revalidating it.
            builder.cacheControl(new CacheControl.Builder().maxStale(Integer.MAX_VALUE, TimeUnit.SECONDS).build());
        }
        return builder.build();
    }

    private File findAsset(String url) {
        if (assetsFiles.isEmpty()) {
            return null;
        }
        String path = Uri.parse(url).getPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // Linear scan in map order, and the first key matching the end of the path wins: path
        // /static/js/a.js matches both "js/a.js" and "a.js".
        for (Map.Entry<String, File> entry : assetsFiles.entrySet()) {
            // The "/" prefix keeps partial names from matching: key "a.js" doesn't match path
            // /ba.js.
            if (path.endsWith("/" + entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    private boolean isBlack(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            // A url with no host counts as black-listed and is never intercepted.
            return true;
        }
        for (String black : blackList) {
            // Matches the host itself or any of its subdomains: entry "cdn.net" matches "cdn.net"
            // and "img.cdn.net" but not "mycdn.net".
            if (!TextUtils.isEmpty(black) && (host.equals(black) || host.endsWith("." + black))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isHttp(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    private void log(String message) {
        // Logs only when the builder turned debug on.
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
