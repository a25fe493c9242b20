/*
 * Completes a merge whose music the player proxy's m already accepted but whose video had to be
 * downloaded. It composites the local video file with the music path j gives for the parent's
 * music URL.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard;

import cn.syvefen.android.lib.common.player.PlayerApp;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

class VideoDownloadListener extends ProgressUIListener {
    final MergeBitmapListener parent;
    final String textImagePath;
    final String videoName;
    final String targetPath;

    VideoDownloadListener(MergeBitmapListener parent, String textImagePath, String videoName, String targetPath) {
        this.parent = parent;
        this.textImagePath = textImagePath;
        this.videoName = videoName;
        this.targetPath = targetPath;
    }

    @Override
    public void onUIProgressChanged(long l, long l1, float v, float v1) {
    }

    @Override
    public void onUIProgressFinish() {
        super.onUIProgressFinish();
        if (parent.actionListener != null) {
            // The video path is rebuilt from BASE_RICH_CARD_PATH and videoName, so it must match
            // the directory and name the download was given.
            parent.actionListener.doMediaAction(textImagePath, parent.imagePath, PlayerApp.getInstance().getProxy().j(parent.musicUrl), PublishRichTextView.BASE_RICH_CARD_PATH + videoName, targetPath, parent.listener);
        }
    }
}
