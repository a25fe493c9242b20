/*
 * Retrofit declarations for the measure flow. The question list comes back as a raw body for the
 * caller to parse, while answer commits, result lookup and the default call return HttpResult
 * wrapped in RxJava Observables.
 */
package cn.syvefen.android.component.login.ringmeasure.api;

import cn.syvefen.android.client.component.middle.platform.bean.Answer;
import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IMeasureApi {
    /**
     * 获取文本测评列表
     */
    @GET("measure/measure_text1.json")
    Call<ResponseBody> getMeasureList();

    /**
     * 文本测评模式提交答案
     */
    @POST("measures/do1")
    Observable<HttpResult<MeasureResult2>> commitAnswer(@Body Answer answer);


    /**
     * Looks up the measure result for the encrypted user id sent as a query parameter.
     */
    @GET("MeasureResult/New1")
    Observable<HttpResult<MeasureResult2>> getMeasureResult(@Query("userIdEcpt")String userIdEcpt);



    /**
     * 默认
     */
    @GET("measures/default")
    Observable<HttpResult<Object>> measuresDefault();
}
