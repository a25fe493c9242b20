/*
 * Static wrappers around the comment endpoints. Each method builds a call on ICommentApi, or on
 * IGuestApi for visitors, and passes it with the caller's callback to toSubscribe on
 * ApiConstants.NEW_APIA or GUEST. Two getters pick the guest service when DataCenter.isVisitor()
 * is true, while getAnonymousTimes does nothing for visitors. likeComment uses a static list of
 * in-flight comment ids to drop repeated taps until the server answers. The map-based getComments
 * calls initData on each returned CommentInfo before the callback sees them.
 */
package cn.syvefen.android.square.comment.api;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.bean.AgreementSignReq;
import cn.syvefen.android.square.comment.bean.Anonymous;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.comment.bean.CommentMakeTopReq;
import cn.syvefen.android.square.comment.bean.CommentReq;
import cn.syvefen.android.square.comment.bean.FloorComment;
import cn.syvefen.android.square.comment.bean.FriendlyCommentAgreementBean;
import cn.syvefen.android.square.comment.bean.HotComment;
import cn.syvefen.android.square.comment.bean.RequestComment;
import cn.syvefen.android.square.comment.bean.TopCommentResModel;
import cn.syvefen.android.square.guest.IGuestApi;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import logging.Logger2;


public class CommentApiService {
    /**
     * Holds the comment ids that have a like request in flight. An id is added before the request
     * and removed in both onNext and onError, so a new tap on that comment goes through once the
     * answer arrives.
     */
    private static ArrayList<Long> commentIds = new ArrayList<>();

