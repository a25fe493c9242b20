/*
 * Downloads filter assets for the attached NewEditFuncUnit into the two folders the unit supplies:
 * LUT images go into the LUT folder and zipped resource packs into the source folder. attatch must
 * run first, because both download methods read the cached folder paths and the pack flow needs
 * the unit's page to delete a content URI on Android Q. Results come back through CallBackObject:
 * callSuc receives the local file or unpacked folder, and callFailure receives a message for the
 * user. init and destroy do nothing.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.net.Uri;
import android.util.Log;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.mediaedit.utils.EditAssetDecompress;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;

import com.quarolor.utils.MediaLog;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.util.HashMap;

class FilterEditFuncPresenter implements BaseEditFuc.IEditFucPresenter {
    /**
     * File names are added to these folder paths by plain concatenation, so each path needs a
     * trailing separator.
     */
    private String filterLutPath;
    private String filterSrcPath;
    private NewEditFuncUnit attachUnit;

    /**
     * The unit is asked for both folder paths only here, so attatch must run before either
     * download.
     */
    void attatch(NewEditFuncUnit attatchUnit) {
        this.attachUnit = attatchUnit;
        this.filterLutPath = attatchUnit.provideFilterlutPath();
        this.filterSrcPath = attatchUnit.provideSrcPath();
    }

    /**
     * 下载filter
     */
    protected void downLoadFilterLut(String url, CallBackObject callBackObject) {
        String path = filterLutPath;
        // The suffix is taken after the last dot of the URL's last path segment and falls back to
        // .jpg, e.g. "a/b.png" gives ".png"; the MD5 name makes each URL map to one stable file.
        String lastSegment = Uri.parse(url).getLastPathSegment();
        String[] split = (lastSegment == null ? "" : lastSegment).split("\\.");
        String urlSuffix = ".jpg";
        if (split.length > 1) {
            urlSuffix = "." + split[split.length - 1];
        }
        String fileName = MD5Utils.md5String(url) + urlSuffix;

        // On success the callback gets path + fileName, the same name built above. The failure
        // lambda reports a fixed message.
        NetWorkUtils.downloadFileWhitFailer(url, path, fileName, new ProgressUIListener() {
            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
            }

            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                callBackObject.callSuc(path + fileName);
            }
        }, () -> callBackObject.callFailure("下载资源失败，请重试"));
    }

    /**
     * 下载资源
     */
    protected void downLoadFilterSLre(String url, CallBackObject callBackObject) {
        // The pack keeps the last segment of the URL as its file name, so ".../pack1.zip" is saved
        // as pack1.zip.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        String path = filterSrcPath;
        NetWorkUtils.downloadFile(url, path, fileName, new ProgressUIListener() {
            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
            }

            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                try {
                    // Both folders are named after the text before the first dot, so pack1.zip
                    // unpacks into tmp_pack1/ and is then moved to pack1/. On success callSuc
                    // reports path + "pack1/pack1/", a folder nested inside the moved one.
                    String tmpUnzipPath = path + "tmp_" + fileName.split("\\.")[0] + "/";
                    String dstUnzipPath = path + fileName.split("\\.")[0] + "/";
                    boolean success;
                    //不管有没有，先建立临时目录
                    if (!new File(tmpUnzipPath).exists()) {
                        // mkdir creates only the last folder level, so the folder at path must
                        // already exist.
                        new File(tmpUnzipPath).mkdir();
                    }
                    //新编辑解压操作

                    success = EditAssetDecompress.unzip(path + fileName, tmpUnzipPath);

                    // list() returns null if the temp folder could not be made, and the
                    // NullPointerException ends in the catch below, which reports failure.
                    if (new File(tmpUnzipPath).list().length > 0 && success) {
                        //删除目标目录文件
                        FileUtil.deleteDirWithFile(new File(dstUnzipPath));
                        //重命名临时目录到目的目录
                        FileUtil.reNamePath(tmpUnzipPath, dstUnzipPath);
                        //删除临时文件,文件夹
                        FileUtil.deleteDirWithFile(new File(tmpUnzipPath));
                        //回调
                        callBackObject.callSuc(path + fileName.split("\\.")[0] + "/" + fileName.split("\\.")[0] + "/");
                    } else {
                        //删除资源包
                        if (MediaHelper.checkAndroid_Q() && PathHelper.isContentUri(path + fileName)) {
                            // On Android Q with a content URI, the pack is deleted through
                            // FileHelper using the page. If no page is attached, the file stays in
                            // place.
                            if (attachUnit != null && attachUnit.getPage() != null) {
                                FileHelper.deleteFile_Q(attachUnit.getPage(), Uri.parse(path + fileName));
                            }
                        } else {
                            // In every other case the pack is deleted as a plain file path.
                            new File(path + fileName).delete();
                        }

                        //删除目标目录文件
                        MediaLog.d("Edit", "delte File and Dir" + dstUnzipPath);
                        // The target and temp folders are both cleared so a failed unpack leaves
                        // no partial folder behind.
                        FileUtil.deleteDirWithFile(new File(dstUnzipPath));
                        //删除临时文件,文件夹
                        MediaLog.d("Edit", "delte File and Dir" + tmpUnzipPath);
                        FileUtil.deleteDirWithFile(new File(tmpUnzipPath));
                        //回调
                        callBackObject.callFailure("下载资源失败，请重试");
                    }
                } catch (Exception e) {
                    // Exceptions are reported to analytics and to callBackObject as a failure.
                    e.printStackTrace();
                    // The full stack trace is sent under the key "exception" with the event
                    // PbMediaDownloadFailed in category pef.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("exception", Log.getStackTraceString(e));
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaDownloadFailed", map);
                    callBackObject.callFailure("下载资源失败，请重试");
                }
            }
        });
    }

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }
}
