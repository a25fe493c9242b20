/*
 * Downloads a template archive, unpacks it under the app's files directory and reports the result.
 * polyLogic takes a PatternEntity from the bundle; downloadPattern marks it as downloading,
 * refreshes the pattern panel and fetches its resourceUrl with UI-thread callbacks. On success it
 * clears the flag and refreshes the panel. It then unzips into patternRes/<name>/ after checking
 * that this stays inside patternRes, fills the mp3 and pag paths by searching the unpacked tree,
 * and sends message 100010 with the pattern. A download failure only clears the flag and
 * refreshes; an unzip or search failure is reported to analytics instead of being sent as a
 * message.
 */
package cn.syvefen.android.mediaedit.p2v.logic;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.quarolor.android.lib.download.MateDownload;
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener;
import cn.quarolor.android.lib.download.option.DownloadOption;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.PatternEntity;
import cn.syvefen.android.mediaedit.utils.EditAssetDecompress;
import cn.syvefen.android.mediaedit.widget.PatternCoordinatorLayout;

import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVPolyLogic;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVSubscribe;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * 模板下载
 */
public class P2VPatternPolyLogic extends IPVPolyLogic {

    public static final int poly_loigc_downpattern = 10000;

    public P2VPatternPolyLogic(ILogicSupply supply) {
        super(supply);
    }

    @Override
    protected void init() {
    }

    @Override
    public void polyLogic(int logicCode, Bundle bundle) {
        switch (logicCode) {
            case P2VPatternPolyLogic.poly_loigc_downpattern:
                // The entity is changed in place and sent back in the result message.
                PatternEntity downloadPattern = bundle.getParcelable("pattern");
                downloadPattern(downloadPattern);
                break;

        }
    }

    private void downloadPattern(PatternEntity pattern) {

        // Without a context nothing is marked or downloaded.
        if (supply.attchParentContext() == null) {
            return;
        }
        pattern.isDownloading = true;
        // The view must be a PatternCoordinatorLayout, and it is captured for both callbacks.
        View targetView = supply.queryView(R.id.patternBottomLayout);
        ((PatternCoordinatorLayout) targetView).notifyPatternDownloadStateChange(pattern);
        DownloadOption option = new DownloadOption();
        option.setCallbackOnUIThread(true);
        option.setCheckLocalSameFile(true);
        option.saveDir(supply.attchParentContext().getFilesDir().getAbsolutePath());

        MateDownload.INSTANCE
                .builder()
                .url(pattern.ext.resourceUrl)
                .listener(new SimpleDownloadListener() {
                    @Override
                    public void onDownloadSuccess(@NotNull File file) {
                        super.onDownloadSuccess(file);
                        pattern.isDownloading = false;
                        String filePath = file.getAbsolutePath();

                        ((PatternCoordinatorLayout) targetView).notifyPatternDownloadStateChange(pattern);
                        try {
                            String baseDir = supply.attchParentContext().getFilesDir().getPath() + "/patternRes/";
                            String destDir = baseDir + pattern.ext.name + "/";
                            // Example: name a gives patternRes/a/ and passes; name ../x resolves
                            // outside patternRes, and the IOException goes to the catch below.
                            if (!isInsideDir(new File(baseDir), new File(destDir))) {
                                throw new IOException("Invalid pattern directory: " + pattern.ext.name);
                            }
                            EditAssetDecompress.unzip(filePath, destDir);
                            pattern.filePath = destDir;
                            // filePath is set before the search, so it stays set even if
                            // fillPatternPath throws.
                            fillPatternPath(pattern, destDir);
                        } catch (Exception e) {
                            e.printStackTrace();
                            HashMap<String, Object> tags = new HashMap<>();
                            tags.put("exception", Log.getStackTraceString(e));
                            // A failed unzip is reported to analytics, and no result message is sent.
                            RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaDownloadFailed", tags);
                            return;
                        }
                        IPVSubscribe.PVMessage message = bridge.buildMessageCommon();
                        message.code = 100010L;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("pattern_res", pattern);
                        message.bundle = bundle;
                        supply.callMessage(message);
                    }

                    @Override
                    public void onDownloadFailed(int code, @NotNull String msg) {
                        super.onDownloadFailed(code, msg);
                        pattern.isDownloading = false;
                        ((PatternCoordinatorLayout) targetView).notifyPatternDownloadStateChange(pattern);
                    }
                })
                .config(option)
                .build()
                .start();
    }

    /**
     * Canonical paths resolve .. and symbolic links. The appended separator makes a sibling such
     * as patternResX fail, and the base itself fails too: name . gives patternRes/./, whose
     * canonical path lacks the trailing separator.
     */
    private static boolean isInsideDir(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath() + File.separator;
        return target.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Depth-first search that sets mp3Path and pagPath from paths ending in mp3 or pag. The match
     * is case-sensitive and needs no dot, and a later match overwrites an earlier one. listFiles
     * order is not defined, so with several matches the winner is not fixed. The early return only
     * ends the current level; each parent checks again before its next entry.
     */
    private void fillPatternPath(PatternEntity pattern, String dirsStr) {
        File directory = new File(dirsStr);
        File[] dirArray = directory.listFiles();
        for (File dir : dirArray) {
            if (!TextUtils.isEmpty(pattern.mp3Path) && !TextUtils.isEmpty(pattern.pagPath)) {
                //路径已经找全，无需继续查找
                return;
            }
            // A directory whose name ends in mp3 or pag is searched and is then also taken as a
            // match by the check below.
            if (dir.isDirectory()) {
                //子目录继续查找
                fillPatternPath(pattern, dir.getAbsolutePath());
            }
            //检查是否匹配
            if (dir.getAbsolutePath().endsWith("mp3")) {
                pattern.mp3Path = dir.getAbsolutePath();
            } else if (dir.getAbsolutePath().endsWith("pag")) {
                pattern.pagPath = dir.getAbsolutePath();
            }
        }
    }
}
