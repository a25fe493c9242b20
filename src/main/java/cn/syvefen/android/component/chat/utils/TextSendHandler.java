/*
 * Sends one text message from a conversation screen and tracks it until it succeeds or fails.
 * sendText creates or reuses tempMsg and inserts it into the conversation with status 1. It then
 * asks the server to validate the content; on a pass, the UI thread marks the message sent (status
 * 4) unless a send-status listener intercepts it, and every failure path marks it status 5. Each
 * outcome reports through ChatManager and calls release, which unregisters the logout and
 * switch-user listeners registered by the constructor, so one handler's setup covers a single
 * send. The static methods validate and insert a message with no fragment involved.
 */
package cn.syvefen.android.component.chat.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.melvono.lib.ring_interface.setting.LogoutListener;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.chat.api.LibChatApiService;
import cn.syvefen.android.chat.bean.PreCheckData;
import cn.syvefen.android.chat.bean.ValidateMsgBean;
import cn.syvefen.android.chat.utils.ChatControl;
import cn.syvefen.android.chat.utils.ConversationRecordUtil;
import cn.syvefen.android.client.component.middle.platform.api.Callback;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.fragment.ConversationFragment;
import cn.syvefen.android.component.chat.helper.BuzzHelper;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.handler.MsgDbHandler;
import cn.syvefen.imlib.listener.ImMessageSendStatusListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.utils.DataUtils;
import cn.syvefen.imlib.utils.IMCrashHelper;
import cn.syvefen.imlib.utils.LogUtil;
import cn.syvefen.lib.basic.utils.JsonUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.widget.toast.MateToast;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

/**
 * 文本发送
 */
public class TextSendHandler {

    /**
     * The message in flight, set by sendText and read by every later step and callback, including
     * the login listeners.
     */
    public ImMessage tempMsg;
    /**
     * Used only when the login state changes mid-send; release sets it to null, so a later logout
     * or switch skips the database write.
     */
    private MsgDbHandler chatDbHandler;
    private final ConversationFragment conversationFragment;
    private final String toChatUserId;

    private Callback switchUserListener;
    private LogoutListener logoutListener;

    public TextSendHandler(BaseConversationFragment conversationFragment, String toChatUserId) {
        // The cast throws ClassCastException for any BaseConversationFragment that is not a
        // ConversationFragment.
        this.conversationFragment = (ConversationFragment) conversationFragment;
        this.toChatUserId = toChatUserId;
        // Registered here rather than in sendText, so a logout or account switch is caught from
        // construction until release.
        registerLoginListener();
        chatDbHandler = ChatDbManager.getInstance().getChatDbHandler();
    }

    /**
     * Precondition: tempMsg is set. It is shown at once with status 1 and text type 1, before the
     * server has answered.
     */
    private void addLocalMessage(String content) {
        //先把要发送的消息插入到会话中，（本地）
        tempMsg.setMsgStatus(1);
        ChatMessage chatMessage = tempMsg.getChatMessage();
        chatMessage.setMsgType(1);
        chatMessage.setMsgContent(new TextMsg(content));

        conversationFragment.getConversation().addLocalMessage(tempMsg);
        conversationFragment.updateListViewScrollToLast();
    }

    /**
     * Both guards return before any request, so the message already inserted by addLocalMessage
     * keeps status 1.
     */
    private void asyncSendTextMsg(String content) {
        if (tempMsg == null) {
            LogUtil.log("异步发图：asyncSendImageMsg blocked: tempMsg == null");
            return;
        }

        if (!tempMsg.from.equals(DataCenter.getUserId())) {
            LogUtil.log("异步发图：asyncSendImageMsg blocked: 发送者不是当前用户，消息发送方：" + tempMsg.from
                    + " 当前登录用户：" + DataCenter.getUserId());
            return;
        }

        Conversation tempConversation = ImManager.getInstance().getChatManager().getConversation(tempMsg.to);
        // A conversation with no rounds left and a positive limit passes the limit on. For
        // example, roundCount 0 and chat_limit_time 30 put countDownTime 30 into the message's
        // trans ext.
        if (tempConversation != null && tempConversation.getIntExt("roundCount") <= 0 && tempConversation.getLongExt("chat_limit_time") > 0) {
            tempMsg.getChatMessage().putTransExt("countDownTime", tempConversation.getLongExt("chat_limit_time"));
        }
        String mapStr = "";
        // The ext map goes to the server as JSON, or as an empty string when the map is empty.
        if (tempMsg.getChatMessage() == null || tempMsg.getChatMessage().extMap.isEmpty()) {
            mapStr = "";
        } else {
            mapStr = JsonUtils.toJson(tempMsg.getChatMessage().extMap);
        }
        // The server checks the content and msgId for the encrypted recipient id; the outcome
        // arrives in onError or onNext.
        LibChatApiService.asyncValidateMessage(0, DataCenter.genUserIdEcpt(tempMsg.to), new ValidateMsgBean(tempMsg.msgId, null, null, null, content, null)
                , mapStr, 0, new SimpleHttpCallback<PreCheckData>() {
                    @Override
                    public void onError(int c, String msg) {
                        MateToast.showToast(msg);
                        dealUploadFailed();
                    }

                    @Override
                    public void onNext(PreCheckData preCheckData) {
                        // ChatControl.validate decides whether the content may be sent; a failure
                        // calls the keyboard helper with false and marks the message failed.
                        boolean validate = ChatControl.validate(preCheckData, " msg_txt");
                        if (validate) {
                            sendAsyncDealMessage(content);
                            MsgSendSuccessProcess.processMsgSendSuccess(tempMsg.to);
                        } else {
                            KeyboardHelper.showKeyboard(conversationFragment.getActivity(), false);
                            dealUploadFailed();
                            return;
                        }
                    }
                });
    }

