package cn.syvefen.android.square.presenter;

import cn.syvefen.android.square.post.bean.Post;

import java.util.List;

/**
 * Adds callbacks for a refetched post and a page of neighbouring posts with its direction.
 */
public interface ImgPreDetailsView extends ICommentView {

    void onGetPostsSuccess(String type, List<Post> posts);
    void onPostSuccess(Post post);
}
