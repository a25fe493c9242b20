/*
 * Supplies the User-Agent string, memoised in a static field. It comes from the SpUtils cache or,
 * at most once per process, from the WebView default, which is then persisted.
 */
package cn.syvefen.android.lib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

public class UserAgentUtils {
    private static String ua;
    private static boolean isGet = false;

    /**
     * 获取User-Agent
     * 优先从缓存中取，如果缓存中没有尝试从webview中获取。
     *
     * @param context
     */
    public static String getUA(Context context) {
        if (TextUtils.isEmpty(ua)) {
            String key = "SP_KEY_UA";
            String cache = SpUtils.getString(key, "");
            // isGet stops repeated WebView lookups. After a lookup that returned empty, ua stays
            // "", and each later call re-reads the cache instead.
            if (TextUtils.isEmpty(cache) && !isGet) {
                ua = getUAFromWeb(context);
                isGet = true;
            } else {
                ua = cache;
            }
        }

        return ua;
    }

    private static String getUAFromWeb(Context context) {
        String ua = "";

        ua = WebSettings.getDefaultUserAgent(context);

        if (!TextUtils.isEmpty(ua)) {
            SpUtils.putString("SP_KEY_UA", ua);
        }

        return ua;
    }
}
