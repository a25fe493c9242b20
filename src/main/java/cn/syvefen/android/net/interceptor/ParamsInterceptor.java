/*
 * Adds common query parameters, canonicalizes the query string and attaches device, app and
 * signature headers to every request. intercept threads one Request.Builder through three steps in
 * a fixed order. addBaseBody puts bik, bi and possibly pageId on the URL, and replaceSignQuery
 * rewrites that URL with sorted, encoded values. addCommonHeader then adds headers and computes
 * the cs and sthor signatures from the final URL, the form body and selected headers. Any other
 * order would sign a query different from the one sent.
 */
package cn.syvefen.android.net.interceptor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.daldedex.android.config.SConfiger;
import cn.syvefen.android.net.RingNetConfig;
import cn.syvefen.android.net.RingNetStorages;
import cn.syvefen.android.net.RingNetworkSDK;
import cn.syvefen.android.net.utils.BaseInfoUtils;
import cn.syvefen.android.net.utils.FinalParamUtils;
import cn.syvefen.android.net.utils.LogUtil;
import cn.syvefen.android.net.utils.RingDESUtils;
import cn.quadavan.android.starringpower.StarringPowerful;

import collect.AppInfo;
import collect.RingCollector;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加公参的拦截器
 */
public class ParamsInterceptor implements Interceptor {

    /**
     * Cached signature prefix for the User-Agent, one per instance. An empty result is not cached
     * and is fetched again on the next call.
     */
    private String md5;
    /**
     * Signature settings read once from SConfiger on the first request, then shared by every
     * instance.
     */
    private static boolean isFirst = true;
    private static boolean disableSignversion;
    private static List<String> pathList;

    /**
     * body实现
     *
     * @param newRequestBuilder 新request构造器
     * @param request           请求
     * @return 新request
     */
    private Request addBaseBody(Request.Builder newRequestBuilder, Request request) {
        // baseInfo
        BaseInfo baseInfo = BaseInfoUtils.getRingBaseInfo(RingNetConfig.application);
        HttpUrl httpUrl = request.url();
        HttpUrl.Builder paramsBuilder = httpUrl.newBuilder();
        // addQueryParameter appends bik even when it is already present, while setQueryParameter
        // replaces any existing bi. A repeated bik is later joined into one comma-separated value
        // by replaceSignQuery.
        paramsBuilder.addQueryParameter("bik", baseInfo.ssiKey);
        paramsBuilder.setQueryParameter("bi", baseInfo.ssiValue);
        // pageId is added only when the SDK allows it, the URL has none yet and a getter is set. A
        // null or empty id becomes an empty value, which replaceSignQuery then drops.
        if (RingNetworkSDK.getInstance().canAddPageId) {
            boolean needAdd = true;
            if (httpUrl.querySize() > 0) {
                for (int i = 0; i < httpUrl.querySize(); i++) {
                    String s = httpUrl.queryParameterName(i);
                    if ("pageId".equals(s)) {
                        needAdd = false;
                        break;
                    }
                }
            }
            if (needAdd && RingNetworkSDK.getInstance().getPageIdGetter() != null) {
                String pageId = RingNetworkSDK.getInstance().getPageIdGetter().getCurrentPageId();
                paramsBuilder.setQueryParameter("pageId", TextUtils.isEmpty(pageId) ? "" : pageId);
            }
        }
        // Sets the URL on the shared builder, so the later steps start from it.
        newRequestBuilder.url(paramsBuilder.build());
        return newRequestBuilder.build();
    }

