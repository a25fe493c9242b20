/*
 * Callbacks for audio UI actions: photo click, audio click, delete, and make-music with the
 * related Post.
 */
package cn.syvefen.android.square.publish.inter;

import cn.syvefen.android.square.post.bean.Post;

public interface OnAudioClickListener {
    void onAudioPhotoClick();

    void onAudioClick();

    void onAudioDelete();

    void onMakeMusicClick(Post post);
}
