/*
 * Declares the Retrofit endpoints of the square module. Each method maps one relative path to a
 * call that returns an RxJava Observable of the HttpResult wrapper, and StService builds these
 * through the API factory and subscribes them to a callback.
 */
package cn.syvefen.android.square;

import cn.syvefen.android.lib.common.commonbean.AddUserClockInRecordRequestBody;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.bean.ExpressionTuyaBean;
import cn.syvefen.android.square.bean.FraffitiBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

interface IStApi {

    @POST("clockon/addUserClockonRecord")
    Observable<HttpResult<Object>> addUserClockonRecord(@Body AddUserClockInRecordRequestBody body);

    @GET("user/personal/expression/list")
    Observable<HttpResult<List<ExpressionTuyaBean>>> getTuyaExpressions(@Query("expressionType") int type);

    @GET("graffiti/template/list")
    Observable<HttpResult<List<FraffitiBean>>> getTuyaTemplate();

    /**
     * Although this is a POST, every value travels as a URL query parameter, and Retrofit leaves a
     * null imageW or imageH out of the query string.
     */
    @POST("user/personal/expression/add")
    Observable<HttpResult<Object>> postTuyaTemplate(@Query("packUrl") String packUrl, @Query("imageW") Long imageW, @Query("imageH") Long imageH, @Query("expressionType") int type);


    @POST("user/personal/expression/edit")
    Observable<HttpResult<Object>> editTuyaExpressions(@Query("ids") String ids, @Query("type") String type);


}
