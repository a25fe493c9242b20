/*
 * Wraps the callback-based comment and post requests of CommentApiService and PostApiService in
 * RxJava Observables that a presenter can subscribe to. Every method uses Observable.create, so no
 * request is sent until something subscribes, and each subscription sends a new request. A
 * SimpleHttpCallback forwards each received payload with emitter.onNext, and most methods also
 * turn a failure into a Throwable that carries the server message. Some methods assemble
 * parameters themselves (page index, page size, sort type or a cursor id), while others pass a
 * caller-built map through unchanged. The class keeps no fields.
 */
package cn.syvefen.android.square.presenter;

import cn.syvefen.android.square.comment.api.CommentApiService;
import cn.syvefen.android.square.comment.bean.Anonymous;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.comment.bean.FloorComment;
import cn.syvefen.android.square.comment.bean.HotComment;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.utils.ListUtils;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentModel implements IModel {
    /**
     * Page-number variant: puts pageIndex and type into a new map and delegates to
     * getComments(long, Map), so both overloads share one request path.
     */
    public Observable<List<CommentInfo>> getComments(long contentId, int pageIndex, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("type", type);
        return getComments(contentId, params);
    }

    /**
     * Cursor variant: the filter value goes under "type", and firstCommentId is added only for a
     * positive lastId. For example, lastId 0 sends just {type=filter} for the first page, while
     * lastId 812 also sends firstCommentId=812.
     */
    public Observable<List<CommentInfo>> getCommentsWithLastId(long contentId, long lastId, int filter) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", filter);
        if (lastId > 0) {
            params.put("firstCommentId", lastId);
        }
        return getComments(contentId, params);
    }

    public Observable<List<CommentInfo>> getCommentsByTargetId(long contentId, long targetUserId) {
        // The map is built inside create, so it is rebuilt on each subscription; the request is
        // fixed to the first page of 50 comments with type 2 and the given targetUserIdEcpt.
        return Observable.create(emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("pageSize", 50);
            params.put("pageIndex", 0);
            params.put("type", 2);
            params.put("targetUserIdEcpt", targetUserId);
            CommentApiService.getComments(contentId, params, new SimpleHttpCallback<List<CommentInfo>>() {

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // In RxJava 2, onError on a disposed emitter hands the error to
                    // RxJavaPlugins.onError, whose default is to throw it to the thread's uncaught
                    // handler, so the callback returns quietly once the subscriber is gone.
                    if (emitter.isDisposed()) {
                        return;
                    }
                    emitter.onError(new Throwable(msg));
                }

                @Override
                public void onNext(List<CommentInfo> output) {
                    // No disposed check is needed here, because RxJava drops onNext on a disposed
                    // emitter.
                    emitter.onNext(output);
                }
            });
        });

    }

    /**
     * 获取hot评论
     *
     * @param contentId  内容id
     * @param pageIndex  页码
     * @param showCursor 未使用
     * @param type       排序类型，-1 时不传
     */
    public Observable<HotComment> getHotComment(long contentId, int pageIndex, int showCursor, int type) {
        return Observable.create(emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("pageSize", 50);
            params.put("pageIndex", pageIndex);
            // For example, type 3 with pageIndex 1 sends {pageSize=50, pageIndex=1, type=3}.
            if (type != -1) {
                params.put("type", type);
            }

            // The third argument is passed as null; the hot comments arrive as one HotComment
            // object rather than a list.
            CommentApiService.getHotComments(contentId, params, null, new SimpleHttpCallback<HotComment>() {

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);

                    if (emitter.isDisposed()) {
                        return;
                    }
                    emitter.onError(new Throwable(msg));
                }

                @Override
                public void onNext(HotComment output) {
                    emitter.onNext(output);
                }
            });
        });
    }

    public Observable<List<CommentInfo>> getComments(long id, Map<String, Object> params) {
        // Shared request path for both getComments overloads: params are sent unchanged, so the
        // caller's map decides paging and filtering.
        return Observable.create(emitter -> CommentApiService.getComments(id, params, new SimpleHttpCallback<List<CommentInfo>>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onError(new Throwable(msg));
            }

            @Override
            public void onNext(List<CommentInfo> output) {
                emitter.onNext(output);
            }
        }));
    }

    /**
     * 获取匿名次数
     */
    public Observable<Anonymous> getAnonymousTimes() {
        return Observable.create(emitter -> CommentApiService.getAnonymousTimes(new SimpleHttpCallback<Anonymous>() {
            @Override
            public void onNext(Anonymous anonymous) {
                // Only onNext is overridden here, so a failed request goes to SimpleHttpCallback's
                // inherited onError and nothing is signalled to the emitter.
                if (anonymous == null) {
                    if (emitter.isDisposed()) {
                        return;
                    }
                    emitter.onNext(null);
                    return;
                }
                emitter.onNext(anonymous);
            }
        }));
    }

    public Observable<FloorComment> getFloorComments(Map<String, Object> params) {
        // Pass-through: the caller's map goes unchanged to getFloorCommentsV1, and the
        // FloorComment is emitted as received.
        return Observable.create(emitter -> CommentApiService.getFloorCommentsV1(params, new SimpleHttpCallback<FloorComment>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);

                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onError(new Throwable(msg));
            }

            @Override
            public void onNext(FloorComment output) {
                emitter.onNext(output);
            }
        }));
    }

    public Observable<FloorComment> getSubComments(Map<String, Object> params) {
        return Observable.create(emitter -> {
            // Same pass-through as getFloorComments but against getSubList; both emit
            // FloorComment, so subscribers can share one handler.
            CommentApiService.getSubList(params, new SimpleHttpCallback<FloorComment>() {

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    if (emitter.isDisposed()) {
                        return;
                    }
                    emitter.onError(new Throwable(msg));
                }

                @Override
                public void onNext(FloorComment output) {
                    emitter.onNext(output);
                }
            });
        });
    }

    /**
     * 获取post详情
     *
     * @param postId postId
     */
    public Observable<Post> getPost(long postId, String trace, String source) {
        // A failed request is passed to the subscriber as a Throwable carrying the message.
        return Observable.create(emitter -> PostApiService.getPost(postId, trace, source, new SimpleHttpCallback<Post>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onError(new Throwable(msg));
            }

            // The Post is emitted as returned; trace and source are handed to
            // PostApiService.getPost unchanged.
            @Override
            public void onNext(Post output) {
                emitter.onNext(output);
            }
        }));
    }


    public Observable<List<CommentInfo>> getFloorHotComment(Map<String, Object> params) {
        return Observable.create(emitter -> CommentApiService.getFloorHotComments(params, new SimpleHttpCallback<List<CommentInfo>>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);

                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onError(new Throwable(msg));
            }

            @Override
            public void onNext(List<CommentInfo> output) {
                // When ListUtils.isEmpty reports the result empty, a fresh ArrayList is emitted
                // instead of the server's value, so subscribers receive a list of their own.
                if (ListUtils.isEmpty(output)) {
                    emitter.onNext(new ArrayList<>());
                } else {
                    emitter.onNext(output);
                }
            }
        }));
    }


    public Observable<FloorComment> getRecommendFloorComments(Map<String, Object> params) {
        // Pass-through to getRecommendList with the same disposed-aware error handling as the
        // other floor requests; the recommended entries arrive as one FloorComment.
        return Observable.create(emitter -> CommentApiService.getRecommendList(params, new SimpleHttpCallback<FloorComment>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);

                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onError(new Throwable(msg));
            }

            @Override
            public void onNext(FloorComment output) {
                emitter.onNext(output);
            }
        }));
    }
}
