/*
 * Maps sticker bundle URLs to local files in one bundle directory, naming each file by the URL's
 * last path segment. checkStickerBundles counts the bundles whose file is missing; the two
 * download methods take that count as their target, start one download per missing file, forward
 * progress to the caller, and post the caller's finish to the UI thread when as many downloads
 * have finished as were counted. The getBundlePath methods build local paths or Effect objects
 * from the same naming rule, with or without the zip extension.
 */
package cn.syvefen.lib.sensetime.utils;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils;

import com.quarolor.entity.Effect;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description :
 * 文件工具
 */

public class StickerTools {

    /**
     * Every bundle sits directly in this directory under the name taken from its URL; the check,
     * the downloads and the path builders all join it with that name.
     */
    private static String stickerBundlePath = FileUtil.getSuitableFilesDir() + File.separator + "/ring/camera/sticker/";

    /**
     * 检查指定物料包里未下载的数量
     */
    public static int checkStickerBundles(List<String> mainResourceUrlList) {
        // Empty URLs are not counted, matching the download methods, which skip them.
        int count = 0;

        // A null or empty list counts as zero missing bundles.
        if (ListUtils.isEmpty(mainResourceUrlList)) {
            return count;
        }

        for (String url : mainResourceUrlList) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // The last segment names the file, so a/b/foo.zip gives foo.zip. A URL made only of
            // slashes splits into an empty array, and then the whole URL is used as the name.
            String[] split = url.split("/");
            String name;
            if (split.length > 0) {
                name = split[split.length - 1];
            } else {
                name = url;
            }

            // A URL listed twice is counted twice while its file is missing.
            File file = new File(stickerBundlePath + name);
            if (!file.exists()) {
                count++;
            }
        }
        return count;
    }

    /**
     * 通过 CameraDownloadUtils 下载资源包
     */
    public static void downloadStickerResources(List<String> mainResourceUrlList, ProgressUIListener callBack, CameraDownloadUtils.OnAsyncDownloadCallback onAsyncDownloadCallback) {
        // Both early returns call onUIProgressFinish directly on the caller's thread, not through
        // AsyncHelper.
        if (ListUtils.isEmpty(mainResourceUrlList)) {
            callBack.onUIProgressFinish();
            return;
        }
        // Shared by every download callback below; each finished download adds its URL, and the
        // list size is compared with count.
        final List<String> downLoadCount = new ArrayList<>();
        // Taken before any download starts, this is the number of finishes the callback waits for.
        int count = checkStickerBundles(mainResourceUrlList);
        if (count == 0) {
            callBack.onUIProgressFinish();
            return;
        }

        for (String url : mainResourceUrlList) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            String[] split = url.split("/");
            String name;
            if (split.length > 0) {
                name = split[split.length - 1];
            } else {
                name = url;
            }
            File file = new File(stickerBundlePath + name);
            // Files already present are skipped, matching the count, which includes only missing
            // files.
            if (file.exists()) {
                continue;
            }

            new CameraDownloadUtils().asyncDownload(url, stickerBundlePath + name, new ProgressUIListener() {
                           @Override
                           public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                               callBack.onUIProgressChanged(numBytes, totalBytes, percent, speed);
                           }

                           @Override
                           public void onUIProgressFinish() {
                               // With three missing bundles, the caller's finish is posted on the
                               // third completion, when the list size reaches count.
                               super.onUIProgressFinish();
                               downLoadCount.add(url);
                               if (downLoadCount.size() >= count) {
                                   AsyncHelper.runOnUiThread(callBack::onUIProgressFinish);
                               }
                           }

                           @Override
                           public void onUIProgressStart(long totalSize) {
                               super.onUIProgressStart(totalSize);
                               // Forwarded to the caller's onProgressStart rather than
                               // onUIProgressStart.
                               callBack.onProgressStart(totalSize);
                           }
                       }
                    ,
                    onAsyncDownloadCallback);
        }

    }

    /**
     * 下载所有资源包
     */
    public static void downloadStickers(List<String> mainResourceUrlList, ProgressUIListener callBack, CallBackAction downloadListener) {
        // Same flow as downloadStickerResources, but it downloads through NetWorkUtils with the
        // directory and file name passed separately, and forwards no start callback.
        if (ListUtils.isEmpty(mainResourceUrlList)) {
            callBack.onUIProgressFinish();
            return;
        }
        final List<String> downLoadCount = new ArrayList<>();
        int count = checkStickerBundles(mainResourceUrlList);
        if (count == 0) {
            callBack.onUIProgressFinish();
            return;
        }

        for (String url : mainResourceUrlList) {
            // Empty URLs are skipped, as they are not counted as missing.
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            String[] split = url.split("/");
            String name;
            if (split.length > 0) {
                name = split[split.length - 1];
            } else {
                name = url;
            }
            File file = new File(stickerBundlePath + name);
            if (file.exists()) {
                continue;
            }
            NetWorkUtils.downloadFileWhitFailer(url, stickerBundlePath, name, new ProgressUIListener() {
                @Override
                public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                    callBack.onUIProgressChanged(numBytes, totalBytes, percent, speed);
                }

                @Override
                public void onUIProgressFinish() {
                    super.onUIProgressFinish();
                    downLoadCount.add(url);
                    if (downLoadCount.size() >= count) {
                        AsyncHelper.runOnUiThread(callBack::onUIProgressFinish);
                    }
                }
            }, () -> {
                // The second callback given to downloadFileWhitFailer reports to downloadListener
                // on the UI thread with an empty string, separately from callBack.
                AsyncHelper.runOnUiThread(() -> downloadListener.actionFinish(""));
            });
        }

    }

    /**
     * 构造物料效果 Effect 列表
     */
    public static List<Effect> getBundlePath(List<String> mainResourceUrlList, StickerParams params) {
        // Unlike the other builders it does not skip empty entries, and params must be non-null;
        // each Effect gets the local path, 4, and 8 when params.type is non-zero, otherwise 1.
        List<Effect> pathList = new ArrayList<>();
        for (String path : mainResourceUrlList) {
            String[] split = path.split("/");
            if (split.length > 0) {
                path = split[split.length - 1];
            }
            pathList.add(new Effect(stickerBundlePath + path, 4, params.type != 0 ? 8 : 1));
        }
        return pathList;
    }


    /**
     * For a name ending in zip everything from the first dot is dropped, so a/foo.v2.zip gives
     * foo; a name like foozip has no dot and stays whole.
     */
    public static List<String> getBundlePathExcludeZip(List<String> mainResourceUrlList) {
        List<String> pathList = new ArrayList<>();
        for (String path : mainResourceUrlList) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            String[] split = path.split("/");
            if (split.length > 0) {
                path = split[split.length - 1];
                if (path.endsWith("zip")) {
                    String[] unzip = path.split("\\.");
                    path = unzip[0];
                } else {
                    path = split[split.length - 1];
                }
            }
            pathList.add(stickerBundlePath + path);
        }
        return pathList;
    }


    /**
     * Same as the list overload, applied to stickerParams.mainResourceUrlList.
     */
    public static List<String> getBundlePathExcludeZip(StickerParams stickerParams) {
        List<String> pathList = new ArrayList<>();
        for (String path : stickerParams.mainResourceUrlList) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            String[] split = path.split("/");
            if (split.length > 0) {
                path = split[split.length - 1];
                if (path.endsWith("zip")) {
                    String[] unzip = path.split("\\.");
                    path = unzip[0];
                } else {
                    path = split[split.length - 1];
                }
            }
            pathList.add(stickerBundlePath + path);
        }
        return pathList;
    }


    /**
     * Keeps the full last segment, extension included, and skips empty entries.
     */
    public static List<String> getBundlePathIncludeZip(List<String> mainResourceUrlList) {
        List<String> pathList = new ArrayList<>();
        for (String path : mainResourceUrlList) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            String[] split = path.split("/");
            if (split.length > 0) {
                path = split[split.length - 1];
            }
            pathList.add(stickerBundlePath + path);
        }
        return pathList;
    }


    public static String getStickerBundlePath() {
        return stickerBundlePath;
    }
}
