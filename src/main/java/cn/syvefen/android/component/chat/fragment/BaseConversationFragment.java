package cn.syvefen.android.component.chat.fragment;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.cons.Constant;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.Tools;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.business.AIGouDanHandler;
import cn.syvefen.android.component.chat.dialog.CommunicateMenuDialog;
import cn.syvefen.android.component.chat.dialog.GiftMojiDetailDialog;
import cn.syvefen.android.component.chat.floatconversation.IChatMsgListener;
import cn.syvefen.android.component.chat.inputmenu.BaseMediaMenu;
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu;
import cn.syvefen.android.component.chat.presenter.BaseConversationPersenter;
import cn.syvefen.android.component.chat.utils.ChatABTestUtils;
import cn.syvefen.android.component.chat.utils.InputtingHandler;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.chat.utils.VideoSendHandler;
import cn.syvefen.android.component.chat.utils.VoiceManager;
import cn.syvefen.android.component.chat.view.IBaseConversationView;
import cn.syvefen.android.component.chat.view.PoolBallView;
import cn.syvefen.android.component.tracks.VideoChatEventUtilsV2;
import cn.syvefen.android.component.utils.ChatMaskUtil;
import cn.syvefen.android.square.giftmoji.model.bean.Commodity;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.listener.SendStatusListener;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.sensetime.ui.base.CameraMessage;
import cn.syvefen.lib.sensetime.ui.page.launch.LaunchActivity;
import cn.syvefen.lib.sensetime.ui.page.pre_image.PreviewActivity;
import cn.syvefen.lib.sensetime.utils.StickersUtil;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib_input.bean.LightInteractionEmojicon;
import cn.syvefen.lib_input.util.LightInteractionEmojiUtils;
import java.util.Calendar;

