/*
 * Retrofit declarations for the whitelist endpoints: uploading a WhiteListBean, querying a list of
 * numbers by type, reading the switch state, and toggling it with a form field.
 */
package cn.syvefen.android.component.setting.contacts.whitelist;

import cn.syvefen.android.component.setting.bean.WhiteListBean;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WhiteListApi {

    /**
     * ContactManager sends both its WHITE and SHIELD lists through this single endpoint, told
     * apart by the bean's type.
     */
    @POST("v2/whitelist/add")
    Observable<HttpResult<Object>> addWhiteList(@Body WhiteListBean contactYouLike);


    @GET("v2/whitelist/query")
    Observable<HttpResult<ArrayList<String>>> getWhiteList(@Query("type") String type);

    /**
     * 获取通讯录开关
     */
    @GET("whitelist/state")
    Observable<HttpResult<String>> getToggle();

    /**
     * 通讯录开关
     */
    @POST("whitelist/toggle")
    @FormUrlEncoded
    Observable<HttpResult<Object>> toggleWhiteList(@Field("type") String type);
}
