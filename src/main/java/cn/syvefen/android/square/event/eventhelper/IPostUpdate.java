/*
 * Callback that PostInfoUpdateHelper.onPostUpdate forwards a Post to, when the target implements
 * it.
 */
package cn.syvefen.android.square.event.eventhelper;

import cn.syvefen.android.square.post.bean.Post;

public interface IPostUpdate {
    void onPostUpdate(Post post);
}
