/*
 * Uploads a log file and reports where it landed. After checking that the file exists and is a
 * regular file, it asks the upload API for a token under the "common" scope with the LOG media
 * type. It then passes the token data and the file path to the OSS upload manager. On success the
 * result string is reported as an analytics event tagged "im". A token error, an empty token and
 * an upload failure each end the flow without any report.
 */
package cn.syvefen.android.lib.common.utils.log;

import android.content.Context;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.upload.UploadApiService;
import cn.syvefen.android.lib.common.utils.cdn.OssUploadManager;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 上传日志工具类
 */
public class UploadLogUtis {
    /**
     * Returns quietly when the file is null, does not exist or is a directory, so callers need not
     * check first.
     */
    public static void uploadLog(Context context, File file) {
        if (file == null) return;
        if (!file.exists()) return;
        if (!file.isFile()) return;
        UploadApiService.getNewUploadToken("common", file.getAbsolutePath(), Media.LOG.name(), new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
            }

            @Override
            public void onNext(UploadToken token) {
                if (token == null) {
                    return;
                }
                // Both the token and its data must be non-null. The data object serves both as the
                // upload configuration and as the source of the object key.
                UploadToken.Token data = token.data;
                if (data == null) {
                    return;
                }
                OssUploadManager.Companion.getInstance().simpleUpload(context, data, data.key, file.getAbsolutePath(), new OssUploadManager.OnUploadCallback() {
                    @Override
                    public void onUploadSuccess(@NotNull String result) {
                        // The string the upload manager reports on success is treated as the log's
                        // URL.
                        trackIMLogUrlReport(result);
                    }

                    @Override
                    public void onUploadFailed(int errorCode, @NotNull String message) {

                    }
                });
            }
        });
    }

    /**
     * 上报log URL
     *
     * @param url log地址
     */
    public static void trackIMLogUrlReport(String url) {
        // The event carries two parameters: a fixed "im" type and the uploaded log's URL.
        final Map<String, Object> params = new HashMap<>();
        params.put("type", "im");
        params.put("url", url);
        RingAnalyticsV2.getInstance().onEvent("pef", "IM_LogUrlReport", params);
    }
}
