/*
 * Retrofit interface declaring four HTTP calls: checking chat image URLs for a one-to-one or group
 * message, downloading a file by path, and uploading a log file as one multipart part. Each method
 * returns a Call that the caller must execute or enqueue.
 */
package cn.syvefen.android.apiservice.file;

import cn.syvefen.android.client.component.middle.platform.bean.ApiResult;
import cn.syvefen.android.client.component.middle.platform.model.MultiImage;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface FileApiService {

    /**
     * Fields are sent form-encoded in the POST body. The group variant adds groupId and uses its
     * own endpoint.
     */
    @POST("validate/image/url")
    @FormUrlEncoded
    Call<ApiResult<List<MultiImage>>> postChatImage(
        @Field("urls") String imgUrl,
        @Field("targetUserIdEcpt") String targetUserIdEcpt);

    @POST("validate/image/url/group-message")
    @FormUrlEncoded
    Call<ApiResult<List<MultiImage>>> postGroupChatImage(
            @Field("urls") String imgUrl,
            @Field("targetUserIdEcpt") String targetUserIdEcpt,
            @Field("groupId") String groupId);

    @GET("files/download/{url}")
    Call<Object> download(@Path("url") String url);

    @Multipart
    @POST("log/call")
    Call<ApiResult<Object>> uploadAgoraLog(@Part MultipartBody.Part file);

}
