/*
 * Saves a rendered text bitmap, then asks the media action listener to composite it with the video
 * and optional music into one fixed output file. Each source URL for which the player proxy's m
 * returns false is first downloaded into BASE_RICH_CARD_PATH, music before video.
 * MusicDownloadListener chains to VideoAfterMusicDownloadListener, VideoDownloadListener handles a
 * missing video after accepted music, and VideoOnlyDownloadListener handles the no-music case.
 * Those listeners read this object's final fields, so its state is fixed at construction and
 * shared along the chain, and every failed download reports onCompositeVideoFail.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.melvono.lib.ring_view.card.OnBitmapCreateListener;
import cn.melvono.lib.ring_view.card.OnCompositeVideoListener;
import cn.melvono.lib.ring_view.card.OnMediaActionListener;
import cn.syvefen.android.lib.common.player.PlayerApp;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.basic.utils.MD5Utils;

/**
 * 合并文字
 */
class MergeBitmapListener implements OnBitmapCreateListener {
    final PublishRichTextView richTextView;
    final String videoUrl;
    final String musicUrl;
    /**
     * May be null, in which case every branch that would composite does nothing, while download
     * failures still reach listener.
     */
    final OnMediaActionListener actionListener;
    final String imagePath;
    /**
     * Called here only on download failure; it is also handed to doMediaAction on every
     * compositing path.
     */
    final OnCompositeVideoListener listener;

    MergeBitmapListener(PublishRichTextView richTextView, String videoUrl, String musicUrl, OnMediaActionListener actionListener, String imagePath, OnCompositeVideoListener listener) {
        this.richTextView = richTextView;
        this.videoUrl = videoUrl;
        this.musicUrl = musicUrl;
        this.actionListener = actionListener;
        this.imagePath = imagePath;
        this.listener = listener;
    }

    @Override
    public void onBitmapCreate(Bitmap bitmap) {
        // A null bitmap, or an empty path from saveMergeBitmap, ends the call without notifying
        // either listener.
        if (bitmap != null) {
            String textImagePath = richTextView.saveMergeBitmap(bitmap);
            if (!TextUtils.isEmpty(textImagePath)) {
                // The local name is the MD5 of the URL plus everything from its last dot, e.g. a
                // URL ending in clip.mp4 gives the hex digest followed by .mp4. videoUrl must be
                // non-null and contain a dot, or this line throws before any branch runs.
                String videoName = MD5Utils.md5String(videoUrl) + videoUrl.substring(videoUrl.lastIndexOf("."));
                // Every merge writes to this same file name under BASE_RICH_CARD_PATH.
                String targetPath = PublishRichTextView.BASE_RICH_CARD_PATH + "rich_card_merge_video.mp4";
                if (!TextUtils.isEmpty(musicUrl)) {
                    // Music is checked before video; compositing starts at once only when m
                    // accepts both URLs, using the paths j returns for them.
                    if (PlayerApp.getInstance().getProxy().m(musicUrl)) {
                        if (PlayerApp.getInstance().getProxy().m(videoUrl)) {
                            if (actionListener != null) {
                                actionListener.doMediaAction(textImagePath, imagePath, PlayerApp.getInstance().getProxy().j(musicUrl), PlayerApp.getInstance().getProxy().j(videoUrl), targetPath, listener);
                            }
                        } else {
                            // The video is saved as BASE_RICH_CARD_PATH plus videoName, the exact
                            // path VideoDownloadListener rebuilds, so the directory and name here
                            // must stay in step with it.
                            NetWorkUtils.downloadFileWhitFailer(videoUrl, PublishRichTextView.BASE_RICH_CARD_PATH, videoName, new VideoDownloadListener(this, textImagePath, videoName, targetPath), () -> {
                                if (listener != null) {
                                    listener.onCompositeVideoFail();
                                }
                            });
                        }
                    } else {
                        // Same naming rule as videoName, so musicUrl must contain a dot; videoName
                        // is passed on so the follow-up video download uses the same file name.
                        String musicName = MD5Utils.md5String(musicUrl) + musicUrl.substring(musicUrl.lastIndexOf("."));
                        NetWorkUtils.downloadFileWhitFailer(musicUrl, PublishRichTextView.BASE_RICH_CARD_PATH, musicName, new MusicDownloadListener(MergeBitmapListener.this, textImagePath, musicName, targetPath, videoName), () -> {
                            if (listener != null) {
                                listener.onCompositeVideoFail();
                            }
                        });
                    }
                } else {
                    // Without music, doMediaAction receives null as the music path.
                    if (PlayerApp.getInstance().getProxy().m(videoUrl)) {
                        if (actionListener != null) {
                            actionListener.doMediaAction(textImagePath, imagePath, null, PlayerApp.getInstance().getProxy().j(videoUrl), targetPath, listener);
                        }
                    } else {
                        // VideoOnlyDownloadListener also passes null music and rebuilds the video
                        // path from BASE_RICH_CARD_PATH and videoName.
                        NetWorkUtils.downloadFileWhitFailer(videoUrl, PublishRichTextView.BASE_RICH_CARD_PATH, videoName, new VideoOnlyDownloadListener(MergeBitmapListener.this, textImagePath, videoName, targetPath), () -> {
                            if (listener != null) {
                                listener.onCompositeVideoFail();
                            }
                        });
                    }
                }
            }
        }
    }

}
