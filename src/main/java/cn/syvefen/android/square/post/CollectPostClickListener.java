/*
 * Forwards a tap on a collected post's image to CollectPostProvider.openBrowseActivity, passing
 * the provider, image view, list position, post and view holder captured at construction, plus the
 * tapped view.
 */
package cn.syvefen.android.square.post;

import android.view.View;

import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.view.PostImageView;

public final class CollectPostClickListener implements View.OnClickListener {
    public final CollectPostProvider provider;
    public final PostImageView postImageView;
    public final int position;
    public final Post post;
    public final CollectPostProvider.PostVH postViewHolder;

    public CollectPostClickListener(CollectPostProvider provider, PostImageView postImageView, int position, Post post, CollectPostProvider.PostVH postViewHolder) {
        this.provider = provider;
        this.postImageView = postImageView;
        this.position = position;
        this.post = post;
        this.postViewHolder = postViewHolder;
    }

    @Override
    public final void onClick(View v) {
        // The position passed on is the value fixed when the listener was built; it is not read
        // again from the view holder at click time.
        CollectPostProvider.openBrowseActivity(provider, postImageView, position, post, postViewHolder, v);
    }
}
