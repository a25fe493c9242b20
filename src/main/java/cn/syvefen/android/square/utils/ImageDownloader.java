/*
 * Downloads remote files through a streaming Retrofit GET and stores them in the public media
 * directories, stamping a watermark on most of them first. Single downloads choose by GIF suffix
 * and a watermark flag: watermarked images go through saveImageWithMark, which buffers the body
 * into a cache file on an IO thread and hands it to doSave, while other files are stored directly
 * after a storage permission request. Batch downloads enqueue one call per URL and share a result
 * list; each callback appends to it and then reports success if any entry is true. Videos are
 * copied to the app cache and then watermarked into their storage destination by saveWaterMark,
 * which deletes the cache copy when the encoder reports finish or error.
 */
package cn.syvefen.android.square.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.lib.common.api.other.RRetrofit;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.WaterMarkService;
import cn.syvefen.android.svideoedit.VideoEncoderListener;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.StorageCallback;
import cn.syvefen.lib.storage.Storage;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MimeTypeHelper;
import cn.syvefen.lib.storage.operator.file.IFileOperator;
import cn.syvefen.lib.storage.request.BaseRequest;
import cn.syvefen.lib.storage.request.callback.DefaultCallback;

import com.quarolor.utils.WaterMarkerUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import logging.Logger2;


