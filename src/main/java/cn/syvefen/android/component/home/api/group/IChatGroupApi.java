/*
 * Retrofit declaration of group endpoints. The three GET methods return a Call of HttpResult,
 * while the form-encoded POST returns an RxJava Observable.
 */
package cn.syvefen.android.component.home.api.group;

import cn.syvefen.android.chat.bean.FollowGroupModel;
import cn.syvefen.android.chat.bean.MyGroupModel;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.annotation.Host;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Names the domain key for every endpoint below. groupSave sends groupId and optCode as form
 * fields, and the others send query parameters.
 */
@Host(domainKey = "api-group-message")
public interface IChatGroupApi {
    

    /**
     * Takes a lastId cursor where getMyGroupListV2 takes a page number; both return a
     * MyGroupModel.
     */
    @GET("message/group/myFollowsV2")
    Call<HttpResult<MyGroupModel>> getMyGroupList(@Query("lastId") long lastId,
                                                  @Query("role") int role, @Query("pageSize") int pageSize);

    /**
     * 全部获取
     */
    @GET("message/gmUser/userRelationGroup")
    Call<HttpResult<MyGroupModel>> getMyGroupListV2(@Query("pageNo") long pageNo,
                                                    @Query("role") int role, @Query("pageSize") int pageSize);

    /**
     * 群组的点关注
     *
     * @param groupId 群的id
     * @param optCode 操作码
     */
    @POST("message/group/save")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> groupSave(@Field("groupId") long groupId, @Field("optCode") int optCode);

    /**
     * 获得我关注的群
     */
    @GET("message/group/my-follows")
    Call<HttpResult<ArrayList<FollowGroupModel>>> myGroupFollows(@Query("lastId") long lastId, @Query("pageSize") int pageSize);
}
