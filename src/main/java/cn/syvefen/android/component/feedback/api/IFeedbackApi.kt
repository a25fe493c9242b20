/*
 * Retrofit declarations for two form-encoded questionnaire POSTs: a score keyed by strategy id,
 * and free text keyed by id. Each is answered as an RxJava Observable of HttpResult.
 */
package cn.syvefen.android.component.feedback.api

import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface IFeedbackApi {
    @POST("questionnaire/score")
    @FormUrlEncoded
    fun reportScore(@Field("strategyId") strategyId:String,
                    @Field("score") score:String
    ) : Observable<HttpResult<String>>

    @POST("questionnaire/feedback")
    @FormUrlEncoded
    fun reportContent(@Field("id") id:String,
                      @Field("content") content:String
    ) : Observable<HttpResult<Any>>
}
