/*
 * No-op implementation of OnAudioClickListener. Every method body is empty, so a subclass
 * overrides only the callbacks it needs.
 */
package cn.syvefen.android.square.publish.inter;

import cn.syvefen.android.square.post.bean.Post;

/**
 * 语音封面点击事件监听
 */
public class SimpleAudioPhotoClickListener implements OnAudioClickListener {
    @Override
    public void onAudioPhotoClick() {

    }

    @Override
    public void onAudioClick() {

    }

    @Override
    public void onAudioDelete() {

    }

    @Override
    public void onMakeMusicClick(Post post) {

    }
}
