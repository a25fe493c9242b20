/*
 * Downloads a video from a URL through a Retrofit service and stores it in the device's public
 * video storage, optionally re-encoding it with a watermark. Without a watermark, the response
 * body stream goes straight to storage. With a watermark, an IO task first writes the body to an
 * app cache file. A storage request then gives a file operator either an output file or a Uri, and
 * saveWaterMark encodes the cached video into that target. The cache file is deleted when encoding
 * finishes or fails, and toasts report the start, failures and the saved location.
 */
package cn.syvefen.android.square.utils;

import android.content.Context;
import android.net.Uri;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.lib.common.api.other.RRetrofit;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.svideoedit.VideoEncoderListener;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib.storage.Storage;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.operator.file.IFileOperator;
import cn.syvefen.lib.storage.request.BaseRequest;
import cn.syvefen.lib.storage.request.callback.DefaultCallback;

import com.quarolor.utils.WaterMarkerUtil;

import java.io.File;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import logging.Logger2;


public class VideoDownloader {
    /**
     * 下载视频
     */
    public static void downloadVideo(String videoUrl, Context context, long duration, boolean needDynamicWatermark) {
        // An empty URL returns before any toast is shown or any request is made.
        if (StringUtils.isEmpty(videoUrl)) {
            return;
        }
        ToastUtils.show("开始下载");
        Logger2.log("downloadVideo() called with: url = [" + videoUrl + "]");
        // enqueue runs the request asynchronously, so downloadVideo returns before either callback
        // runs.
        RRetrofit.createRes(SysApiService.class).downloadFile(videoUrl)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtils.show("下载失败");
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                        // An unsuccessful response falls through without a toast, so the user sees
                        // only the start message.
                        if (response.isSuccessful()) {
                           // The suffix comes from the URL, not from the response headers.
                           final String fileSuffix = FileHelper.getFileSuffix(videoUrl);
                            String videoFileName = FileHelper.getDefaultVideoFileName(fileSuffix);
                            Logger2.log("suffix = " + fileSuffix);
                            // Without a watermark, the body source is handed to storage directly
                            // with the caller's duration, and no cache file is created.
                            if (!needDynamicWatermark) {
                                Storage.storeVideoPublishDir(CornerStone.getContext(), response.body().source(), videoFileName, duration, new DefaultCallback());
                                return;
                            }
                            // Writing the body to disk blocks, so it runs on the IO executor. The
                            // response is captured as final for use inside the task.
                            LightExecutor.executeIO(new MateRunnable("VideoDown") {
                                @Override
                                public void execute() {
                                    // A separate default name is generated for the cache copy;
                                    // videoFileName is kept for the published output.
                                    String defaultVideoFileName = FileHelper.getDefaultVideoFileName(fileSuffix);
                                    File tempVideoFile = FileHelper.createAppCacheFile(CornerStone.getContext(), defaultVideoFileName);
                                    // If the body cannot be written, a toast is shown and the task
                                    // stops before any storage request is built.
                                    if (!FileHelper.saveSource2ExternalDir(response.body().source(), tempVideoFile)) {
                                        Storage.showToast(CornerStone.getContext(), "视频保存失败");
                                        return;
                                    }
                                    // The request publishes under "ring/Video" with the chosen
                                    // name and duration. The operator receives the destination
                                    // that Storage picks and writes the watermarked video into it
                                    // from the cache file.
                                    Storage.with(CornerStone.getContext())
                                            .load(tempVideoFile)
                                            .setExtPublishDir("ring/Video", "ring")
                                            .setOutputFileName(videoFileName)
                                            .setMediaDuration(duration)
                                            .asVideo()
                                            .addFileOperator(new IFileOperator<File>() {
                                                @Override
                                                public boolean operateFile(@NotNull BaseRequest<?> request, @NotNull File file) {
                                                    // In the file form, the absolute path serves as both
                                                    // the encoder target and the location shown in the
                                                    // toast. isAndroidQ is false, so a media scan
                                                    // follows.
                                                    saveWaterMark(context, tempVideoFile, file.getAbsolutePath(), file.getAbsolutePath(), false);
                                                    return true;
                                                }

                                                @Override
                                                public boolean operateFile_Q(@NotNull BaseRequest<?> request, @NotNull Uri uri) {
                                                    // In the Uri form, the Uri string is the encoder
                                                    // target and the request tag is the location shown
                                                    // in the toast; no media scan is run.
                                                    String path = uri.toString();
                                                    saveWaterMark(context, tempVideoFile, path, request.getTag(), true);
                                                    return true;
                                                }
                                            })
                                            .start(null);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 下载视频添加水印
     *
     * @param originVideo  下载的原视频
     * @param targetFilePath 输出视频地址
     * @param saveDir      最终存储的目录
     */
    private static void saveWaterMark(Context context, final File originVideo, final String targetFilePath, final String saveDir, boolean isAndroidQ) {
        // Encoding reports through the listener asynchronously; prepare and progress events are
        // ignored.
        WaterMarkerUtil.addVideoWaterMark(context, originVideo.getAbsolutePath(), targetFilePath, new VideoEncoderListener() {
            @Override
            public void onPrepare() {

            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onFinish() {
                // The downloaded original is removed once encoding ends, on success or on error.
                FileHelper.deleteFile(originVideo);
                // saveDir is the absolute path or the request tag, depending on which operator
                // method called this.
                Storage.showToast(CornerStone.getContext(), "视频保存到:" + saveDir);
                if (!isAndroidQ) {
                    // A media scan runs only when the target is a real file path.
                    Storage.scanFile(context, new File(targetFilePath));
                }
            }

            @Override
            public void onError(int errorCode) {
                FileHelper.deleteFile(originVideo);
                // The cache file is deleted for every error code, but error code -3 produces no
                // toast.
                if (errorCode != -3) {
                    Storage.showToast(CornerStone.getContext(), "保存失败:" + errorCode);
                }
            }
        });
    }

}
