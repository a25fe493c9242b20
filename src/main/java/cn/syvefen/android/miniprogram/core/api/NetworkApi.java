/*
 * Implements the page's network calls: file download into the mini program's temp folder, HTTP
 * requests, and file upload. Each reports back through a bridge CompletionHandler, with progress
 * pushed through setProgressData. Downloads and directly run requests register their Call in
 * taskMaps under the page's taskId. request$abort cancels that call and records the id in
 * abortTaskIds, and the completion paths that consult this list drop a marked result and clear the
 * mark. Requests run directly only in the main process; otherwise they are dispatched by name
 * through CommandDispatcher.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.quarolor.android.upload.RingUploadHelper;
import cn.quarolor.android.upload.UploadListener;
import cn.quarolor.android.upload.model.UploadRequest;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorder;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.miniprogram.IFunctionAidlInterface;
import cn.syvefen.android.miniprogram.core.activity.MiniAppPageHelper;
import cn.syvefen.android.miniprogram.core.aidl.CommandDispatcher;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.config.AppConfig;
import cn.syvefen.android.miniprogram.core.constant.Constants;
import cn.syvefen.android.miniprogram.core.utils.OkHttpUtil;
import cn.syvefen.android.miniprogram.utils.FileUtil;
import cn.syvefen.android.miniprogram.utils.GsonUtils;
import cn.syvefen.android.miniprogram.utils.IOUtil;
import cn.syvefen.android.miniprogram.utils.ProcessUtils;
import cn.syvefen.android.net.RingNetworkSDK;
import cn.syvefen.android.net.utils.rxjava.RxUtils;
import cn.syvefen.android.net.winter.api.INetCallBack;
import cn.syvefen.android.net.winter.api.Request;
import cn.syvefen.lib.executors.LightExecutor;

import com.bumptech.glide.Glide;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressListener;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络类API
 */
public class NetworkApi {
    /**
     * Folder for downloaded temp files, read once from AppConfig; while it is empty, every
     * download fails at once.
     */
    private String mTempDir;
    /**
     * Supplies the app id used to find the page activity for the process check, and the source
     * folder used to vet uploads.
     */
    private AppConfig appConfig;

    public NetworkApi(Context context, AppConfig appConfig) {
        mTempDir = appConfig.getMiniAppTempPath();
        this.appConfig = appConfig;
    }

    /**
     * Maps a page taskId to its running Call so that request$abort can cancel it. It is
     * synchronized because entries are added and removed from network threads, the UI thread and
     * bridge calls.
     */
    private Map<String, Call> taskMaps = Collections.synchronizedMap(new HashMap<>());
    /**
     * Holds ids the page has aborted. A later callback that finds its id here drops its result and
     * removes the id, so each mark is consumed at most once; an id stays here if no checking
     * callback arrives for it.
     */
    private List<String> abortTaskIds = Collections.synchronizedList(new ArrayList<>());

    /**
     * 获取要保存图片在手机中的名字
     *
     * @param filePath 文件路径
     * @return 生成名字
     */
    private String generImageName(String filePath) {
        // Derives the name from the image's MIME type and the current time. For example,
        // outMimeType image/png gives png once the six-character image/ prefix is cut, so the name
        // is <millis>.png. Null comes back when the file cannot be decoded as an image.
        BitmapFactory.Options options = new BitmapFactory.Options();
        //这个属性设置为true则BitmapFactory.decodeFile(path, options);并不会真的返回一个Bitmap给你 ，他仅仅会把它的宽，高取回来给你，这样就不会占用太多的内存，也就不会那么频繁的发生OOM了。
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // 获取图片的类型
        String type = options.outMimeType;
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        // 获取图片的后缀名
        String suffix = type.substring(6);
        // 当前时间的毫秒数作为图片的名字
        return System.currentTimeMillis() + "." + suffix;
    }

