/*
 * Static entry points for the expression-pack and custom-expression endpoints. Each method builds
 * a request through the IExpressionApi returned by ApiConstants.APIA.service, then hands that
 * Observable and the caller's SimpleHttpCallback to APIA.toSubscribe. No state is kept between
 * calls; results reach the caller only through the callback.
 */
package cn.syvefen.android.square.expression;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.android.square.expression.bean.Expression;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.QueryMap;

public class ExpressionApiService {
    /**
     * Asks APIA.service for the interface on every call rather than caching it.
     */
    private static IExpressionApi getExpressionApi() {
        return ApiConstants.APIA.service(IExpressionApi.class);
    }

    /**
     * params become query-string pairs on expression/pack/query; their contents are up to the
     * caller.
     */
    public static void queryAllExpressionPack(@QueryMap Map<String, Object> params, SimpleHttpCallback<List<EmoticonBag>> callback) {
        ApiConstants.APIA.toSubscribe(getExpressionApi().queryAllExpressionPack(params), callback);
    }

    public static void queryMyUploadExpressionPack(SimpleHttpCallback<List<EmoticonBag>> callback) {
        ApiConstants.APIA.toSubscribe(getExpressionApi().queryMyUploadExpressionPack(), callback);
    }

    public static void customExpression(SimpleHttpCallback<List<Expression>> callback) {
        ApiConstants.APIA.toSubscribe(getExpressionApi().customExpression(), callback);
    }

    public static void queryMyDownloadExpressionPack(SimpleHttpCallback<List<EmoticonBag>> callback) {
        ApiConstants.APIA.toSubscribe(getExpressionApi().queryMyDownloadExpressionPack(), callback);
    }

    /**
     * packIds is passed as one string, so callers serialize the id list themselves before calling.
     */
    public static void deleteMyDownloadExpressionPack(@Field("packIds") String packIds, SimpleHttpCallback<Object> callback) {
        ApiConstants.APIA.toSubscribe(getExpressionApi().deleteMyDownloadExpressionPack(packIds), callback);
    }

    /**
     * Same single-string packIds as the delete call, posted to the update endpoint instead.
     */
    public static void updateMyDownloadExpressionPack(@Field("packIds") String packIds, SimpleHttpCallback<Object> callback) {
        ApiConstants.APIA.toSubscribe(getExpressionApi().updateMyDownloadExpressionPack(packIds), callback);
    }

    /**
     * Takes a single pack id, unlike the plural packIds of the delete and update calls.
     */
    public static void downloadExpressionPack(@Field("packId") String packId, SimpleHttpCallback<Object> callback) {
        ApiConstants.APIA.toSubscribe(getExpressionApi().downloadExpressionPack(packId), callback);
    }

    /**
     * type and ids go unchanged to user/custom/expression/edit; ids is one string for the whole
     * list.
     */
    public static void modifyUserExpresssion(String type, String ids, SimpleHttpCallback<Object> callback) {
        ApiConstants.APIA.toSubscribe(getExpressionApi().modifyUserExpresssion(type, ids), callback);
    }

    /**
     * 添加相机表情，source 固定为 "camera"
     */
    public static void addCameraUserExpresssion(String packUrl, int imageW, int imageH, SimpleHttpCallback<Expression> callback, boolean contentType) {
        // Unlike addUserExpresssion, this also sends a source field and uses the three-argument
        // toSubscribe, passing contentType straight through.
        ApiConstants.APIA.toSubscribe(getExpressionApi().addCameraUserExpresssion("camera", packUrl, imageW, imageH), callback, contentType);
    }

    /**
     * Sends no source field to the same endpoint the camera variant uses.
     */
    public static void addUserExpresssion(String packUrl, int imageW, int imageH, SimpleHttpCallback<Expression> callback) {
        ApiConstants.APIA.toSubscribe(getExpressionApi().addUserExpresssion(packUrl, imageW, imageH), callback);
    }

    /**
     * The callback is typed Void, so success carries no payload to read.
     */
    public static void deleteExpressionPack(@Field("packId") String packId, SimpleHttpCallback<Void> callback) {
        ApiConstants.APIA.toSubscribe(getExpressionApi().deleteExpressionPack(packId), callback);
    }

    public static void createExpressionPack(@Field("packTitle") String packTitle, @Field("packIconUrl") String packIconUrl, @Field("picUrl") String picUrl, SimpleHttpCallback<Void> callback) {
        ApiConstants.APIA.toSubscribe(getExpressionApi().createExpressionPack(packTitle, packIconUrl, picUrl), callback);
    }

    /**
     * itemIds is one string of ids; the callback receives the resulting Expression list.
     */
    public static void addExpression(@Field("packId") String packId, @Field("itemIds") String itemIds, SimpleHttpCallback<List<Expression>> callback) {
        ApiConstants.APIA.toSubscribe(getExpressionApi().addExpression(packId, itemIds), callback);
    }

    /**
     * packId is a long here, while the other pack calls take it as a String.
     */
    public static void updateExpressionPack(@Field("packId") long packId, @Field("packName") String packName, SimpleHttpCallback<Object> callback) {
        ApiConstants.APIA.toSubscribe(getExpressionApi().updateExpressionPack(packId, packName), callback);
    }

    public static void expressionPackInfo(@Field("packId") String packId, SimpleHttpCallback<EmoticonBag> callback) {
        ApiConstants.APIA.toSubscribe(getExpressionApi().expressionPackInfo(packId), callback);
    }

    /**
     * Same request as expressionPackInfo, but the body is parsed into the mediaedit EmoticonBag
     * type instead of the local one.
     */
    public static void expressionStPackInfo(@Field("packId") String packId, SimpleHttpCallback<cn.syvefen.android.mediaedit.entity.EmoticonBag> callback) {
        ApiConstants.APIA.toSubscribe(getExpressionApi().stExpressionPackInfo(packId), callback);
    }
}
