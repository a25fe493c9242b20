/*
 * Retries GET calls that carry a non-empty needRetry header, when built with canRetry set, making
 * up to four attempts with a delay before each; every other call passes straight through.
 */
package cn.syvefen.android.net.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 链接重试
 * <p>
 * 默认只针对 HTTP GET 请求的连接重试
 */
public class RetryInterceptor implements Interceptor {
    //连接重试次数
    private static final int maxRetry = 3;
    //每次连接重试的间隔
    private final int[] delayArray = new int[]{0, 200, 1000, 3000};
    private boolean canRetry;

    public RetryInterceptor(boolean canRetry) {
        this.canRetry = canRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        int tryCount = 0;
        Request request = chain.request();
        if (!TextUtils.isEmpty(request.header("needRetry")) && canRetry && request.method().equals("GET")) {  //只有GET请求做二次重试
            // Attempts one to four sleep 0, 200, 1000 and 3000 ms in turn, on the calling thread;
            // a non-2xx response is closed and the next attempt runs.
            while (++tryCount <= maxRetry + 1) {
                try {
                    Thread.sleep(delayArray[tryCount - 1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Response response = chain.proceed(request);
                    if (response.isSuccessful()) {
                        return response;
                    }
                    response.close();
                } catch (IOException e) {
                    // Cancellation is rethrown at once; any other IOException is dropped and the
                    // loop goes on.
                    if (e.toString().contains("java.io.IOException: Canceled")) {
                        throw new IOException("Canceled");
                    }
                    if (chain.call().isCanceled()) {
                        throw new IOException("Canceled");
                    }
                }
            }
            // After four failed attempts tryCount has reached 5, so the message reads "Too many
            // retry requests: 5".
            throw new IOException("Too many retry requests: " + tryCount);
        } else {
            return chain.proceed(request);
        }
    }
}
