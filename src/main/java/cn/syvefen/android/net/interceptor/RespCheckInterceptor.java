/*
 * Gives each OkHttp call a trace ID and checks the JSON body of 200 replies, reporting business
 * error codes to the client error log. When tracing is on, it also sends the ID as a clientTraceId
 * header and writes a trace record. The static flag isOpenTrace is set by init from preferences
 * and changed by updateAB. Both run on the IO pool, and every intercept call reads the flag.
 */
package cn.syvefen.android.net.interceptor;

import android.text.TextUtils;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.RingNetConfig;
import cn.syvefen.android.net.ab.ABResult;
import cn.syvefen.android.net.ab.ABValue;
import cn.syvefen.android.net.utils.AsyncUtils;
import cn.syvefen.android.net.utils.LogUtil;
import cn.syvefen.android.net.utils.SPUtils;
import cn.syvefen.android.ringnet.SLogInterceptor;
import cn.quadavan.baseutility.Utility;

import com.google.gson.Gson;

import okio.Buffer;

import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Random;

import networktrace.SNetworkTraceModel;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import org.json.JSONObject;

/**
 * 全链路监控
 */
public class RespCheckInterceptor implements Interceptor {
    private static final String SP_KEY = "SP_KEY_TRACE";
    private static boolean isOpenTrace = false;
    private static String uniqueParam;
    /**
     * Chosen once when the class loads, so every trace ID in a process starts with the same
     * character, one of 0 to f.
     */
    private static final String prefix = Integer.toHexString(new Random().nextInt(16)).toLowerCase(Locale.CHINA);
    private static int reqNum = 1000;

    /**
     * True for any Content-Encoding other than identity, such as gzip; those bodies are returned
     * unread because their bytes would not parse as text.
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null &&
                !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * Synchronized so concurrent calls never share a number; values run from 1000 to 9998, since
     * after handing out 9998 the counter sits at 9999 and the next call resets it and returns
     * 1000.
     */
    private static synchronized int getNum() {
        if (reqNum >= 9999) {
            reqNum = 1000;
        }
        return reqNum++;
    }

    private static String getTraceId(long time) {
        int num = getNum();
        // The key is built on the first call from the encrypted user ID, else the device ID, else
        // a placeholder, and is then reused for the life of the process.
        if (uniqueParam == null) {
            String tempId = RingNetConfig.userIdEcpt;
            String deviceId = Utility.getInstance().getDeviceId();
            if (tempId != null && tempId.length() > 0) {
                uniqueParam = tempId;
            } else if (deviceId != null && deviceId.length() > 0) {
                uniqueParam = deviceId;
            } else {
                uniqueParam = "0000000000000000000000";  //占位用
            }

            try {
                uniqueParam = URLEncoder.encode(uniqueParam, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // URL encoding can lengthen the value, so it is cut or left-padded with zeros to
            // exactly 32 characters; a 20-character ID gets 12 zeros in front.
            if (uniqueParam.length() > 32) {
                uniqueParam = uniqueParam.substring(0, 32);
            } else if (uniqueParam.length() < 32) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < 32 - uniqueParam.length(); ++i) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(uniqueParam);
                uniqueParam = stringBuilder.toString();
            }
        }
        return prefix + time + num + uniqueParam;
    }

    /**
     * Saves the value so init can restore it on the next start; only "a" turns tracing on, and a
     * missing or empty value clears the saved entry.
     */
    public static void updateAB(ABResult result) {
        AsyncUtils.runOnIOThread(() -> {
            ABValue onceValue = result.cnf.get("210252");
            if (onceValue == null || TextUtils.isEmpty(onceValue.val)) {
                LogUtil.log("拿到 全链路开关 210252: 清除");
                SPUtils.put(SP_KEY, "");
                isOpenTrace = false;
            } else {
                LogUtil.log("拿到 全链路开关 210252: " + (onceValue.val.equals("a") ? "开" : "关"));
                SPUtils.put(SP_KEY, onceValue.val);
                isOpenTrace = onceValue.val.equals("a");
            }
        });
    }

