/*
 * Retrofit declarations for paid chat extras and video chat. They cover buying and checking
 * special care rights, asking whether video chat is free, listing and purchasing video avatars,
 * and reporting a video session's start, the point where both sides' recordings are received, and
 * its end. The three session calls share one channelName key and return HttpResult<Void>, so
 * nothing comes back beyond the wrapper itself.
 */
package cn.syvefen.android.component.chat.api;

import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.syvefen.android.component.chat.bean.SpConcernRightsModel;
import cn.syvefen.android.component.chat.bean.SpecialCareBean;
import cn.syvefen.android.lib.common.bean.PurChaseAvatarBean;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IVideoChatApi {

    /**
     * 购买特别关心权益
     */
    @POST("buy/special/care")
    Observable<HttpResult<SpecialCareBean>> buySpecialCare(@QueryMap Map<String, Object> params);

    /**
     * 获取特别关心权益剩余有效期
     * @param targetUserId 目标id
     */
    @GET("special/concern/rights")
    Observable<HttpResult<SpConcernRightsModel>> getSpecialCareEndTime(@Query("targetUserId") String targetUserId);

    /**
     * 获取视频聊天是否免费
     */
    @GET("video/chat/free")
    Observable<HttpResult<Boolean>> isVideoChatFree();

    /**
     * 获取视频聊天虚拟形象列表
     */
    @GET("video/chat/business/avatar")
    Observable<HttpResult<List<NawaAvatarMo>>> getAvatarList(@Query("avatarVersion") int avatarVersion);

    /**
     * 获取视频聊天虚拟形象列表
     */
    @GET("video/chat/avatar")
    Observable<HttpResult<List<VideoChatAvatarBean>>> getAvatarList();

    /**
     * 获取视频聊天虚拟形象列表
     */
    @GET("video/chat/avatar/v2")
    Observable<HttpResult<List<VideoChatAvatarBean>>> getAvatarV2List(@Query("source") String source,
                                                                      @Query("useMedia") boolean useMedia,
                                                                      @Query("avatarVersion") int avatarVersion,
                                                                      @Query("avatarSource") int avatarSource);

    /**
     * 购买视频虚拟形象
     * @param chId 道具ID
     */
    @GET("purchase/video/avatar")
    Observable<HttpResult<PurChaseAvatarBean>> purchaseAvatar(@Query("itemIdentity") long chId);

    /**
     * 视频聊天开始
     */
    @GET("/chat/video/start")
    Observable<HttpResult<Void>> videoStart(@Query("channelName") String channelName);

    /**
     * 录制双方均上传成功后
     */
    @GET("/chat/video/doubleReceive")
    Observable<HttpResult<Void>> videoDoubleReceive(@Query("channelName") String channelName);

    /**
     * 视频聊天结束
     */
    @GET("/chat/video/end")
    Observable<HttpResult<Void>> videoEnd(@Query("channelName") String channelName);
}
