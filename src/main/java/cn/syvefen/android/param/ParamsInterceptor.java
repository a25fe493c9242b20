/*
 * OkHttp interceptor that rewrites each outgoing request before sending it. It appends the packed
 * device info as bik and bi query parameters and rebuilds the query string in sorted, re-encoded
 * form. It then adds identity headers and a cs signature header computed over the final path,
 * parameters and selected header values. All three steps share one Request.Builder and each takes
 * the Request built by the previous one, so the signature sees the rewritten URL. After the call
 * it may buffer the response body and returns the response as received; version code and the
 * signature prefix are cached per interceptor instance.
 */
package cn.syvefen.android.param;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.syvefen.android.SDnsConfig;
import cn.quadavan.android.starringpower.StarringPowerful;

import okio.Buffer;

import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public class ParamsInterceptor implements Interceptor {


    /**
     * Cached prefix of the app signature digest used in User-Agent; empty means not computed yet.
     */
    private String md5 = "";

    private String versionCode = "";

    public String getVersionCode() {
        if (TextUtils.isEmpty(versionCode)) {
            versionCode = getVersionCode(SDnsConfig.INSTANCE.getContext());
        }
        return versionCode;
    }

    /**
     * Returns "" for a null context or when the package is not found, so the avc header can be
     * empty.
     */
    public static String getVersionCode(Context context) {
        if (context == null) {
            return "";
        }
        PackageManager pm = context.getPackageManager();
        String strVersionCode = "";
        try {
            strVersionCode = pm.getPackageInfo(context.getPackageName(), 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return strVersionCode;
    }

    private final Charset UTF8 = Charset.forName("UTF-8");


    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // Order matters: addBaseBody runs first so bik and bi are part of the rewritten query, and
        // addCommonHeader runs last because its cs header signs the URL produced by
        // replaceSignQuery.
        addCommonHeader(builder, replaceSignQuery(builder, addBaseBody(builder, request)));
        Response response = chain.proceed(builder.build());
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        // Only bodies without a non-identity Content-Encoding are inspected;
        // request(Long.MAX_VALUE) loads the whole body into memory while leaving it readable for
        // the caller.
        if (!bodyEncoded(response.headers())) {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    // An unknown charset or a non-text prefix ends inspection early; every path
                    // returns the same response object.
                    return response;
                }
            }
            if (!isPlaintext(buffer)) {
                return response;
            }
        }
        return response;

    }

    /**
     * 将基础信息作为查询参数加入请求地址
     */
    private Request addBaseBody(Request.Builder builder, Request request) {
        // The base info is recomputed for every request, so its timestamp field differs each time.
        BaseInfo baseInfo = BaseInfoUtils.getRingBaseInfo(SDnsConfig.INSTANCE.getContext());
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        urlBuilder.addQueryParameter("bik", baseInfo.ssiKey);
        urlBuilder.addQueryParameter("bi", baseInfo.ssiValue);
        // The builder now carries the new URL; the returned snapshot is what replaceSignQuery
        // reads.
        builder.url(urlBuilder.build());
        return builder.build();
    }


    private void addCommonHeader(Request.Builder builder, Request request) {
        SDnsConfig staticConfig = SDnsConfig.INSTANCE;
        Context context = staticConfig.getContext();
        // addHeader appends rather than replaces, so a header already on the incoming request
        // would appear twice.
        builder.addHeader("Content-Encoding", "gzip");
        builder.addHeader("Connection", "Keep-Alive");
        // One timestamp feeds both the hex "at" header and the seconds value passed to genCSign,
        // so the two agree.
        long currentTimeMillis = System.currentTimeMillis();
        builder.addHeader("tk", staticConfig.getToken());
        builder.addHeader("di", staticConfig.getOldDeviceId());
        builder.addHeader("sdi", FinalParamUtils.getDeviceId());
        builder.addHeader("aid", staticConfig.getAppId());
        builder.addHeader("av", staticConfig.getVersionName());
        builder.addHeader("avc", getVersionCode());
        builder.addHeader("at", Long.toHexString(currentTimeMillis));
        builder.addHeader("os", "android");
        builder.addHeader("an", "10011");
        String ua = FinalParamUtils.getUA();
        if (!TextUtils.isEmpty(ua)) {
            // User-Agent is sent only when a non-empty UA is known, formed as package name, slash,
            // signature prefix, space, then the web view UA.
            builder.addHeader("User-Agent", context.getPackageName() + "/" + getSHA1Signature() + " " + ua);
        }
        //sign
        request = builder.build();
        //cs
        //sign value
        String[] signParams = {"tk", "di", "sdi", "aid", "av", "at", "User-Agent"};
        // Natural String order puts uppercase first, so the last value of each header is
        // concatenated as User-Agent, aid, at, av, di, sdi, tk with no separators; missing or
        // empty headers are skipped, and avc is not signed.
        Arrays.sort(signParams);
        StringBuilder signBuilder = new StringBuilder();
        for (String signParam : signParams) {
            if (!TextUtils.isEmpty(request.header(signParam))) {
                signBuilder.append(request.header(signParam));
            }
        }
        //cs value
        StringBuilder csBuilder = new StringBuilder();
        // The cs string starts with the encoded path, e.g. /v1/query.
        csBuilder.append(request.url().encodedPath());
        //URL+排序好的请求参数
        Map<String, String> params = new HashMap<>();
        List<String> keys = new ArrayList<>();
        HttpUrl csUrl = request.url();
        if (csUrl.querySize() > 0) {
            for (int i = 0; i < csUrl.querySize(); i++) {
                String name = csUrl.queryParameterName(i);
                String value = csUrl.queryParameterValue(i);
                // Query parameters are taken decoded and kept only when both name and value are
                // non-empty.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                    params.put(name, value);
                    keys.add(name);
                }
            }
        }
        if (request.body() != null && request.body() instanceof FormBody) {
            for (int j = 0; j < ((FormBody) request.body()).size(); j++) {
                // Form fields use the encoded name but a decoded value, and need only a non-empty
                // value to be kept.
                String key = ((FormBody) request.body()).encodedName(j);
                String value = ((FormBody) request.body()).encodedValue(j);
                if (!TextUtils.isEmpty(value)) {
                    try {
                        params.put(key, URLDecoder.decode(value, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    keys.add(key);
                }
            }
        }
        String[] paramsArr = keys.toArray(new String[]{});
        // Names are sorted by natural order; a repeated name stays in keys once per occurrence but
        // the map holds only its last value, so each occurrence prints that value.
        Arrays.sort(paramsArr);
        int mapSize = keys.size();
        if (mapSize > 0) {
            csBuilder.append("?");
            int loopCount = 0;
            for (String param : paramsArr) {
                // Example: path /v1/q with b=2 and a=1 gives /v1/q?a=1&b=2; the & is left out
                // after the last pair.
                csBuilder.append(param).append("=").append(params.get(param));
                if (loopCount != mapSize - 1) {
                    csBuilder.append("&");
                }
                loopCount++;
            }
        }
        String csValue = String.valueOf(csBuilder);
        // The signing call gets the context, the request time in whole seconds, the
        // path-and-parameter string and the joined header values; its result is added as cs on the
        // same builder.
        builder.addHeader("cs", StarringPowerful.genCSign(SDnsConfig.INSTANCE.getContext(), (int) (currentTimeMillis / 1000), csValue, String.valueOf(signBuilder)));

    }
    private static Request replaceSignQuery(Request.Builder builder, Request request) {
        // Distinct names are sorted ignoring case, so a name that appeared several times is
        // handled once with all its values.
        Set<String> parameterNames = request.url().queryParameterNames();

        String[] paramKeys =  parameterNames.toArray(new String[] {});
        Arrays.sort(paramKeys,String.CASE_INSENSITIVE_ORDER);
        int paramsCount =parameterNames.size();
        if (paramsCount > 0) {
            StringBuilder builder2 = new StringBuilder();
            for (String key : paramKeys) {
                List<String> values = request.url().queryParameterValues(key);
               if(values!=null){
               // A single empty value drops the parameter entirely; several values are each
               // URL-encoded and joined by commas under one name, e.g. id=1&id=2 becomes id=1,2.
               if (values.size() == 1) {
                   if (!TextUtils.isEmpty(values.get(0))) {
                        // URLEncoder uses form encoding, so a space becomes + and characters
                        // OkHttp left literal may now be percent-encoded.
                        builder2.append(encodeQuery(key)).append("=").append(encodeQuery(values.get(0))).append("&");
                   }
               } else {
                   StringBuilder listBuidler = new StringBuilder();
                   for (String value : values) {
                       listBuidler.append(encodeQuery(value)).append(",");
                   }
                   String listValue = listBuidler.substring(0, listBuidler.length() - 1);
                   builder2.append(encodeQuery(key)).append("=").append(listValue).append("&");
               }
               }
            }
            // If every parameter was dropped, the URL is left untouched.
            if (builder2.length() > 0) {
                String originUrl = request.url().toString();
                // Everything after the first "?" is replaced by the rebuilt query.
                String replaceUlr = originUrl.substring(0, originUrl.indexOf("?") + 1) + builder2.subSequence(0, builder2.length() - 1).toString();
                // The builder now holds the rewritten URL, which addCommonHeader builds on.
                request = builder.url(replaceUlr).build();
            }
        }
        return request;
    }

    private static String encodeQuery(String value) {
        // null passes through unchanged; if the charset were unavailable the raw value is
        // returned.
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private String getSHA1Signature() {
        if (!TextUtils.isEmpty(md5)) {
            return md5;
        }
        // Keeps the first fifth of the digest string, e.g. 32 characters become 6; strings of 5 or
        // fewer characters are kept whole, and an empty result is fetched again next call.
        String md5 = StarringPowerful.GetContextMD5(SDnsConfig.INSTANCE.getContext());
        if (!TextUtils.isEmpty(md5) && md5.length() > 5) {
            md5 = md5.substring(0, md5.length() / 5);
        }
        this.md5 = md5;
        return md5;
    }

    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // A missing header or "identity" means the body is plain; gzip or any other value counts
        // as encoded.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }



    private boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // At most the first 64 bytes are copied, so the buffered body itself is not consumed.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            Buffer messageSource = buffer;
            messageSource.copyTo(prefix, 0, byteCount);
            // Up to 16 code points are checked, and an empty buffer counts as text; a control
            // character other than whitespace such as tab or newline marks the body as binary.
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }
}
