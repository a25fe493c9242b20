/*
 * Overrides the connect, read and write timeouts of a single request with the millisecond value in
 * its ringRegTimeOut header. Requests without that header keep the client's default timeouts.
 */
package cn.syvefen.android.net.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 动态修改超时时间的拦截器
 *
 */
public class DynamicTimeoutInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        int timeoutMs;
        Request request = chain.request();
        String timeOutStr = request.header("ringRegTimeOut");
        // For example, "5000" gives five seconds for each phase. A non-numeric value throws
        // NumberFormatException, an IllegalArgumentException, and the request then falls through
        // with the default timeouts. The header itself is still sent.
        if (!TextUtils.isEmpty(timeOutStr)) {
            try {
                timeoutMs = Integer.parseInt(timeOutStr);
                return chain
                        .withConnectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                        .withReadTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                        .withWriteTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                        .proceed(request);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return chain.proceed(request);
    }
}