    /**
     * The read is asynchronous, so until it finishes, requests see the default of tracing off
     * unless updateAB has already run.
     */
    public static void init() {
        AsyncUtils.runOnIOThread(() -> {
            String value = SPUtils.getString(SP_KEY);
            isOpenTrace = "a".equals(value);
        });
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        long start = System.currentTimeMillis();
        Request request = chain.request();
        SNetworkTraceModel.NetworkTrace.Builder builder = SNetworkTraceModel.NetworkTrace.newBuilder();
        long startRequest = System.currentTimeMillis();
        // The counter advances on every call, even when tracing is off.
        String tid = getTraceId(startRequest);
        if (isOpenTrace) {
            Headers response = request.headers().newBuilder()
                    .add("clientTraceId", tid)
                    .build();
            request = request.newBuilder().headers(response).build();
        }
        Response response = chain.proceed(request);
        long endRequest = System.currentTimeMillis();
        // Non-200 replies are only logged; they skip the body check and the trace record.
        if (response.code() != 200) {
            LogUtil.log(SLogInterceptor.Companion.buildLog(request, response, endRequest - start));
            return response;
        }
        ResponseBody body = response.body();
        // Like the encoded-body case below, this return comes before the trace record is written.
        if (body == null) {
            return response;
        }
        long contentLength = body.contentLength();
        if (bodyEncoded(response.headers())) {
            return response;
        }
        BufferedSource source = body.source();
        if (source.isOpen()) {
            // Loading the whole body into the source's buffer lets it be read through a clone
            // below, while the caller still gets the full, unconsumed body.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        }
        Buffer buffer = source.getBuffer();
        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType = body.contentType();
        String msg = "";
        int code = 0;
        try {
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8);
            }
            // contentLength is -1 when unknown, so only an explicit zero length is skipped.
            if (isPlaintext(buffer) && contentLength != 0) {
                String s = buffer.clone().readString(charset);
                Gson gson = new Gson();
                // An empty body makes Gson return null; the exception that follows, like any parse
                // error, is caught below and only logged.
                HttpResult httpResult = gson.fromJson(s, HttpResult.class);
                code = httpResult.getCode();
                msg = httpResult.getMsg();
                // On 20001, when the global token differs from the request's tk header, the same
                // request is sent again. Its response replaces the one that is traced and
                // returned.
                if (code == 20001 && !TextUtils.equals(RingNetConfig.token, request.header("tk"))) {
                    //token已变更，重新发起请求
                    response.close();
                    response = chain.proceed(request);
                } else if (code != 10001 && code != 200) {
                    JSONObject param = new JSONObject();
                    param.put("host", request.url().host());
                    String srs = request.header("srs");
                    if (TextUtils.isEmpty(srs)) {
                        srs = "native";
                    }
                    param.put("srs", srs);
                    param.put("path", request.url().encodedPath());
                    param.put("code", code);
                    param.put("msg", msg == null ? "" : msg);
                    // 错误码为 "9" + 接口返回的code
                    String content = param.toString();
                    // The error code is "9" followed by the result code, so 500 becomes 9500. A
                    // negative code such as -5 gives "9-5", which fails to parse and lands in the
                    // catch below, skipping the log line.
                    SLogKt.SLogApi.writeClientError(Integer.parseInt("9" + code), content);

                    LogUtil.log(SLogInterceptor.Companion.buildLog(request, response, endRequest - start));
                }
            } else {
                msg = "";
            }
        } catch (Exception e) {
            //解析异常不影响业务
            LogUtil.log("解析出错：msg=" + e.getLocalizedMessage() + ", url=" + request.url().toString());
        }

        // 记录网络请求轨迹
        if (isOpenTrace) {
            // The URL drops the query string. The duration runs from just before the trace ID was
            // made, so it includes body parsing and any resend after 20001.
            builder.setRequestState(SNetworkTraceModel.RequestState.END);
            builder.setTraceId(tid);
            builder.setUrl(request.url().scheme() + "://" + request.url().host() + request.url().encodedPath());
            builder.setMethod(request.method());
            String token = RingNetConfig.token;
            builder.setToken(token == null ? "" : token);
            builder.setHttpCode(response.code());
            builder.setHttpMessage(response.message());
            builder.setResultCode(code);
            builder.setResultMsg(msg == null ? "" : msg);
            long curTime = System.currentTimeMillis();
            builder.setStartTime(startRequest);
            builder.setEndTime(curTime);
            builder.setDuration(curTime - startRequest);
            String encryptStatus = response.header("encryptStatus");
            if (!TextUtils.isEmpty(encryptStatus)) {
                builder.setEncryptStatus(encryptStatus);
            }
            SLogKt.SLogApi.writeBytes("SNetworkTrace", builder.build().toByteArray());
        }
        return response;
    }

    /**
     * Reads at most the first 16 code points within the first 64 bytes. A control character other
     * than whitespace, such as NUL, marks the body as binary, and so does a multi-byte sequence
     * cut off at the 64-byte mark.
     */
    private boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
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
