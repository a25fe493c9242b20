/*
 * Retrofit declaration of privacy-tag endpoints, each returning an RxJava Observable of
 * HttpResult: two tag-list pages, recommendation with an optional pageSize, search, apply and
 * update.
 */
package cn.syvefen.android.component.home.api.user.privacy;

import cn.syvefen.android.net.HttpResult;

import com.quarolor.component.componentlib.service.user.bean.PrivacyTag;
import com.quarolor.component.componentlib.service.user.bean.PrivacyTagData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Declares no host annotation; PrivacyApiService builds it from the USER factory. Both
 * recommendGravityTag overloads hit the same path, and one adds pageSize as a query.
 * applyGravityTag sends its argument as tagName by GET, while tagUpdate posts the id list as the
 * request body.
 */
public interface IPrivacyApi {


    /**
     * 标签列表
     */
    @GET("user/privacyTag/tagsPageV3")
    Observable<HttpResult<PrivacyTagData>> tagsNew();

    /**
     * 标签列表
     */
    @GET("user/privacyTag/tagsPageV2")
    Observable<HttpResult<PrivacyTagData>> tags();


    //标签推荐
    @GET("user/privacyTag/recommend")
    Observable<HttpResult<List<PrivacyTag>>> recommendGravityTag();

    //标签推荐   自定个数
    @GET("user/privacyTag/recommend")
    Observable<HttpResult<List<PrivacyTag>>> recommendGravityTag(@Query("pageSize") int pageSize);

    //标签搜索
    @GET("user/privacyTag/search")
    Observable<HttpResult<List<PrivacyTag>>> searchTag(@Query("searchStr") String searchStr);


    //标签申请
    @GET("user/privacyTag/apply")
    Observable<HttpResult<Object>> applyGravityTag(@Query("tagName") String searchStr);


    //标签更新
    @POST("user/privacyTag/update")
    Observable<HttpResult<Object>> tagUpdate(@Body List<Long> tagIds);
}
