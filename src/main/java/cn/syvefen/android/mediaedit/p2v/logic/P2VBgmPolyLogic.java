/*
 * Handles a background-music download request and reports the result. polyLogic takes a Bgm and an
 * option type from the bundle. downloadBgm marks the item as downloading, refreshes one of two
 * panels chosen by the type, and downloads the music URL into the app's files directory. On
 * success it records the local path, refreshes the same panel and sends two messages through
 * supply. On failure it only clears the flag and refreshes.
 */
package cn.syvefen.android.mediaedit.p2v.logic;

import android.os.Bundle;
import android.view.View;

import cn.quarolor.android.lib.download.MateDownload;
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener;
import cn.quarolor.android.lib.download.option.DownloadOption;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.views.BgmCoordinatorLayout;
import cn.syvefen.android.mediaedit.views.BgmLibCoordinatorLayout;

import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVPolyLogic;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVSubscribe;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * 音乐下载业务
 */
public class P2VBgmPolyLogic extends IPVPolyLogic {
    /**
     * Same value as the compose code in P2VDefaultPolyLogic; each class only handles the codes in
     * its own switch.
     */
    public static final int poly_loigc_downbgm = 10001;

    public P2VBgmPolyLogic(ILogicSupply supply) {
        super(supply);
    }

    @Override
    protected void init() {
    }

    @Override
    public void polyLogic(int logicCode, Bundle bundle) {
        switch (logicCode) {
            case P2VBgmPolyLogic.poly_loigc_downbgm:
                Bgm downloadBgm = bundle.getParcelable("bgm");
                // A missing bgm_opt_type reads as 0, which chooses the bgm panel.
                int optType = bundle.getInt("bgm_opt_type");
                downloadBgm(downloadBgm, optType);
                break;
        }
    }

    private void downloadBgm(Bgm bgm, int optType) {
        // Without a context the item is left untouched and nothing downloads.
        if (supply.attchParentContext() == null) {
            return;
        }
        // The matching panel is told about the download at its start and again when it succeeds or
        // fails, and the same view is captured for the callbacks.
        bgm.isDownloading = true;
        View targetView;
        // Type 0 uses bgmBottomLayout as a BgmCoordinatorLayout; every other value uses
        // bgmLibBottomLayout as a BgmLibCoordinatorLayout.
        if (optType == 0) {
            targetView = supply.queryView(R.id.bgmBottomLayout);
            ((BgmCoordinatorLayout) targetView).notifyBgmDownloadStateChange(bgm);
        } else {
            targetView = supply.queryView(R.id.bgmLibBottomLayout);
            ((BgmLibCoordinatorLayout) targetView).notifyBgmDownloadStateChange(bgm);
        }
        DownloadOption option = new DownloadOption();
        // Callbacks arrive on the UI thread, which the panel refreshes in them need.
        option.setCallbackOnUIThread(true);
        option.setCheckLocalSameFile(true);
        // The file is saved into the app's internal files directory.
        option.saveDir(supply.attchParentContext().getFilesDir().getAbsolutePath());
        MateDownload.INSTANCE
                .builder()
                .url(bgm.ext.musicUrl)
                .listener(new SimpleDownloadListener() {
                    @Override
                    public void onDownloadSuccess(@NotNull File file) {
                        super.onDownloadSuccess(file);
                        // The flag is cleared before the refresh so the panel sees the finished
                        // state along with the new filePath.
                        bgm.isDownloading = false;
                        bgm.filePath = file.getAbsolutePath();
                        if (optType == 0) {
                            ((BgmCoordinatorLayout) targetView).notifyBgmDownloadStateChange(bgm);
                        } else {
                            ((BgmLibCoordinatorLayout) targetView).notifyBgmDownloadStateChange(bgm);
                        }
                        //选择音乐，通知外部
                        {
                            // Message 100003 carries select_choose_audio = 1 and the downloaded
                            // path, and it is sent before the name message 100012.
                            IPVSubscribe.PVMessage message = bridge.buildMessageCommon();
                            message.code = 100003L;
                            Bundle bundle = new Bundle();
                            bundle.putInt("select_choose_audio", 1);
                            bundle.putString("audioPath", bgm.filePath);
                            message.bundle = bundle;
                            supply.callMessage(message);
                        }
                        //通知外部音乐名称
                        IPVSubscribe.PVMessage message = bridge.buildMessageCommon();
                        message.code = 100012L;
                        Bundle bundle = new Bundle();
                        bundle.putString("audio_bg_name", bgm.getName());
                        message.bundle = bundle;
                        supply.callMessage(message);
                    }

                    @Override
                    public void onDownloadFailed(int code, @NotNull String msg) {
                        super.onDownloadFailed(code, msg);
                        // A failed download only clears the flag and refreshes the panel; no
                        // message is sent.
                        bgm.isDownloading = false;
                        if (optType == 0) {
                            ((BgmCoordinatorLayout) targetView).notifyBgmDownloadStateChange(bgm);
                        } else {
                            ((BgmLibCoordinatorLayout) targetView).notifyBgmDownloadStateChange(bgm);
                        }
                    }
                })
                .config(option)
                .build()
                .start();
    }
}
