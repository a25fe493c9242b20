/*
 * Fetches camera filter resources into one folder under the app's files directory and reports a
 * local path through CallBackAction. A .png URL is saved as a single file, and a .zip URL is
 * downloaded and unpacked into its own subfolder. Any other URL gets an empty string. Results
 * already on disk are reused without downloading, and an empty string tells the callback the
 * request failed.
 */
package cn.syvefen.android.square.utils;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.utils.AssetDecompress;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.basic.utils.MD5Utils;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;

public class FilterJsonUtils {
    /**
     * Ends with a separator, so file and folder names are appended directly.
     */
    private static String filterJsonDir = CornerStone.getContext().getFilesDir().getAbsolutePath()+ File.separator +"/ring/camera/filter/zip/";

    /**
     * 滤镜链接
     *
     * @param url
     * @param callBackAction
     */
    private static void downLoadFilterLut(String url, CallBackAction callBackAction) {
        String[] split = url.split("\\.");
        // The file is named by the MD5 of the URL plus the URL's last dot-separated part, so a URL
        // ending in lut.png becomes that hash plus .png; a URL without a dot gets .jpg.
        String fileName = MD5Utils.md5String(url) + (split.length > 1 ? "." + split[split.length - 1] : ".jpg");
        String dir = filterJsonDir;
        File file = new File(dir + fileName);
        if (file.exists()) {
            callBackAction.actionFinish(dir + fileName);
            return;
        }
        NetWorkUtils.downloadFile(url, dir, fileName, new ProgressUIListener() {
            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                callBackAction.actionFinish(dir + fileName);
            }

            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {

            }
        });
    }

    /**
     * 滤镜slre
     *
     * @param url
     * @param callBackAction
     */
    private static void downLoadFilterSLre(String url, CallBackAction callBackAction) {
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        String dir = filterJsonDir;

        // The archive unpacks into a folder named by the file name up to its first dot, e.g.
        // f1.v2.zip goes to f1/.
        String unzipDir = dir + fileName.split("\\.")[0] + "/";
        File unzipFile = new File(unzipDir);
        // Only the folder's existence is checked, so any folder already there counts as a finished
        // filter.
        if (unzipFile.exists()) {
            callBackAction.actionFinish(dir + fileName.split("\\.")[0] + "/");
            return;
        }

        NetWorkUtils.downloadFile(url, dir, fileName, new ProgressUIListener() {
            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                try {
                    if (!new File(unzipDir).exists()) {
                        new File(unzipDir).mkdir();
                    }
                    AssetDecompress.unzip(dir + fileName, unzipDir);
                    callBackAction.actionFinish(dir + fileName.split("\\.")[0] + "/");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Removing the partial folder keeps the existence check above from treating a
                    // failed unpack as cached.
                    FileUtil.deleteDir(unzipDir);
                    callBackAction.actionFinish("");
                }

            }

            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {

            }
        });
    }

    /**
     * 下载滤镜
     *
     * @param url
     */
    public static void downloadFilters(String url, CallBackAction callBackAction) {
        // Suffixes are compared case-insensitively, so .PNG and .Zip are accepted.
        if (url.toLowerCase().endsWith(".png")) {
            downLoadFilterLut(url, callBackAction);
        } else if (url.toLowerCase().endsWith(".zip")) {
            downLoadFilterSLre(url, callBackAction);
        } else {
            //不合法的地址
            callBackAction.actionFinish("");
        }
    }

    public static String getFilterJsonDir() {
        return filterJsonDir;
    }
}
