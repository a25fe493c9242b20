/*
 * Callbacks a comment screen gives its presenter: keyboard height changes, hot and regular comment
 * lists, reply and comment results with failure code, message and a show flag, clearing the input,
 * updating one comment, photo folders keyed by name, the post itself and an anonymous count.
 */
package cn.syvefen.android.square.presenter;

import android.app.Activity;

import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.comment.bean.HotComment;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.lib.basic.mvp.IView;

import java.util.List;
import java.util.Map;

public interface ICommentView extends IView {

    void keyboardChange(boolean show, int keyboardHeight);

    void loadHotComments(HotComment data);

    void loadComments(List<CommentInfo> data);

    void replySuccess(CommentInfo comment, long floodId);

    void onReplyFail(int code, String msg, boolean show);


    void commentSuccess(CommentInfo commentInfo);

    void onCommendFail(int code, String msg, boolean show);

    void commentFailed(CommentInfo commentInfo);

    void cleanCommentEdit();

    void updateComment(CommentInfo commentInfo);

    Activity getActivity();

    void getPhotosSuccess(Map<String, PhotoFolder> map);


    void setPost(Post post);

    void setAnonymousTimes(int anonymousTimes);

}
