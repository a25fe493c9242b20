/*
 * Implements the post-view helper service registered at "/chatroom/postHelper", which binds a
 * post's data into a post element. Each bindPost call creates a new PostViewHelper for the given
 * context and delegates to it, so no helper state carries over between calls; init does nothing.
 */
package cn.syvefen.android.component.chat.service;

import android.content.Context;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.component.chat.utils.PostViewHelper;
import cn.syvefen.android.square.compoentservice.IPostViewHelperService;
import cn.syvefen.android.square.post.PostElementImpl;
import cn.syvefen.android.square.post.bean.Post;

@Router(path = "/chatroom/postHelper")
public class PostViewHelperImpl implements IPostViewHelperService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void bindPost(Context activity, Post post, PostElementImpl mPostElement, int index, String userIdEcpt) {
        (new PostViewHelper(activity)).bindPost(post,mPostElement, index,userIdEcpt);
    }
}