import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class ImageDownloader {
    public interface SysApiService {
        @Streaming
        @GET
        Call<ResponseBody> downloadFile(@Url String fileUrl);
    }

    /**
     * Always shows the start toast; addWaterMarker only has an effect for suffixes that are not
     * GIF.
     */
    public static void downloadPathFile(String url, boolean addWaterMarker) {
        downloadPathFile(url, true, addWaterMarker);
    }

    /**
     * Watermarks non-GIF files but shows no start toast.
     */
    public static void downloadPathFileWithoutToast(String url) {
        downloadPathFile(url, false, true);
    }

    /**
     * An empty URL returns before any toast or request. Unsuccessful responses and network
     * failures give the caller no callback and the user no message.
     */
    public static void downloadPathFile(final String url, boolean showToast, boolean addwaterMarker) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (showToast) {
            ToastUtils.show("开始下载");
        }
        Logger2.debug("downloadPathFile() called with: url = [" + url + "]");
        RRetrofit.createRes(SysApiService.class).downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The suffix taken from the URL decides both the GIF check and the generated
                    // file name.
                    String suffix = FileHelper.getFileSuffix(url);
                    Logger2.debug("suffix = " + suffix);
                    String fileName = FileHelper.getDefaultImageFileName(suffix);
                    // GIFs are stored as-is even when addwaterMarker is true; for example a URL
                    // ending in .gif goes to the else branch.
                    if (!MimeTypeHelper.isGif(suffix) && addwaterMarker) {
                        saveImageWithMark(response, fileName);
                    } else {
                        // The lambda receives a continuation from Storage; it requests storage
                        // permission from the top resumed activity and passes the granted flag
                        // back, so Storage decides whether to write. Only onGranted is overridden,
                        // so the continuation is invoked only from there.
                        Storage.storeImgPublishDirApplyPermi(CornerStone.getContext(), response.body().source(), fileName, new DefaultCallback(),
                                (Function1<Function1<? super Boolean, Unit>, Unit>) function -> {
                                    Permissions.applyPermissions(AppListenerHelper.getTopResumedActivity(), new StorageCallback() {
                                        @Override
                                        public void onGranted(@NonNull PermResult result) {
                                            function.invoke(result.getGranted());
                                        }
                                    });
                                    return Unit.INSTANCE;
                                });
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }


    /**
     * Copies the given file into the cache, watermarks it into a second cache file and publishes
     * that under newName. Both cache files are deleted only when watermarking succeeds; the given
     * file is never deleted here.
     */
    public static void saveImageWithMark(File file, String newName) {
        LightExecutor.executeIO(new MateRunnable("ImageDown") {
            @Override
            public void execute() {
                // Runs on the IO executor because copying and watermarking block. The millisecond
                // suffix keeps successive cache names apart.
                final File tempFile = FileHelper.createAppCacheFile(CornerStone.getContext(), "Temp.jpeg" + System.currentTimeMillis());
                if (!FileHelper.saveFile2ExternalDir(file, tempFile)) {
                    ToastUtils.show("保存失败");
                    return;
                }
                File waterTempFile = FileHelper.createAppCacheFile(CornerStone.getContext(), "TempWater.jpeg" + System.currentTimeMillis());
                if (WaterMarkerUtil.addImageWaterMark(CornerStone.getContext(), tempFile.getAbsolutePath(), waterTempFile.getAbsolutePath())) {
                    Storage.storeImgPublishDir(CornerStone.getContext(), waterTempFile, newName, new DefaultCallback());
                    tempFile.delete();
                    waterTempFile.delete();
                }
            }
        });
    }

    /**
     * onDownloadStart fires once; after that, one success or failure report fires for each
     * non-empty URL that completes, not one for the whole batch. Since result only grows, every
     * report after the first true is a success; for example, with three URLs where the first fails
     * and the second succeeds, the reports are failure, success, success whatever the third does.
     * True is recorded as soon as a save is dispatched, before the asynchronous save finishes.
     */
    public static void downloadPathFiles(final List<String> imgs, final String dirName, final DownloadCallback onDownload) {
        if (ListUtils.isEmpty(imgs)) {
            return;
        }
        // The size is only a capacity hint; skipped empty URLs never add an entry.
        final List<Boolean> result = new ArrayList<>(imgs.size());
        onDownload.onDownloadStart();
        for (final String url : imgs) {
            // An empty entry is skipped; the URLs after it are still requested.
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            RRetrofit.createRes(SysApiService.class).downloadFile(url).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        String suffix = FileHelper.getFileSuffix(url);
                        Logger2.debug("suffix = " + suffix);
                        String fileName = FileHelper.getDefaultImageFileName(suffix);
                        // Every branch adds to result and reports, as failed responses do.
                        if (MimeTypeHelper.isGif(suffix)) {
                            // GIFs are written straight from the response stream without a
                            // watermark.
                            Storage.storeImgPublishDir(CornerStone.getContext(), response.body().source(), fileName, new DefaultCallback());
                            result.add(true);
                            if (result.contains(true)) {
                                onDownload.onDownloadSuccess();
                            } else {
                                onDownload.onDownloadFailure();
                            }
                        } else {
                            // Among non-GIF files, a URL containing "image" is treated as an image
                            // and watermarked; any other URL, such as one ending in .mp4 without
                            // that word, takes the video path.
                            if (url.contains("image")) {
                                saveImageWithMark(response, fileName);
                                result.add(true);
                                if (result.contains(true)) {
                                    onDownload.onDownloadSuccess();
                                } else {
                                    onDownload.onDownloadFailure();
                                }
                            } else {
                                // The video save runs on the IO executor, while the true entry at
                                // the end of this branch is added right away on the callback's
                                // thread.
                                LightExecutor.executeIO(new MateRunnable("Download") {
                                    @Override
                                    public void execute() {
                                        // The output file name comes from the image name
                                        // generator, and the cache file name from the video name
                                        // generator, both with the URL's suffix.
                                        final String audioName = FileHelper.getDefaultImageFileName(suffix);
                                        final String videoName = FileHelper.getDefaultVideoFileName(suffix);
                                        final File tempVideoFile = FileHelper.createAppCacheFile(CornerStone.getContext(), videoName);
                                        // The body is streamed into the cache first because the
                                        // encoder reads from a file path. On failure the video
                                        // branch stops after the toast, but its result entry has
                                        // already been recorded as true.
                                        if (!FileHelper.saveSource2ExternalDir(response.body().source(), tempVideoFile)) {
                                            Storage.showToast(CornerStone.getContext(), "视频保存失败");
                                            return;
                                        }
                                        // The request targets the public ring/Video directory. The
                                        // file operator writes the watermarked video into the
                                        // destination itself: operateFile is given a File,
                                        // operateFile_Q a content Uri. Both return true whatever
                                        // the encoder later reports through its listener.
                                        Storage.with(CornerStone.getContext()).load(tempVideoFile)
                                                .setExtPublishDir("ring/Video", "ring").setOutputFileName(audioName)
                                                .asVideo().addFileOperator(new IFileOperator<File>() {
                                            @Override
                                            public boolean operateFile(@NotNull BaseRequest<?> request, @NotNull File file) {
                                                // The absolute path doubles as the tag, so the toast
                                                // shows it, and isAndroidQ false makes the finished
                                                // file get a media scan.
                                                saveWaterMark(CornerStone.getContext(), tempVideoFile, file.getAbsolutePath(), file.getAbsolutePath(), false);
                                                return true;
                                            }

                                            @Override
                                            public boolean operateFile_Q(@NotNull BaseRequest<?> request, @NotNull Uri uri) {
                                                // The Uri's path is the encoder output and the
                                                // request tag is what the toast shows; no media scan
                                                // is run for this branch.
                                                saveWaterMark(CornerStone.getContext(), tempVideoFile, uri.getPath(), request.getTag(), true);
                                                return true;
                                            }
                                        }).start(null);
                                    }

                                });
                                result.add(true);
                                if (result.contains(true)) {
                                    onDownload.onDownloadSuccess();
                                } else {
                                    onDownload.onDownloadFailure();
                                }
                            }
                        }
                    } else {
                        // A non-2xx status records false, and the report that follows still
                        // depends on earlier entries.
                        result.add(false);
                        if (result.contains(true)) {
                            onDownload.onDownloadSuccess();
                        } else {
                            onDownload.onDownloadFailure();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network error records false in the same way as an unsuccessful status.
                    result.add(false);
                    if (result.contains(true)) {
                        onDownload.onDownloadSuccess();
                    } else {
                        onDownload.onDownloadFailure();
                    }
                }
            });
        }
    }

    /**
     * Writes the watermarked video from tempVideoFile to path. On finish or error, the cache copy
     * is deleted; on finish the path is sent to the media scanner, but only when isAndroidQ is
     * false.
     */
    private static void saveWaterMark(final Context context, final File tempVideoFile, final String path, final String tag, boolean isAndroidQ) {
        WaterMarkerUtil.addVideoWaterMark(context, tempVideoFile.getAbsolutePath(), path,
                new VideoListenerAdapter() {
                    @Override
                    public void onError(int code) {
                        FileHelper.deleteFile(tempVideoFile);
                        // error code -3 is not reported to the user
                        if (code != -3) {
                            Storage.showToast(CornerStone.getContext(), "保存失败:" + code);
                        }
                    }

                    @Override
                    public void onFinish() {
                        FileHelper.deleteFile(tempVideoFile);
                        Storage.showToast(CornerStone.getContext(), "视频保存到:" + tag);
                        if (!isAndroidQ) {
                            Storage.scanFile(context, new File(path));
                        }
                    }
                });
    }

    /**
     * Gives empty bodies for onPrepare, onProgress and onError so listeners override only what
     * they need; the class stays abstract and onFinish is left to subclasses.
     */
    public abstract static class VideoListenerAdapter implements VideoEncoderListener {

        @Override
        public void onPrepare() {

        }

        @Override
        public void onProgress(float f) {

        }

        @Override
        public void onError(int err) {

        }
    }

    /**
     * Runs synchronously on the caller's thread. On watermark success it publishes the result
     * under newName and deletes both the watermarked cache file and the source file at soutcePath,
     * so callers must pass a disposable copy; on failure neither file is deleted. The millisecond
     * time and random UUID keep concurrent saves from sharing a cache name.
     */
    public static void doSave(String soutcePath, String newName) {
        Context context = CornerStone.getContext();
        File waterTempFile = FileHelper.createAppCacheFile(context, "TempWater.jpeg" + System.currentTimeMillis() + UUID.randomUUID());
        File tempFile = new File(soutcePath);
        if (WaterMarkerUtil.addImageWaterMark(context, tempFile.getAbsolutePath(), waterTempFile.getAbsolutePath())) {
            Storage.storeImgPublishDir(context, waterTempFile, newName, new DefaultCallback());
            tempFile.delete();
            waterTempFile.delete();
        }
    }

    /**
     * Streams the response body into a uniquely named cache file on the IO executor, then
     * watermarks and publishes it through doSave, which also deletes that cache file on success.
     */
    private static void saveImageWithMark(final Response<ResponseBody> response, final String fileName) {
        LightExecutor.executeIO(new MateRunnable("ImageDown") {
            @Override
            public void execute() {
                final File tempFile = FileHelper.createAppCacheFile(CornerStone.getContext(), "Temp.jpeg" + System.currentTimeMillis() + UUID.randomUUID());
                if (!FileHelper.saveSource2ExternalDir(response.body().source(), tempFile)) {
                    ToastUtils.show("保存失败");
                    return;
                }
                // An OutOfMemoryError during watermarking is caught: on API 26 and above it only
                // shows a toast, while below 26 WaterMarkService is started with the cache path as
                // source and the target name.
                try {
                    doSave(tempFile.getAbsolutePath(), fileName);
                } catch (OutOfMemoryError e) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        ToastUtils.show("内存不足，保存失败");
                        e.printStackTrace();
                    } else {
                        Context context = CornerStone.getContext();
                        Intent intent = new Intent(context, WaterMarkService.class);
                        intent.putExtra("source", tempFile.getAbsolutePath());
                        intent.putExtra("target", fileName);
                        context.startService(intent);
                    }
                }
            }
        });
    }

    /**
     * Used by downloadPathFiles: onDownloadStart is called once before any request, then success
     * or failure once per completed URL.
     */
    public interface DownloadCallback {
        void onDownloadFailure();

        void onDownloadStart();

        void onDownloadSuccess();
    }

}
