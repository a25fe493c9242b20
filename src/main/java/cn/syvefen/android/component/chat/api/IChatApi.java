/*
 * Declares the form-encoded POST that ChatService uses to answer a chat topic question. The
 * interface is package-private, so only code in this package can reference it.
 */
package cn.syvefen.android.component.chat.api;

import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

 interface IChatApi {
    @FormUrlEncoded
    @POST("chat/question/answer")
    Observable<HttpResult<Object>> chatQuestionAnswer(@Field("targetUserIdEcpt") String targetUserIdEcpt, @Field("questionId") String questionId,
                                                      @Field("questionAnswer") String questionAnswer);

}
