/*
 * Builds and drives the input area of a one-to-one chat screen: it wires the text box, send button
 * and the voice, emoji, photo, gift, call and extra tabs, and switches a bottom sheet between the
 * media (page 0), audio (1), extras (2) and emoji (3) boards. Toolbar child indexes and page
 * numbers are translated by menuToPagePosition and pageToMenuPosition. showPage, showVisibility
 * and showKeyboardShow keep tab selection, board visibility, keyboard and sheet state in step
 * through the shared currentIndex, clickTab and virtualClick flags. Outgoing content goes to
 * onInputMenuListener from the send button, voice recording callbacks and EventBus subscribers for
 * emoji, gift and prompt events. A prompt post or reply quote shows as a floating layout
 * registered with ChatHotAreaManager. bindInputBar looks up every view the other members use, so
 * they assume it has run.
 */
package cn.syvefen.android.component.chat.inputmenu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.daldedex.android.utils.MateScreenUtil;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chat.bean.PreCheckData;
import cn.syvefen.android.chat.utils.ChatControl;
import cn.syvefen.android.chatroom.utils.ChatMKVUtil;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.client.component.middle.platform.utils.Tools;
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.SpeechUtil;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.ConversationActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.adapter.ChatTextPromptAdapter;
import cn.syvefen.android.component.chat.api.ChatApiService;
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState;
import cn.syvefen.android.component.chat.bean.ChatDefaultWordBean;
import cn.syvefen.android.component.chat.bean.ChatSceneReachBean;
import cn.syvefen.android.component.chat.bean.ReplayType;
import cn.syvefen.android.component.chat.bean.ReplyContent;
import cn.syvefen.android.component.chat.business.AIGouDanHandler;
import cn.syvefen.android.component.chat.event.ClickGiftEvent;
import cn.syvefen.android.component.chat.event.MaskGameFloatChangeEvent;
import cn.syvefen.android.component.chat.event.MaskGameGuideShowEvent;
import cn.syvefen.android.component.chat.game.ChatGuessGameHelper;
import cn.syvefen.android.component.chat.hotarea.ChatHotAreaManager;
import cn.syvefen.android.component.chat.hotarea.HotAreaComponent;
import cn.syvefen.android.component.chat.hotarea.HotAreaConstants;
import cn.syvefen.android.component.chat.utils.MaskGameUtils;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.chat.window.ChatGuessShowPopupWindow;
import cn.syvefen.android.component.goodgift.GoodGiftDialog;
import cn.syvefen.android.component.setting.assistant.bean.AssistantMessage;
import cn.syvefen.android.component.setting.assistant.event.AssistantPromptEvent;
import cn.syvefen.android.component.utils.ChatGiftHelper;
import cn.syvefen.android.component.utils.ChatMaskUtil;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.FastClickUtil;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.lib.common.utils.settings.RingSettings;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.square.giftmoji.model.bean.Commodity;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.publish.BoardEmoji;
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher;
import cn.syvefen.android.square.publish.newemoji.RingEmojiEvent;
import cn.syvefen.android.square.view.PasteEditText;
import cn.syvefen.android.view.CaptureTouchImageView;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.ViewUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.PermissionDialog;
import cn.syvefen.lib.permissions.PermissionText;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.BasePermCallback;
import cn.syvefen.lib.sensetime.ui.page.launch_expression.TakeExpressionActivity;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.utils.ext.ViewExtKt;
import cn.syvefen.lib.widget.toast.MateToast;
import cn.syvefen.lib_input.bean.LightInteractionEmojicon;
import cn.syvefen.lib_input.bean.TextMessageEvent;
import cn.syvefen.lib_input.event.ChatAudioEvent;
import cn.syvefen.lib_input.view.BoardExtend;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.vanniktech.emoji.EmojiTextView;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import logging.Logger2;


@RegisterEventBus
public class SingleChatMediaMenu extends BaseMediaMenu implements View.OnClickListener {
    private static final int INDEX_BOTTOM_MENU_VOICE = 4;
    public LinearLayout toolbar;
    private InputBar inputBar;
    private FrameLayout promptLayout;
    private TextView send;
    private PasteEditText editText;
    private ImageView tabEmoji;
    private ImageView tabMpPhoto;
    private RelativeLayout RlEmotion;
    private ImageView tabTakePic;
    private ImageView tabGift;
    private ViewStub replayLayout;
    private ViewStub replayLayout2;
    private RingRedDotView giftRedPoint;
    private ImageView assistant;
    private View fill_layout;
    private View place_blank;
    private Post promptPost;
    private HashMap<String, Commodity> giftMojiSender;
    private RelativeLayout rl_menu_tab_video;
    private boolean sendPrompt;
    private PopupWindow tip;
    private ImageView mIvChatGuess;
    private GifDrawable mGifDrawable;
    private GoodGiftDialog goodGiftDialog;
    private CaptureTouchImageView mEditVoiceBtn;
    private String toChatUserId;
    private boolean isShowReplyContent;
    private FrameLayout flTuyaPop;
    private TextView tvTuyaPop;
    private int userRole;

