/*
 * Downloads a mini program's zip on a background thread, resuming from whatever is already in the
 * target file through an HTTP Range request. After the copy, the whole file is checked against a
 * CRC64 value taken from a response header; on a match the app id to version mapping is saved in
 * MMKV, and on a mismatch or error the file and the app's old data are removed. Results reach the
 * OnDownloadListener from that worker thread, and analytics start and complete events are sent for
 * most resource URLs. Setters are read by the worker thread, so call them before downloadByOkHttp;
 * cancel may be called at any time.
 */
package cn.syvefen.android.miniprogram.preload;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.RingProgressUIListener;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.miniprogram.api.model.AppProperty;
import cn.syvefen.android.miniprogram.utils.H5ProgramHelper;
import cn.syvefen.android.miniprogram.utils.SMPFileHelper;

import com.alibaba.sdk.android.oss.common.utils.CRC64;
import com.tencent.mmkv.MMKV;

import io.github.lizhangqu.coreprogress.ProgressHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CheckedInputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ProLoadDownloader {

    /**
     * Built on the worker thread and read by cancel; stays null until the request is created.
     */
    Call call = null;

    AppProperty appProperty;

    /**
     * An empty publishId is reported as source 1 in analytics, otherwise 0.
     */
    private String publishId;

    RingProgressUIListener progressUIListener;
    File outFile;
    /**
     * Ends the copy loop early and suppresses the success check, callbacks and complete event.
     */
    private boolean isCancel;
    private long downloadStartTime;
    private boolean preLoad;

    public ProLoadDownloader(final AppProperty appProperty, String publishId, RingProgressUIListener progressUIListener) {
        this.appProperty = appProperty;
        this.progressUIListener = progressUIListener;
        this.publishId = publishId;
    }

    public void cancel() {
        // The flag is set first so the copy loop stops even when the call has not been built yet.
        isCancel = true;
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    public void downloadByOkHttp() {
        // Each call starts a new thread and returns at once; outcomes arrive only through the
        // listener.
        new Thread(() -> {
            File targetFile = null;
            RandomAccessFile randomAccessFile = null;
            try {
                try {
                    // Analytics are skipped for URLs under the fixed framework prefix, and a
                    // failure here is swallowed so the download still runs.
                    if (!appProperty.getResUrl().startsWith("https://static.example/smp/framework/smp-fw-")) {
                        //下载开始埋点
                        Map<String, Object> argsMap = new HashMap<>();
                        argsMap.put("source", StringUtils.isEmpty(publishId) ? 1 : 0);
                        argsMap.put("appid", appProperty.getId());
                        argsMap.put("action", preLoad ? "predownload" : "downloader");
                        RingAnalyticsV2.getInstance().onEvent("pef", "OP_APP_DOWNLOAD_START", argsMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                downloadStartTime = System.currentTimeMillis();

                //创建文件
                if (appProperty != null) {
                    // Default target is "<id>.zip" in the "smp" directory; an outFile set earlier
                    // replaces it below.
                    targetFile = SMPFileHelper.createMiniInnerFile(CornerStone.getContext(), appProperty.getId() + ".zip", "smp");
                }
                //如果外部设置了文件
                if (outFile != null) {
                    targetFile = outFile;
                }
                if (targetFile != null && targetFile.exists()) {
                    SLogKt.SLogApi.d("smp", "下载文件路径是" + targetFile.getAbsolutePath());
                }
                //随机读写文件
                randomAccessFile = new RandomAccessFile(targetFile, "rw");
                // A file already holding 1000 bytes asks for "bytes=1000-", the remainder; a new
                // empty file asks for "bytes=0-", the whole object.
                String range = String.format(Locale.CHINESE, "bytes=%d-", targetFile.length());
                call = new OkHttpClient()
                        .newCall(new Request.Builder()
                                .url(appProperty.getResUrl())
                                .header("range", range)
                                .build());
                Response response = call.execute();
                //获取crc
                long crc1 = 0;
                // The header is parsed through BigInteger because it can exceed Long.MAX_VALUE;
                // longValue keeps the low 64 bits, the same bits the local checksum returns.
                // Without the header crc1 stays 0 and verification is skipped.
                String crc64 = response.header("x-oss-hash-crc64ecma");
                if (!StringUtils.isEmpty(crc64)) {
                    BigInteger b = new BigInteger(crc64);
                    crc1 = b.longValue();
                }
                if (!response.isSuccessful()) {
                    randomAccessFile.close();
                    response.close();
                    // 416 means the requested range starts at or past the end, so an already
                    // complete file is accepted if it has no CRC or its CRC matches.
                    if (response.code() == 416 && (crc1 == 0 || crc1 == getCrc64(targetFile.getAbsolutePath()))) {
                        MMKV.defaultMMKV().putString(appProperty.getId(), appProperty.getVersion());
                        SLogKt.SLogApi.d("smp", "无需下载 appProperty.getId()=" + appProperty.getId() + "version=" + appProperty.getVersion());
                        if (onDownloadListener != null) {
                            MMKV.defaultMMKV().putString(appProperty.getId(), appProperty.getVersion());
                            onDownloadListener.onDownloadSuccess();
                        }
                        return;
                    }
                    //否则删除下载文件
                    if (!targetFile.delete()) {
                        SLogKt.SLogApi.d("smp", "下载删除失败");
                    }
                    //清除其他缓存文件
                    H5ProgramHelper.deleteOldData(appProperty.getId());
                    if (onDownloadListener != null) {
                        onDownloadListener.onDownloadFail();
                    }
                    return;
                }
                // 206 means only the missing tail is coming, so bytes are appended; any other
                // success code sends the full body, so the file is truncated to avoid doubling the
                // content.
                if (response.code() == 206) {
                    SLogKt.SLogApi.d("smp", "206 code response appProperty.getId()=" + appProperty.getId() + "version=" + appProperty.getVersion());
                } else {
                    randomAccessFile.setLength(0);
                }
                //获取带进度回调的响应体
                ResponseBody body = ProgressHelper.withProgress(response.body(), progressUIListener);
                //从文件末尾继续写入
                randomAccessFile.seek(targetFile.length());
                InputStream inputStream = body.byteStream();
                byte[] buf2 = new byte[1024];
                int len = 0;
                //从流中读取数据写入文件
                while ((len = inputStream.read(buf2)) != -1 && !isCancel) {
                    //文件每次扩大len
                    randomAccessFile.write(buf2, 0, len);
                }
                randomAccessFile.close();
                inputStream.close();
                // Without a listener no CRC check is made and MMKV is not updated.
                if (onDownloadListener != null) {
                    if (!isCancel) {
                        //校验下载是否成功
                        if (crc1 == 0 || crc1 == getCrc64(targetFile.getAbsolutePath())) {
                            //保存小程序id和版本号
                            MMKV.defaultMMKV().putString(appProperty.getId(), appProperty.getVersion());
                            SLogKt.SLogApi.d("smp", "下载成功 mmkv内部插入"
                                    + "appProperty.getId()=" + appProperty.getId()
                                    + "version=" + appProperty.getVersion());
                            onDownloadListener.onDownloadSuccess();
                        } else {
                            SLogKt.SLogApi.d("smp", "下载失败");
                            targetFile.delete();
                            H5ProgramHelper.deleteOldData(appProperty.getId());
                            onDownloadListener.onDownloadFail();
                        }
                    }
                }
                if (!isCancel) {
                    if (!appProperty.getResUrl().startsWith("https://static.example/smp/framework/smp-fw-")) {
                        //下载完成埋点
                        Map<String, Object> argsMap = new HashMap<>();
                        argsMap.put("source", StringUtils.isEmpty(publishId) ? 1 : 0);
                        argsMap.put("appid", appProperty.getId());
                        argsMap.put("action", preLoad ? "predownload" : "downloader");
                        // Elapsed milliseconds since the download started.
                        argsMap.put("timestamp", System.currentTimeMillis() - downloadStartTime);
                        RingAnalyticsV2.getInstance().onEvent("pef", "OP_APP_DOWNLOAD_COMPLETE", argsMap);
                    }
                }
            } catch (Exception e) {
                // Any exception, including the I/O error an OkHttp call raises once cancelled,
                // deletes the target file so no partial data is resumed.
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (IOException ignored) {
                    }
                }
                if (targetFile != null) {
                    targetFile.delete();
                }
                SLogKt.SLogApi.d("smp", "下载异常");
                //清除其他缓存文件
                H5ProgramHelper.deleteOldData(appProperty.getId());
                if (onDownloadListener != null) {
                    onDownloadListener.onDownloadFail();
                }
            }
        }).start();
    }

    /**
     * 获取CRC
     */
    private long getCrc64(String path) {
        // Streams the file through a CRC64 CheckedInputStream; the empty loop only drains it.
        // Returns 0 on an I/O error, which the callers treat like a missing header value.
        InputStream inputStream = null;
        CheckedInputStream checkedInputStream = null;
        try {
            inputStream = new FileInputStream(path);
            checkedInputStream = new CheckedInputStream(inputStream, new CRC64());
            byte[] bytes = new byte[1024];
            while (checkedInputStream.read(bytes) != -1) {
            }
            inputStream.close();
            checkedInputStream.close();
            // The checksum object keeps its value after the streams are closed.
            return checkedInputStream.getChecksum().getValue();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 下载监听
     */
    public interface OnDownloadListener {
        /**
         * Both callbacks run on the download thread, not the main thread.
         */
        void onDownloadSuccess();

        void onDownloadFail();
    }

    OnDownloadListener onDownloadListener;

    /**
     * Only consulted when the worker reaches a result, but set it before starting so no outcome is
     * missed.
     */
    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    /**
     * Replaces the default target; its existing length becomes the resume offset.
     */
    public void setOutFile(File file) {
        this.outFile = file;
    }

    /**
     * 设置提前下载
     */
    public void setPreLoad(boolean preLoad) {
        // Marks the analytics action as "predownload" instead of "downloader".
        this.preLoad = preLoad;
    }
}
