/*
 * Wraps two form-encoded POST endpoints: one applies to lift a ban on a target user, the other
 * handles such an application with an operate type. Each static method returns at once, without
 * calling the callback, when DataCenter.isVisitor() is true. Otherwise it builds the Retrofit
 * service from ApiConstants.CHAT and subscribes the call with the given callback.
 */
package cn.syvefen.android.chat;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 聊天的接口类
 */
public class ChatServiceApi {
    /**
     * Retrofit interface; each method posts the target's userIdEcpt as a form field to its own
     * path.
     */
    interface IBaseChatApi {
        //申请解封
        @FormUrlEncoded
        @POST("/chat/punish/unban/apply")
        Observable<HttpResult<Object>> applyUnban(@Field("targetUserIdEcpt") String userIdEcpt);

        //处理解封申请
        @FormUrlEncoded
        @POST("/chat/punish/unban/handle")
        Observable<HttpResult<Object>> handleUnban(@Field("targetUserIdEcpt") String targetUserIdEcpt,
                                                   @Field("operateType") int operateType);

    }

    /**
     * 申请解封
     */
    public static void applyUnban(String targetUserIdEcpt, SimpleHttpCallback<Object> callback) {
        if (DataCenter.isVisitor()) {
            return;
        }
        ApiConstants.CHAT.toSubscribe(ApiConstants.CHAT.service(IBaseChatApi.class).applyUnban(targetUserIdEcpt), callback, true);
    }

    /**
     * 处理解封申请
     *
     * @param operatorType     处理操作
     */
    public static void handleUnban(String targetUserIdEcpt, int operatorType, SimpleHttpCallback<Object> callback) {
        if (DataCenter.isVisitor()) {
            return;
        }
        ApiConstants.CHAT.toSubscribe(ApiConstants.CHAT.service(IBaseChatApi.class).handleUnban(targetUserIdEcpt, operatorType), callback, true);
    }
}
