/*
 * Shows the roamed message history with one user passed in the launching Intent, loaded a batch at
 * a time by pull-to-refresh. It also lets the viewer switch voice playback between speaker and
 * earpiece, or switch the backup off after a password check. init reads the user, wires the
 * listeners and the adapter, registers this activity as an ImManager message listener, starts
 * roaming for that user and asks ChatManager for the first batch. Results come back through
 * onRoamMsgReceive, which puts each batch in front of the list and keeps the cursor for the next
 * pull. The audio mode is saved and changed in init only when no call is active, and onDestroy
 * restores it under the same flag, unregisters the listener and resets roaming.
 */
package cn.syvefen.android.component.chat;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import cn.syvefen.android.chat.utils.SuperStarUtils;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.event.ConversationRefreshEvent;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SpUtil;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.floatconversation.IChatMsgListener;
import cn.syvefen.android.component.chat.utils.ConversationBackupUtils;
import cn.syvefen.android.component.chat.utils.VoiceManager;
import cn.syvefen.android.component.chat.widget.ChatRowClickDispatcher;
import cn.syvefen.android.component.chat.widget.RowChatItemFactory;
import cn.syvefen.android.component.chat.widget.ScreenshotAdapter;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.utils.VoiceUtils;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.lib.common.view.OnDialogViewClick;
import cn.syvefen.android.view.WrapContentLinearLayoutManager;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.StatusCode;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.CallMsg;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationBackupActivity extends BaseActivity implements MsgListener, IPageParams, IChatMsgListener {
    /**
     * Passed as the first argument to SuperStarUtils.goSuperStar when the alert bar is tapped and
     * getLeftDay() is non-null.
     */
    public static final String SOURCE_CODE = "sourceCode";
    /**
     * Intent extra key: start() stores the ImUserBean under it and processIntent reads it back.
     */
    public static final String TO_CHAT_USER = "TO_CHAT_USER";
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    FrameLayout flCloseBackup;
    FrameLayout flAlert;
    ImageView imgBack;
    /**
     * Audio mode read in init before it is changed; onDestroy writes it back only when
     * voiceModeSaved is true.
     */
    int voiceMode;
    /**
     * Set only in init's no-call branch, so onDestroy never restores a voiceMode that was never
     * read and still holds the int default 0.
     */
    private boolean voiceModeSaved;
    /**
     * True when the stored "SPEAKER" value is 0; flipped by the voice toggle, reset by
     * onVoiceClick, and applied to the speakerphone in onDestroy.
     */
    boolean isSpeakerOn;
    TextView tvDeadLine;
    private AudioManager audioManager;
    /**
     * Created on the first successful roam result; each later batch is inserted at index 0, in
     * front of the batches already loaded.
     */
    private List<ImMessage> imMessageList;
    /**
     * Paging cursor sent with getBackupList: null until the first non-empty batch, then the server
     * time of that batch's first message as a decimal string.
     */
    private String timestams;
    /**
     * Paging cursor paired with timestams, taken from the same first message of the latest
     * non-empty batch.
     */
    private String msgId;
    private ImUserBean toUser;
    private ScreenshotAdapter adapter;
    /**
     * Inflated once on first use, then reused by both the toggle and onVoiceClick for every
     * Crouton alert.
     */
    private View vAttentionVoice;

    /**
     * Asks for the next batch for the user id derived from userIdEcpt. On the call from init,
     * msgId and timestams are still null; later calls send the values set by onRoamMsgReceive. The
     * reply arrives asynchronously through onRoamMsgReceive, because init registers this activity
     * as a listener first.
     */
    private void getBackupList() {
        ChatManager.getInstance().loadRoamMessage(DataCenter.genUserIdFromEcpt(toUser.userIdEcpt), msgId, timestams, 0);
    }

    private void initListener() {
        imgBack.setOnClickListener((View view) -> {
            finish();
        });
        // Each pull loads one more batch. The spinner stops in onRoamMsgReceive for the four
        // status codes it handles.
        refreshLayout.setOnRefreshListener(() -> {
            getBackupList();
        });

        vh.getView(R.id.img_voice).setOnClickListener((View view) -> {
            // The icon is chosen from the state before the flip below: while the speaker is on,
            // the icon switches to the ear because the tap turns the speaker off.
            if (isSpeakerOn) {
                vh.getView(R.id.img_voice).setBackground(getResources().getDrawable(R.drawable.c_ct_icon_ear));
            } else {
                vh.getView(R.id.img_voice).setBackground(getResources().getDrawable(R.drawable.c_ct_icon_loudspeaker));
            }
            int speakerState;
            isSpeakerOn = !isSpeakerOn;
            // 状态值 0 表示扬声器开启
            if (isSpeakerOn) {
                speakerState = 0;
            } else {
                speakerState = 1;
            }
            // Stores 0 for speaker and 1 for earpiece, so the next init and onVoiceClick start
            // from this choice.
            SPFUtil.putNotifyOpenState("SPEAKER", speakerState);
            // Removes any Crouton still showing or queued, so rapid taps show only the latest
            // alert.
            Crouton.cancelAllCroutons();
            if (vAttentionVoice == null) {
                vAttentionVoice = LayoutInflater.from(this).inflate(R.layout.c_ct_alert_voice, null);
            }
            TextView tvAlertContent = vAttentionVoice.findViewById(R.id.tv_alert_content);
            if (isSpeakerOn) {
                tvAlertContent.setText(getText(R.string.c_ct_msg_voice_laba));
                // audioManager is set only in init and may be null, so each audio call is guarded.
                if (audioManager != null) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setSpeakerphoneOn(true);
                }
            } else {
                tvAlertContent.setText(getText(R.string.c_ct_msg_voice_tingtong));
                if (audioManager != null) {
                    // Earpiece routing uses MODE_IN_COMMUNICATION with the speakerphone off;
                    // speaker routing, above, uses MODE_NORMAL with it on.
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    audioManager.setSpeakerphoneOn(false);
                }
            }
            // Shows the alert for 3000 ms inside the R.id.rl_voice container.
            Crouton.make(this, vAttentionVoice, R.id.rl_voice)
                    .setConfiguration(new Configuration.Builder()
                            .setDuration(3000)
                            .build())
                    .show();
        });
        flCloseBackup.setOnClickListener((View view) -> {
            // Closing takes two dialogs: a confirmation naming the user's signature, then a
            // password input.
            showInfoDialog(R.layout.c_ct_dialog_vip_close_buckup, dialog -> {
                ((TextView) dialog.findViewById(R.id.tv_title)).setText(getString(R.string.c_ct_super_backup_close, toUser.signature));
                dialog.findViewById(R.id.img_close).setOnClickListener(v -> {
                    dialog.dismiss();
                });
                dialog.findViewById(R.id.fl_confirm).setOnClickListener(v -> {
                    dialog.dismiss();
                    // The password dialog opens only after the confirmation dialog is dismissed,
                    // so the two never overlap.
                    showInfoDialog(R.layout.c_ct_dialog_vip_backup_close_input, dialog1 -> {
                        EditText text = dialog1.findViewById(R.id.et_pass);
                        dialog1.findViewById(R.id.img_close).setOnClickListener(v1 -> {
                            dialog1.dismiss();
                            // Hides the soft keyboard raised by the password field before leaving
                            // the dialog.
                            KeyboardHelper.showKeyboard(this, false);
                        });
                        dialog1.findViewById(R.id.ll_forget).setOnClickListener(v1 -> {
                            dialog1.dismiss();
                            KeyboardHelper.showKeyboard(this, false);
                            ConversationBackupUtils.goFindPass(this);
                        });
                        dialog1.findViewById(R.id.fl_close_backup).setOnClickListener(v1 -> {
                            // An empty password does nothing and leaves the dialog open; otherwise
                            // the dialog closes before the check starts.
                            if (!TextUtils.isEmpty(text.getText().toString())) {
                                dialog1.dismiss();
                                // The backup for userIdEcpt is deleted only after checkPassMd5
                                // succeeds, and the activity finishes only after the delete
                                // succeeds. Both failure callbacks are empty, so on failure the
                                // screen stays as it is.
                                ConversationBackupUtils.checkPassMd5(text.getText().toString(), new CallBackObject() {
                                    @Override
                                    public <T> void callSuc(T result) {
                                        ConversationBackupUtils.deleteBackupUser(toUser.userIdEcpt, new CallBackObject() {
                                            @Override
                                            public <T> void callSuc(T result1) {
                                                finish();
                                            }

                                            @Override
                                            public <T> void callFailure(T error) {

                                            }
                                        });
                                    }

                                    @Override
                                    public <T> void callFailure(T error) {

                                    }
                                });
                            }
                        });
                    });
                });
            });
        });

        flAlert.setOnClickListener((View view) -> {
            // With a non-null getLeftDay() the tap opens the super star page with SOURCE_CODE and
            // a fixed code; otherwise it opens the backup detail page.
            if (DataCenter.getLeftDay() != null) {
                SuperStarUtils.goSuperStar(ConversationBackupActivity.SOURCE_CODE, "040001");
            } else {
                ConversationBackupUtils.goBackupDeatail();
            }
        });
        // Adapter subclass that gives each message a view type, so rows that need different
        // layouts get different view holders.
        adapter = new ScreenshotAdapter(this) {
            // Offsets that keep three type families apart: plain messages with status 2, JSON
            // messages and call messages.
            private final int ADDITIONAL_MESSAGE_TYPE = 100000000;
            private final int ADDITIONAL_JSON_TYPE = 200000000;
            private final int ADDITIONAL_MEDIA_CALL_TYPE = 250000000;
            // index and jsonTypeIndexMap give each distinct key a sequential number. The counter
            // is shared by JSON and call keys and lasts as long as the adapter.
            private int index = -1;
            private final HashMap<String, Integer> jsonTypeIndexMap = new HashMap<>();

            // A key seen before reuses its number; a new key takes the next index. Example: first
            // key "X0" with JSON offset gives 0 + 200000000 = 200000000; a later new call key
            // gives 1 + 250000000 = 250000001, and "X0" again gives 200000000.
            private int getTypeAdditionalInteger(String jsonTypeKey, int additional) {
                int typeAdditional;
                Integer integer = jsonTypeIndexMap.get(jsonTypeKey);
                if (integer != null) {
                    typeAdditional = integer;
                } else {
                    index++;
                    jsonTypeIndexMap.put(jsonTypeKey, index);
                    typeAdditional = index;
                }
                return typeAdditional + additional;
            }

            @Override
            public int getItemType(int position) {
                // 将消息类型作为 BaseTypeAdapter 的 itemType 返回
                ImMessage chatMsgBean = mDataList.get(position);
                return chatMsgBean.getChatMessage().getMsgType();
            }

            @Override
            public int itemTypeHook(int position, int type) {
                // 消息状态为 2 时,将该消息转换成 itemType + 100000000 的另一类型
                ImMessage chatMsgBean = mDataList.get(position);
                // Type 35 content is read as JsonMsg and keyed by its messageType plus "1" for
                // status 2 or "0" otherwise, so the same messageType in the two states gets two
                // view types.
                if (chatMsgBean.getChatMessage().getMsgType() == 35) {
                    JsonMsg msgContent = (JsonMsg) chatMsgBean.getChatMessage().getMsgContent();
                    return getTypeAdditionalInteger(msgContent.messageType + (chatMsgBean.getMsgStatus() == 2 ? "1" : "0"), ADDITIONAL_JSON_TYPE);
                } else if (chatMsgBean.getChatMessage().getMsgType() == 39) {
                    // Type 39 content is read as CallMsg and keyed by "callMsg:", the call's type
                    // and callType, and the same status flag, then offset by 250000000.
                    CallMsg msgContent = (CallMsg) chatMsgBean.getChatMessage().getMsgContent();
                    return getTypeAdditionalInteger("callMsg:" + msgContent.type + msgContent.callType + (chatMsgBean.getMsgStatus() == 2 ? "1" : "0"), ADDITIONAL_MEDIA_CALL_TYPE);
                } else {
                    // Every other type keeps its number, or adds 100000000 when the status is 2:
                    // type 1 with status 2 becomes 100000001.
                    return chatMsgBean.getMsgStatus() == 2 ? type + ADDITIONAL_MESSAGE_TYPE : type;
                }
            }

            @NonNull
            @Override
            public BaseTypeAdapter.AdapterBinder<ImMessage, ? extends EasyViewHolder> onCreateAdapterBinder(ImMessage bean, int type) {
                // When the type passed in equals 5, the row is built by produceAudio with this
                // activity as both callback arguments; every other type goes to the generic
                // factory with the type unchanged.
                if (type == 5) {
                    return RowChatItemFactory.produceAudio(bean, ConversationBackupActivity.this, ConversationBackupActivity.this, toUser);
                } else {
                    return RowChatItemFactory.produce(bean, ConversationBackupActivity.this, null, toUser, null, null, null, type, ConversationBackupActivity.this);
                }
            }
        };
        // Vertical and not reversed, so index 0, which holds the latest-loaded batch, is at the
        // top.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void processIntent(Intent intent) {
        // Left null when the extra is absent; init then finishes before anything uses toUser.
        toUser = (ImUserBean) intent.getSerializableExtra(TO_CHAT_USER);
    }

    /**
     * Builds a transparent CommonGuideDialog from the layout, hands its views to the callback for
     * binding, and shows it.
     */
    private void showInfoDialog(int layoutId, OnDialogViewClick onDialogViewClick) {
        CommonGuideDialog commonGuideDialog = new CommonGuideDialog(this, layoutId);
        commonGuideDialog.setBgTransparent();
        commonGuideDialog.setConfig(onDialogViewClick, true);
        commonGuideDialog.show();
    }

    /**
     * Entry point: puts the user into the Intent under TO_CHAT_USER before starting the activity.
     */
    public static void start(Context context, ImUserBean imUserBean) {
        Intent intent = new Intent(context, ConversationBackupActivity.class);
        intent.putExtra(TO_CHAT_USER, imUserBean);
        context.startActivity(intent);
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_activity_conversation_backup);
        refreshLayout = findViewById(R.id.refresh_conversation);
        recyclerView = findViewById(R.id.list_conversation);
        flCloseBackup = findViewById(R.id.fl_close_backup);
        flAlert = findViewById(R.id.fl_alert);
        imgBack = findViewById(R.id.left_image);
        tvDeadLine = findViewById(R.id.tv_deadline);
        processIntent(getIntent());
        if (toUser == null) {
            finish();
            return;
        }
        initListener();
        // The deadline text is shown only when getLeftDay() is non-null.
        if (DataCenter.getLeftDay() != null) {
            tvDeadLine.setText(getString(R.string.c_ct_vip_deadline_alert1, DataCenter.getLeftDay().toString()));
        }
        // Registered before initRoam and the first request, so the first batch reaches
        // onRoamMsgReceive.
        ImManager.getInstance().addMsgListener(this);
        ImManager.getInstance().initRoam(DataCenter.genUserIdFromEcpt(toUser.userIdEcpt));
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        isSpeakerOn = SpUtil.getNotifyOpenState("SPEAKER") == 0;
        if (audioManager != null) {
            // 不在通话中时才调整音频模式
            if (!VoiceRtcEngine.getInstance().isInChatWithoutToast()) {
                isSpeakerOn = SpUtil.getNotifyOpenState("SPEAKER") == 0;
                // When this branch is skipped, voiceMode is not read and onDestroy leaves the
                // audio state alone.
                voiceMode = audioManager.getMode();
                voiceModeSaved = true;
                audioManager.setMode(AudioManager.MODE_NORMAL);
                // Routes playback to the speaker unless a wired headset is plugged in.
                audioManager.setSpeakerphoneOn(!VoiceUtils.isWiredHeadsetOn());
            }
        }
        // First request, sent with a null cursor.
        getBackupList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public String id() {
        // Page id reported with the analytics page events.
        return "Chat_MessageSynDetail";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any voice message still playing from a row.
        VoiceManager.getInstance().stopPlayVoice();
        ImManager.getInstance().removeMsgListener(this);
        if (toUser != null) {
            // Runs only when toUser exists, matching init, where initRoam runs only after the same
            // null check.
            ImManager.getInstance().resetRoam(DataCenter.genUserIdFromEcpt(toUser.userIdEcpt));
        }
        // Posts a ConversationRefreshEvent with true when the screen closes.
        MartianEvent.post(new ConversationRefreshEvent(true));
        if (audioManager != null && voiceModeSaved) {
            // 如果用户开启蓝牙,耳机等外设时,就没有修改上面所设置过的状态,当然也可以对这种情况做一些处理
            if (!VoiceUtils.isWiredHeadsetOn() && BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothHeadset.HEADSET) != BluetoothHeadset.STATE_CONNECTED) {
                // The speakerphone follows the last saved toggle choice, while the mode returns to
                // the value read in init.
                audioManager.setSpeakerphoneOn(isSpeakerOn);
                audioManager.setMode(voiceMode);
            }
        }
    }

    @Override
    public void onPlayComplete() {
        // Hides the speaker/earpiece toggle when playback ends; onVoiceClick shows it again.
        vh.setVisible(R.id.img_voice, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this activity, which implements IPageParams through id() and params().
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public void onRoamMsgReceive(int code, List<ImMessage> msgList) {
        // On success, an empty or null batch only stops the spinner and leaves the list and cursor
        // unchanged.
        if (code == StatusCode.ROAM_SUCCESS) {
            if (imMessageList == null) {
                imMessageList = new ArrayList<>();
            }
            if (!ListUtils.isEmpty(msgList)) {
                //更新第一条消息的Id和时间
                msgId = msgList.get(0).getMsgId();
                timestams = "" + msgList.get(0).getServerTime();
                // Inserting at 0 keeps earlier batches after the new one.
                imMessageList.addAll(0, msgList);
                //更新数据
                adapter.updateDataSet(imMessageList);
                refreshLayout.setRefreshing(false);
            } else {
                refreshLayout.setRefreshing(false);
            }
        } else if (code == StatusCode.ROAM_NO_MORE) {
            //刷新结束
            refreshLayout.setRefreshing(false);
        } else if (code == StatusCode.ROAM_ERROR_TIMEOUT) {
            refreshLayout.setRefreshing(false);
            // A timeout also stops the spinner and shows a toast; status codes other than these
            // four leave the spinner running.
            ToastUtils.show("拉取记录超时");
        } else if (code == StatusCode.ROAM_NULL) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onChatMsgReceive(List<ImMessage> msgList) {

    }

    @Override
    public void onGroupChatMsgReceive(List<ImMessage> msgList) {

    }

    @Override
    public void onCmdMsgReceive(List<ImMessage> msgList) {

    }

    @Override
    public void onDowngradeSignalMsgReceive(int code, String message, String extra) {

    }

    @Override
    public void onGroupRoamMsgReceive(int code, List<ImMessage> msgList) {

    }

    @Override
    public void onButtonClick(String buttonTitle) {

    }

    @Override
    public boolean onUserAvatarClick(View v, String userId, int position) {
        // Avatar, bubble and resend handlers take no action and return fixed values.
        return true;
    }

    @Override
    public boolean onUserAvatarLongClick(View v, String userId, int position) {
        return false;
    }

    @Override
    public boolean onBubbleClick(View v, ImMessage message, int position) {
        return true;
    }

    @Override
    public boolean onBubbleLongClick(View v, ImMessage message, int position) {
        return true;
    }

    @Override
    public void onItemCheck(View view, ImMessage message, int position, boolean checked) {
        // Row check events go to ChatRowClickDispatcher along with the row's view, message,
        // position and checked state.
        ChatRowClickDispatcher.dispatchRowClick(this, view, message, position, checked);
    }

    @Override
    public void onImageBubbleClick(View v, String url, ImMessage message) {

    }

    @Override
    public void onReEditClick(View v, ImMessage message) {

    }

    @Override
    public void onVoiceCallClick() {
        // Forwards to ChatRowClickDispatcher.dispatchRowAvatarClick with this activity.
        ChatRowClickDispatcher.dispatchRowAvatarClick(this);
    }

    @Override
    public void onVideoCallClick() {
        // Forwards to ChatRowClickDispatcher.dispatchRowLongClick with this activity.
        ChatRowClickDispatcher.dispatchRowLongClick(this);
    }

    @Override
    public void onVoiceClick() {
        vh.setVisible(R.id.img_voice, true);
        // Rereads the stored value instead of trusting the field, so routing matches what was last
        // saved.
        isSpeakerOn = SpUtil.getNotifyOpenState("SPEAKER") == 0;
        if (isSpeakerOn) {
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
            }
            isSpeakerOn = true;
            vh.getView(R.id.img_voice).setBackground(getResources().getDrawable(R.drawable.c_ct_icon_loudspeaker));

        } else {
            if (vAttentionVoice == null) {
                vAttentionVoice = LayoutInflater.from(this).inflate(R.layout.c_ct_alert_voice, null);
            }
            TextView tvAlertContent = vAttentionVoice.findViewById(R.id.tv_alert_content);
            tvAlertContent.setText(getText(R.string.c_ct_msg_voice_tingtong));
            Crouton.make(this, vAttentionVoice, R.id.rl_voice)
                    .setConfiguration(new Configuration.Builder()
                            .setDuration(3000)
                            .build())
                    .show();
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);
            }
            isSpeakerOn = false;
            vh.getView(R.id.img_voice).setBackground(getResources().getDrawable(R.drawable.c_ct_icon_ear));
        }
    }

    @Override
    public void onRefreshUi() {

    }

    @Override
    public void onAvatarTouchAnimation(long action, boolean onTouch, boolean isSystem) {

    }

    @Override
    public void onLightInteractionCallBack(@Nullable View view, @Nullable ImMessage message, int messageBusiness, int itemType) {

    }

    @Override
    public boolean onResendClick(View v, ImMessage message, int position) {
        return true;
    }

    @Override
    public Map<String, Object> params() {
        // Analytics parameters carry the encrypted user id under "tUid".
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", toUser.userIdEcpt);
        return map;
    }

    @Override
    public void onClickGuardBtn() {
    }
}
