/*
 * Declares the HTTP endpoints for expression packs and user custom expressions as Retrofit
 * methods. GET calls send their arguments as query parameters, while POST calls are form-encoded,
 * so each @Field becomes one form pair and lists such as packIds or ids travel as a single
 * pre-serialized string. Two methods share expression/pack/info and two share
 * user/custom/expression/new; they differ only in the parsed type or in the extra source field.
 * Paths are relative, so they resolve against the base URL of the Retrofit instance that builds
 * the proxy.
 */
package cn.syvefen.android.square.expression;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.android.square.expression.bean.Expression;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Package-private, so calls go through ExpressionApiService. Every method returns an Observable of
 * HttpResult, which the service wrapper subscribes to.
 */
interface IExpressionApi {

    /**
     * 查询所有可下载表情包
     */
    @GET("expression/pack/query")
    Observable<HttpResult<List<EmoticonBag>>> queryAllExpressionPack(@QueryMap Map<String, Object> params);


    /**
     * 查询自己已上传表情包
     */
    @GET("expression/pack/myself")
    Observable<HttpResult<List<EmoticonBag>>> queryMyUploadExpressionPack();

    /**
     * 查询自己已下载表情包
     */
    @GET("expression/pack/download/myself")
    Observable<HttpResult<List<EmoticonBag>>> queryMyDownloadExpressionPack();


    /**
     * 删除自己已下载表情包
     */
    @FormUrlEncoded
    @POST("expression/pack/download/delete")
    Observable<HttpResult<Object>> deleteMyDownloadExpressionPack(@Field("packIds") String jsonArray);

    /**
     * 移动已下载表情包
     * packIds [123,456]
     */
    @FormUrlEncoded
    @POST("expression/pack/download/update")
    Observable<HttpResult<Object>> updateMyDownloadExpressionPack(@Field("packIds") String jsonArray);

    /**
     * 下载表情包
     * packId    表情包id
     */
    @FormUrlEncoded
    @POST("expression/pack/download")
    Observable<HttpResult<Object>> downloadExpressionPack(@Field("packId") String packId);

    /**
     * 删除表情包
     * packId    表情包id
     */
    @FormUrlEncoded
    @POST("expression/pack/delete")
    Observable<HttpResult<Void>> deleteExpressionPack(@Field("packId") String packId);

    /**
     * 创建表情包
     * packTitle    表情包标题
     * packIconUrl  类型包横版封面
     * picUrl       竖版封面
     */
    @FormUrlEncoded
    @POST("expression/pack/create")
    Observable<HttpResult<Void>> createExpressionPack(@Field("packTitle") String packTitle,
                                                @Field("packIconUrl") String packIconUrl,
                                                @Field("picUrl") String picUrl);

    /**
     * 添加表情
     * packId                           表情包id
     * itemIds(Array<ExpressionItem>)   表情id列表
     */
    @FormUrlEncoded
    @POST("expression/custom/add")
    Observable<HttpResult<List<Expression>>> addExpression(@Field("packId") String packId,
                                                                     @Field("itemIds") String itemIds);

    /**
     * 修改表情包基本信息
     * packId                           表情包id
     * packName          表情名字
     */
    @FormUrlEncoded
    @POST("expression/pack/update")
    Observable<HttpResult<Object>> updateExpressionPack(@Field("packId") long packId, @Field("packName") String packName);


    /**
     * 获取表情包详情
     * packId                           表情包id
     */
    @GET("expression/pack/info")
    Observable<HttpResult<EmoticonBag>> expressionPackInfo(@Query("packId") String packId);

    /**
     * Issues the same GET as expressionPackInfo, with packId as a query parameter, but the
     * response is deserialized into cn.syvefen.android.mediaedit.entity.EmoticonBag, so that model
     * can be filled from this endpoint without converting the local EmoticonBag. The fully
     * qualified name is needed because the local EmoticonBag is already imported under the simple
     * name.
     */
    @GET("expression/pack/info")
    Observable<HttpResult<cn.syvefen.android.mediaedit.entity.EmoticonBag>> stExpressionPackInfo(@Query("packId") String packId);

    /**
     * 返回当前用户添加的自定义表情
     */
    @GET("user/custom/expression")
    Observable<HttpResult<List<Expression>>> customExpression();

    /**
     * 修改自定义表情列表
     */
    @FormUrlEncoded
    @POST("user/custom/expression/edit")
    Observable<HttpResult<Object>> modifyUserExpresssion(@Field("type") String type, @Field("ids") String jsonArray);


    /**
     * 添加自定义表情
     * packUrl                           表情包图片地址
     * imageW                            图片宽度
     * imageH                            图片高度
     */
    @FormUrlEncoded
    @POST("user/custom/expression/new")
    Observable<HttpResult<Expression>> addUserExpresssion(@Field("packUrl") String packUrl,
                                                                   @Field("imageW") int imageW,
                                                                   @Field("imageH") int imageH);

    /**
     * 添加自定义表情
     * packUrl                           表情包图片地址
     * imageW                            图片宽度
     * imageH                            图片高度
     */
    @FormUrlEncoded
    @POST("user/custom/expression/new")
    Observable<HttpResult<Expression>> addCameraUserExpresssion(@Field("source") String source,
                                                                         @Field("packUrl") String packUrl,
                                                                         @Field("imageW") int imageW,
                                                                         @Field("imageH") int imageH);

}