    /**
     * Headers are added rather than set, so one already on the request gets a second value. The
     * exception is tk, which is skipped when the request already has one.
     */
    private void addCommonHeader(Request.Builder requestBuilder, Request temp) {
        RingNetworkSDK.getInstance();
        Context context = RingNetConfig.application;
        requestBuilder.addHeader("Content-Encoding", "gzip");
        requestBuilder.addHeader("Connection", "Keep-Alive");
        // Server-adjusted time in milliseconds: local time minus the stored difference. at sends
        // it in hex (255 ms gives ff), and the signatures get it in whole seconds.
        long current = System.currentTimeMillis() - RingNetStorages.getTimeDiff();

        String token = RingNetConfig.token;
        if (!TextUtils.isEmpty(token) && temp.header("tk") == null) {
            requestBuilder.addHeader("tk", token);
        }
        requestBuilder.addHeader("di", RingNetConfig.oldDeviceId);
        requestBuilder.addHeader("sdi", FinalParamUtils.getDeviceId());
        requestBuilder.addHeader("aid", RingNetConfig.appId);
        requestBuilder.addHeader("av", RingNetConfig.versionName);
        requestBuilder.addHeader("avc", RingNetConfig.getVersionCode());
        requestBuilder.addHeader("at", Long.toHexString(current));
        requestBuilder.addHeader("os", "android");
        requestBuilder.addHeader("an", RingNetConfig.appName);
        requestBuilder.addHeader("cn", RingNetConfig.channelName);
        requestBuilder.addHeader("ast", RingNetConfig.appSubType);
        // IMEI and OAID are sent only when non-empty, and only after RingDESUtils encryption.
        if (!TextUtils.isEmpty(FinalParamUtils.getImei(context))) {
            requestBuilder.addHeader("sla", RingDESUtils.encryption(FinalParamUtils.getImei(context)));
        }
        if (!TextUtils.isEmpty(FinalParamUtils.getOaid())) {
            requestBuilder.addHeader("slb", RingDESUtils.encryption(FinalParamUtils.getOaid()));
        }

        String collectSdkVersion = RingCollector.getSdkVersion();
        String flag = " RingBegin-Android-" + collectSdkVersion + "-" + AppInfo.INSTANCE.getVersionName() + "-RingEnd";
        // The collector version marker is appended to the UA only in debug builds.
        if (!AppInfo.INSTANCE.isDebug()) {
            flag = "";
        }
        String userAgent = FinalParamUtils.getUA(context) + flag;
        if (!TextUtils.isEmpty(userAgent)) {
            // The final form is package/signaturePrefix, a space, then the UA with any debug
            // marker.
            requestBuilder.addHeader("User-Agent", context.getPackageName() + "/" + getSHA1Signature() + " " + userAgent);
        }

        // Removed before the request is built, so UploadDI is neither sent nor signed.
        requestBuilder.removeHeader("UploadDI");


        // Built only to read back the headers and URL as they will be sent. cs and sthor are added
        // to requestBuilder later and are not part of this snapshot.
        Request newRequest = requestBuilder.build();
        StringBuilder headStr = new StringBuilder();
        // Arrays.sort is case-sensitive, so User-Agent sorts before the lowercase names. Values
        // are joined in the order User-Agent, aid, at, av, di, sdi, tk, with no separators and
        // empty ones skipped.
        String[] sorts = new String[]{"tk", "di", "sdi", "aid", "av", "at", "User-Agent"};
        Arrays.sort(sorts);
        for (String key : sorts) {
            if (!TextUtils.isEmpty(newRequest.header(key))) {
                headStr.append(newRequest.header(key));
            }
        }
        StringBuilder signUrlStr = new StringBuilder();
        signUrlStr.append(newRequest.url().encodedPath());
        Map<String, String> paramMap = new HashMap<>();
        ArrayList<String> sortList = new ArrayList<>();
        HttpUrl httpUrl = newRequest.url();
        // Only query pairs whose name and decoded value are both non-empty are signed.
        if (httpUrl.querySize() > 0) {
            for (int i = 0; i < httpUrl.querySize(); i++) {
                String key = httpUrl.queryParameterName(i);
                String value = httpUrl.queryParameterValue(i);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    paramMap.put(key, value);
                    sortList.add(key);
                }
            }
        }
        // Form fields with a non-empty value are signed as well, sorted together with the query
        // keys.
        if (newRequest.body() != null && newRequest.body() instanceof FormBody) {
            for (int i = 0; i < ((FormBody) newRequest.body()).size(); i++) {
                FormBody httpUrlTemp = (FormBody) newRequest.body();
                String key = httpUrlTemp.name(i);
                String value = httpUrlTemp.value(i);
                if (!TextUtils.isEmpty(value)) {
                    paramMap.put(key, value);
                    sortList.add(key);
                }
            }
        }
        String[] stringList = new String[sortList.size()];
        sortList.toArray(stringList);
        Arrays.sort(stringList);
        // Produces path?k1=v1&k2=v2 in sorted key order; for example, path /a with b=2 and a=1
        // gives /a?a=1&b=2. With no pairs the string is just the path.
        if (sortList.size() > 0) {
            signUrlStr.append("?");
            int length = stringList.length;
            for (int i = 0; i < length; i++) {
                signUrlStr.append(stringList[i]);
                signUrlStr.append("=");
                signUrlStr.append(paramMap.get(stringList[i]));
                if (i != length - 1) {
                    signUrlStr.append("&");
                }
            }
        }

