/*
 * Downloads filter assets for FilterEditFunc and reports either a local path or a failure message
 * through a CallBackObject. attatch must run first: it caches the unit's LUT and resource
 * directories. Both download methods append a file name to those directories without adding a
 * separator. A LUT image is saved under a name based on the MD5 of its URL, and its path is
 * returned as is. A resource archive is unpacked into a temporary folder and moved into a folder
 * named after the archive; every file and folder of the attempt is removed if unpacking fails.
 */
package cn.syvefen.android.mediaedit.redit;

import android.net.Uri;
import android.util.Log;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.mediaedit.utils.EditAssetDecompress;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;

import com.quarolor.utils.MediaLog;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class FilterEditFuncPresenter implements AbsEditFuc.IEditFucPresenter {

    /**
     * Used here only to reach the page when a content-URI download has to be deleted.
     */
    private EditFuncUnit attachUnit;
    private String filterLutPath;
    private String filterSrcPath;

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    void attatch(EditFuncUnit attachUnit) {
        this.attachUnit = attachUnit;
        // Cached once; if the unit's directories change later, this presenter sees the change only
        // after attatch runs again.
        filterLutPath = attachUnit.provideFilterlutPath();
        filterSrcPath = attachUnit.provideSrcPath();
    }

    protected void downLoadFilterLut(final String filterLutUrl, final CallBackObject callBackObject) {
        final String dir = filterLutPath;
        String lastSegment = Uri.parse(filterLutUrl).getLastPathSegment();
        String[] split1 = (lastSegment == null ? "" : lastSegment).split("\\.");
        // The file name is the MD5 of the URL plus the last dot-suffix of the last path segment,
        // e.g. ".../a.png" keeps ".png"; a last path segment with no dot gets ".jpg".
        final String filename = MD5Utils.md5String(filterLutUrl) + (split1.length > 1 ? "." + split1[split1.length - 1] : ".jpg");
        // Progress updates are ignored. On success the callback receives dir + filename, and the
        // failure lambda reports a fixed message.
        NetWorkUtils.downloadFileWhitFailer(filterLutUrl, dir, filename, new ProgressUIListener() {
            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
            }

            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                callBackObject.callSuc(dir + filename);
            }
        }, () -> callBackObject.callFailure("下载资源失败，请重试"));
    }

    protected void downLoadFilterSLre(final String filterUrl, final CallBackObject callBackObject) {

        // The text after the last '/', or the whole URL when it has none. Its part before the
        // first dot names all folders below.
        final String filename = filterUrl.substring(filterUrl.lastIndexOf("/") + 1);
        final String dir = filterSrcPath;

        // No failure callback is passed to this download call. Failures are reported from the
        // unpack step and the catch below.
        NetWorkUtils.downloadFile(filterUrl, dir, filename, new ProgressUIListener() {
            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
            }

            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                try {
                    // For example, "abc.zip" is unpacked into dir + "tmp_abc/" and ends up in dir
                    // + "abc/".
                    final String outputDir =dir + "tmp_" + filename.split("\\.")[0]+"/";
                    final String targetDir =dir + filename.split("\\.")[0] + "/";
                    if (!new File(outputDir).exists()) {
                        new File(outputDir).mkdir();
                    }
                    // Success needs both a true unzip result and a non-empty temporary folder;
                    // otherwise every file and folder of the attempt is removed.
                    boolean unzied = EditAssetDecompress.unzip(dir + filename, outputDir);
                    //解压好了
                    if (new File(outputDir).list().length > 0 && unzied) {
                        //rename
                        FileUtil.deleteDirWithFile(new File(targetDir));
                        // The old target is deleted first, so the rename moves the new content
                        // into a fresh folder. The temporary path is then deleted in case anything
                        // is left there.
                        FileUtil.reNamePath(outputDir, targetDir);
                        //delete
                        FileUtil.deleteDirWithFile(new File(outputDir));
                        // The returned path repeats the base name, for example dir + "abc/abc/",
                        // so the archive is expected to hold a top-level folder with that name.
                        callBackObject.callSuc(dir + filename.split("\\.")[0] + "/" + filename.split("\\.")[0] + "/");
                    } else {
                        //delte File and dir
                        if (MediaHelper.checkAndroid_Q()&& PathHelper.isContentUri(dir + filename)){
                            // On Android Q, a content-URI archive is removed through FileHelper
                            // using the page, and is skipped when no page is available. Otherwise
                            // it is deleted as a plain file.
                            if (attachUnit!=null && attachUnit.getPage()!=null){
                                FileHelper.deleteFile_Q(attachUnit.getPage(), Uri.parse(dir + filename));
                            }
                        }else {
                            new File(dir + filename).delete();
                        }
                        MediaLog.d("Edit","delte File and Dir"+targetDir);
                        FileUtil.deleteDirWithFile(new File(targetDir));
                        MediaLog.d("Edit","delte File and Dir"+outputDir);
                        FileUtil.deleteDirWithFile(new File(outputDir));
                        callBackObject.callFailure("下载资源失败，请重试");
                    }
                } catch (Exception e) {
                    // Exceptions are logged, reported to analytics and passed to the callback as
                    // a failure.
                    e.printStackTrace();
                    Map<String, Object> params = new HashMap<>();
                    params.put("exception", Log.getStackTraceString(e));
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaDownloadFailed", params);
                    callBackObject.callFailure("下载资源失败，请重试");
                }
            }
        });
    }
}