    /**
     * 获取评论列表
     */
    public static void getComments(long postId, int page, int size, SimpleHttpCallback<List<CommentInfo>> listener) {
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).getComments(postId, page, size, 0), listener);
    }

    public static void getComments(Map<String, Object> params, SimpleHttpCallback<List<CommentInfo>> listener) {
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).getComments(params).map(result -> {
            // initData runs in the map step, before the listener is called, so the listener
            // receives prepared items. A null data list would throw inside this step.
            for (int i = 0; i < result.getData().size(); i++) {
                result.getData().get(i).initData();
            }
            return result;
        }), listener);
    }

    /**
     * 获取评论列表，游客走访客接口
     */
    public static void getComments(@Path("postId") long postId, @QueryMap Map<String, Object> params, SimpleHttpCallback<List<CommentInfo>> listener) {
        // Visitors go to the guest endpoint with only postId and params; logged-in users use
        // ICommentApi with the same arguments.
        if(DataCenter.isVisitor()) {
            ApiConstants.GUEST.toSubscribe(ApiConstants.GUEST.service(IGuestApi.class).getComments(postId, params), listener);
        } else {
            ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).getComments(postId, params), listener);
        }
    }

    public static void getAnonymousTimes(final SimpleHttpCallback<Anonymous> listener) {
        // Visitors get no request and no callback, so callers must not wait on the listener for
        // them.
        if(DataCenter.isVisitor()) return;
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).getAnonymousTimes(), listener);
    }

    /**
     * 点赞/取消点赞
     */
    public static void likeComment(long toUserId, final long commentId, boolean like, final SimpleHttpCallback<Object> listener) {
        // A like or unlike for a comment that is already in flight is dropped silently, and the
        // listener gets neither onNext nor onError. For example, two quick taps on comment 42 send
        // one request, while a third tap after the reply sends another.
        if(commentIds.contains(commentId)){
            Logger2.d("包含commentId");
            return;
        }
        commentIds.add(commentId);
        // like is sent as 1 for true and 0 for false. The wrapper callback clears the in-flight id
        // before forwarding to the listener, so the listener can start a new like.
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).likeComment(commentId, like ? 1 : 0, toUserId), new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object data) {
                commentIds.remove(commentId);
                listener.onNext(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                commentIds.remove(commentId);
                // On 10002 the listener's onNext receives Boolean true instead of response data,
                // so listeners must not assume a specific data type.
                if (errorCode == 10002) {
                    //重复点赞
                    listener.onNext(true);
                } else {
                    // For 10022 the server's message is shown as a toast before the error is
                    // passed on; every other code goes to the listener without a toast.
                    if (errorCode == 10022) {
                        //敏感词
                        ToastUtils.show(errorMsg);
                    }
                    listener.onError(errorCode, errorMsg);
                }
            }
        }, false);
    }


    /**
     * 评论列表-楼层评论
     *
     */
    public static void getSubComments(long postId, long commentId, SimpleHttpCallback<List<CommentInfo>> listener) {
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).getSubComments(postId, commentId), listener);
    }

    /**
     * 楼层评论更多
     *
     */
    public static void getSubComments(long postId, long commentId, long lastId, SimpleHttpCallback<List<CommentInfo>> listener) {
        // Same floor request as the two-id overload, with lastId added as a paging cursor for
        // loading more.
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).getSubComments(postId, commentId, lastId), listener);
    }

    /**
     * 评论列表-热门评论
     *
     */
    public static void getHotComments(@Path("postId") long postId, @QueryMap Map<String, Object> params, @Query("hotCommentId") Long hotCommentId, SimpleHttpCallback<HotComment> listener) {
        // Visitors use the guest endpoint, which does not receive hotCommentId; only logged-in
        // users send it.
        if(DataCenter.isVisitor()) {
            ApiConstants.GUEST.toSubscribe(ApiConstants.GUEST.service(IGuestApi.class).getHotComments(postId, params), listener);
        } else {
            ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).getHotComments(postId, params, hotCommentId), listener);
        }
    }

    public static void getTopComment(long postId, SimpleHttpCallback<TopCommentResModel> listener) {
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).getTopComment(postId), listener);
    }

    /**
     * 删除评论
     *
     */
    public static void delete(long postId, long commentId, SimpleHttpCallback<Object> listener) {
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).delete(postId, commentId), listener);
    }

    /**
     * 添加根节点
     *
     */
    public static void addComment(CommentReq body, SimpleHttpCallback<CommentInfo> listener) {
        // Uses the two-argument toSubscribe, unlike the RequestComment overload, which passes
        // false as an extra argument.
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).addComment(body), listener);

    }

    public static void addComment(RequestComment body, String extra, IHttpCallback<CommentInfo> listener) {
        // Takes an extra string alongside the body and an IHttpCallback, and passes false to
        // toSubscribe the same way addReply and likeComment do.
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).addComment(body, extra), listener, false);
    }

    /**
     * 添加子节点
     *
     */
    public static void addReply(Long commentId, RequestComment body, IHttpCallback<CommentInfo> listener) {
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).addReply(commentId, body), listener, false);
    }

    public static void commentQuery(long postId, long commentId, SimpleHttpCallback<CommentInfo> listener) {
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).commentQuery(postId, commentId), listener);
    }

    /**
     * 设置置顶评论/取消置顶
     *
     */
    public static void commentMakeTop(long postId, long commentId, boolean top, SimpleHttpCallback<Object> listener){
        // top is encoded as 1 for true and 0 for false inside CommentMakeTopReq.
        CommentMakeTopReq req = new CommentMakeTopReq(postId, commentId,top ? 1:0);
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).commentMakeTop(req), listener);
    }

    /**
     * 获取楼层评论【评论列表中使用】
     */
    public static void getFloorComments(Map<String, Object> map, SimpleHttpCallback<FloorComment> listener) {
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).getFloorComments(map), listener);
    }

    /**
     * Takes the same map and callback types as getFloorComments and differs only in which
     * ICommentApi method it calls.
     */
    public static void getFloorCommentsV1(Map<String, Object> map, SimpleHttpCallback<FloorComment> listener) {
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).getFloorCommentsV1(map), listener);
    }

    /**
     * 获取楼层热评
     *
     */
    public static void getFloorHotComments(Map<String, Object> map, SimpleHttpCallback<List<CommentInfo>> listener) {
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).getFloorHotComments(map), listener);
    }

    /**
     * 推荐列表
     *
     */
    public static void getRecommendList(Map<String, Object> map, SimpleHttpCallback<FloorComment> listener) {
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).getRecommendList(map), listener);
    }

    /**
     * 推荐列表-查看所有
     *
     */
    public static void getSubList(Map<String, Object> map, SimpleHttpCallback<FloorComment> listener) {
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).getSubList(map), listener);
    }

    public static void prohibit(String authorId, int commentId, SimpleHttpCallback<Object> listener){
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).prohibit(authorId, commentId), listener);
    }

    /**
     * CommentApiHandler.requestFriendlyCommentAgreementInfo calls this and stores the result in
     * SquareDataCenter.
     */
    public static void isNeedSignFriendlyCommentAgreement(SimpleHttpCallback<FriendlyCommentAgreementBean> listener){
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).isNeedSignFriendlyCommentAgreement(), listener);
    }

    /**
     * Signing does not update the agreement state stored in SquareDataCenter, so a caller that
     * needs fresh state must request it again.
     */
    public static void signFriendlyCommentAgreement(AgreementSignReq body, SimpleHttpCallback<Object> listener){
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(ICommentApi.class).signFriendlyCommentAgreement(body), listener);
    }
}