@ClassExposed
@RegisterEventBus
public abstract class BaseConversationFragment extends BaseFragment<BaseConversationPersenter>
        implements MsgListener, IBaseConversationView, EventHandler<BaseEvent>, IChatMsgListener {

    public static ImUserBean toUser;
    protected Post post;
    public MessageSender sender;
    protected InputtingHandler inputtingHandler;
    public String toChatUserId;
    public String toChatUserIdEcpt;
    public SingleChatMediaMenu chatMediaMenu;

    private boolean isHaveSend = false;

    private void initInputMenu() {
        if (chatMediaMenu == null) {
            finish();
            return;
        }
        // Without a media menu there is nothing to attach the input listeners to, so the page
        // closes and no input handling is set up.
        presenter.showGiftTabRedRemind(toChatUserIdEcpt, 0);
        // The gift tab red dot is cleared only when the "personChatRedPoint" preference is true. A
        // missing preference counts as false, so the dot stays.
        if (SPUtils.getBoolean("personChatRedPoint", false)) {
            chatMediaMenu.setTabGiftRedRemind(false);
        }
        presenter.showGiftTabRedRemind(toChatUserIdEcpt, 0);
        chatMediaMenu.setOnInputMenuListener(new BaseMediaMenu.OnInputMenuListener() {

            @Override
            public void onEditPhoto(Uri imageUri) {
                PreviewActivity.launch("photo", imageUri.getPath());
            }

            @Override
            public void onSendImage(final Uri imageUri, boolean sendOri) {
                // Every send path checks the teenage restriction first and drops the message,
                // without side effects, when it applies.
                if (presenter.checkFackTeenage()) {
                    return;
                }
                // isHaveSend marks that this chat sent something. Flash photos, flash videos,
                // posts and light interactions do not set it.
                isHaveSend = true;
                sender.sendImageMessage(imageUri, sendOri);
            }

            @Override
            public void onSendFlashPhoto(Uri imageUri, boolean isStick) {
                if (presenter.checkFackTeenage()) {
                    return;
                }
                // Sending media ends the "typing" state so the peer stops seeing it.
                inputtingHandler.endInputAction(true);
                sender.sendImageMessage(imageUri, true, false, isStick);
            }

            private boolean showVideoEntrance() {
                if (ChatABTestUtils.isOpenVideoChatSwitch()) {
                    // With the video chat switch on, the entrance needs a non-empty intimacy
                    // letter value. With it off, it needs at least one heart. In both cases a
                    // teenager target, teenage mode, or a null funcSetting hides the entrance.
                    if (toUser != null && toUser.intimacy != null && !TextUtils.isEmpty(toUser.intimacy.letterValue) && toUser.intimacy.letterValue.length() >= 1 && !toUser.isTeenager
                            && Constant.funcSetting != null && !Constant.funcSetting.isTeenageMode) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    if (toUser != null && toUser.intimacy != null && toUser.intimacy.heartTotalCount >= 1 && !toUser.isTeenager
                            && Constant.funcSetting != null && !Constant.funcSetting.isTeenageMode) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }

            @Override
            public void onSendFlashVideo(Uri videoUri) {
                // toUser is read here without a null check, so this path relies on toUser already
                // being set.
                if (!toUser.mutualFollow) {
                    ToastUtils.show(getString(R.string.c_ct_video_alert));
                    return;
                }
                if (presenter.checkFackTeenage()) {
                    return;
                }
                inputtingHandler.endInputAction(true);
                new VideoSendHandler(BaseConversationFragment.this, toChatUserId).sendVideoMessage(videoUri.getPath(), true, false, null);
            }

            @Override
            public void onSendVideo(Uri videoUri) {
                if (presenter.checkFackTeenage()) {
                    return;
                }
                inputtingHandler.endInputAction(true);
                // On Android Q and later the full URI string is passed, not a file path. The
                // flash-video path below always uses getPath.
                new VideoSendHandler(BaseConversationFragment.this, toChatUserId).
                        sendVideoMessage((MediaHelper.checkAndroid_Q() ? videoUri.toString() : videoUri.getPath()), false, false, null);
            }

            @Override
            public void onSendVoice(String voiceFilePath, int voiceTimeLength) {
                if (presenter.checkFackTeenage()) {
                    return;
                }
                // The voice send is moved onto the UI thread, because this callback can arrive
                // from the recorder off the main thread.
                RxUtils.runOnUiThread(b -> {
                    inputtingHandler.endInputAction(true);
                    isHaveSend = true;
                    sender.sendVoiceMessage(voiceFilePath, voiceTimeLength, null);
                    if (AIGouDanHandler.isGouDanUserId(toChatUserId)) {
                        AIGouDanHandler.trackAidogAudioMsgSend();
                    }
                });
            }

            @Override
            public void onTakePhotoClick() {
                if (VoiceRtcEngine.getInstance().checkInChat()) {
                    return;
                }
                if (StickersUtil.showStickerGuide(StickersUtil.getAdviceParam())) {
                    MartianEvent.post(new CameraMessage());
                    Tools.showSoftInput(getActivity(), false);
                    VoiceManager.getInstance().systemPause();
                    // The camera opens after a 200 ms delay rather than at once, which gives the
                    // soft keyboard hide and the voice pause time to take effect first. Because of
                    // the delay, getActivity() is read only when the launch runs and may be null
                    // by then.
                    getHandler().postDelayed(() -> LaunchActivity.launchFromChat(getActivity(), toUser.mutualFollow, true), 200);
                    if (chatMediaMenu != null && chatMediaMenu.getInputBar() != null) {
                        chatMediaMenu.getInputBar().changeNormalPicMenu();
                    }
                } else {
                    VoiceManager.getInstance().systemPause();
                    getHandler().postDelayed(() -> LaunchActivity.launchFromChat(getActivity(), toUser.mutualFollow, false), 200);
                }
            }

            @Override
            public void onSendPrompt(Post getPost) {
                if (presenter.checkFackTeenage()) {
                    return;
                }
                if (getPost != null) {
                    sender.sendPostMessage(getPost);
                }
            }

            @Override
            public void onVoiceCallClick() {
                sendVoiceChatRequest();
            }

            @Override
            public void onVideoCallClick() {
                toVideoCall();
            }

            @Override
            public void onPromptClose() {

            }

            @Override
            public void onGiftmojiClick(Commodity bigGiftmoji) {
                // Picking a giftmoji closes the detail dialog, but only if it is currently
                // showing.
                if (giftMojiDetailDialog != null && giftMojiDetailDialog.getDialog() != null && giftMojiDetailDialog.getDialog().isShowing()) {
                    giftMojiDetailDialog.dismiss();
                }
            }

            @Override
            public void onSendMessage(String content) {
                if (presenter.checkFackTeenage()) {
                    return;
                }
                isHaveSend = true;
                inputtingHandler.endInputAction(true);
                processClickSendMsg(content);
            }

            @Override
            public void onAtStart() {
            }

            @Override
            public void onLightInteractionClick(LightInteractionEmojicon emojicon) {
                if (emojicon.isGif()) {
                    sender.sendLightInteractionExpressionMessage(emojicon.getIdentityCode(), emojicon.getId(), emojicon.getHeight(), emojicon.getBigIconPath(), emojicon.getWidth());
                    // GIF light interactions also play their animation locally on the pool ball
                    // view. Non-GIF ones only send the code.
                    mPollBallView.playView(LightInteractionEmojiUtils.getLightInteractionPlayUrlByCode(emojicon.getIdentityCode()), emojicon.getImageX(), emojicon.getImageY(), emojicon.getViewWidth(), emojicon.getViewHeight());
                } else {
                    sender.sendLightInteraction(toChatUserId, emojicon.getIdentityCode());
                }
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                Activity topActivity = AppListenerHelper.getTopResumedActivity();
                // Sending is only allowed while this chat's activity is on top, or while the TUYA
                // page is on top. Clicks that arrive from any other screen are ignored. If no
                // activity is resumed, topActivity is null and the class lookup throws.
                if (topActivity == getActivity() || TextUtils.equals(topActivity.getClass().getSimpleName(), "TuyaActivity")) {
                    // A TUYA drawing still under review (review state 0) cannot be sent. Only a
                    // toast is shown.
                    if (emojicon.getReviewState() == 0 && emojicon.getType() == EaseEmojicon.Type.TUYA) {
                        String tip = CornerStone.getContext().getResources().getString(R.string.c_ct_chat_tuya_verify_tip);
                        ToastUtils.show(tip);
                        return;
                    }
                    if (presenter.checkFackTeenage()) {
                        return;
                    }

                    if (emojicon.getIconPath() != null) {
                        // The finger and dice entries are matched by their icon path rather than
                        // by an id. They return early, so they skip endInputAction and do not set
                        // isHaveSend.
                        if (emojicon.getIconPath().equals("custom_expression_finger")) {
                            // The finger expression is refused while the user is masked. The dice
                            // expression has no such check.
                            if (ChatMaskUtil.isMaskFlag(getContext())) {
                                ToastUtils.show("蒙面状态不能发送该消息");
                                return;
                            }
                            sender.sendMaskFingerMessage();
                            return;
                        } else if (emojicon.getIconPath().equals("custom_expression_dice")) {
                            sender.sendDiceMessage();
                            return;
                        }
                        inputtingHandler.endInputAction(true);
                        isHaveSend = true;
                        // Package emoticons send type 3. Otherwise TUYA sends 2, and custom
                        // expressions and every other type send 1.
                        sender.sendCustomExpressionMessage(emojicon.getId(), emojicon.isPackage ? 3 : emojicon.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION ? 1 : emojicon.getType() == EaseEmojicon.Type.TUYA ? 2 : 1, emojicon.getHeight(), emojicon.getIconPath(), emojicon.getWidth());
                    }
                }
            }

            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
            }


            @Override
            public void onPhoneCallClick() {
                if (toUser == null) {
                    return;
                }
                // The click is tracked before the teenage and mutual-follow checks, so blocked
                // attempts are counted too.
                VideoChatEventUtilsV2.trackChatDetail_PhoneCall(toUser.userIdEcpt);
                if (presenter.checkFackTeenage()) {
                    return;
                }
                // Calls require mutual follow. One-way follows only get a toast.
                if (!toUser.mutualFollow) {
                    ToastUtils.show(getString(R.string.c_ct_voice_alert));
                    return;
                }
                // Showing a dialog on a finished activity would fail, so the menu is skipped.
                if (GlideUtils.isActivityFinished(getActivity())) {
                    return;
                }
                CommunicateMenuDialog dialog = CommunicateMenuDialog.newInstance(showVideoEntrance());
                dialog.show(getActivity().getSupportFragmentManager(), "");
                dialog.addListener(new CommunicateMenuDialog.CommunicateDialogActionListener() {
                    @Override
                    public void onCancel(@NonNull DialogFragment dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onVoiceButtonClick(@NonNull CommunicateMenuDialog dialog) {
                        if (toUser == null) {
                            return;
                        }
                        sendVoiceChatRequest();
                        dialog.dismiss();
                    }

                    @Override
                    public void onVideoButtonClick(@NonNull CommunicateMenuDialog dialog, boolean isHideCardClicked) {
                        toVideoCall();
                    }
                });
            }

            @Override
            public void onStateChange(int top, int oldTop) {
                onStateChanged(false, top, oldTop, true);
            }

            @Override
            public void onTagViewExtend() {

            }

            @Override
            public void onShiningTextClick(String text, String tagId) {
                // The input is cleared before sending, and a chat refresh event follows the send.
                chatMediaMenu.clearInputContent();
                sender.sendShiningTextMsg(toChatUserId, text, tagId);
                MartianEvent.post(new EventRefreshChat());
            }

            @Override
            public void onAssistantRobotClick() {
                RingRouter.instance().build(Const.H5URL.USER_HELP_H5).navigate();
            }
        });
        chatMediaMenu.setOnEditContentChange((sequence, start, before, count) -> _lambda$initInputMenu$17(sequence, start, before, count));
    }

    private final SendStatusListener mSendStatusListener;
    private PoolBallView mPollBallView;

    private GiftMojiDetailDialog giftMojiDetailDialog;

    private void initMessageStatusListener() {
        // This registers with the global ImManager singleton, so the listener stays attached until
        // it is removed.
        ImManager.getInstance().addSendStatusListener(mSendStatusListener);
    }


    /**
     * Counts, per user and day of the year, how often this ran, stopping at two.
     */
    private void initPushMsgShow() {
        // The key joins the current user id, a fixed tag and the day of the year (1 to 366), so
        // the count starts again each day. The same day number a year later reuses the same key
        // and its old value.
        int pushMsg = SPUtils.getInt(DataCenter.getUserIdEcpt() + "sp_push_msg" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        if (pushMsg < 2) {
            // The day is read again here rather than reused from the read above, so a call that
            // crosses midnight writes to the next day's key. The pre-increment stores the new
            // value, so stored counts only ever reach 0, 1 or 2.
            SPUtils.put(DataCenter.getUserIdEcpt() + "sp_push_msg" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR), ++pushMsg);
        }
    }
}
