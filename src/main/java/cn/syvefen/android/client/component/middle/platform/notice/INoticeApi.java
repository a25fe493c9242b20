package cn.syvefen.android.client.component.middle.platform.notice;

import cn.syvefen.android.client.component.middle.platform.bean.PMSSetting;
import cn.syvefen.android.client.component.middle.platform.notice.bean.NoticeInfo;
import cn.syvefen.android.client.component.middle.platform.notice.bean.NoticeSystem;
import cn.syvefen.android.client.component.middle.platform.notice.bean.OfficialNotices;
import cn.syvefen.android.lib.common.bean.NoticeSystemCount;
import cn.syvefen.android.lib.common.bean.OfficialPage;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Notice and push-setting endpoints of NoticeService. The code names none of their paths; each is
 * derived from its method's name.
 */
public interface INoticeApi {

    @GET("official/page")
    Observable<HttpResult<OfficialPage>> getOffcialPage();

    @GET("notice/list")
    Observable<HttpResult<NoticeInfo>> noticeList(@Query("pageIndex") int pageIndex);

    @GET("notice/system")
    Observable<HttpResult<NoticeSystem>> systemNotices(@Query("lastId") String lastId);

    @GET("notice/system/unreadCount")
    Observable<HttpResult<NoticeSystemCount>> getUnreadSystemNoticeCount();

    @FormUrlEncoded
    @POST("notice/system/delete")
    Observable<HttpResult<Object>> deleteSystemNoitce(@Field("noticeId") long noticeId);

    @GET("notice/official")
    Observable<HttpResult<OfficialNotices>> getOfficialNotices(@Query("flag") String flag);

    @FormUrlEncoded
    @POST("notice/postGift/thank")
    Observable<HttpResult<Object>> thankPostiftNotice(@Field("targetUserId") String targetUserId,
                                                      @Field("postId") String postId);

    @GET("notice/pushMsgShow/status")
    Observable<HttpResult<PMSSetting>> getSwitchPushMsgShowStatus();

    @FormUrlEncoded
    @POST("notice/pushMsgShow/switch")
    Observable<HttpResult<Object>> switchPushMsgShow(@Field("showPushMsg") boolean showPushMsg);

    @FormUrlEncoded
    @POST("notice/followCountShow/switch")
    Observable<HttpResult<Object>> switchFollowCountShow(@Field("showFollowCount") boolean showFollowCount);

    @FormUrlEncoded
    @POST("v3/notice/notifyState/switch")
    Observable<HttpResult<Object>> switchNotifyStateV3(@Field("state") int state, @Field("type") String type);

    @FormUrlEncoded
    @POST("notice/mostMatchPush/set")
    Observable<HttpResult<Object>> setMostMatchPush(@Field("state") int state);

    @GET("notice/mostMatchPush/status")
    Observable<HttpResult<Integer>> getMostMatchPushStatus();
}
