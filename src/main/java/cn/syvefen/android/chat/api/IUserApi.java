/*
 * Retrofit service for chat user calls. It offers a form POST that asks the server to create a
 * chat message, a GET for the sensitive-word data by word version, and a GET for a conversation
 * partner's profile. Each returns an Observable of HttpResult, so nothing is sent until someone
 * subscribes.
 */
package cn.syvefen.android.chat.api;

import cn.syvefen.android.chat.bean.SensitiveWord;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IUserApi {
    /**
     * Every one of the eight values is sent as a string form field, so the message body and extra
     * data must already be serialized text.
     */
    @FormUrlEncoded
    @POST("/chat/interact/create")
    Observable<HttpResult<Boolean>> sendMsgFromServer(@Field("targetUserIdEcpt") String targetUserIdEcpt,
                                                      @Field("triggerUserIdEcpt") String triggerUserIdEcpt,
                                                      @Field("msgType") String msgType,
                                                      @Field("msgBodyStr") String msgBodyStr,
                                                      @Field("msgCommandType") String msgCommandType,
                                                      @Field("msgId") String msgId,
                                                      @Field("chatIMSource") String chatIMSource,
                                                      @Field("extraStr") String extraStr);


    /**
     * This path and the one below lack the leading slash, so Retrofit resolves them relative to
     * the base URL's path.
     */
    @GET("user/chat/sensitiveUrl")
    Observable<HttpResult<SensitiveWord>> getSensitiveV2(@Query("wordVersion") String data);

    /**
     * 获取会话用户信息
     */
    @GET("chat/user/info")
    Observable<HttpResult<ImUserBean>> getChatUserInfo(@Query("userIdEcpt") String userIdEcpt);
}
