/*
 * Static wrappers that build InvitationApi calls through ApiConstants.APIA and subscribe them with
 * toSubscribe, passing the caller's callback for the query and add requests.
 */
package cn.syvefen.android.component.setting.contacts.invitation;

import cn.syvefen.android.component.setting.bean.InvitationBean;
import cn.syvefen.android.component.setting.bean.SmsContent;
import cn.syvefen.android.lib.common.api.ApiConstants;

import com.google.gson.JsonObject;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;
import logging.Logger2;


public class InvitationService {


    public static void querySmsContentList(SimpleHttpCallback<List<SmsContent>> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(InvitationApi.class).querySmsContentList(), simpleHttpCallback);
    }

    /**
     * 批量邀请好友
     */
    public static void addInvitation(InvitationBean invitation, SimpleHttpCallback<Object> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(InvitationApi.class).addInvitation(invitation), simpleHttpCallback);
    }

    /**
     * 发送邀请通知
     */
    public static void invitationNotice(String userIdEcpt) {
        // The body has one field, targetUserIdEcpt, holding the given id; the response is only
        // logged, so the caller gets no result back.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("targetUserIdEcpt", userIdEcpt);
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(InvitationApi.class).invitationNotice(jsonObject), new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object response) {
                Logger2.log("");
            }
        }, false);
    }
}
