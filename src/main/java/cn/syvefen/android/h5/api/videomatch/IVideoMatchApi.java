/*
 * Retrofit declarations for reporting a user, updating the chat list and adding a block, each
 * yielding an Observable of a server result with an untyped Object body.
 */
package cn.syvefen.android.h5.api.videomatch;

import cn.syvefen.android.client.component.middle.platform.bean.BlockPost;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IVideoMatchApi {
    /**
     * Form-encoded, so all four arguments travel as form fields in the request body rather than in
     * the URL.
     */
    @POST("videoMatch/complaintV2")
    @FormUrlEncoded
    Observable<HttpResult<Object>> complaintV2(@Field("targetUserIdEcpt") String targetUserIdEcpt, @Field("channelId") String channelId,
                                               @Field("reasonCode") int reasonCode, @Field("reasonDesc") String reasonDesc);

    /**
     * Arguments go in the query string even though this is a POST; Retrofit repeats the ids
     * parameter once for each list element.
     */
    @POST("v2/user/chatlist")
    Observable<HttpResult<Object>> updateConversationList(@Query("ids") List<String> userIdEcpts, @Query("top") boolean top, @Query("isDelete") boolean isDelete);

    /**
     * The BlockPost object is serialized by the configured converter and sent whole as the request
     * body.
     */
    @POST("blocks")
    Observable<HttpResult<Object>> addBlock(@Body BlockPost param);
}
