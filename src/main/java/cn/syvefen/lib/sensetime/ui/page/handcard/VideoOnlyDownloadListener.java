/*
 * Completes a merge with no music once the video download finishes, passing null as the music path
 * and the local video file rebuilt from BASE_RICH_CARD_PATH and videoName.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

class VideoOnlyDownloadListener extends ProgressUIListener {
    final MergeBitmapListener parent;
    final String textImagePath;
    final String videoName;
    final String targetPath;

    VideoOnlyDownloadListener(MergeBitmapListener parent, String textImagePath, String videoName, String targetPath) {
        this.parent = parent;
        this.textImagePath = textImagePath;
        this.videoName = videoName;
        this.targetPath = targetPath;
    }

    /**
     * Progress is not reported; only completion triggers compositing.
     */
    @Override
    public void onUIProgressChanged(long l, long l1, float v, float v1) {

    }

    @Override
    public void onUIProgressFinish() {
        super.onUIProgressFinish();
        // Without an action listener the finished download leads to no call at all.
        if (parent.actionListener != null) {
            parent.actionListener.doMediaAction(textImagePath, parent.imagePath, null, PublishRichTextView.BASE_RICH_CARD_PATH + videoName, targetPath, parent.listener);
        }
    }
}
