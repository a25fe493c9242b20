/*
 * Static helpers that build IUserApi requests and start them against one of three domain objects:
 * the chat user domain from ChatDomainUtils, ApiConstants.APIA, or ApiConstants.USER. Most methods
 * hand the request and a caller callback to the domain's subscribe helpers. getRemarkListInfo
 * instead returns the Observable unstarted. sendVoiceHit subscribes by itself and drops the
 * outcome.
 */
package cn.syvefen.android.component.chat.api;

import androidx.annotation.Nullable;

import cn.syvefen.android.component.chat.bean.ChatEntranceConfig;
import cn.syvefen.android.component.chat.bean.FollowDataBean;
import cn.syvefen.android.component.chat.bean.VoiceHitRequest;
import cn.syvefen.android.component.chat.utils.ChatDomainUtils;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.RingNetCallback;
import cn.syvefen.android.user.api.bean.OfficialEntranceInfo;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.lib.utils.ext.StringExtKt;

import com.google.gson.reflect.TypeToken;
import com.talnodor.rxretrofit.HttpSubscriber;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.obserable.RxSchedulers;

import io.reactivex.Observable;

import java.lang.reflect.Type;

public class FollowService {

    // 通讯录
    public static void getAddressBookInfo(String pageCursor, int pageSize, boolean queryMetric, int type, RingNetCallback<FollowDataBean> httpCallback) {
        // The anonymous TypeToken subclass captures FollowDataBean as a reflect Type, which
        // subscribeWithCache receives along with the Call.
        Type type1 = new TypeToken<FollowDataBean>() {}.getType();
        // This is the only method here routed through subscribeWithCache, with 60 * 60 * 24 =
        // 86400 as its cache argument. IUserApi declares this endpoint as a Call rather than an
        // Observable.
        ChatDomainUtils.getChatUserDomain().subscribeWithCache(
                ChatDomainUtils.getChatUserDomain().service(IUserApi.class).getAddressBookInfo(pageCursor, pageSize, queryMetric, type), type1, 60 * 60 * 24, httpCallback);
    }

    /**
     * 获取入口配置数据
     */
    public static void getEntranceConfigInfo(String officialVersion,IHttpCallback<ChatEntranceConfig> httpCallback) {
        ChatDomainUtils.getChatUserDomain().toSubscribe(
                ChatDomainUtils.getChatUserDomain().service(IUserApi.class).getEntranceConfigInfo(officialVersion), httpCallback, false);
    }

    public static void getOfficialEntranceInfo(IHttpCallback<OfficialEntranceInfo> httpCallback) {
        ApiConstants.APIA.toSubscribe(
                ApiConstants.APIA.service(IUserApi.class).getOfficialEntranceInfo(), httpCallback, false);
    }

    /**
     * Nothing is sent until the caller subscribes. Scheduling, callbacks and error handling are
     * left to the caller.
     */
    public static Observable<HttpResult<UserFollowBean>> getRemarkListInfo(String pageCursor, int pageSize) {
        return ApiConstants.USER.service(IUserApi.class).getRemarkListInfo(pageCursor, pageSize);
    }

    public static void sendVoiceHit(@Nullable String sourceUserID, @Nullable String targetUserID) {
        // The request is skipped unless both ids pass StringExtKt.isNotBlank.
        if (!StringExtKt.isNotBlank(sourceUserID) || !StringExtKt.isNotBlank(targetUserID)) {
            return;
        }
        VoiceHitRequest request = new VoiceHitRequest(sourceUserID, targetUserID);
        // Results are delivered on the scheduler chosen by RxSchedulers.observableToMain. Both
        // success and error below are empty, so no caller learns whether the hit was recorded.
        ApiConstants.USER.service(IUserApi.class).sendVoiceHit(request)
                .compose(RxSchedulers.observableToMain())
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void success(Object o) {

                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                });
    }


}