    /**
     * Expects url, taskId and an optional header object in data. Completes with tempFilePath and
     * statusCode, or fails on a missing url or temp folder, a network error, a non-2xx status, or
     * a write error.
     */
    @JavascriptInterface
    public void downloadFile(Object data, final CompletionHandler handler) {
        JSONObject jsonObject = (JSONObject) data;
        final String url = jsonObject.optString("url");
        final String taskId = jsonObject.optString("taskId");
        JSONObject jsonHeader = jsonObject.optJSONObject("header");
        if (TextUtils.isEmpty(mTempDir) || TextUtils.isEmpty(url)) {
            handler.fail();
            return;
        }
        // Header values come from the page's JSON object, converted to a map by OkHttpUtil.
        Headers headers = Headers.of(OkHttpUtil.parseJsonToMap(jsonHeader));
        okhttp3.Request request = new okhttp3.Request.Builder().headers(headers).url(url).build();
        // Builds a fresh client for each download so the progress interceptor applies only to this
        // request. The network interceptor wraps the response body so that progress is reported
        // while the body is read.
        OkHttpClient responseClient = new OkHttpClient.Builder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                //包装响应体并返回
                return originalResponse.newBuilder().body(ProgressHelper.withProgress(originalResponse.body(), new ProgressListener() {
                    @Override
                    public void onProgressChanged(final long totalWritten, final long duration, float percent, float speed) {
                        JSONObject progressData = new JSONObject();
                        try {
                            // percent is multiplied by 100 and truncated, so 0.425 gives 42.
                            // duration is passed on as the expected total byte count.
                            progressData.put("progress", (int) (percent*100));
                            progressData.put("totalBytesWritten", totalWritten);
                            progressData.put("totalBytesExpectedToWrite", duration);
                        } catch (Exception e) {
                        }
                        handler.setProgressData(progressData);
                    }
                })).build();
            }
        }).build();
        Call localRequest = responseClient.newCall(request);
        // Registered before enqueueing so that an abort arriving during the transfer can find and
        // cancel the call.
        taskMaps.put(taskId, localRequest);
        localRequest.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Handler calls are moved to the UI thread because OkHttp runs its callbacks on
                // worker threads.
                RxUtils.runOnUiThread(value -> {
                    handler.fail();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed here, since its body is never read.
                if (!response.isSuccessful()) {
                    response.close();
                    RxUtils.runOnUiThread(value -> {
                        handler.fail();
                    });
                    return;
                }
                // 先简单起一个tmp_xxxxxxxx的名字
                String filename = response.request().url().toString();
                // The name is tmp_ plus the current milliseconds plus the suffix FileUtil takes
                // from the final request URL, which may differ from the page's url after
                // redirects.
                final String tempFileName = "tmp_" + System.currentTimeMillis() + FileUtil.getFileSuffix(filename);
                File localFile = new File(mTempDir, tempFileName);
                if (localFile.exists()) {
                    //如果文件已经存在，则删除原文件
                    localFile.delete();
                }
                //下面开始往外写文件
                File dir = new File(mTempDir);
                // mkdir creates only the last folder, so the temp folder's parent must already
                // exist.
                dir.mkdir();
                boolean newFile = localFile.createNewFile();
                // If the file cannot be created, the method returns without calling the handler.
                if (!newFile) {
                    return;
                }
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    fos = new FileOutputStream(localFile);
                    // Copies the body in 4096-byte chunks until read signals the end of the stream
                    // with -1.
                    byte[] buffer = new byte[4096];
                    int byteCount = -1;
                    while ((byteCount = is.read(buffer)) >= 0) {
                        fos.write(buffer, 0, byteCount);
                    }
                    fos.flush();
                } catch (IOException e) {
                    // A failed copy nulls the file, which the UI step turns into fail; whatever
                    // was already written stays on disk.
                    localFile = null;
                } finally {
                    IOUtil.closeAll(is, fos);
                }
                final File finalLocalFile = localFile;
                RxUtils.runOnUiThread(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean s1) throws Exception {
                        if (TextUtils.isEmpty(tempFileName)) {
                            handler.fail();
                        } else {
                            // The task is removed and any abort mark consumed only after the copy,
                            // so a download marked aborted ends silently without calling the
                            // handler.
                            taskMaps.remove(taskId);
                            if (abortTaskIds.contains(taskId)) {
                                abortTaskIds.remove(taskId);
                                return;
                            }
                            // 写文件失败
                            if (finalLocalFile == null) {
                                handler.fail();
                                return;
                            }
                            JSONObject result = new JSONObject();
                            try {
                                // The absolute path is returned behind the asset URL prefix, which
                                // saveImageToPhotosAlbum strips again to recover the file.
                                result.put("tempFilePath", "https://smp.developer.example/assert/" + finalLocalFile.getAbsolutePath());
                                result.put("statusCode", response.code());
                                handler.complete(result);
                            } catch (JSONException jsonException) {
                                handler.fail();
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Expects url, method, taskId and optional data and header objects. Completes with the
     * response JSON, or fails with errCode and errMsg.
     */
    @JavascriptInterface
    public void request(Object data, final CompletionHandler handler) {
        JSONObject jsonObject = (JSONObject) data;
        String taskId = jsonObject.optString("taskId");
        // 进程处理
        if (ProcessUtils.isMainProcess(MiniAppPageHelper.getActivity(appConfig.getAppId()))){
            String url = jsonObject.optString("url");
            String method = jsonObject.optString("method");
            HashMap<String, Object> params = new HashMap<>();
            Map<String, String> headers = new HashMap<>();
            JSONObject body = jsonObject.optJSONObject("data");
            if (body != null) {
                // The data object becomes the parameter map. Headers are converted the same way,
                // and a null map from GsonUtils leaves the header builder empty.
                params = GsonUtils.stringToMapObj(body.toString());
            }
            JSONObject header = jsonObject.optJSONObject("header");
            if (header != null) {
                headers = GsonUtils.stringToMap(header.toString());
            }
            Headers.Builder builder = new Headers.Builder();
            if (headers != null) {
                for (String key : headers.keySet()) {
                    builder.add(key, headers.get(key));
                }
            }
            // The method is upper-cased when present, so post becomes POST; an empty method is
            // passed on as it is.
            method = StringUtils.isNotEmpty(method) ? method.toUpperCase() :method;
            int timeout = jsonObject.optInt("timeout");
            Request request = new Request(url, method, builder.build(), params);
            Call call = RingNetworkSDK.getInstance().request(request, new INetCallBack() {
                @Override
                public void failed(int errorCode, String errorMsg) {
                    // Both callbacks remove the task first, then drop the result silently if the
                    // page has aborted it.
                    taskMaps.remove(taskId);
                    if (abortTaskIds.contains(taskId)) {
                        abortTaskIds.remove(taskId);
                        return;
                    }
                    LightExecutor.ui(() -> {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("errCode", errorCode);
                            // Double quotes are removed from the message, so "timeout" becomes
                            // timeout.
                            jsonObject.put("errMsg", errorMsg.replace("\"", ""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.fail(jsonObject);
                        return null;
                    });
                }

                @Override
                public void success(JSONObject jsonObject) {
                    taskMaps.remove(taskId);
                    if (abortTaskIds.contains(taskId)) {
                        abortTaskIds.remove(taskId);
                        return;
                    }
                    Logger2.d(jsonObject.toString());
                    LightExecutor.ui(() -> {
                        handler.complete(jsonObject);
                        return null;
                    });
                }
            });
            // The call is stored only after request returns, so an abort can find it only once
            // this line has run.
            taskMaps.put(taskId, call);
        } else {
            // Sends the request to another process through the dispatcher. The reply's resultMsg
            // is parsed as JSON, and its success flag picks complete or fail.
            CommandDispatcher.getInstance().execSync("request", jsonObject.toString(), new IFunctionAidlInterface.Stub() {
                @Override
                public void onFunctionSelecte(String result, String resultMsg) throws RemoteException {
                    JSONObject jsonObject = null;
                    JSONObject jsonResult;
                    try {
                        jsonResult = new JSONObject(resultMsg);
                        jsonObject = jsonResult;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A reply with success true is passed to the page whole. Any other reply
                    // becomes a fail carrying only errCode (0 when missing) and errMsg with its
                    // quotes removed.
                    if (jsonObject.optBoolean("success")) {
                        taskMaps.remove(taskId);
                        if (abortTaskIds.contains(taskId)) {
                            abortTaskIds.remove(taskId);
                            return;
                        }
                        Logger2.d(jsonObject.toString());
                        JSONObject finalJsonObject = jsonObject;
                        LightExecutor.ui(() -> {
                            handler.complete(finalJsonObject);
                            return null;
                        });
                    } else {
                        taskMaps.remove(taskId);
                        if (abortTaskIds.contains(taskId)) {
                            abortTaskIds.remove(taskId);
                            return;
                        }
                        JSONObject finalJsonObject = jsonObject;
                        LightExecutor.ui(() -> {
                            JSONObject JJ = new JSONObject();
                            try {
                                JJ.put("errCode", finalJsonObject.optInt("errCode"));
                                JJ.put("errMsg", finalJsonObject.optString("errMsg").replace("\"", ""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            handler.fail(JJ);
                            return null;
                        });
                    }
                }
            });
        }
    }


    /**
     * Marks the taskId as aborted in every case, then cancels and forgets its call if one is
     * registered and not yet cancelled. Returns true only when a call was cancelled here. A
     * request dispatched from another process registers no call, so the result is false, but the
     * mark still suppresses its reply.
     */
    @JavascriptInterface
    public Boolean request$abort(Object data) {
        JSONObject jsonData = (JSONObject) data;
        String taskId = jsonData.optString("taskId");
        abortTaskIds.add(taskId);
        if(taskMaps.get(taskId) != null){
            Call call = taskMaps.get(taskId);
            if (call != null && !call.isCanceled()) {
                call.cancel();
                taskMaps.remove(taskId);
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the same test as MediaApi.isUnder: canonical paths, strictly inside dir, and false
     * on an IOException.
     */
    private static boolean isUnder(String filePath, String dir) {
        try {
            return new File(filePath).getCanonicalPath().startsWith(new File(dir).getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Expects filePath. Uploads the file and completes with its remote URL under data, or fails
     * when the path is outside the allowed folders or the upload reports an error.
     */
    @SuppressLint("CheckResult")
    @JavascriptInterface
    public void uploadFile(Object data, final CompletionHandler handler) {
        JSONObject jsonObject = (JSONObject) data;
        String filePath = jsonObject.optString("filePath");
        // The resource scheme is stripped rather than mapped to a folder, so the remaining path
        // must already be the file's location.
        if (filePath.startsWith(Constants.RESOURCE_FILE_SCHEME)){
            filePath = filePath.replace(Constants.RESOURCE_FILE_SCHEME, "");
        }
        // Only the mini program's own files, its recordings and the images fetched for it are sent.
        File glideCache = Glide.getPhotoCacheDir(CornerStone.getContext());
        // The allowed roots are the mini program source folder, the parent folder of recorder
        // audio files, and Glide's photo cache when it exists. Each check resolves the path
        // canonically.
        if (!isUnder(filePath, appConfig.getMiniAppSourcePath())
                && !isUnder(filePath, new File(AudioRecorder.getAudioFilePath("")).getParent())
                && (glideCache == null || !isUnder(filePath, glideCache.getPath()))) {
            handler.fail();
            return;
        }
        // File.length gives 0 for a missing file, and then every reported byte count is 0.
        final long totalLength = new File(filePath).length();
        UploadRequest uploadRequest = new UploadRequest(filePath, "LOG", "appletsAnd");
        RingUploadHelper.INSTANCE.upload(uploadRequest, new UploadListener() {
                    @Override
                    public void onProgress(float progress) {
                        JSONObject progressData = new JSONObject();
                        try {
                            progressData.put("progress", (int) (progress*100));
                            // The cast applies to totalLength alone, so the product is a float;
                            // for example, 2000 bytes at progress 0.25 reports 500.0.
                            progressData.put("totalBytesSent", (int) totalLength * progress);
                            progressData.put("totalBytesExpectedToSend", totalLength);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handler.setProgressData(progressData);
                    }
                }).subscribe(
                        uploadResultMo -> {
                            String path = uploadResultMo.getToken().getFileUrl();
                            SLogKt.SLogApi.e("UploadRequest", "uploadResultMo " + path);
                            JSONObject result = new JSONObject();
                            try {
                                result.put("data", path);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            handler.complete(result);
                            // The analytics event is sent after the page's handler is completed
                            // and records the uploaded file URL.
                            Map<String, Object> info = new HashMap<>();
                            info.put("fileUrl", path);
                            RingAnalyticsV2.getInstance().onEvent("clk","applets_UploadResource2OSS", info);
                        },
                        error -> {
                            handler.fail();
                            SLogKt.SLogApi.e("UploadRequest", "uploadResultMo = " + error.toString());
                        }
                );
    }
}
