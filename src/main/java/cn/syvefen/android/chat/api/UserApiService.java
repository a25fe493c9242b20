/*
 * Builds IUserApi calls against two hosts: ApiConstants.USER for the sensitive-word fetch and the
 * chat user domain from ChatDomainUtils for profile lookups.
 */
package cn.syvefen.android.chat.api;

import cn.syvefen.android.chat.bean.SensitiveWord;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.utils.ChatDomainUtils;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import io.reactivex.Observable;

public class UserApiService {
    /**
     * 获取会话用户信息
     */
    public static Observable<HttpResult<ImUserBean>> getChatUser(String userIdEcpt) {
        // Returns the unsubscribed Observable for the caller to compose, unlike the callback
        // overload below, which subscribes at once.
        return ChatDomainUtils.getChatUserDomain().service(IUserApi.class).getChatUserInfo(userIdEcpt);
    }

    public static void getSensitiveKeywordV2(String data, IHttpCallback<SensitiveWord> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getSensitiveV2(data), callback);
    }

    /**
     * 获取会话用户信息
     */
    public static void getChatUser(String userIdEcpt, IHttpCallback<ImUserBean> callback) {
        ChatDomainUtils.getChatUserDomain().toSubscribe(ChatDomainUtils.getChatUserDomain().service(IUserApi.class).getChatUserInfo(userIdEcpt), callback);
    }
}
