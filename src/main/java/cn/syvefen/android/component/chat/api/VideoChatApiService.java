/*
 * Static helpers for the video-chat, avatar and special-care calls of IVideoChatApi. The three
 * data-baseline reports go through the CHAT domain and everything else through USER. The
 * special-care pair uses subscribe with a RingNetCallback instead of toSubscribe. The two
 * avatar-list variants instead return an Observable that is already mapped through
 * DataCheckFunction and set to subscribe on the io scheduler, so the caller must subscribe to it.
 */
package cn.syvefen.android.component.chat.api;

import android.text.TextUtils;

import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.syvefen.android.component.chat.bean.SpConcernRightsModel;
import cn.syvefen.android.component.chat.bean.SpecialCareBean;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.bean.PurChaseAvatarBean;
import cn.syvefen.android.net.RingNetCallback;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;
import cn.syvefen.lib.sensetime.utils.Avatar3DUtils;

import com.talnodor.rxretrofit.interfaces.IHttpResult;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;
import com.talnodor.rxretrofit.obserable.DataCheckFunction;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import app.schedulers.RxSchedulers2;

public class VideoChatApiService {
    /**
     * 数据基线上报接口
     *
     * @param videoChatId 音视频聊天id
     */
    public static void videoStart(String videoChatId, SimpleHttpCallback<Void> simpleHttpCallback) {
        ApiConstants.CHAT.toSubscribe(ApiConstants.CHAT.service(IVideoChatApi.class).videoStart(videoChatId), simpleHttpCallback);
    }

    /**
     * 数据基线上报接口
     *
     * @param videoChatId 音视频聊天id
     */
    public static void videoDoubleReceive(String videoChatId, SimpleHttpCallback<Void> simpleHttpCallback) {
        ApiConstants.CHAT.toSubscribe(ApiConstants.CHAT.service(IVideoChatApi.class).videoDoubleReceive(videoChatId), simpleHttpCallback);
    }

    /**
     * 数据基线上报接口
     *
     * @param videoChatId 音视频聊天id
     */
    public static void videoEnd(String videoChatId, SimpleHttpCallback<Void> simpleHttpCallback) {
        // An empty or null id skips the end report entirely and the callback is never invoked,
        // whereas videoStart and videoDoubleReceive send whatever id they get.
        if (TextUtils.isEmpty(videoChatId)) {
            return;
        }
        ApiConstants.CHAT.toSubscribe(ApiConstants.CHAT.service(IVideoChatApi.class).videoEnd(videoChatId), simpleHttpCallback);
    }

    /**
     * 获取是否可以免费视频
     */
    public static void isVideoChatFree(SimpleHttpCallback<Boolean> callback) {
        ApiConstants.USER.toSubscribe(getIVideoChatApi().isVideoChatFree(), callback);
    }

    /**
     * 视频聊天-形象
     */
    public static void getAvatarList(SimpleHttpCallback<java.util.List<VideoChatAvatarBean>> callback) {
        ApiConstants.USER.toSubscribe(getIVideoChatApi().getAvatarList(), callback);
    }

    /**
     * 获取形象列表
     *
     * @param gender 性别
     */
    public static Observable<IHttpResult<List<NawaAvatarMo>>> getAvatarNewList(int gender) {
        // Nothing is sent until the caller subscribes; subscribeOn puts the request on the io
        // scheduler, and the thread that receives results is left to the caller.
        return getIVideoChatApi().getAvatarList(gender)
                .map(new DataCheckFunction<>())
                .subscribeOn(RxSchedulers2.io());
    }

    /**
     * 获取形象列表 v2
     */
    public static Observable<IHttpResult<List<VideoChatAvatarBean>>> getAvatarV2List(String restrict) {
        // Sends the restrict string with the fixed values true and 2, and the last argument is 1
        // when Avatar3DUtils.isExperiment3D is set, else 0. The flag is read when this method
        // runs, not at subscription.
        return getIVideoChatApi().getAvatarV2List(restrict, true, 2, Avatar3DUtils.isExperiment3D ? 1 : 0)
                .map(new DataCheckFunction<>())
                .subscribeOn(RxSchedulers2.io());
    }

    /**
     * 查询特别关心结束时间
     */
    public static void getSpecialCareEndTime(String targetUserId, RingNetCallback<SpConcernRightsModel> callback) {
        // Uses subscribe with a RingNetCallback rather than toSubscribe, so results reach the
        // callback through a different path than the SimpleHttpCallback methods.
        ApiConstants.USER.subscribe(ApiConstants.USER.service(IVideoChatApi.class).getSpecialCareEndTime(targetUserId), callback);
    }

    /**
     * 购买形象
     */
    public static void purchaseAvatar(long avatarId, SimpleHttpCallback<PurChaseAvatarBean> simpleHttpCallback) {
        ApiConstants.USER.toSubscribe(getIVideoChatApi().purchaseAvatar(avatarId), simpleHttpCallback);
    }

    /**
     * 特别关心购买
     */
    public static void buySpecialCare(Map<String, Object> params, RingNetCallback<SpecialCareBean> callback) {
        ApiConstants.USER.subscribe(ApiConstants.USER.service(IVideoChatApi.class).buySpecialCare(params), callback);
    }

    /**
     * Builds the service from the USER domain on every call; no instance is cached in this class.
     */
    private static IVideoChatApi getIVideoChatApi() {
        return ApiConstants.USER.service(IVideoChatApi.class);
    }
}
