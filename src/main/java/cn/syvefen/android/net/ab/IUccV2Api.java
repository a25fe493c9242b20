/*
 * Package-private Retrofit interface, tagged with the api-ucc host key, whose single GET sends the
 * target user id and experiment name as query parameters and returns a result wrapping a string.
 */
package cn.syvefen.android.net.ab;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.annotation.Host;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

@Host(domainKey = "api-ucc")
interface IUccV2Api {

    /**
     * @param targetUserIdEcpt 用户id
     * @param funcName         实验名称
     */
    @GET("/xprmnt/app/mutualFunc")
    Observable<HttpResult<String>> getConfigByUser(@Query("targetUserIdEcpt") String targetUserIdEcpt, @Query("funcName") String funcName);
}