    /**
     * Runs on the UI thread because it closes the dialog and refreshes the list. The order
     * matters: the status becomes 5 before it is reported and redrawn, and release comes last.
     */
    private void dealUploadFailed() {
        LightExecutor.ui(() -> {
            LoadingDialog.getInstance().dismiss();
            tempMsg.setMsgStatus(5);
            uploadSendStatus(false, "");
            conversationFragment.conversation.updateMessage(tempMsg);
            conversationFragment.updateListViewScrollToLast();
            release();
            return null;
        });
    }

    private void registerLoginListener() {
        ILoginService loginService = RingRouter.instance().service(ILoginService.class);
        // Each listener is created only once and kept in a field, so unRegisterLoginListener can
        // remove the same instance.
        if (switchUserListener == null) {
            switchUserListener = () -> {
                updateLastUserMsgStatus();
                SLogKt.SLogApi.w("Chat-Log", "切换账号，图片发送失败");
            };
        }
        if (logoutListener == null) {
            logoutListener = () -> {
                updateLastUserMsgStatus();
                SLogKt.SLogApi.w("Chat-Log", "退出登录，图片发送失败");
            };
        }
        // With no login service nothing is registered, and the send goes on without being watched
        // for logout.
        if (loginService != null) {
            loginService.registerLogoutListener(logoutListener);
            loginService.registerSwitchUserListener(switchUserListener);
        }
    }

    /**
     * Ends the handler's watch: the listeners are removed and the database handler is dropped.
     */
    private void release() {
        unRegisterLoginListener();
        chatDbHandler = null;
    }

    private void sendAsyncDealMessage(String content) {
        // Type 1 and the text content are set again after the BuzzHelper hook, so the message sent
        // is still a text message whatever the hook changes.
        LightExecutor.ui(() -> {
            LoadingDialog.getInstance().dismiss();
            ChatMessage chatMessage = tempMsg.getChatMessage();
            BuzzHelper.INSTANCE.hookSendMessage(tempMsg, conversationFragment.getConversation());
            chatMessage.setMsgType(1);
            chatMessage.setMsgContent(new TextMsg(content));
            sendAsyncImMsg(tempMsg);
            return null;
        });
    }

    /**
     * 异步流程发起，经历了前置和后置拦截器任意一个拦截都要判为发送失败
     *
     * @param tempMsg 临时的消息
     */
    private void sendAsyncImMsg(ImMessage tempMsg) {
        // Only the first listener that returns true counts, and the loop stops there. A listener
        // that throws leaves the flag at its earlier false value, so a crash counts as no
        // interception.
        boolean interceptSendAndFail = false;
        for (final ImMessageSendStatusListener listener : ImManager.getInstance().getImMsgSendStatusListeners()) {
            if (listener == null) {
                continue;
            }
            try {
                interceptSendAndFail = listener.onInterceptSendAndFail(tempMsg);
            } catch (Throwable e) {
                IMCrashHelper.processCrashException(e);
            }
            if (interceptSendAndFail) {
                SLogKt.SLogApi.w("Chat-Log", "异步发图被前置拦截：" + listener.toString());
                break;
            }
        }

        // A message counts as sent only if it is from the logged-in user and no listener
        // intercepted it.
        if (tempMsg.from.equals(DataCenter.getUserId()) && !interceptSendAndFail) {
            //消息状态设置为发送成功
            tempMsg.setMsgStatus(4);

            uploadSendStatus(true, "");

            conversationFragment.getConversation().updateMessage(tempMsg);

            String logStr = "sendStaticText:serverTime = " + tempMsg.serverTime + "localTime = " + tempMsg.localTime;
        } else {
            tempMsg.setMsgStatus(5);
            // The parameter hides the field here; sendAsyncDealMessage passes the field itself, so
            // both refer to the same message.
            if (this.tempMsg != null) {
                this.tempMsg.putExt("errorMsg", "异步发图被前置拦截或者不是自己发的消息");
            }

            uploadSendStatus(false, "");

            conversationFragment.getConversation().updateMessage(tempMsg);
        }

        // Both branches end the same way: the list scrolls to the last item and the handler's
        // listeners are released.
        conversationFragment.updateListViewScrollToLast();
        release();
    }

