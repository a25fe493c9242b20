/*
 * Builds GET URLs by appending a parameter map to a base address. buildUrl substitutes an empty
 * map for null and tries createLinkStringByGet. If that throws, it rebuilds the query with
 * Uri.Builder.
 */
package cn.syvefen.android.miniprogram.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import logging.Logger2;


/**
 * @description UrlUtils 工具类
 */
public class UrlUtils {

    public static String buildUrl(String baseUrl, Map<String, String> params) {
        if (baseUrl == null) {
            // A null base yields an empty string, not a URL made of parameters alone.
            return "";
        }
        if (params == null) {
            params = new HashMap<>();
        }
        try {
            return createLinkStringByGet(baseUrl, params);
        } catch (Exception e) {
            // In this fallback Uri.Builder encodes both keys and values.
            Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
            for (String key : params.keySet()) {
                builder.appendQueryParameter(key, params.get(key));
            }
            return builder.toString();
        }
    }

    public static String createLinkStringByGet(String baseUrl, Map<String, String> params)
            throws UnsupportedEncodingException {

        // Parameters follow the map's iteration order, which a HashMap does not define.
        List<String> keys = new ArrayList(params.keySet());

        StringBuilder prestr;
        // A base that already holds "?" is joined with "&", so "a?x=1" plus {y: "b c"} gives
        // "a?x=1&y=b+c".
        if (!baseUrl.contains("?")) {
            prestr = new StringBuilder(
                    baseUrl + "?");
        } else {
            prestr = new StringBuilder(
                    baseUrl + "&");
        }

        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);

            //URL参数增加encode
            if (!TextUtils.isEmpty(value)) {
                // Only values are encoded; keys are appended raw, and a null value is written as
                // an empty value.
                value = URLEncoder.encode(value, "UTF-8");
            } else {
                value = "";
            }

            // The last pair gets no trailing "&"; an empty map leaves the base ending in "?" or
            // "&".
            if (i == keys.size() - 1) {
                prestr.append(key).append("=").append(value);
            } else {
                prestr.append(key).append("=").append(value).append("&");
            }
        }


        Logger2.d("h5 url = " + prestr.toString());

        return prestr.toString();

    }
}
