/*
 * Toggles the like state of a post on the server: the caller passes the current state and the
 * opposite request is sent. Each outcome posts a PostLikeEvent with the resulting state through
 * MartianEvent. It then reports that state and a count change to the optional NetCallback: 1 after
 * a like, -1 after an unlike and 0 after an error.
 */
package cn.syvefen.android.square.net;

import cn.syvefen.android.square.event.PostLikeEvent;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class LikePostNet {

    /**
     * 点赞帖子
     *
     * @param isLike      是否喜欢
     * @param postId      帖子id
     * @param netCallback 回调
     */
    public static void likePost(boolean isLike, long postId, String from, NetCallback netCallback) {
        // isLike is the state before the tap: true sends unLikePost, and false sends likePost with
        // type 0. On error, the event and the callback repeat the old state, so the caller can
        // roll back an optimistic update.
        if (isLike) {
            PostApiService.unLikePost(postId, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    // The event is posted before the null check, so listeners are told about the
                    // change even when no callback was given.
                    MartianEvent.post(new PostLikeEvent(postId, false, from));
                    if (netCallback == null) {
                        return;
                    }
                    // The second value is the change in like count: -1 for an unlike, 1 for a
                    // like, 0 when nothing changed.
                    netCallback.onCallback(false, -1);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    MartianEvent.post(new PostLikeEvent(postId, isLike, from));
                    if (netCallback == null) {
                        return;
                    }
                    netCallback.onCallback(isLike, 0);
                }
            });
        } else {
            PostApiService.likePost(postId, 0, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    MartianEvent.post(new PostLikeEvent(postId, true, from));
                    if (netCallback == null) {
                        return;
                    }
                    netCallback.onCallback(true, 1);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    MartianEvent.post(new PostLikeEvent(postId, isLike, from));
                    if (netCallback == null) {
                        return;
                    }
                    netCallback.onCallback(isLike, 0);
                }
            });
        }
    }

    /**
     * 点赞帖子
     *
     * @param isLike      是否喜欢
     * @param postId      帖子id
     * @param netCallback 回调
     */
    public static void likePost(boolean isLike, long postId, int type, String from, NetCallback netCallback) {
        // Same flow as the overload above, except that type is forwarded to both requests.
        if (isLike) {
            PostApiService.unLikePost(postId, type, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    MartianEvent.post(new PostLikeEvent(postId, false, from));
                    if (netCallback == null) {
                        return;
                    }
                    netCallback.onCallback(false, -1);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    MartianEvent.post(new PostLikeEvent(postId, isLike, from));
                    if (netCallback == null) {
                        return;
                    }
                    netCallback.onCallback(isLike, 0);
                }
            });
        } else {
            PostApiService.likePost(postId, type, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    MartianEvent.post(new PostLikeEvent(postId, true, from));
                    if (netCallback == null) {
                        return;
                    }
                    netCallback.onCallback(true, 1);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    MartianEvent.post(new PostLikeEvent(postId, isLike, from));
                    if (netCallback == null) {
                        return;
                    }
                    // 错误码 10002 按已点赞处理
                    if (errorCode == 10002) {
                        netCallback.onCallback(true, 1);
                    } else {
                        netCallback.onCallback(false, 0);
                    }
                }
            });
        }
    }

    /**
     * isLike is the state after the request; in the shown calls likeNum is 1, -1 or 0.
     */
    public interface NetCallback {
        void onCallback(boolean isLike, int likeNum);
    }

}
