/*
 * String helpers for URLs: form-encoding a value, taking the file extension, and collecting query
 * parameters into a map.
 */
package cn.syvefen.android.lib.common.utils;

import android.net.Uri;
import android.text.TextUtils;

import cn.quarolor.insight.log.core.SLogKt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Description: URL解析
 * 
 */
public class URLUtil {
    public static String encodeUtf8(String url) {
        try {
            // Form encoding turns spaces into '+' and '/' into %2F; if the charset were rejected,
            // the input is returned as it was.
            url = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        return url;
    }

    /**
     * 获得URL中的后缀
     *
     * @param url
     * @return
     */
    public static String getUrlExtension(String url) {
        // The extension keeps its dot and is taken between the last dot and the first '?':
        // "a/b.mp4?x=1" gives ".mp4", while "a/b?x=1.2" has its dot after '?' and gives null.
        int x = url.lastIndexOf(".");

        if (x != -1) {
            int y = url.indexOf("?");
            if (y == -1) {
                return url.substring(x);
            } else if (y > x) {
                return url.substring(x, y);
            }
        }
        return null;
    }

    public static Map<String, Object> getUrlParams(String url) {
        Map<String, Object> params = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        try {
            Uri nativeUrl = Uri.parse(url);
            Set<String> paramsSet = nativeUrl.getQueryParameterNames();
            for (String param : paramsSet) {
                // For a name repeated in the query only the first value is stored; on failure the
                // error is logged and whatever was collected so far is returned.
                params.put(param, nativeUrl.getQueryParameter(param));
            }
        } catch (Exception e) {
            SLogKt.SLogApi.e("URLUtil_getUrlParams", "getUrlParams exception ,url = " + url);
        }
        return params;
    }

}
