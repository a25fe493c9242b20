/*
 * Downloads a file named by the page script into the mini app's temp directory and reports the
 * result back through the bridge handler, and forwards the page-loaded signal to the page
 * listener. The temp directory is read from AppConfig once, in the constructor. downloadFile
 * checks its inputs, enqueues an asynchronous OkHttp request, and streams the response body to a
 * timestamped file on the callback thread. It then switches to the UI thread to call the handler
 * with either the status code and file name or a failure.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.config.AppConfig;
import cn.syvefen.android.miniprogram.core.interfaces.OnPageListener;
import cn.syvefen.android.miniprogram.core.utils.OkHttpUtil;
import cn.syvefen.android.miniprogram.utils.FileUtil;
import cn.syvefen.android.miniprogram.utils.IOUtil;
import cn.syvefen.android.net.utils.rxjava.RxUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PageApi {
    /**
     * Directory that downloads are written into. When it is empty, downloadFile fails at once
     * without making a request.
     */
    private String mTempDir;
    /**
     * Receives the page-ready payload from pageLoaded.
     */
    OnPageListener onPageListener;

    public PageApi(Context context, AppConfig appConfig, OnPageListener onPageListener) {
        this.onPageListener = onPageListener;
        this.mTempDir = appConfig.getMiniAppTempPath();
    }

    @JavascriptInterface
    public void downloadFile(Object data, final CompletionHandler handler) {
        JSONObject json = (JSONObject) data;
        String url = json.optString("url");
        JSONObject optJSONObject = json.optJSONObject("header");
        if (TextUtils.isEmpty(mTempDir) || TextUtils.isEmpty(url)) {
            handler.fail();
            return;
        }

        // An absent "header" object is still passed to parseJsonToMap, so what happens then
        // depends on that helper.
        Headers okHttpHeader = Headers.of(OkHttpUtil.parseJsonToMap(optJSONObject));
        Request request = new Request.Builder().headers(okHttpHeader).url(url).build();
        Callback okHttpCallback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                RxUtils.runOnUiThread(b -> {
                    handler.fail();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                File saveFile = null;
                InputStream is = null;
                byte[] buf = new byte[4096];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    String requestUrl = response.request().url().toString();
                    // The suffix comes from the URL of the request that produced the response, not
                    // the URL passed in. For example, a time of 123 and a suffix of .png give
                    // temp_123.png.
                    String downloadFileName = "temp_" + System.currentTimeMillis() + FileUtil.getFileSuffix(requestUrl);
                    saveFile = new File(mTempDir, downloadFileName);
                    is = response.body().byteStream();
                    fos = new FileOutputStream(saveFile);
                    // Copies the body in 4096-byte chunks until read returns -1. A zero-length
                    // read writes nothing and the loop continues.
                    while ((len = is.read(buf)) >= 0) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // 下载完成
                } catch (IOException e) {
                    // Clearing saveFile makes the UI-thread block below report fail instead of
                    // complete.
                    saveFile = null;
                } finally {
                    // Closes both streams whether the copy finished or threw.
                    IOUtil.closeAll(is, fos);
                }

                // The status code is not checked. A non-2xx response whose body was saved still
                // completes, carrying that code.
                int statusCode = response.code();
                // Both values are captured here so the UI-thread consumer sees fixed values.
                String tempFileName = saveFile == null ? null : saveFile.getName();
                RxUtils.runOnUiThread(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        // 切换到主线程
                        if (!TextUtils.isEmpty(tempFileName)) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("statusCode", statusCode);
                                // Only the bare file name is returned, relative to mTempDir, not
                                // an absolute path.
                                jsonObject.put("tempFilePath", tempFileName);
                                handler.complete(jsonObject);
                            } catch (JSONException ignored) {
                                handler.fail();
                            }
                        } else {
                            handler.fail();
                        }
                    }
                });
            }
        };
        OkHttpUtil.enqueue(request, okHttpCallback);
    }

    @JavascriptInterface
    public void pageLoaded(Object data) {
        // The payload must be a JSONObject, or the cast throws before the listener is called.
        JSONObject json = (JSONObject) data;
        onPageListener.onAppReady(json);
    }

}
