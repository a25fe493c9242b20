/*
 * OkHttp interceptor that adds client headers to each request before passing it down the chain:
 * SDK and app version, the user id from RingAnalyticsV2, a fixed "an" value and a time-based sign.
 * A private helper wraps a body so that it is written gzip-compressed.
 */
package cn.syvefen.android.lib.analyticsV2.net.interceptor;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.utils.DESUtil;

import okio.GzipSink;
import okio.Okio;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

public class ParamsInterceptor implements Interceptor {
    private String appId;
    private String desKey;

    public ParamsInterceptor(String appId, String desKey) {
        this.appId = appId;
        this.desKey = desKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        requestBuilder.addHeader("Connection", "Keep-Alive");
        requestBuilder.addHeader("sdkv", "4.0.1");
        requestBuilder.addHeader("apv", RingAnalyticsV2.getInstance().appVersion);
        requestBuilder.addHeader("ue", RingAnalyticsV2.getInstance().getUid());
        // The sign text is appId, a hyphen and the current epoch milliseconds, so it differs on
        // each request; it is DES-encrypted with desKey and trimmed before it goes into the
        // header.
        requestBuilder.addHeader("sign", DESUtil.encryption(appId + "-" + System.currentTimeMillis(), desKey).trim());
        requestBuilder.addHeader("an", "10011");
        Request request = requestBuilder.build();
        return chain.proceed(request);
    }

    private RequestBody gzip(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return -1; // 无法知道压缩后的数据大小
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Closing the gzip sink writes the gzip trailer into the outer sink; without the
                // close the compressed stream would end incomplete.
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                gzipSink.close();
            }
        };
    }
}
