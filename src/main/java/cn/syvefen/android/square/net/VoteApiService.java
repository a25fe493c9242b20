/*
 * Sends a post vote through the NEW_APIA service, unpacking the request body into IVoteApi's query
 * parameters.
 */
package cn.syvefen.android.square.net;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.bean.PostVoteRequestBody;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class VoteApiService {
    /**
     * 已经投过票了
     */
    public static final int ERROR_CODE_VOTE_HAVE_VOTED = 10002;

    /**
     * The request body's getters are called before the request is built, so a null body fails
     * here; the callback receives the response or the error.
     */
    public static void postVote(PostVoteRequestBody requestBody, SimpleHttpCallback<Object> callback) {
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(IVoteApi.class).postVote(requestBody.getPostId(), requestBody.getVoteSelect()), callback);
    }
}
