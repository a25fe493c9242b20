/*
 * Routes update notifications to an owner object: construction registers with MartianEvent so the
 * @Subscribe method receives UpdateComment, whose CommentInfo goes to owners implementing
 * ICommentUpdate, while direct onPostUpdate calls reach IPostUpdate owners. onDestroy must be
 * called to unregister and release the owner.
 */
package cn.syvefen.android.square.event.eventhelper;

import cn.syvefen.android.lib.common.event.BaseEvent;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import org.greenrobot.eventbus.Subscribe;

public class PostInfoUpdateHelper implements Destroyable {
    private Object mTarget;

    public PostInfoUpdateHelper(Object target) {
        mTarget = target;
        MartianEvent.register(this);
    }

    @Subscribe
    public void handleEvent(UpdateComment event) {
        // After onDestroy the target is null, which fails instanceof, so late events are dropped.
        if (event != null && mTarget instanceof ICommentUpdate) {
            ((ICommentUpdate) mTarget).onCommentUpdate(event.mInfo);
        }
    }

    @Override
    public void onDestroy() {
        mTarget = null;
        MartianEvent.unregister(this);
    }

    public void onPostUpdate(Post post) {
        if (mTarget instanceof IPostUpdate) {
            ((IPostUpdate) mTarget).onPostUpdate(post);
        }
    }

    public static class UpdateComment extends BaseEvent {
        public CommentInfo mInfo;

        public UpdateComment(CommentInfo info) {
            mInfo = info;
        }
    }
}
