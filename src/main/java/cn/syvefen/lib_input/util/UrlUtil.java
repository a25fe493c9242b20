/*
 * Appends query parameters to a URL string. buildUrl turns a null URL into an empty result and
 * null parameters into an empty map, then hands off to createLinkStringByGet, which joins
 * UTF-8-encoded values onto the URL by string concatenation. If that throws, buildUrl falls back
 * to Android's Uri.Builder to append the same parameters.
 */
package cn.syvefen.lib_input.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import logging.Logger2;


public class UrlUtil {

    public static String buildUrl(String uriString, Map<String, String> params) {

        if (uriString == null) {
            return "";
        }

        if (params == null) {
            params = new HashMap<>();
        }

        // Any exception from the string-based builder is swallowed, and the Uri.Builder path below
        // runs instead.
        try {
            return createLinkStringByGet(uriString, params);
        } catch (Exception e) {
        }

        Uri.Builder uriBuilder = Uri.parse(uriString).buildUpon();
        for (String key : params.keySet()) {
            uriBuilder.appendQueryParameter(key, params.get(key));
        }
        return uriBuilder.toString();
    }

    /**
     * 用于远程url添加参数
     */
    public static String createLinkStringByGet(String url, Map<String, String> params) throws UnsupportedEncodingException {

        // Parameters are appended in the map's key iteration order; keys are appended as they are,
        // without encoding.
        List<String> keys = new ArrayList<String>(params.keySet());

        // The separator depends on whether the URL already has a query: "a?x=1" with {b: "c d"}
        // gives "a?x=1&b=c+d".
        if (!url.contains("?")) {
            url += "?";
        } else {
            url += "&";
        }

        StringBuilder prestr = new StringBuilder(url);
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);

            // Empty or null values are appended as an empty value.
            if (!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, "UTF-8");
            } else {
                value = "";
            }


            // The last pair gets no trailing "&".
            if (i == keys.size() - 1) {//最后一项
                prestr.append(key).append("=").append(value);
            } else {
                prestr.append(key).append("=").append(value).append("&");
            }
        }
        Logger2.d("h5 url = " + prestr.toString());
        return prestr.toString();
    }
}