    /**
     * Mostly records a click event per extra-board item; only the mask game toggle changes state.
     */
    private final BoardExtend.Callback boardExtendCallback = new BoardExtend.Callback() {
        @Override
        public void onAddLinkClick() {
            PlatformUBTRecorder.onEvent("clk", "ChatDetail_MoreAddLink");
        }

        // The posted MaskGameFloatChangeEvent comes back to handleEvent(MaskGameFloatChangeEvent)
        // in this class, which updates the board item only when the id matches toChatUserId. When
        // switching off, any running guess game for that user is closed; the switch is tracked as
        // "01" for on and "02" for off.
        @Override
        public void onMaskGameClick(boolean open, String userId) {
            MartianEvent.post(new MaskGameFloatChangeEvent(open, true, userId));
            if (!open && ChatGuessGameHelper.get().getChatGuessGame(userId) != null) {
                ChatGuessGameHelper.get().getChatGuessGame(userId).close();
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("Fistguessingswitch", open ? "01" : "02");
            RingAnalyticsV2.getInstance().onEvent("clk", "Fistguessingswitch_Click", map);
        }

        @Override
        public void onPiaPlayClick() {
            PlatformUBTRecorder.onEvent("clk", "ChatDetail_MorePiaPlay");
        }

        @Override
        public void onPositionClick() {
            PlatformUBTRecorder.onEvent("clk", "ChatDetail_MorePosition");
        }

        @Override
        public void onRollDiceClick() {
            PlatformUBTRecorder.onEvent("clk", "ChatDetail_MoreRollDice");
        }
    };


    /**
     * Re-anchors the emoji area below the view with id other, with a top margin in dp; a negative
     * value such as -3 makes it overlap that view by 3dp. requestLayout is needed for the changed
     * rule to take effect.
     */
    private void changeBelow(int other, int topDp) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) RlEmotion.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, other);
        layoutParams.topMargin = (int) ScreenUtils.dpToPx(topDp);
        RlEmotion.requestLayout();
    }

    private void showMpView() {
    }

    /**
     * Returns the second reply layout, or null when its ViewStub field or the inflated view is
     * missing. Each call sets a new close listener, replacing the old one; closing removes the
     * message-reply float, runs clearReplyCallback if set and clears isShowReplyContent.
     */
    private View initReplyContent() {
        View v = null;
        if (replayLayout2 != null) {
            v = findViewById(R.id.fl_reply2);
            if (v != null) {

                v.findViewById(R.id.img_reply_close2).setOnClickListener(v1 -> {
                    ChatHotAreaManager.removeCompontentByName(HotAreaConstants.KEY_MSG_REPLY_FLOAT);
                    if (null != clearReplyCallback) {
                        clearReplyCallback.run();
                    }
                    isShowReplyContent = false;
                });
            }
        }

        return v;
    }

    public SingleChatMediaMenu(Context context) {
        super(context);
    }

    public SingleChatMediaMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleChatMediaMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void bindInputBar() {
        // Looks up every view this class uses, so all later members depend on this having run.
        showCustomer = false;
        flTuyaPop = findViewById(R.id.fl_tuya_pop);
        tvTuyaPop = findViewById(R.id.tv_tuya_pop);
        editText = findViewById(R.id.et_send_message);
        toolbar = findViewById(R.id.rl_bottom);
        send = findViewById(R.id.btn_send);
        assistant = findViewById(R.id.menu_tab_assistant);
        inputBar = findViewById(R.id.input_bar);
        tabEmoji = findViewById(R.id.menu_tab_emoji);
        tabMpPhoto = findViewById(R.id.menu_tab_mp_photo);
        promptLayout = findViewById(R.id.prompt);
        RlEmotion = findViewById(R.id.rl_emotion);
        tabTakePic = findViewById(R.id.menu_tab_take_pic);
        giftRedPoint = findViewById(R.id.red_pot);
        tabGift = findViewById(R.id.menu_tab_gift);
        replayLayout = findViewById(R.id.vs_replay);
        replayLayout2 = findViewById(R.id.vs_replay2);
        fill_layout = findViewById(R.id.fill_layout);
        place_blank = findViewById(R.id.place_blank);
        rl_menu_tab_video = findViewById(R.id.rl_menu_tab_video);
        // Photos are preloaded after 500 ms only when image read permission is already granted;
        // otherwise they load on the first visit to page 0 in showPage or when handleEvent
        // receives the storage-grant action.
        if (Permissions.hasAllPermissions(getContext(), new String[]{Manifest.permission.READ_MEDIA_IMAGES})) {
            postDelayed(() -> presenter.getPhotos(getContext(), true), 500);
        }
        ButterKnife.bind(this, this);
        ((ConstraintLayout.LayoutParams) flTuyaPop.getLayoutParams()).leftMargin = (ScreenUtils.getScreenWidth() / 8 * 3) - (int) ScreenUtils.dpToPx(105);
        // Caps the box at 500 characters, the same bound the send handler checks before clearing.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        editText.requestFocus();
        // Shows the send button only while there is text and enables the emoji board's delete key
        // only then; short non-blank text (up to 15 characters) to a peer that isn't a GouDan user
        // id also calls ChatMaskUtil.isChatGuessNew.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null != onEditContentChange) {
                    onEditContentChange.onTextChanged(s, start, before, count);
                }
                if (s.length() > 0) {
                    if (s.length() <= 15
                            && !"".equals(s.toString().trim())
                            && !AIGouDanHandler.isGouDanUserId(toChatUserId)) {
                        ChatMaskUtil.isChatGuessNew();
                    }
                    send.setVisibility(View.VISIBLE);
                } else {
                    send.setVisibility(View.GONE);
                }

                if (boardEmoji != null) {
                    boardEmoji.setEmojiDeleteEnable(s.length() > 0);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        EmojiTextWatcher watcher = new EmojiTextWatcher(editText, (int) ScreenUtils.dpToPx(1.0f), 255);
        // Forwards text changes to EmojiTextWatcher, which renders emoji spans at 1dp with value
        // 255.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                watcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                watcher.onTextChanged(s, start, count, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener removes itself while the watcher edits the Editable, because
                // changing it inside afterTextChanged would call this listener again and recurse;
                // it is re-added afterwards.
                editText.removeTextChangedListener(this);
                watcher.afterTextChanged(s);
                editText.addTextChangedListener(this);
            }
        });

        //监听hover框高度变化-重新设置半屏展示高度
        inputBar.setOnHeightChangeListener(height -> {
            // A zero or negative height is ignored so the sheet never gets a zero peek height.
            if (height <= 0) {
                return;
            }
            // Peek height follows the input bar, and the middle offset is the space left above
            // keyboard and bar: with screenHeight 2400, keyboardHeight 900 and a 150 px bar it is
            // 1350, or 1450 with a 100 px navigation bar added.
            bottomSheetBehavior.setPeekHeight(inputBar.getHeight());
            if (navigationBarHeight != 0) {
                bottomSheetBehavior.setmMiddleOffset(screenHeight - keyboardHeight - inputBar.getHeight() + navigationBarHeight );
            } else {
                bottomSheetBehavior.setmMiddleOffset(screenHeight - keyboardHeight - inputBar.getHeight());
            }
            requestLayout();
        });

        tabGift.setVisibility(View.VISIBLE);
        findViewById(R.id.rl_tab_phone).setOnClickListener(v -> {
            // The voice call runs only when the server precheck (type 1) passes
            // ChatControl.validate for "chat_voice"; nothing happens here when it fails.
            ChatApiService.preCheck(1, DataCenter.genUserIdEcpt(toChatUserId), 1, new  SimpleHttpCallback<PreCheckData>() {
                @Override
                public void onNext(PreCheckData preCheckData) {
                    if (ChatControl.validate(preCheckData, "chat_voice")) {
                        onInputMenuListener.onVoiceCallClick();
                    }
                }
            });
        });
        findViewById(R.id.rl_tab_photo).setOnClickListener(v -> {
            // Opens the media picker for one photo with a 1:1 crop, no camera, emoji or scrawl
            // options, and request code 1080; the context must be an Activity for the cast.
            AlbumConfig config = new AlbumConfig();
            config.setMaxSelectNum(1);
            config.setFullScreen(true);
            config.setShowCamera(false);
            config.setShowEmoji(false);
            config.setPreviewAllPhoto(false);
            config.setShowScrawl(false);
            config.setShowTopConfirmButton(true);
            config.setSelectionMode(2);
            config.setAlbumMode(1);
            /*裁剪比例*/
            config.setPhotoCropRatio(1);
            RingRouter.instance().build("/album/mediaPicker").withInt("key_photo_source", 0)
                    .withSerializable("album_config", config)
                    .navigate(1080, (Activity) getContext());
        });
        ViewExtKt.singleClick(findViewById(R.id.rl_menu_tab_gift), it -> {
            showGiftFragment(toUser);
            return null;
        });

        findViewById(R.id.rl_menu_tab_video).setOnClickListener(v -> {
            // Same precheck as the phone tab but with type 2 and the "chat_video" key before
            // starting a video call.
            ChatApiService.preCheck(2, DataCenter.genUserIdEcpt(toChatUserId), 1, new  SimpleHttpCallback<PreCheckData>() {
                @Override
                public void onNext(PreCheckData preCheckData) {
                    if (ChatControl.validate(preCheckData, "chat_video")) {
                        onInputMenuListener.onVideoCallClick();
                    }
                }
            });
        });
        findViewById(R.id.rl_menu_tab_hello).setOnClickListener(v -> {
            // Opens a routed phrase page for the peer, passing the value from
            // DataCenter.genUserIdEcpt.
            RingRouter.instance().build("app://ul.app.example/flutter/container?flutterPageId=page_phrase_book&userIdEcpt="
                    + DataCenter.genUserIdEcpt(toChatUserId))
                    .navigate();
        });

        findViewById(R.id.menu_tab_voice).setOnClickListener(v -> {
            // Switches to the audio board, asking showPage to set the sheet to state 6 unless it
            // is already in state 3, then hides the keyboard.
            showPage(1, bottomSheetBehavior.getState() != 3);
            showVisibility(1);
            KeyboardHelper.showKeyboard((Activity) getContext(), false);
        });
        // Sends the current text through sendPrompt, which also handles prompt mode and
        // throttling, then clears the box.
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            Editable text = editText.getText();
            if (text == null) {
                return;
            }
            sendPrompt(text.toString());
            if (editText != null) {
                if (text.toString().length() <= 500) {
                    editText.setText("");
                }
            }

        });
        View menuTabEmoji = findViewById(R.id.menu_tab_emoji);
        // Toggles between the emoji board and the keyboard: the first tap selects the tab, hides
        // the keyboard and opens page 3; a second tap deselects it and brings the keyboard back.
        // An interceptor returning true cancels the tap before any state changes.
        menuTabEmoji.setOnClickListener(v -> {
            if (mClickInterceptor != null) {
                if (mClickInterceptor.isInterceptor(MenuClickInterceptor.EMOJI, findViewById(R.id.menu_tab_emoji))) {
                    return;
                }
            }
            clickTab = true;
            if (!tabEmoji.isSelected()) {
                tabEmoji.setSelected(true);
                KeyboardHelper.showKeyboard((Activity) getContext(), tabEmoji, false);
                showPage(3, true);
                if (boardEmoji != null) {
                    boardEmoji.updateEmoji();
                }
            } else {
                tabEmoji.setSelected(false);
                KeyboardHelper.showKeyboard((Activity) getContext(), true);
            }
            showVisibility(3);
            RingAnalyticsV2.getInstance().onEvent("clk","ChatDetail_EmoticonClick",new HashMap<>());

        });
        mEditVoiceBtn = findViewById(R.id.edit_voice);
        // A plain click on the in-field voice button behaves like tapping the toolbar voice tab.
        mEditVoiceBtn.setOnClickListener((v) -> {
            onClick(findViewById(R.id.menu_tab_voice));
        });
        // Returning false after OnAudioTouch lets the view's own click handling still run; an
        // interceptor that claims the SOUND action consumes the touch instead.
        mEditVoiceBtn.setOnTouchListener((v, event) -> {
            if (mClickInterceptor != null) {
                if (mClickInterceptor.isInterceptor(MenuClickInterceptor.SOUND, mEditVoiceBtn)) {
                    return true;
                }
            }
            OnAudioTouch(v, event, true);
            return false;
        });
    }

    @SuppressLint("CheckResult")
    public boolean OnAudioTouch(View v, MotionEvent event, boolean isLongPress) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hasStorageAudioPermission = Permissions.hasAllPermissions(getContext(), new String[]{Manifest.permission.RECORD_AUDIO});
        }
        if (!hasStorageAudioPermission) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getContext() instanceof FragmentActivity) {
                    PermissionDialog.Builder.Companion.instance()
                            .activity(((FragmentActivity) getContext()))
                            .fragmentManager(((FragmentActivity) getContext()).getSupportFragmentManager())
                            .title(new PermissionText().getTitleAudioRecord())
                            .content(new PermissionText().getContentAudioRecord())
                            .addPermCallback(new BasePermCallback() {
                                @Override
                                public void onGranted(@NotNull PermResult result) {
                                    hasStorageAudioPermission = true;
                                }

                                @Override
                                public void onDenied(@NotNull PermResult result) {
                                    // The dialog does not restart the gesture; granting only sets
                                    // the flag, and the next press checks again anyway.
                                    ToastUtils.show("语音功能需要获取你的录音权限哦～");
                                }

                                @NotNull
                                @Override
                                public String[] preparePermissions() {
                                    return new String[]{
                                            Manifest.permission.RECORD_AUDIO};
                                }
                            })
                            .build()
                            .show();
                }
            }
        } else {
            // Top margin is the bar's window y minus 22dp, or 48dp for a long press: with the bar
            // at y 1800 and density 3 that is 1800 - 66 = 1734, or 1800 - 144 = 1656.
            int[] locations = new int[2];
            inputBar.getLocationInWindow(locations);
            int margin = Dp2pxUtils.dip2px(22F);
            if (isLongPress) {
                margin = Dp2pxUtils.dip2px(48);
            }
            audioRecordView.setTopMargin(locations[1] - margin);
            audioRecordView.onPressToSpeakBtnTouch(v, event, new SpeechUtil.EaseVoiceRecorderCallback() {
                @Override
                public void onSendMessage() {
                    // Sends whatever text is in the box; in prompt mode it also drops the prompt
                    // float and sets the sheet to state 4.
                    onInputMenuListener.onSendMessage(editText.getText().toString());
                    if (sendPrompt) {
                        sendPrompt = false;
                        ChatHotAreaManager.removeCompontentByName(HotAreaConstants.KEY_POST_CONTENT_FLOAT);
                        bottomSheetBehavior.setStateNew(4);
                    }
                }

                @Override
                public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                    onInputMenuListener.onSendVoice(voiceFilePath, voiceTimeLength);
                }

                @Override
                public void onVoiceStart() {
                    // Recording start and stop are announced as ChatAudioEvent 1 and 2 plus an
                    // online state to the peer, but only when a peer id is set.
                    if (!TextUtils.isEmpty(toChatUserId)) {
                        MartianEvent.post(new ChatAudioEvent(1));
                        MessageSender.sendOnlineState(2, 0, toChatUserId);
                    }

                }

                @Override
                public void onVoiceStop() {
                    if (!TextUtils.isEmpty(toChatUserId)) {
                        MartianEvent.post(new ChatAudioEvent(2));
                        MessageSender.sendOnlineState(2, 1, toChatUserId);
                    }
                }
            });
        }
        return true;
    }

    /**
     * Maps a toolbar child index to a board page: 4 to 1 (audio), 5 to 2 (extras), anything else,
     * including -1 for a view that isn't a child, to page 0.
     */
    private static int menuToPagePosition(int menu) {
        switch (menu) {
            case 4:
                return 1;
            case 5:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Inverse of menuToPagePosition: page 1 to child 4, page 2 to child 5, and every other page,
     * including 3, to child 1.
     */
    private static int pageToMenuPosition(int page) {
        switch (page) {
            case 1:
                return 4;
            case 2:
                return 5;
            default:
                return 1;
        }
    }

    @Override
    protected void bindPageType() {
        // Registers the page types the base menu builds; type 4 is not registered.
        pageTypes.add(0);
        pageTypes.add(1);
        pageTypes.add(2);
        pageTypes.add(3);
        pageTypes.add(5);
    }

    @Override
    public void onClick(View v) {
        int menuIndex = toolbar.indexOfChild(v);
        switch (menuIndex) {
            case 1:
                if (mClickInterceptor != null) {
                    if (mClickInterceptor.isInterceptor(MenuClickInterceptor.PIC, v)) {
                        return;
                    }
                }
                PlatformUBTRecorder.onEvent("clk", "ChatDetail_Image");
                break;
            case 4:
                PlatformUBTRecorder.onEvent("clk", "ChatDetail_Voice");
                break;
            case 5:
                MartianEvent.post(new MaskGameGuideShowEvent(false));
                if (mClickInterceptor != null && mClickInterceptor.isInterceptor(MenuClickInterceptor.MORE, v)) {
                    return;
                }
                if (MpChatViewState.isMpChatId(toChatUserId)) {
                    ToastUtils.show(R.string.c_ct_ring_mp_no_click_toast);
                    return;
                }
                PlatformUBTRecorder.onEvent("clk", "ChatDetail_More");
                break;
            default:
                break;
        }
        clickTab = true;
        // The "more" red dot is hidden only when the per-user stored flag is set.
        if (menuIndex == 5 && ChatMKVUtil.getBoolean(DataCenter.getUserIdEcpt() + "private_chat_more_red")) {
            inputBar.hideChatMoreRedPot();
        }
        tabEmoji.setSelected(false);
        // Tapping "more" while the extras board is up with the sheet in state 6 toggles out of it:
        // with the keyboard up it hides the keyboard and keeps the extras board; otherwise it sets
        // the sheet to state 4.
        if (menuIndex == 5 && currentIndex == 2 && bottomSheetBehavior.getState() == 6) {
            if (isKeyboardShow) {
                showVisibility(currentIndex);
                KeyboardHelper.showKeyboard((Activity) getContext(), false);
            } else {
                bottomSheetBehavior.setStateNew(4);
            }
            return;
        }

        // A repeat tap on the current page is ignored unless the sheet is in state 4 or the
        // keyboard is up, so it never reopens an already open board.
        boolean isDoubleClick = currentIndex == menuToPagePosition(menuIndex);
        if (isDoubleClick && bottomSheetBehavior.getState() != 4 && !isKeyboardShow) {
            return;
        }
        int page = menuToPagePosition(menuIndex);
        showVisibility(page);
        // The sheet is set to state 6 by showPage unless it is already there.
        showPage(page, bottomSheetBehavior.getState() != 6);
        KeyboardHelper.showKeyboard((Activity) getContext(), false);
    }

    /**
     * Shows only the board for page index and makes the others INVISIBLE, keeping their layout; an
     * index of -1 hides all four.
     */
    private void showVisibility(int index) {
        if (boardMedia != null) {
            boardMedia.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        }
        if (boardAudio != null) {
            boardAudio.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
        }
        if (boardEmoji != null) {
            boardEmoji.setVisibility(index == 3 ? View.VISIBLE : View.INVISIBLE);
        }
        if (boardExtend != null) {
            boardExtend.setVisibility(index == 2 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Opens a board page. The bottom sheet behavior is created lazily if missing, the tab for the
     * page is selected unless it is the emoji page or a virtual click is in progress, and the
     * first visit to page 0 loads photos once. Every call also drops pending gift commodities, so
     * a gift event arriving after a page switch finds nothing to send.
     */
    void showPage(int index, boolean hideKey) {
        if (bottomSheetBehavior == null) {
            initBottomSheetBehavior();
        }
        if (hideKey) {
            bottomSheetBehavior.setStateNew(6);
        }

        currentIndex = index;
        if (currentIndex != 3 && !virtualClick) {
            ViewUtils.setSingleSelected(toolbar.getChildAt(pageToMenuPosition(currentIndex)));
        } else {
            ViewUtils.setSelectedAll(toolbar, false);
        }
        if (currentIndex == 0) {
            if (firstClickPicture) {
                firstClickPicture = false;
                presenter.getPhotos(getContext(), true);
            }
        }
        viewpager.setCurrentItem(currentIndex);
        clearGiftMojiSender();
    }

    /**
     * True until the first visit to page 0; used so showPage loads photos only once.
     */
    private boolean firstClickPicture = true;

    public String getContent() {
        return editText.getText().toString();
    }

    public boolean promptLayoutVisible() {
        // Reports false when the prompt layout wasn't found.
        return promptLayout == null ? false : promptLayout.getVisibility() == View.VISIBLE;
    }

    public InputBar getInputBar() {
        return inputBar;
    }

    @Override
    public void clearInputContent() {
        editText.setText("");
        // Also drops the extra send data, so it isn't reused for the next message.
        sendExtMap = null;
    }

    public void clickMore() {
        // Simulates a tap on toolbar child 5, going through the full onClick logic including its
        // interceptor.
        onClick(toolbar.getChildAt(5));
    }

    @Override
    protected BoardExtend.Callback getBoardExtendCallback() {
        return boardExtendCallback;
    }

    @Override
    protected int getTextLength() {
        // Returns 0 when the box or its text is missing.
        if (editText != null && editText.getText() != null) {
            return editText.getText().toString().length();
        }
        return 0;
    }

    public int getReplayFlMeasuredHeight() {
        if (replayLayout2 != null) {
            View v = findViewById(R.id.fl_reply2);
            if (v != null) {
                // Measuring with 0 for both specs means no size limit, so this returns the reply
                // layout's natural height; 0 when the layout is absent.
                v.measure(0, 0);
                return v.getMeasuredHeight();
            }
        }
        return 0;
    }

    public void showSendButton(boolean show) {
        View sendButton = inputBar.findViewById(R.id.btn_send);
        sendButton.setVisibility(show ? View.VISIBLE : View.GONE);
        // In MP chats the photo tab and the send button swap places: one is shown while the other
        // is hidden.
        if (MpChatViewState.isMpChatId(toChatUserId)) {
            inputBar.findViewById(R.id.menu_tab_mp_photo).setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Does nothing for a null user; otherwise hides the keyboard when there is a context, records
     * the gift event and opens the gift dialog.
     */
    private void showGiftFragmentReal(ImUserBean toUser, String source) {
        if (null != toUser) {
            if (getContext() != null) {
                KeyboardHelper.showKeyboard((Activity) getContext(), false);
            }
            UserEventV2Utils.trackSendGiftProp(toUser.userIdEcpt);
            ChatGiftHelper.showGiftDialog(getContext(), toUser, false);

        }
    }

    @Override
    public void showGiftFragment(ImUserBean toUser) {
        // Opening gifts hides the red dot and stores the clicked flag, which setTabGiftRedRemind
        // then uses to keep the dot hidden.
        if (giftRedPoint.getVisibility() == View.VISIBLE) {
            giftRedPoint.setVisibility(View.GONE);
            SPUtils.put(R.string.c_ct_sp_person_chat_red_click, true);
        }
        showGiftFragment(toUser, "");
    }

    @Override
    public void showGiftFragment(ImUserBean toUser, String source) {
        if (giftRedPoint.getVisibility() == View.VISIBLE) {
            giftRedPoint.setVisibility(View.GONE);
            SPUtils.put(R.string.c_ct_sp_person_chat_red_click, true);
        }
        showGiftFragmentReal(toUser, source);
    }

    public void queryShowGame(String chatId) {

    }

    public void showGameGuide() {

    }

    @Subscribe
    public void handlePrompt(AssistantPromptEvent event) {
        if (event.assistantMsg == null) {
            return;
        }
        AssistantMessage message = event.assistantMsg;
        if (message.posts != null) {
            sendPrompt = true;
            promptPost = message.posts;
            fillPrompt(message);
            ChatHotAreaManager.addCompontent(new HotAreaComponent(HotAreaConstants.KEY_POST_CONTENT_FLOAT, 2, promptLayout));
        } else {
            promptLayout.setVisibility(GONE);
            editText.setText(TextUtils.isEmpty(event.assistantMsg.prompt) ? "" : event.assistantMsg.prompt);
            editText.setSelection(TextUtils.isEmpty(event.assistantMsg.prompt) ? 0 : event.assistantMsg.prompt.length());
        }
        if (!isKeyboardShow) {
            editText.requestFocus();
        }
        // The text watcher already shows the send button for typed text; this covers the case
        // where the box had text before the event arrived.
        if (!TextUtils.isEmpty(editText.getText())) {
            inputBar.findViewById(R.id.btn_send).setVisibility(View.VISIBLE);
        }
    }

    private Disposable disposable = null;

    /**
     * Renders a post in the prompt layout. Only the first attachment is shown: video gets its
     * preview image, image a rounded thumbnail, audio a voice background and duration. Text width
     * is capped at 225dp with an image and 271dp with no attachment. The row of suggested texts
     * appears only when both needShow and isShown are set.
     */
    private void fillPrompt(AssistantMessage message) {
        if (MaskGameUtils.INSTANCE.isShowing()) {
            MaskGameUtils.INSTANCE.dismiss();
        }
        // Moves the emoji area under the prompt, overlapping it by 3dp.
        changeBelow(R.id.prompt, -3);
        Post post = message.posts;
        Map<String, Object> map = new HashMap<>();
        map.put("pId", post.id);
        map.put("tUid", toChatUserId);
        // "-100" is sent when the post has no algExt.
        map.put("algExt", TextUtils.isEmpty(post.algExt) ? "-100" : post.algExt);

        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_MsgOpen", map);
        promptLayout.findViewById(R.id.attachment).setVisibility(ListUtils.isEmpty(post.attachments) ? View.GONE : View.VISIBLE);
        if (!ListUtils.isEmpty(post.attachments)) {
            switch (post.attachments.get(0).type) {
                case VIDEO:
                    String videoPreviewImg = post.attachments.get(0).getVideoPreviewImg();
                    promptLayout.findViewById(R.id.audio_thumb_layout).setVisibility(View.GONE);
                    promptLayout.findViewById(R.id.video_thumb_layout).setVisibility(View.VISIBLE);
                    promptLayout.findViewById(R.id.video_play).setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(videoPreviewImg)
                            .transform(new GlideRoundTransform(8))
                            .placeholder(new ColorDrawable(Color.BLACK))
                            .error(new ColorDrawable(Color.BLACK))
                            .into((ImageView) promptLayout.findViewById(R.id.thumb));
                    break;
                case IMAGE:
                    ((TextView) promptLayout.findViewById(R.id.prompt_content)).setMaxWidth((int) ScreenUtils.dpToPx(225));
                    promptLayout.findViewById(R.id.audio_thumb_layout).setVisibility(View.GONE);
                    promptLayout.findViewById(R.id.video_play).setVisibility(View.GONE);
                    promptLayout.findViewById(R.id.video_thumb_layout).setVisibility(View.VISIBLE);

                    String imageUrl;
                    if (FileHelper.isFileExists(CornerStone.getContext(), post.attachments.get(0).getFileUrl())) {
                        imageUrl = "file://" + post.attachments.get(0).getFileUrl();
                    } else if (post.attachments.get(0).getFileUrl().startsWith("http")) {
                        imageUrl = post.attachments.get(0).getFileUrl();
                    } else {
                        imageUrl = CDNSwitchUtils.getImgDomainHttps() + post.attachments.get(0).getFileUrl();
                    }
                    Glide.with(getContext())
                            .asDrawable()
                            .load(imageUrl)
                            .transform(new GlideRoundTransform(8))
                            .into((ImageView) promptLayout.findViewById(R.id.thumb));
                    break;
                case AUDIO:
                    promptLayout.findViewById(R.id.audio_thumb_layout).setVisibility(View.VISIBLE);
                    promptLayout.findViewById(R.id.video_thumb_layout).setVisibility(View.GONE);
                    promptLayout.findViewById(R.id.video_play).setVisibility(View.GONE);
                    // The co-author background is used only when a co-author exists and isn't in
                    // the waiting state; otherwise the plain voice background is shown.
                    boolean audioWithImg = post.coauthor != null && post.coauthor.isWaitMake();
                    boolean common = post.coauthor != null && !audioWithImg;
                    ((ImageView) promptLayout.findViewById(R.id.audio_thumb)).setImageResource(common
                            ? R.drawable.c_ct_bg_voice_co
                            : R.drawable.c_ct_bg_voice);
                    Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "DIN-Condensed-Bold-2.ttf");
                    ((TextView) promptLayout.findViewById(R.id.duration)).setTypeface(tf);
                    ((TextView) promptLayout.findViewById(R.id.duration)).setText(post.attachments.get(0).fileDuration + "S");
                    break;
                default:
                    break;
            }
        }

        if (promptLayout.findViewById(R.id.attachment).getVisibility() == View.VISIBLE) {
            promptLayout.findViewById(R.id.prompt_content).setPaddingRelative((int) ScreenUtils.dpToPx(6), 0, 0, 0);
            promptLayout.findViewById(R.id.prompt_content).requestLayout();
        } else {
            promptLayout.findViewById(R.id.audio_thumb_layout).setVisibility(View.GONE);
            promptLayout.findViewById(R.id.video_thumb_layout).setVisibility(View.GONE);
            ((TextView) promptLayout.findViewById(R.id.prompt_content)).setMaxWidth((int) ScreenUtils.dpToPx(271));
        }
        ((TextView) promptLayout.findViewById(R.id.prompt_content)).setText(TextUtils.isEmpty(post.content) ? "" : RingSmileUtils.getAtSpannable(post, getContext(), ""));

        RecyclerView rvTextPrompt = promptLayout.findViewById(R.id.rv_text_prompt);
        Post.ChatOtherPostExtra extra = post.extraData.chatOtherPostExtra;
        boolean needShow = extra.needShow && extra.isShown;
        if (needShow) {
            rvTextPrompt.setVisibility(View.VISIBLE);
            // The adapter is created only once per recycler view, so exposure tracking and the
            // default word request run on the first fill only; later prompts reuse the loaded
            // list.
            if (rvTextPrompt.getAdapter() == null) {
                UserEventV2Utils.trackExposurePrompt_ChatOther();
                ChatTextPromptAdapter adapter = new ChatTextPromptAdapter();
                adapter.setOnItemClickListener((adp, view, position) -> {
                    UserEventV2Utils.trackClickPrompt_ChatOther();
                    // Tapping a suggestion sends its text through sendPrompt, which also sends the
                    // prompt post first while in prompt mode.
                    sendPrompt(adapter.getItemOrNull(position));
                });
                rvTextPrompt.setAdapter(adapter);
                ChatApiService.getChatDefaultWordList(new SimpleHttpCallback<ChatDefaultWordBean>() {
                    @Override
                    public void onNext(ChatDefaultWordBean data) {
                        List<String> chatDefaultWordList = null;
                        if (data != null) {
                            chatDefaultWordList = data.getChatGuideDefaultWordList();
                        }
                        // A null response leaves the adapter with a null list.
                        adapter.setList(chatDefaultWordList);
                    }
                });
            }
        } else {
            rvTextPrompt.setVisibility(View.GONE);
        }
    }

    private void promptGone() {
        ChatHotAreaManager.removeCompontentByName(HotAreaConstants.KEY_POST_CONTENT_FLOAT);
    }

    /**
     * Replaces the text and puts the cursor at the end.
     */
    public void setText(String text) {
        this.editText.setText(text);
        editText.setSelection(editText.getText().length());
    }

    private Map<String, Object> sendExtMap;

    /**
     * Keeps extra send data alongside the text; it stays until clearInputContent and is read
     * through getSendExtMap.
     */
    public void setText(String text, Map<String, Object> sendExt) {
        this.sendExtMap = sendExt;
        this.editText.setText(text);
        editText.setSelection(editText.getText().length());
    }


    /**
     * Sends text, ignoring empty content. Sends less than 200 ms apart are refused with a toast.
     * In prompt mode the post goes first and the text follows 100 ms later on the UI thread, so
     * the post arrives ahead of the text; the flag is cleared so only the first send carries the
     * post.
     */
    private void sendPrompt(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        if (FastClickUtil.INSTANCE.canClick(200)) {
            if (sendPrompt) {
                sendPrompt = false;
                promptGone();
                onInputMenuListener.onSendPrompt(promptPost);
                LightExecutor.ui(100, () -> onInputMenuListener.onSendMessage(content));
            } else {
                onInputMenuListener.onSendMessage(content);
            }

        } else {
            MateToast.showToast("发送太快啦");
        }
    }

    public Map<String, Object> getSendExtMap() {
        return sendExtMap;
    }

    /**
     * Shows a quoted normal message above the input. It needs the second reply stub, a NORMAL type
     * and non-empty reply text, and returns quietly if the layout or text view isn't found.
     */
    private void showReplyContentMsg(ReplyContent replyContent) {
        if (replayLayout2 == null) {
            return;
        }
        if (replyContent.getFromType() != ReplayType.NORMAL) {
            return;
        }
        if (!TextUtils.isEmpty(replyContent.getImReplyContent())) {
            ChatHotAreaManager.addCompontent(new HotAreaComponent(HotAreaConstants.KEY_MSG_REPLY_FLOAT, 1, replayLayout2));
            View v = initReplyContent();
            if (v == null) {
                return;
            }
            EmojiTextView replyConetnt = v.findViewById(R.id.tv_reply_content2);
            if (replyConetnt == null) {
                return;
            }
            // 改变view 的ui
            View startLine = v.findViewById(R.id.c_ct_start_line);
            if (startLine != null) {
                if (RingSettings.isNightMode()) {
                    startLine.setAlpha(0.2f);
                    startLine.setBackgroundColor(Color.parseColor("#686881"));
                } else {
                    startLine.setAlpha(0.1f);
                    startLine.setBackgroundColor(Color.parseColor("#000000"));
                }
            }

            Editable editable = new SpannableStringBuilder(replyContent.getImReplyContent());
            final EmojiTextWatcher mEmojiTextWatcher = new EmojiTextWatcher(replyConetnt
                    , (int) ScreenUtils.dpToPx(1)
                    , 255);
            // Converts emoji codes in the quote into spans before truncation, so ellipsizing
            // measures the rendered text.
            mEmojiTextWatcher.afterTextChanged(editable);
            TextPaint tp = replyConetnt.getPaint();
            replyConetnt.setText(
                    TextUtils.ellipsize(editable, tp, (MateScreenUtil.INSTANCE.getScreenWidth() - MateScreenUtil.INSTANCE.dp2px(72f)) * 2,
                            TextUtils.TruncateAt.END), TextView.BufferType.SPANNABLE);
            isShowReplyContent = true;
        }
    }

    public boolean isShowReplyContent() {
        return isShowReplyContent;
    }

    /**
     * Shows a quote for non-NORMAL replies in the bubble reply layout, passing NORMAL ones to
     * showReplyContentMsg. The plain content, or the full content when content is empty, is shown
     * first. The image from getExt is then loaded and, once ready, replaces the text with the show
     * content carrying that image inline.
     */
    public void showReplyContent(ReplyContent replyContent) {
        if (replyContent == null) {
            return;
        }
        if (replyContent.getFromType() == ReplayType.NORMAL) {
            showReplyContentMsg(replyContent);
            return;
        }
        if (replayLayout == null) {
            return;
        }
        isShowReplyContent = true;

        ChatHotAreaManager.addCompontent(new HotAreaComponent(HotAreaConstants.KEY_BUBBLE_REPLY_FLOAT, 1, replayLayout));
        View v = null;
        if (replayLayout != null) {
            v = findViewById(R.id.fl_reply);
            if (v != null) {
                v.findViewById(R.id.img_reply_close).setOnClickListener(v1 -> {
                    ChatHotAreaManager.removeCompontentByName(HotAreaConstants.KEY_BUBBLE_REPLY_FLOAT);
                    isShowReplyContent = false;
                });
            }
        }
        if (v == null) {
            return;
        }
        EmojiTextView replyConetnt = v.findViewById(R.id.tv_reply_content);

        if (replyConetnt == null) {
            return;
        }

        final EmojiTextWatcher mEmojiTextWatcher = new EmojiTextWatcher(replyConetnt
                , (int) ScreenUtils.dpToPx(1)
                , 255);

        if (TextUtils.isEmpty(replyContent.getContent())) {
            replyConetnt.setText(replyContent.getFullContent(), TextView.BufferType.SPANNABLE);
        } else {
            replyConetnt.setText(replyContent.getContent(), TextView.BufferType.SPANNABLE);
        }

        Editable editable = new SpannableStringBuilder(replyContent.getShowContent());
        Glide.with(getContext()).asDrawable().load(replyContent.getExt()).into(new CustomViewTarget<TextView, Drawable>(replyConetnt) {
            @Override
            public void onResourceReady(@NonNull @NotNull Drawable resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Drawable> transition) {
                resource.setBounds(0, 0, replyConetnt.getLineHeight(), replyConetnt.getLineHeight());
                ImageSpan span = new ImageSpan(resource);
                // The image is a square one line high and covers the single character right after
                // the signature and one separator: with a signature of length 3 it spans index 4
                // to 5.
                editable.setSpan(span, replyContent.getShowSignature().length() + 1, replyContent.getShowSignature().length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mEmojiTextWatcher.afterTextChanged(editable);
                replyConetnt.setText(editable);
            }

            // On failure the first plain text stays.
            @Override
            public void onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable Drawable errorDrawable) {

            }

            @Override
            protected void onResourceCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Removes both reply floats that exist, clears the shown flag and runs clearReplyCallback even
     * when neither layout is present.
     */
    public void hideReplyContent() {
        if (replayLayout != null) {
            ChatHotAreaManager.removeCompontentByName(HotAreaConstants.KEY_BUBBLE_REPLY_FLOAT);
            isShowReplyContent = false;
        }
        if (replayLayout2 != null) {
            ChatHotAreaManager.removeCompontentByName(HotAreaConstants.KEY_MSG_REPLY_FLOAT);
            isShowReplyContent = false;
        }
        if (null != clearReplyCallback) {
            clearReplyCallback.run();
        }
    }

    @Subscribe
    public void handleTextMessageEvent(TextMessageEvent event) {
        // Replaces the whole box with the event text and puts the cursor at its end.
        editText.setText(event.getText());
        editText.setSelection(event.getText().length());
    }

    /**
     * Records an emoji click, using the "recent" event name when isRecent is set.
     */
    private void addEaseEmojiPlatformUBTRecorder(long ringEmojiId, boolean isRecent) {
        if (isRecent) {
            PlatformUBTRecorder.onClickEvent("ChatDetail_recentringemoji", "ringemoji_id", ringEmojiId + "");
        } else {
            PlatformUBTRecorder.onClickEvent("ChatDetail_ringemoji", "ringemoji_id", ringEmojiId + "");
        }
    }

    @Subscribe
    public void handleRingEmojiEvent(RingEmojiEvent emojiEvent) {
        if (!isCanSend()) {
            return;
        }
        if (!"Conversation".equals(emojiEvent.mSource)) {
            return;
        }

        EmojiDto4UserBean emojiDto4UserBean = emojiEvent.emoji;
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        editText.getEditableText().replace(start, end, emojiDto4UserBean.getEmojiName());
        addEaseEmojiPlatformUBTRecorder(emojiDto4UserBean.getId(), true);
    }

    @Subscribe
    public void handleClickGift(ClickGiftEvent clickGiftEvent) {
        // Simulates a tap on the gift tab icon so its own click handling runs.
        if (clickGiftEvent == null) {
            return;
        }
        if (tabGift != null) {
            tabGift.performClick();
        }
    }

    @Subscribe
    public void handleEmojiEvent(EaseEmojicon easeEmojicon) {
        if (!isCanSend()) {
            return;
        }
        Activity currentActivity = AppListenerHelper.getTopResumedActivity();
        if (!(currentActivity instanceof ConversationActivity)) {
            String name = currentActivity.getClass().getSimpleName();
            if (!TextUtils.equals(name, "TuyaActivity")) {
                return;
            }
        }
        Logger2.debug("handleEmojiEvent() called with: easeEmojicon = [" + easeEmojicon + "] type = [" + easeEmojicon.getType() + "] iconPath = [" + easeEmojicon.getIconPath() + "]");
        if (Tools.equals("em_delete_delete_expression", easeEmojicon.getEmojiText())) {
            KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            editText.dispatchKeyEvent(event);
        } else if (easeEmojicon.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION) {
            if (!Tools.equals("custom_expression_add", easeEmojicon.getIconPath())) {
                onInputMenuListener.onBigExpressionClicked(easeEmojicon);
            } else {
                // The "add" entry opens expression capture only after the needed native libraries
                // are ready.
                StableSolibUtils.shouldDownloadSo(CornerStone.getContext(),true, () -> {
                    TakeExpressionActivity.launch(MartianApp.getInstance().getTopActivity(), "CHAT_EMOJI_KEYBROAD");
                });
            }
        } else if (easeEmojicon.getType() == EaseEmojicon.Type.TUYA) {
            if (!Tools.equals("tuya_expression_add", easeEmojicon.getIconPath())) {
                onInputMenuListener.onBigExpressionClicked(easeEmojicon);
            }
        } else {
            Spannable spannable = RingSmileUtils.getSmiledText(getContext(), easeEmojicon.getEmojiText(), (int) editText.getTextSize(), (int) ScreenUtils.dpToPx(1));
            editText.getEditableText().insert(editText.getSelectionStart(), spannable);
        }
        // Emoji from the board are always tracked with id 0.
        addEaseEmojiPlatformUBTRecorder(0, easeEmojicon.isRecentlyEmoji);
    }


    /**
     * Drops all pending gift commodities and the map itself; called from every showPage.
     */
    private void clearGiftMojiSender() {
        if (giftMojiSender != null) {
            giftMojiSender.clear();
            giftMojiSender = null;
        }
    }

    @Subscribe
    public void handleEmojiEvent(Commodity commodity) {
        if (commodity.isFromPackageGiving()) {
            onInputMenuListener.onGiftmojiClick(commodity);
            closeGoodGift();
            return;
        }
        if (commodity.getIfFromEvent()) {
            if (giftMojiSender == null || giftMojiSender.size() == 0) {
                return;
            }
            for (Map.Entry<String, Commodity> entry : giftMojiSender.entrySet()) {
                if (entry.getKey().equals(commodity.getItemIdentity())) {
                    Commodity value = entry.getValue();
                    value.setOrderNo(commodity.getOrderNo());
                    if (value.getDisplayImages() != null && value.getDisplayImages().size() > 0) {
                        value.setRealPicUrlList(value.getDisplayImages());
                    }
                    onInputMenuListener.onGiftmojiClick(value);
                    //发送
                    closeGoodGift();
                    return;
                }
            }
        } else {
            if (giftMojiSender == null) {
                giftMojiSender = new HashMap<>();
            }
            giftMojiSender.put(commodity.getItemIdentity(), commodity);
            // The detail page URL always gets itemIdentity, viewport "cover", full "1" and the
            // gender value, plus the target user when one is set.
            HashMap<String, String> params = new HashMap<>(3);
            params.put("itemIdentity", commodity.getItemIdentity());
            params.put("viewport", "cover");
            params.put("full", "1");
            if (toUser != null) {
                params.put("targetUserIdEcpt", toUser.userIdEcpt);
            }
            params.put("gender", String.valueOf(getGenerByGenderelation()));
            RingRouter.instance().route("/H5/H5Activity").withString("url", H5Helper.buildUrl(Const.H5URL.GIFT_MOJI_MAILL_DETAIL, params)).withBoolean("isShare", false).navigate();
            PlatformUBTRecorder.onEvent("clk", "ChatDetail_GiftmojiClick", new IPageParams() {
                @Override
                public String id() {
                    return "ChatDetail_Main";
                }

                @Override
                public Map<String, Object> params() {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    if (toUser != null) {
                        hashMap.put("tUid", toUser.userIdEcpt);
                    }

                    return hashMap;
                }
            }, "goodsID", commodity.getItemIdentity());
        }
    }

    @Subscribe
    public void handleLightInteractionEmojiEvent(LightInteractionEmojicon easeEmojicon) {
        onInputMenuListener.onLightInteractionClick(easeEmojicon);
        PlatformUBTRecorder.onClickEvent("ChatDetail_MoreInteractSend", "Interact_Type", easeEmojicon.getName());
    }


    @Subscribe
    public void handleEvent(EventMessage eventMessage) {
        switch (eventMessage.action) {
            case EventAction.ACTION_STORAGE_PERMISSION_GRANT:
                presenter.getPhotos(getContext(), true);
                break;
            case EventAction.ACTION_CHAT_MEDIA_ARR_TOP:
                if (getCurrentState() == 7) {
                    bottomSheetBehavior.setStateNew(6);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void handleEvent(MaskGameFloatChangeEvent event) {
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getUserId())) {
            return;
        }
        if (!event.getUserId().equals(toChatUserId)) {
            return;
        }
        if (boardExtend != null) {
            boardExtend.updateMaskGameItem(event.getState());
        }
    }

    private void showChatGuessView() {
        if (!ChatMaskUtil.isChatGuessNew()) {
            return;
        }
        boolean showGuidePop = SKVExt.getBooleanWithUser("showGameGuidePop", false);
        if (!showGuidePop) {
            new ChatGuessShowPopupWindow(getContext(), toChatUserId);
            SKVExt.putBooleanWithUser("showGameGuidePop", true);
        }
    }


    @SuppressLint("WrongConstant")
    public void showGiftEmojiTipPopupWindow(ChatSceneReachBean bean) {

    }

    @Override
    protected String getChatId() {
        return toChatUserId;
    }

    @Override
    protected FragmentManager getFragmentManager() {
        FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        if (getContext() instanceof ConversationActivity) {
            ConversationActivity context = (ConversationActivity) getContext();
            fragmentManager = context.getConversationFragment().getChildFragmentManager();
        }
        return fragmentManager;
    }

    @Override
    protected int getInputBarLayout() {
        return R.layout.c_ct_layout_single_chat_inputbar;
    }

    @Override
    protected void showKeyboardShow(boolean shown) {
        if (shown) {
            ViewUtils.setSelectedAll(toolbar, false);
            tabEmoji.setSelected(false);
            showVisibility(-1);
        } else {
            if (clickTab) {
                try {
                    if (virtualClick) {
                        virtualClick = false;
                        return;
                    }
                    ViewUtils.setSingleSelected(toolbar.getChildAt(pageToMenuPosition(viewpager.getCurrentItem())));
                    bottomSheetBehavior.setDragAble(viewpager.getCurrentItem() == 0);
                    clickTab = false;
                } catch (Exception ignored) {

                }
            } else {
                bottomSheetBehavior.setStateNew(4);
            }
        }
    }

    @Override
    protected void setBottomSheetBehaviorCollapsedState(int state) {
        // Tab selection is cleared when the sheet reaches state 4 or while the keyboard is up.
        if (state == 4 || isKeyboardShow) {
            ViewUtils.setSelectedAll(toolbar, false);
        }
    }

    public void setReAlphaTabItem(float alpha) {
        toolbar.findViewById(R.id.menu_tab_more).setAlpha(alpha);
        toolbar.findViewById(R.id.menu_tab_phone).setAlpha(alpha);
        toolbar.findViewById(R.id.menu_tab_gift).setAlpha(alpha);
    }

    /**
     * The dot shows only if the argument or the "personChatRedPoint" preference is true and the
     * dot has not been clicked before: index true with the clicked flag false gives VISIBLE, and
     * the clicked flag true always gives GONE.
     */
    public void setTabGiftRedRemind(boolean index) {
        giftRedPoint.setVisibility(index || SPUtils.getBoolean("personChatRedPoint", false)
                ? (SPUtils.getBoolean(R.string.c_ct_sp_person_chat_red_click, false) ? View.GONE : View.VISIBLE)
                : View.GONE);
    }


    public void setAlphaTabItem(float alpha) {
        toolbar.findViewById(R.id.menu_tab_more).setAlpha(alpha);
        toolbar.findViewById(R.id.menu_tab_gift).setAlpha(alpha);
        toolbar.findViewById(R.id.menu_tab_take_pic).setAlpha(alpha);
        toolbar.findViewById(R.id.menu_tab_phone).setAlpha(alpha);
    }

    public void setBoardExtendCallback(BoardExtend.ClickCallBack mClickCallBack) {
        // Applied at once when the extras board exists, otherwise kept in mClickCallBack.
        if (boardExtend != null) {
            boardExtend.setNewClickCallback(mClickCallBack);
        } else {
            this.mClickCallBack = mClickCallBack;
        }
    }


    public void setToChatUserId(String toChatUserId) {
        this.toChatUserId = toChatUserId;
    }

    public String getToChatUserId() {
        return toChatUserId;
    }

    public void setToUser(ImUserBean toUser) {
        // A null user is ignored and the previous one kept; otherwise it is passed on to the emoji
        // and extras boards that exist.
        if (null != toUser) {
            this.toUser = toUser;
            if (boardEmoji != null) {
                boardEmoji.setFollow(toUser.mutualFollow);
            }
            if (boardExtend != null) {
                boardExtend.toUser = toUser;
            }
        }
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
        showMpView();
    }

    /**
     * Lets the host veto toolbar actions: returning true from isInterceptor cancels the tap or
     * touch. This class checks PIC, SOUND, MORE and EMOJI.
     */
    public interface MenuClickInterceptor {
        int PIC = 1;
        int PHONE = 2;
        int GIFT = 3;
        int MOJI = 4;
        int SOUND = 5;
        int MORE = 6;
        int EMOJI = 7;


        boolean isInterceptor(int index, View view);
    }


    public MenuClickInterceptor mClickInterceptor = null;
    /**
     * Run when a reply quote is closed from its close button or through hideReplyContent.
     */
    public Runnable clearReplyCallback;

    private void resetGoodGiftImageView() {
        if (tip != null) {
            tip.dismiss();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    //关闭显示的礼物面板
    private void closeGoodGift() {
        // Closes the gift dialog if one is held; used after a gift is sent.
        if (goodGiftDialog != null) {
            goodGiftDialog.closeDialog();
        }
    }




}