    /**
     * Needs no fragment. It builds a new text message already at status 4 and adds it only if a
     * conversation for the user exists. Unlike the instance path, it posts a refresh event instead
     * of calling notifyMsgSendResult.
     */
    public static void sendStaticText(String content, String toChatUserId) {
        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        chatMessage.setMsgType(1);
        chatMessage.setMsgContent(new TextMsg(content));
        ImMessage tempMsg = ImMessage.createChatSendMsg(chatMessage, toChatUserId);
        tempMsg.setMsgStatus(4);
        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(toChatUserId);
        if (conversation != null)
            conversation.addLocalMessage(tempMsg);

        String logStr = "sendStaticText:serverTime = " + tempMsg.serverTime + "localTime = " + tempMsg.localTime;
        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
    }

    public static void sendTextMsg(String content, String toChatUserId) {
        // The same server check as the instance path, with a freshly generated id and an empty ext
        // string. A failed check or request error inserts nothing; an error only shows a toast.
        LibChatApiService.asyncValidateMessage(0, DataCenter.genUserIdEcpt(toChatUserId), new ValidateMsgBean(DataUtils.generateMsgId(), null, null, null, content, null)
                , "", 0, new SimpleHttpCallback<PreCheckData>() {
                    @Override
                    public void onError(int c, String msg) {
                        MateToast.showToast(msg);
                    }

                    @Override
                    public void onNext(PreCheckData preCheckData) {
                        boolean validate = ChatControl.validate(preCheckData, " msg_txt");
                        if (validate) {
                            sendStaticText(content, toChatUserId);
                            MsgSendSuccessProcess.processMsgSendSuccess(toChatUserId);
                        }
                    }
                });
    }


    private void unRegisterLoginListener() {
        ILoginService loginService = RingRouter.instance().service(ILoginService.class);
        // Without a login service both listeners stay in their fields, still registered.
        if (loginService == null) return;
        // Each listener field is set to null once it is removed, so a second release does nothing.
        if (logoutListener != null) {
            loginService.unRegisterLogoutListener(logoutListener);
            logoutListener = null;
        }
        if (switchUserListener != null) {
            loginService.unRegisterSwitchListener(switchUserListener);
            switchUserListener = null;
        }
    }

    /**
     * Runs on logout or account switch. It marks the message failed and writes it to the database,
     * instead of updating the conversation view, then releases.
     */
    private void updateLastUserMsgStatus() {
        LightExecutor.ui(() -> {
            LoadingDialog.getInstance().dismiss();
            tempMsg.setMsgStatus(5);
            uploadSendStatus(false, "切换账号或者发送账号导致发送失败");
            if (chatDbHandler != null) {
                chatDbHandler.put(tempMsg);
            }
            release();
            return null;
        });
    }

    /**
     * Shared by every outcome path; it reports the current tempMsg with the given failure code.
     */
    private void uploadSendStatus(boolean success, String failCode) {
        ChatManager.getInstance().notifyMsgSendResult(success, tempMsg, failCode);
    }

    @SuppressLint("CheckResult")
    public void sendText(String content, ImMessage messageInfo) {
        // Null or empty text sends nothing and leaves tempMsg unchanged.
        if (TextUtils.isEmpty(content)) return;

        // A passed-in message is reused as it is. A new message is also recorded against the
        // current conversation through ConversationRecordUtil.
        if (messageInfo != null) {
            tempMsg = messageInfo;
        } else {
            tempMsg = ImMessage.createChatSendMsg(ChatMessage.create(toChatUserId), toChatUserId);
            ConversationRecordUtil.putImMessage(tempMsg, conversationFragment.getConversation());
        }
        // The local insert comes first, so the message shows before the asynchronous check begins.
        addLocalMessage(content);
        asyncSendTextMsg(content);

        LYBTrack.onPerfEvent("im_sendMsg", "tUid", tempMsg.to, "type", "txt", "source", "1V1MSG");
    }
}
