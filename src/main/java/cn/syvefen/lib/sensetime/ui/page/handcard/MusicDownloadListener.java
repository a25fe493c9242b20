/*
 * Continues a merge after the music file has downloaded. If the player proxy's m accepts the
 * parent's video URL it composites at once; otherwise it downloads the video and hands off to
 * VideoAfterMusicDownloadListener, which reads this object's fields.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard;

import cn.syvefen.android.lib.common.player.PlayerApp;
import cn.syvefen.android.utils.NetWorkUtils;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

class MusicDownloadListener extends ProgressUIListener {
    final MergeBitmapListener parent;
    final String textImagePath;
    final String musicName;
    final String targetPath;
    final String videoName;

    MusicDownloadListener(MergeBitmapListener parent, String textImagePath, String musicName, String targetPath, String videoName) {
        this.parent = parent;
        this.textImagePath = textImagePath;
        this.musicName = musicName;
        this.targetPath = targetPath;
        this.videoName = videoName;
    }

    /**
     * Progress is ignored; only completion drives the chain.
     */
    @Override
    public void onUIProgressChanged(long l, long l1, float v, float v1) {
    }

    @Override
    public void onUIProgressFinish() {
        super.onUIProgressFinish();
        if (PlayerApp.getInstance().getProxy().m(parent.videoUrl)) {
            if (parent.actionListener != null) {
                // The music path is rebuilt from BASE_RICH_CARD_PATH plus musicName, matching
                // where MergeBitmapListener told the download to save it.
                parent.actionListener.doMediaAction(textImagePath, parent.imagePath, PublishRichTextView.BASE_RICH_CARD_PATH + musicName, PlayerApp.getInstance().getProxy().j(parent.videoUrl), targetPath, parent.listener);
            }
        } else {
            // A failed video download reports onCompositeVideoFail; success leads to doMediaAction
            // with both downloaded local paths.
            NetWorkUtils.downloadFileWhitFailer(parent.videoUrl, PublishRichTextView.BASE_RICH_CARD_PATH, videoName, new VideoAfterMusicDownloadListener(MusicDownloadListener.this), () -> {
                if (parent.listener != null) {
                    parent.listener.onCompositeVideoFail();
                }
            });
        }
    }
}
