/*
 * Downloads a title style archive into the edit unit's source directory, unzips it there, and
 * reports start, progress, the unzipped folder path or a failure through
 * OnDownloadTitleStyleCallback. attatch must run first to set that directory.
 */
package cn.syvefen.android.mediaedit.redit;

import android.util.Log;

import cn.syvefen.android.client.component.middle.platform.utils.FileUtils;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.AssetDecompress;
import cn.syvefen.android.mediaedit.callback.OnDownloadTitleStyleCallback;
import cn.syvefen.android.utils.NetWorkUtils;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class ThumbEditFuncPresenter implements AbsEditFuc.IEditFucPresenter {

    /**
     * Joined directly with file names, so it must end with a path separator.
     */
    private String filterSrcPath;

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }


    ThumbEditFuncPresenter() {
    }

    void attatch(EditFuncUnit editFuncUnit) {
        filterSrcPath = editFuncUnit.provideSrcPath();
    }


    protected void downloadTextStyle(final String url, final OnDownloadTitleStyleCallback callback) {
        // Text after the last '/': for ".../abc.zip" the archive is saved as "abc.zip" and success
        // reports dirPath + "abc", the part before the first dot.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        String dirPath = filterSrcPath;
        NetWorkUtils.downloadFileWhitFailer(url, dirPath, fileName, new ProgressUIListener() {
            @Override
            public void onUIProgressStart(long totalBytes) {
                super.onUIProgressStart(totalBytes);
                callback.onDownloadStart();
            }

            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                callback.onProgressChange(percent);
            }

            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();

                try {
                    // Only one directory level is created, and only after the download finishes.
                    if (!FileUtils.isFileExist(dirPath)) {
                        File mkFile = new File(dirPath);
                        if (!mkFile.mkdir()) {
                            callback.onDownloadFailed("创建文件夹失败");
                            return;
                        }
                    }

                    AssetDecompress.unzip(dirPath + fileName, dirPath);

                    callback.onDownloadSuccess(dirPath + fileName.split("\\.")[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDownloadFailed(e.getMessage());
                    // Folder or unzip errors are also sent as an analytics event carrying the
                    // stack trace.
                    Map<String, Object> params = new HashMap<>();
                    params.put("exception", Log.getStackTraceString(e));
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaFileUnzipFailed", params);
                }
            }
        }, () -> callback.onDownloadFailed("下载失败"));
    }
}
