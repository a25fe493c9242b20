/*
 * Sends a video chat message in two stages: sendVideoMessage creates or reuses the message, shows
 * it in the conversation and uploads the local file through QiNiuHelper, then asyncSendImageMsg
 * submits the uploaded URL and dimensions to LibChatApiService for validation. The upload-failure,
 * sender-mismatch and validation outcomes each write a status onto the ImMessage and report it to
 * ChatManager. Logout and account-switch listeners registered at construction dismiss the loading
 * dialog and call release. Release is also called on upload failure and after validation; it
 * unregisters those listeners and drops the database handler.
 */
package cn.syvefen.android.component.chat.utils;

import android.os.Build;
import android.os.Environment;

import cn.melvono.lib.ring_interface.setting.LogoutListener;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.chat.api.LibChatApiService;
import cn.syvefen.android.chat.bean.PreCheckData;
import cn.syvefen.android.chat.bean.ValidateMsgBean;
import cn.syvefen.android.chat.utils.ChatControl;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.api.Callback;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.fragment.ConversationFragment;
import cn.syvefen.android.component.chat.helper.ChatAnalyticsUtils;
import cn.syvefen.android.component.chat.widget.AbsChatDualItem;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.PathUtil;
import cn.syvefen.android.lib.common.utils.VideoUtils;
import cn.syvefen.android.lib.common.utils.log.SWarner;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.handler.MsgDbHandler;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.VideoMsg;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.storage.helper.MediaHelper;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.List;

public class VideoSendHandler {
    private int currentCount = 0;
    private int upLoadCount = 0;
    private int totalCount = 0;
    private List<String> imagePaths = new ArrayList<>();
    private List<String> uploadQiNiuPaths = new ArrayList<>();
    private List<UploadToken.Token> tokens = new ArrayList<>();
    private final String toChatUserId;
    private final long startTime = System.currentTimeMillis();
    private Callback switchUserListener;
    private LogoutListener logoutListener;
    private MsgDbHandler chatDbHandler;
    /**
     * Held as the concrete ConversationFragment: the constructor casts its argument, so passing
     * any other BaseConversationFragment subtype throws ClassCastException.
     */
    private final ConversationFragment conversationFragment;
    public VideoSendHandler(BaseConversationFragment conversationFragment, String chatUserId) {
        this.conversationFragment = (ConversationFragment) conversationFragment;
        this.toChatUserId = chatUserId;
        // Listeners are registered for the handler's whole lifetime. They are removed only through
        // release(), which runs after validation succeeds or fails, after a failed upload, or after
        // logout or account switch.
        registerLoginListener();
        // Fetched once per handler; release sets it back to null.
        chatDbHandler = ChatDbManager.getInstance().getChatDbHandler();
    }

    /**
     * Each listener lambda is created only when its field is null, so a repeated call reuses the
     * same instances. If the router returns no ILoginService nothing is registered, and release
     * later has nothing to remove. Both listeners run the same cleanup and differ only in their
     * log line.
     */
    private void registerLoginListener() {
        ILoginService loginService = RingRouter.instance().service(ILoginService.class);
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
        if (loginService != null) {
            loginService.registerLogoutListener(logoutListener);
            loginService.registerSwitchUserListener(switchUserListener);
        }
    }

    /**
     * Can run more than once: unRegisterLoginListener nulls each listener after removing it, so
     * later calls unregister nothing.
     */
    private void release() {
        unRegisterLoginListener();
        chatDbHandler = null;
    }

    private void unRegisterLoginListener() {
        ILoginService loginService = RingRouter.instance().service(ILoginService.class);
        if (loginService != null) {
            // The null checks skip listeners already removed by an earlier release.
            if (logoutListener != null) {
                loginService.unRegisterLogoutListener(logoutListener);
                logoutListener=null;
            }
            if (switchUserListener != null) {
                loginService.unRegisterSwitchListener(switchUserListener);
                switchUserListener=null;
            }
        }
    }

