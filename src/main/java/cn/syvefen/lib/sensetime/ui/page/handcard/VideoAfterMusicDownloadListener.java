/*
 * Final step of the music-then-video chain: once the video download finishes, it composites the
 * two local files the chain saved. Both paths are rebuilt from BASE_RICH_CARD_PATH and the names
 * MusicDownloadListener carries.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

class VideoAfterMusicDownloadListener extends ProgressUIListener {
    final MusicDownloadListener parent;

    VideoAfterMusicDownloadListener(MusicDownloadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onUIProgressChanged(long l, long l1, float v, float v1) {
    }

    @Override
    public void onUIProgressFinish() {
        super.onUIProgressFinish();
        // Nothing happens if no action listener was given.
        if (parent.parent.actionListener != null) {
            parent.parent.actionListener.doMediaAction(parent.textImagePath, parent.parent.imagePath, PublishRichTextView.BASE_RICH_CARD_PATH + parent.musicName, PublishRichTextView.BASE_RICH_CARD_PATH + parent.videoName, parent.targetPath, parent.parent.listener);
        }
    }
}
