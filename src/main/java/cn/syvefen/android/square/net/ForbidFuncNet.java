/*
 * Asks the server to forbid a function for the user and detects repeated chat messages that
 * trigger that request. checkRepeatChat keeps static state across calls: the last content, the
 * last recipient and a repeat count. Sending the same content to a different recipient than the
 * previous call raises the count. Once the count exceeds 1, a forbid request with the chat code
 * and a fixed reason is sent.
 */
package cn.syvefen.android.square.net;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingApiFactory;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.Objects;
import logging.Logger2;


/**
 * 禁止某个功能
 */
public class ForbidFuncNet {

    /**
     * 动态功能
     */
    public static final int FUNCTION_CODE_POST = 100001;


    /**
     * 聊天评论功能
     */
    public static final int FUNCTION_CODE_COMMENT = 100002;

    /**
     * 聊天功能
     */
    public static final int FUNCTION_CODE_CHAT = 100003;

    private static long lastPostId;
    private static String lastCommentContent;
    private static String lastChatContent;
    private static int commentRepeatCount;
    private static int chatRepeatCount;

    /**
     * The recipient id from the previous checkRepeatChat call, compared against the next call's
     * id.
     */
    private static String lastUserId;

    public static void checkRepeatComment(String content, long postId) {
    }

    public static void checkRepeatChat(String content, String userIdEcpt) {
        Logger2.log("checkRepeatChat() called with: content = [" + content + "], userIdEcpt = [" + userIdEcpt + "]");

        // Trace: "hi" to A gives 0, "hi" to B gives 1, and "hi" to C gives 2, which sends the
        // forbid request. The same content to the same recipient resets the count, as does any new
        // content. The count is not reset after forbidding, so each further repeat to a new
        // recipient sends another request.
        if (Objects.equals(content, lastChatContent)) {
            if (!Objects.equals(lastUserId, userIdEcpt)) {
                chatRepeatCount++;
            }else {
                chatRepeatCount = 0;
            }
        } else {
            chatRepeatCount = 0;
        }

        lastChatContent = content;
        lastUserId = userIdEcpt;
        Logger2.log("checkRepeatChat() called with: chatRepeatCount = [" + chatRepeatCount + "]");

        if (chatRepeatCount > 1){
            forbidFunc(FUNCTION_CODE_CHAT);
        }

    }

    private static void forbidFunc(int functionCode) {
        // The chat repeat check reaches the server through this overload, which supplies a fixed
        // reason string.
        forbidFunc(functionCode, "相同内容重复发送多次");
    }

    /**
     * Sends functionCode and reason through the APIA factory's FuncSwitchNet.IBaseApi. The result
     * is only logged and nothing is reported back to the caller.
     */
    public static void forbidFunc(int functionCode, String reason) {
        RingApiFactory factory = ApiConstants.APIA;
        factory.toSubscribe(factory.service(FuncSwitchNet.IBaseApi.class).forbidFunc(functionCode, reason), new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errCode, String errMessage) {
                super.onError(errCode, errMessage);
                Logger2.log("failed");
            }

            @Override
            public void onNext(Object data) {
                Logger2.log("success");
            }
        });
    }
}