    /**
     * Posts to LightExecutor.ui, so the dialog dismissal and release run on the UI thread
     * whichever thread the login service calls the listener on. It sets no message status itself;
     * the lambda returns null only to satisfy the executor's signature.
     */
    private void updateLastUserMsgStatus() {
        LightExecutor.ui(() -> {
            LoadingDialog.getInstance().dismiss();
            release();
            return null;
        });
    }

    /**
     * Second stage, reached after a successful upload. It validates the message with the receiver
     * id encoded by DataCenter.genUserIdEcpt, the message id, the uploaded URL, and height then
     * width as strings. For example, height 1280 and width 720 are sent as "1280" and "720".
     */
    public void asyncSendImageMsg(final ImMessage finalMessage, VideoMsg msg) {
        LibChatApiService.asyncValidateMessage(0, DataCenter.genUserIdEcpt(finalMessage.to)
                , new ValidateMsgBean(finalMessage.msgId, msg.url, msg.height + "", msg.width + "", "", null),
                "", 3, new SimpleHttpCallback<PreCheckData>() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // A request error is handled like a rejected response: status 5, a failure
                        // notice to ChatManager, a list refresh and release.
                        finalMessage.setMsgStatus(5);
                        ChatManager.getInstance().notifyMsgSendResult(false, finalMessage, "视频发送失败");
                        conversationFragment.conversation.updateMessage(finalMessage);
                        conversationFragment.updateListViewScrollToLast();
                        release();
                    }

                    @Override
                    public void onNext(PreCheckData response) {
                        // A response accepted by ChatControl.validate marks the message with
                        // status 4; any other response marks it with status 5. Both release the
                        // handler.
                        if (ChatControl.validate(response, "")) {
                            finalMessage.setMsgStatus(4);
                            ChatManager.getInstance().notifyMsgSendResult(true, finalMessage, "");
                            conversationFragment.getConversation().updateMessage(finalMessage);
                            conversationFragment.updateListViewScrollToLast();
                            // Runs only on success, keyed by the receiver id.
                            MsgSendSuccessProcess.processMsgSendSuccess(finalMessage.to);
                            release();
                        } else {
                            finalMessage.setMsgStatus(5);
                            ChatManager.getInstance().notifyMsgSendResult(false, finalMessage, "视频发送失败");
                            conversationFragment.getConversation().updateMessage(finalMessage);
                            conversationFragment.updateListViewScrollToLast();
                            release();
                        }
                    }
                });
    }

    /**
     * Entry point for new and resent videos: a null message means a new send, otherwise the given
     * message is resent. The result continues asynchronously in the upload callback and then in
     * asyncSendImageMsg.
     */
    public void sendVideoMessage(String filePath, boolean isSnapChat, boolean isResend, ImMessage message) {
        if (message == null) {
            ChatMessage chatMessage = ChatMessage.create(this.toChatUserId);
            // Dimensions are read from the local file so the message added locally carries its
            // size while its URL is still empty.
            int[] wh = VideoUtils.getWH_Q(CornerStone.getContext(), filePath);
            chatMessage.setMsgContent(new VideoMsg("", filePath, wh[0], wh[1]));
            // Type 4 and the snap-chat flag (1 or 0) are set before wrapping, so they are part of
            // the message added to the conversation.
            chatMessage.setMsgType(4);
            chatMessage.setSnapChat(isSnapChat ? 1 : 0);
            message = ImMessage.createChatSendMsg(chatMessage, toChatUserId);
            conversationFragment.getConversation().addLocalMessage(message);
            ChatAnalyticsUtils.onEventOnlyLog("新发视频：" + toChatUserId + "===" + filePath + "==" + isSnapChat);
        } else {
            // A resend keeps the existing message and only resets its status to 1; it is not added
            // to the conversation again.
            message.setMsgStatus(1);
            ChatAnalyticsUtils.onEventOnlyLog("重发视频：" + toChatUserId + "===" + filePath + "==" + isSnapChat);
        }
        conversationFragment.updateListViewScrollToLast();

        // Destination name for the upload, built by PathUtil with the extension taken from ".mp4"
        // and passed to the token request below.
        String destFile = PathUtil.getMediaPath(FileUtil.getExtensionName(".mp4"));
         // On API 29 and above, when MediaHelper also reports the Q mode, a video entry named by
         // the current millisecond timestamp plus ".mp4" is inserted under DCIM/Video.
         if (MediaHelper.checkAndroid_Q() && Build.VERSION.SDK_INT >= 29) {
             MediaHelper.insertVideoQ(CornerStone.getContext(), System.currentTimeMillis()+".mp4",0L, Environment.DIRECTORY_DCIM+"/Video").toString();
        }
        // Content is rebuilt for new and resent messages alike, so a resend also starts over with
        // an empty URL and the local path until the upload finishes.
        int[] wh = VideoUtils.getWH_Q(CornerStone.getContext(), filePath);
        message.getChatMessage().setMsgContent(new VideoMsg("", filePath, wh[0], wh[1]));
        conversationFragment.getConversation().updateMessage(message);
        // Effectively final copy so the lambdas below can capture a message that may have been
        // reassigned above.
        ImMessage finalMessage = message;
        // Upload callback: when result is false, msg is the text shown in the toast; on success
        // uploadedUrl is written into the message content before validation.
        QiNiuHelper.getChatUploadToken("chatNew", destFile, filePath, Media.VIDEO.name(), DataCenter.genUserIdEcpt(toChatUserId), (result, uploadedUrl, msg) -> {
            if (!result) {
                ToastUtils.show(msg);
                finalMessage.setMsgStatus(5);
                ChatManager.getInstance().notifyMsgSendResult(false, finalMessage, "视频上传失败");
                conversationFragment.getConversation().updateMessage(finalMessage);
                conversationFragment.updateListViewScrollToLast();
                SWarner.warnForNet(10001, 100604003, "私聊发送视频上传文件失败 filePath：" + filePath + " ，msg： " + msg);
                ChatAnalyticsUtils.onEventOnlyLog("视频发送失败：文件上传失败" + toChatUserId + "===" + filePath + "===" + msg);
                release();
                return;
            }
            VideoMsg videoMsg = (VideoMsg) finalMessage.getChatMessage().getMsgContent();
            // With no content the callback stops here without changing status or calling release.
            if (videoMsg == null) {
                return;
            }
            videoMsg.url = uploadedUrl;
            // Validation proceeds only when the message sender matches the logged-in user; a
            // message created under another account is marked failed instead.
            if (finalMessage.from.equals(DataCenter.getUserId())) {
                asyncSendImageMsg(finalMessage, videoMsg);
                ChatAnalyticsUtils.onEventOnlyLog("视频发送：文件上传成功" + toChatUserId + "===" + uploadedUrl);
            } else {
                // This branch sets status 5 and notifies ChatManager but does not scroll the list
                // or call release.
                finalMessage.setMsgStatus(5);
                conversationFragment.getConversation().updateMessage(finalMessage);
                ChatManager.getInstance().notifyMsgSendResult(false, finalMessage, "用户检验失败");
                ChatAnalyticsUtils.onEventOnlyLog("视频发送失败：用户检验失败" + finalMessage.from + "===" + DataCenter.getUserId() + "===" + uploadedUrl);
            }
        }, value -> {
            // Progress goes to the callback registered in AbsChatDualItem.uploadCallBackMap under
            // this message id; with no entry the value is dropped.
            if (AbsChatDualItem.uploadCallBackMap.get(finalMessage.getMsgId()) != null) {
                AbsChatDualItem.uploadCallBackMap.get(finalMessage.getMsgId()).onProgress(value);
            }
        });

    }
}
