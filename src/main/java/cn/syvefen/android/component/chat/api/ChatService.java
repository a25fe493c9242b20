/*
 * Sends a chat topic question answer. The call is built from IChatApi on the ApiConstants.CHAT
 * domain and handed to toSubscribe, which reports to the caller's callback.
 */
package cn.syvefen.android.component.chat.api;

import cn.syvefen.android.lib.common.api.ApiConstants;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;

public class ChatService {
    /**
     * 回答聊天话题问题
     */
    public static void chatTopicQuestionAnswer(String targetUserIdEcpt, String questionId,String questionAnswer,IHttpCallback<Object> callback){
        ApiConstants.CHAT.toSubscribe(ApiConstants.CHAT.service(IChatApi.class).chatQuestionAnswer(targetUserIdEcpt,questionId,questionAnswer),callback);
    }
}
