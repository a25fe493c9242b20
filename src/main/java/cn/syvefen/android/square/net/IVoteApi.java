/*
 * Retrofit endpoint that submits a vote on a post, sending the post id and the selected items as
 * query parameters.
 */
package cn.syvefen.android.square.net;

import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IVoteApi {
    @POST("v3/post/vote")
    Observable<HttpResult<Object>> postVote(
            @Query("postId") long postId,
            @Query("voteSelect") String selectItemIds);
}
