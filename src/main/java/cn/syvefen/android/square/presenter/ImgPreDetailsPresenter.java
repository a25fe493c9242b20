/*
 * Loads neighbouring image and video posts for a swipeable detail preview, choosing the source
 * from where the preview was opened: a user's home, a tag, a search or the image square. Each
 * source calls the view's onGetPostsSuccess with Post objects, converting or filtering the raw
 * results first. Tag, search and image-square loads share lastPostId as a paging cursor, so each
 * call continues after the previous page. Comment handling comes from the CommentPresenter base
 * with a CommentModel.
 */
package cn.syvefen.android.square.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.api.user.UserService;
import cn.syvefen.android.square.bean.ImgMediaPost;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.publish.bean.VoteOptionShowItem;
import cn.syvefen.lib.basic.utils.ListUtils;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.schedulers.RxSchedulers2;
import app.rx.MainThreadScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImgPreDetailsPresenter extends CommentPresenter<ImgPreDetailsView, CommentModel> {
    /**
     * Paging cursor shared by the tag, search and image-square loads; zero or less means start
     * from the passed post.
     */
    public long lastPostId;
    public String targetKey;

    public ImgPreDetailsPresenter(ImgPreDetailsView view, String targetKey) {
        super(view, targetKey);
    }

    public ImgPreDetailsPresenter(ImgPreDetailsView view) {
        super(view);
    }

    @Override
    protected CommentModel createModel() {
        return new CommentModel();
    }

    public void getNextDatas(Post post, String fromType, String fromTypeExt) {
        // Unknown source types load nothing; a tag source needs a non-empty tag.
        if ("USER_HOME".equals(fromType)) {
            getUserMediaPosts(post, "LEFT");
        } else if ("TAG_SQUARE".equals(fromType)) {
            if (TextUtils.isEmpty(fromTypeExt)) return;
            getTagMediaPosts(post, fromTypeExt);
        } else if ("SEARCH_SQUARE".equals(fromType)) {
            searchNormalPost(fromTypeExt, post);
        } else if ("IMG_SQUARE".equals(fromType)) {
            loadImagePostList(post);
        }

    }

    /**
     * Refetches the post by id and hands the server copy to the view; failures are not reported
     * here.
     */
    public void getPost(Post post) {
        PostApiService.getPost(post.id, "", new SimpleHttpCallback<Post>() {
            @Override
            public void onNext(Post post) {
                iView.onPostSuccess(post);
            }
        });
    }

    private void getUserMediaPosts(Post post, String type) {
        // A remote config flag picks the media-post endpoint; otherwise the older user home list
        // is used and filtered locally.
        if (RingConfigCenter.INSTANCE.getBoolean("user_home_interface")) {
            PostApiService.getUserMediaPosts(post.id, post.createTime, post.authorIdEcpt, type, new SimpleHttpCallback<List<ImgMediaPost>>() {
                @Override
                public void onNext(List<ImgMediaPost> data) {
                    // An empty page does not reach the view at all.
                    if (ListUtils.isEmpty(data)) {
                        return;
                    }
                    List<Post> resultList = new ArrayList<>();
                    for (ImgMediaPost imgMediaPost : data) {
                        resultList.add(imgMediaPost.toPost());
                    }
                    iView.onGetPostsSuccess(type, resultList);
                }
            });
        } else {
            userMediaPosts(post, type);
        }
    }

    private void getTagMediaPosts(Post post, String tag) {
        // Example: with lastPostId 0 the passed post's id is the cursor; after a page ending in
        // post 88, the next call asks from 88.
        PostApiService.getTagMediaPosts(tag, lastPostId <= 0 ? post.id : lastPostId, new SimpleHttpCallback<List<ImgMediaPost>>() {
            @Override
            public void onNext(List<ImgMediaPost> data) {
                if (ListUtils.isEmpty(data)) {
                    return;
                }
                List<Post> resultList = new ArrayList<>();
                for (ImgMediaPost imgMediaPost : data) {
                    resultList.add(imgMediaPost.toPost());
                    lastPostId = imgMediaPost.postId;
                }
                iView.onGetPostsSuccess("LEFT", resultList);
            }
        });
    }

    /**
     * True only when the post has a non-empty vote item list and its first item has type 2.
     */
    private boolean isVoteImage(Post post) {
        return (post.voteItemListModel != null && !ListUtils.isEmpty(post.voteItemListModel.getVoteItemModels()))
                && post.voteItemListModel.getVoteItemModels().get(0).getType() == 2;

    }

    private void searchNormalPost(String keyWord, Post post) {
        PostApiService.searchPosts(keyWord, lastPostId <= 0 ? post.id : lastPostId,
                new SimpleHttpCallback<List<Post>>() {
                    @Override
                    public void onNext(List<Post> data) {
                        if (data == null) {
                            return;
                        }
                        List<Post> dealPosts = new ArrayList<>();
                        for (Post post : data) {
                            // Only image and video posts are kept from the search results.
                            if (post.type == Media.VIDEO || post.type == Media.IMAGE) {
                                dealPosts.add(post);
                            }
                        }
                        // The cursor only advances when something was kept, so a page with no
                        // media repeats the same cursor next time.
                        if (dealPosts.size() != 0) {
                            lastPostId = dealPosts.get(dealPosts.size() - 1).id;
                        }
                        // Unlike the tag path, the view is called even with an empty list.
                        iView.onGetPostsSuccess("LEFT", dealPosts);
                    }
                });
    }

    private void userMediaPosts(Post post, String type) {
        // Pages by the passed post's id as a string rather than lastPostId.
        UserService.getUserHomeList(post.authorIdEcpt, "" + post.id)
                .map(HttpResult::getData)
                .subscribeOn(RxSchedulers2.io())
                .unsubscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) iView)))
                .subscribe(data -> {
                    if (data == null || data.getPostList() == null) return;
                    List<Post> posts = new ArrayList<>();
                    //筛选出视频/图片 和 图片视频混编
                    for (Post itemPost : data.getPostList()) {
                        // Posts without attachments are skipped before the first attachment is
                        // read, and mixed image-video posts are kept here too.
                        if (ListUtils.isEmpty(itemPost.attachments)) continue;
                        Media postType = itemPost.getFirstAttachment().type;
                        if (postType == Media.VIDEO || postType == Media.IMAGE || postType == Media.IMG_VDO_MIX) {
                            posts.add(itemPost);
                        }
                    }
                    iView.onGetPostsSuccess(type, posts);
                }, e -> {

                });
    }

    private void loadImagePostList(Post post) {
        Map<String, Object> params = new HashMap<>();
        if (lastPostId > 0) {
            params.put("lastPostId", lastPostId);
        } else if (post != null && post.id > 0) {
            params.put("lastPostId", post.id);
        }
        // The cursor is lastPostId when set, else the passed post's id, so each call continues
        // after the previous page.
        params.put("type", "10003");
        PostApiService.getRecentPosts(params, new SimpleHttpCallback<List<Post>>() {
            @Override
            public void onNext(List<Post> data) {
                if (data == null) return;
                List<Post> posts = new ArrayList<>();
                //筛选出视频/图片
                for (Post itemPost : data) {
                    if (itemPost.type == Media.VIDEO || itemPost.type == Media.IMAGE) {
                        posts.add(itemPost);
                    }
                }
                // The cursor moves to the last kept image or video post, not the last post
                // returned.
                if (posts.size() != 0) {
                    lastPostId = posts.get(posts.size() - 1).id;
                }
                iView.onGetPostsSuccess("LEFT", posts);
            }
        });
    }


}
