package cn.syvefen.android.component.utils;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Query parameters of scanned links, and the device body sent with an ad preview request.
 */
public class UrlToMapUtil {

    /**
     * The query parameters of the url as a map (name to decoded value); empty without a query.
     * A name without "=" maps to "".
     */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        int start = url.indexOf('?');
        if (start < 0 || start == url.length() - 1) {
            return map;
        }
        String query = url.substring(start + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(Uri.decode(name), Uri.decode(value));
        }
        return map;
    }

    /**
     * Url-encoded JSON of this device and user, so the ad server can show the previewed ad here.
     */
    public static String buildBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", DeviceUtils.getNewDeviceId());
            body.put("userIdEcpt", DataCenter.getUserIdEcpt());
            body.put("os", "android");
            body.put("osVersion", Build.VERSION.RELEASE);
            body.put("model", Build.MODEL);
            body.put("brand", Build.BRAND);
            body.put("appVersion", AppBuildConfig.VERSION_NAME);
        } catch (JSONException ignored) {
            // put only fails for non-finite numbers, and none is put here.
        }
        return Uri.encode(body.toString());
    }
}
