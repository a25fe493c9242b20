/*
 * Appends query parameters to a URL. buildUrl treats a null url as "" and a null map as empty,
 * then delegates to createLinkStringByGet. If that throws, it falls back to Uri.Builder.
 * createLinkStringByGet joins key=value pairs with "&" after "?", or after "&" when the url
 * already has a query.
 */
package cn.syvefen.android.miniprogram.core.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import logging.Logger2;


public class UrlUtils {

    public static String buildUrl(String url, Map<String, String> parameters) {
        if (url == null) {
            return "";
        }
        if (parameters == null) {
            parameters = new HashMap<>();
        }
        try {
            return createLinkStringByGet(url, parameters);
        } catch (Exception e) {
            // 只处理基本参数拼接
            Uri.Builder builder = Uri.parse(url).buildUpon();
            // The fallback lets Uri.Builder encode both keys and values, unlike the main path,
            // which encodes only values.
            for (String key : parameters.keySet()) {
                builder.appendQueryParameter(key, parameters.get(key));
            }
            return builder.toString();
        }
    }

    /**
     * 拼接GET请求链接
     *
     * @param url        原始url
     * @param parameters 需要拼接的参数
     * @return 拼接后的url
     */
    public static String createLinkStringByGet(String url, Map<String, String> parameters)
            throws UnsupportedEncodingException {
        // Pairs follow the map's key iteration order, which a HashMap does not define.
        List<String> keys = new ArrayList<>(parameters.keySet());

        String prestr;
        //是否已经有了参数列表，决定拼接"&"还是"?"
        if (url.contains("?")) {
            // For example, "a?x=1" with y="b c" gives "a?x=1&y=b+c", because URLEncoder writes a
            // space as "+". With an empty map the result keeps a trailing "?" or "&", for example
            // "a?".
            prestr = url + "&";
        } else {
            prestr = url + "?";
        }

        StringBuilder prestr2 = new StringBuilder(prestr);
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = parameters.get(key);
            // Null or empty values are written as an empty value; keys are never encoded.
            if (!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, "UTF-8");
            } else {
                value = "";
            }
            if (i == keys.size() - 1) {//拼接时，不包括最后一个&字符
                prestr2.append(key).append("=").append(value);
            } else {
                prestr2.append(key).append("=").append(value).append("&");
            }
        }
        // Logs the whole built URL, parameter values included.
        Logger2.d("h5 url = " + prestr2.toString());

        return prestr2.toString();
    }
}