        String signQueryStr = signUrlStr.toString();
        // cs is always added, from the time in seconds, the signed query string and the header
        // string.
        requestBuilder.addHeader("cs", StarringPowerful.genCSign(context, (int) (current / 1000), signQueryStr,
                String.valueOf(headStr)));
        try {
            // If the config read throws, isFirst stays true and the next request tries again.
            if (isFirst) {
                disableSignversion = SConfiger.getBoolean("comm_network_disable_signversion3_v1", false);
                String pathStr = SConfiger.getString("comm_network_enable_signversion3_path_list", "");
                pathList = TextUtils.isEmpty(pathStr) ? new ArrayList<>() : Arrays.asList(pathStr.split(","));
                isFirst = false;
            }
            // An empty path list puts sthor on every request. Otherwise only requests whose host
            // followed by the encoded path, such as h/v1/a, appears in the list get it.
            if (!disableSignversion) {
                if (pathList != null && pathList.size() == 0) {
                    requestBuilder.addHeader("sthor", StarringPowerful.gen03CSign(context, (int) (current / 1000),
                            signQueryStr, String.valueOf(headStr)));
                } else {
                    String url = newRequest.url().host();
                    String path = newRequest.url().encodedPath();
                    if (pathList.contains(url + path)) {
                        requestBuilder.addHeader("sthor",
                                StarringPowerful.gen03CSign(context, (int) (current / 1000), signQueryStr, String.valueOf(headStr)));
                    }
                }
            }
        } catch (Exception e2) {
            // A failure here only skips sthor; cs is already set.
            LogUtil.log("sthor exception = " + Log.getStackTraceString(e2));
        }
    }

    /**
     * Keeps the first fifth of the native string when it is longer than 5 characters; for example,
     * 32 characters give the first 6. Shorter values are used whole.
     */
    private String getSHA1Signature() {
        if (!TextUtils.isEmpty(md5)) {
            return md5;
        }
        String sign = StarringPowerful.GetContextMD5(RingNetConfig.application);
        if (!TextUtils.isEmpty(sign) && sign.length() > 5) {
            int finalSigIndex = sign.length() / 5;
            sign = sign.substring(0, finalSigIndex);
        }
        md5 = sign;
        return md5;
    }

    /**
     * URLEncoder turns spaces into +. The raw value is returned if UTF-8 is unsupported, and null
     * passes through unchanged.
     */
    private static String encodeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * 参数value，排序，且规范成英文逗号表示
     *
     * @param requestBuilder 新request构建
     * @param request        请求
     * @return 请求request
     */
    private Request replaceSignQuery(Request.Builder requestBuilder, Request request) {
        // Keys are sorted case-insensitively, so b=2&A=1&c=x&c=y becomes A=1&b=2&c=x,y. A single
        // empty value drops its key, while repeated values are each encoded and joined with a raw
        // comma.
        Set<String> querySets = request.url().queryParameterNames();
        String[] keys = querySets.toArray(new String[0]);
        Arrays.sort(keys, String.CASE_INSENSITIVE_ORDER);
        StringBuilder newValue = new StringBuilder();
        if (querySets.size() > 0) {
            for (String key : keys) {
                List<String> values = request.url().queryParameterValues(key);
                if (values.size() == 1) {
                    if (!TextUtils.isEmpty(values.get(0))) {
                        newValue.append(key).append("=").append(encodeQueryValue(values.get(0))).append("&");
                    }
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String value : values) {
                        stringBuilder.append(encodeQueryValue(value)).append(",");
                    }
                    //去掉多余的，
                    String valueStr = stringBuilder.substring(0, stringBuilder.length() - 1);
                    newValue.append(key).append("=").append(valueStr).append("&");
                }
            }
            // If every key was dropped, the URL from addBaseBody is kept unchanged, empty values
            // included.
            if (newValue.length() > 0) {
                String url = request.url().toString();
                int index = url.indexOf("?");
                // Keeps everything up to and including ? and appends the rebuilt query without its
                // trailing &.
                String subUrl = url.substring(0, index + 1);
                String subNew = newValue.subSequence(0, newValue.length() - 1).toString();
                // This also resets the shared builder's URL, which addCommonHeader then signs.
                request = requestBuilder.url(subUrl + subNew).build();
            }
        }
        return request;
    }


    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request temp = chain.request();
        Request.Builder requestBuilder = temp.newBuilder();
        Request newRequest;
        // 先增加body
        Request bodyRequest = addBaseBody(requestBuilder, temp);
        // 再替换sign
        newRequest = replaceSignQuery(requestBuilder, bodyRequest);
        // 最后加header
        addCommonHeader(requestBuilder, newRequest);
        // Built from the shared builder, so the request carries the rewritten URL plus every
        // header added above, including cs and sthor.
        return chain.proceed(requestBuilder.build());
    }

}
