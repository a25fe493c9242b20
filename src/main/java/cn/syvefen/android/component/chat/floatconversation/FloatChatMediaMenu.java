/*
 * Floating chat input menu that ties a text input bar (send, emoji, camera, voice and gift
 * buttons) to a bottom sheet whose view pager holds picture, voice, "more" and emoji boards.
 * bindInputBar looks up the views and attaches listeners. The keyboard callbacks and setHeight
 * work out bottom sheet offsets from screen, keyboard and input heights. Toolbar clicks are turned
 * into pager pages through menuToPagePosition and pageToMenuPosition. Shared fields such as
 * currentIndex, clickTab, isKeyboardShow and keyboardHeight carry state between these paths, and
 * atList makes each @-mention delete and select as one unit. EventBus handlers insert emoji, react
 * to sheet and permission events, and add mentions.
 */
package cn.syvefen.android.component.chat.floatconversation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.daldedex.android.utils.MateScreenUtil;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chat.bean.ChatGroupAtInfo;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.client.component.middle.platform.utils.Tools;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.SpeechUtil;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.inputmenu.BaseMediaMenu;
import cn.syvefen.android.component.group.ConversationGroupActivity;
import cn.syvefen.android.component.group.event.StartGroupChatLaunchBean;
import cn.syvefen.android.component.helper.ChatMessageManager;
import cn.syvefen.android.component.tracks.ChatEventUtilsV2;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher;
import cn.syvefen.android.square.publish.newemoji.RingEmojiEvent;
import cn.syvefen.android.square.view.PasteEditText;
import cn.syvefen.android.utils.permissions.MediaPermissionHelper;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.KeyboardUtil;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.ViewUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.permissions.PermissionDialog;
import cn.syvefen.lib.permissions.PermissionText;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.BasePermCallback;
import cn.syvefen.lib.permissions.callback.LocationCallback;
import cn.syvefen.lib.sensetime.ui.page.launch_expression.TakeExpressionActivity;
import cn.syvefen.lib_input.view.BoardExtend;

import com.vanniktech.emoji.EmojiTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import logging.Logger2;


/**
 * Also acts as the click listener for every toolbar child; onClick tells the buttons apart by
 * their child index, not by view id.
 */
public class FloatChatMediaMenu extends BaseMediaMenu implements View.OnClickListener {
    private LinearLayout toolbar;
    private FrameLayout replayLayout;
    private TextView send;
    private FloatInputBar inputBar;
    private PasteEditText editText;
    private ImageView tabEmoji;
    private ImageView tabGift;
    private ImageView mTabVoicew;
    private onStartVoiceParty onStartVoiceParty;

    private final String editContent = "";
    /**
     * Makes showPage load the photo list only on the first switch to the picture page; it is
     * cleared there after that load.
     */
    private boolean firstClickPicture = true;
    /**
     * Set by showReplyContent and cleared by the reply close button or hideReplyContent.
     */
    private boolean isShowReplyContent;
    private String mReplyContent;

    /**
     * Mentions inserted into the edit text, used by the delete-key and selection listeners to
     * treat each atName as one token; stays null until handAt or a non-empty setAtList.
     */
    private List<ChatGroupAtInfo> atList;
    /**
     * Gift tab delegate, set through setOnGiftMenuClick; the gift tab does nothing while it is
     * null.
     */
    public View.OnClickListener mOnClick;
    /**
     * Returned by getChatId and registered with ChatMessageManager in setToChatUserId.
     */
    private String toChatUserId;

    public FloatChatMediaMenu(Context context) {
        super(context);
    }


    public FloatChatMediaMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatChatMediaMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindInputBar() {
        // Tells the base menu that this input has no customer entry and is not a group chat.
        showCustomer = false;
        isGroupChat = false;
        editText = findViewById(R.id.et_send_message);
        toolbar = findViewById(R.id.rl_bottom);
        send = findViewById(R.id.btn_send);
        inputBar = findViewById(R.id.input_bar);
        tabEmoji = findViewById(R.id.menu_tab_emoji);
        tabGift = findViewById(R.id.menu_tab_gift);

        // The reply banner lives inside the input bar, so it is looked up there; showReplyContent
        // and hideReplyContent skip their work when it is absent.
        replayLayout = inputBar.findViewById(R.id.vs_group_replay);

        //默认隐藏mediamenu的toolbar
        showToolBar(false);
        // Photos are preloaded only when read-media permission is already granted, after a 500 ms
        // delay; without permission the list loads later through showPage or the storage-grant
        // event.
        if (Permissions.hasAllPermissions(getContext(), MediaPermissionHelper.Companion.getReadMediaPermission())) {
            postDelayed(() -> presenter.getPhotos(getContext(), showVideo), 500);
        }
        editText.requestFocus();

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The external content listener sees every change before this watcher reacts to
                // it.
                if (onEditContentChange != null) {
                    onEditContentChange.onTextChanged(s, start, before, count);
                }
                // Detects a freshly typed '@' by reading the char just before the caret; count ==
                // 1 limits it to single-char input, so typing "hi@" (caret 3, char 2 is '@') fires
                // onAtStart, while pasting "@@" (count 2) does not.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() > 0 && editText.getSelectionEnd() != 0) {
                    char input = s.toString().charAt(editText.getSelectionEnd() - 1);
                    if (input == '@' && count == 1) {
                        if (onInputMenuListener != null) {
                            onInputMenuListener.onAtStart();
                        }
                    }
                }
                // The send button is shown only while the text is non-empty, and the emoji board's
                // delete key is enabled under the same rule.
                send.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (boardEmoji != null) {
                    boardEmoji.setEmojiDeleteEnable(s.length() > 0);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A second watcher renders emoji inside the edit text as the user types.
        editText.addTextChangedListener(new EmojiTextWatcher(editText, (int) ScreenUtils.dpToPx(1), 0xFF));

        // Each input bar height change resets the peek height and middle offset. For example,
        // screen 2000, keyboard 800, bar 120 and no navigation bar give 2000 - 800 - 120 = 1080; a
        // non-zero navigation bar height is added back.
        inputBar.setOnHeightChangeListener(height -> {
            if (height > 0) {
                bottomSheetBehavior.setPeekHeight(inputBar.getHeight());
                if (navigationBarHeight != 0) {
                    bottomSheetBehavior.setmMiddleOffset(screenHeight - keyboardHeight - inputBar.getHeight() + navigationBarHeight);
                } else {
                    bottomSheetBehavior.setmMiddleOffset(screenHeight - keyboardHeight - inputBar.getHeight());
                }
                requestLayout();
            }
        });

        // Every toolbar child is routed to onClick, which relies on the child's index.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            toolbar.getChildAt(i).setOnClickListener(this);
        }

        // Both mention helpers need editText, so they are installed after the view lookup.
        initEditSelectChange();
        initEditKeyListener();
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            Editable editable = editText.getText();
            if (editable == null) {
                return;
            }
            // The send path passes the raw text; the box is cleared only when the text is 500
            // characters or fewer, so longer text stays in the input.
            onInputMenuListener.onSendMessage(editable.toString());
            if (editText != null && editable.toString().length() <= 500) {
                editText.setText("");
            }
        });

        findViewById(R.id.menu_tab_emoji).setOnClickListener(v -> {
            // clickTab marks the keyboard change as tab-driven, so showKeyboardShow keeps a tab
            // selected instead of collapsing the sheet to state 4.
            clickTab = true;
            // Tapping the unselected emoji tab selects it, passes false to KeyboardHelper and
            // opens the emoji page with the sheet; tapping it again deselects it and passes true.
            if (!tabEmoji.isSelected()) {
                tabEmoji.setSelected(true);
                KeyboardHelper.showKeyboard((Activity) getContext(), tabEmoji, false);
                showPage(INDEX_PAGE_EMOJI, true);
                if (boardEmoji != null) {
                    boardEmoji.updateEmoji();
                }
                PlatformUBTRecorder.onEvent("clk", "message_reply_emoj_click");
            } else {
                tabEmoji.setSelected(false);
                KeyboardHelper.showKeyboard((Activity) getContext(), true);
            }
            // Runs in both branches, so the emoji board becomes the only visible board either way.
            showVisibility(INDEX_PAGE_EMOJI);
        });


        // 拍照功能
        findViewById(R.id.menu_tab_take_pic).setOnClickListener(v -> {
            if (getContext() == null) {
                return;
            }
            KeyboardHelper.showKeyboard((Activity) getContext(), false);
            // Opening the camera is delegated through an event-bus post, then tracked against the
            // host activity when it is one of the two group chat screens.
            MartianEvent.post(new StartGroupChatLaunchBean());
            if (getContext() instanceof ConversationGroupActivity) {
                ChatEventUtilsV2.trackClickChatGroupDetail_OpenCamera((ConversationGroupActivity) getContext());
            }
            if (getContext() instanceof GroupChatActivity) {
                ChatEventUtilsV2.trackClickChatGroupDetail_OpenCamera((GroupChatActivity) getContext());
            }
        });

        // Voice uses a touch listener because recording follows the whole press, move and release
        // gesture.
        findViewById(R.id.menu_tab_voice).setOnTouchListener((v, event) -> {
            return OnAudioTouch(v, event);
        });

        tabGift.setOnClickListener(v -> {
            if (mOnClick != null) mOnClick.onClick(v);
        });
    }

    /**
     * Handles every touch on the voice button and always returns true, so the button consumes the
     * whole gesture and later move and up events reach it too.
     */
    private boolean OnAudioTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Permission is checked only on ACTION_DOWN and cached in hasStorageAudioPermission
            // for the rest of the gesture.
            hasStorageAudioPermission = Permissions.hasAllPermissions(getContext(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO});
        }
        if (hasStorageAudioPermission) {
            int[] location = new int[2];
            inputBar.getLocationOnScreen(location);
            if (audioRecordView != null) {
                // Places the recording overlay 32 dp above the input bar's top edge on screen,
                // then hands the event to the recorder.
                audioRecordView.setTopMargin(location[1] - Dp2pxUtils.dip2px(32));
                audioRecordView.onPressToSpeakBtnTouch(v, event, new SpeechUtil.EaseVoiceRecorderCallback() {
                    @Override
                    public void onSendMessage() {
                        // Sends the current edit text content when the recorder reports a send.
                        onInputMenuListener.onSendMessage(editText.getText().toString());
                    }

                    @Override
                    public void onVoiceStart() {
                    }

                    @Override
                    public void onVoiceStop() {

                    }

                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        // A finished recording is forwarded as its file path and duration.
                        onInputMenuListener.onSendVoice(voiceFilePath, voiceTimeLength);
                    }
                });
            }

        } else {
            // Without permission the dialog is shown only on ACTION_DOWN, so one gesture opens it
            // once; a grant sets the cached flag so the next press records.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getContext() instanceof FragmentActivity) {
                    PermissionDialog.Builder.Companion.instance()
                            .activity((FragmentActivity) getContext())
                            .fragmentManager(((FragmentActivity) getContext()).getSupportFragmentManager())
                            .title(new PermissionText().getTitleStorageAudio())
                            .content(new PermissionText().getContentStorageAudio())
                            .addPermCallback(new BasePermCallback() {
                                @NotNull
                                @Override
                                public String[] preparePermissions() {
                                    return new String[]{
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.RECORD_AUDIO
                                    };
                                }

                                @Override
                                public void onGranted(@NotNull PermResult result) {
                                    hasStorageAudioPermission = true;
                                }

                                @Override
                                public void onDenied(@NotNull PermResult result) {
                                    ToastUtils.show("语音功能需要获取你的存储权限和录音权限哦～");
                                }
                            })
                            .build().show();
                }
            }
        }
        return true;
    }

    /**
     * Installs the key listener that deletes a whole mention with a single backspace.
     */
    private void initEditKeyListener() {
        editText.setOnKeyListener((v, keyCode, event) -> {

            // When the text is empty, Enter is consumed and nothing happens; every other key in
            // that state, and all keys when text is present, go through the branch below.
            if (!TextUtils.isEmpty(editText.getText().toString()) || keyCode != KeyEvent.KEYCODE_ENTER) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        int start;
                        int selectionEnd;
                        try {
                            start = editText.getSelectionStart();
                            selectionEnd = editText.getSelectionEnd();
                            // A range selection is left to the default delete, which removes the
                            // selected text.
                            if (start != selectionEnd) {
                                return false;
                            }
                            if (!ListUtils.isEmpty(atList)) {
                                String editableText = editText.getText().toString();
                                for (final ChatGroupAtInfo atInfo : this.atList) {
                                    String atName = atInfo.atName;
                                    // Searches for the mention starting at atName.length() before
                                    // the caret (a negative start counts as 0). With "hi @Ann",
                                    // caret 7 and atName "@Ann", the search from 3 finds 3, the
                                    // end is 7 == caret, so 3..7 is deleted.
                                    int createTime = editableText.indexOf(atName, selectionEnd - atName.length());
                                    int endCreateTime = createTime + atName.length();
                                    if (endCreateTime == start) {
                                        // The entry is removed during the for-each loop and the
                                        // method returns at once, so the loop never advances after
                                        // the change; returning true suppresses the default
                                        // single-char delete.
                                        atList.remove(atInfo);
                                        Editable editable = editText.getEditableText();
                                        editable.delete(createTime, endCreateTime);
                                        return true;
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // On any exception the key falls through to false, so the normal
                            // delete happens.
                            e.printStackTrace();
                        }
                    }
                }
                return false;
            } else {
                return true;
            }
        });
    }

    /**
     * Keeps the caret and selection from landing inside a mention: a caret inside one moves to its
     * end, and a range that partly covers one grows to cover all of it.
     */
    private void initEditSelectChange() {
        editText.setEditTextSelectChange((editStart, editEnd) -> {
            try {
                if (!ListUtils.isEmpty(atList)) {
                    String editableText = editText.getText().toString();
                    for (ChatGroupAtInfo atInfo : atList) {
                        String atName = atInfo.atName;
                        // Only mentions at or after editStart - atName.length() are found; a
                        // mention that is not found is skipped.
                        int start = editableText.indexOf(atName, editStart - atName.length());
                        if (start < 0) continue;
                        int end = start + atName.length();
                        if (editStart != editEnd) {
                            if (editStart > start && editStart < end) {
                                // With "@Ann" at 3..7, a selection from 5 to 10 starts inside it
                                // and becomes 3..10; a selection from 1 to 5 ends inside it and
                                // becomes 1..7.
                                editText.setSelection(start, editEnd);
                                return;
                            } else if (editEnd > start && editEnd < end) {
                                editText.setSelection(editStart, end);
                                return;
                            }
                        } else {
                            if (editEnd > start && editEnd < end) {
                                // A caret at 5 inside "@Ann" at 3..7 jumps to 7.
                                editText.setSelection(end);
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }

        });
    }

    @Subscribe
    public void handleEvent(EventMessage event) {
        // Events are ignored entirely while isCanSend() is false.
        if (!isCanSend()) return;
        switch (event.action) {
            case EventAction.ACTION_CHAT_MEDIA_ARR_TOP:
                // Moves the sheet from state 7 to state 6 and leaves every other state unchanged.
                if (getCurrentState() == 7) {
                    bottomSheetBehavior.setState(6);
                }
                break;
            case EventAction.ACTION_STORAGE_PERMISSION_GRANT:
                // A storage grant reloads the photo list with video included.
                presenter.getPhotos(getContext(), true);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void handleEvent(ChatGroupAtInfo chatAtInfo) {
        // Mention picked elsewhere and posted on the event bus is inserted through handAt.
        if (chatAtInfo != null) {
            handAt(chatAtInfo);
        }
    }

    public void handAt(ChatGroupAtInfo chatAtInfo) {
        if (chatAtInfo != null && !TextUtils.isEmpty(chatAtInfo.atName)) {
            if (atList == null) atList = new ArrayList<>();
            atList.add(chatAtInfo);
            if (editText.getEditableText().toString().length() > 0 && editText.getSelectionEnd() >= 1 && editText.getEditableText().toString().charAt(editText.getSelectionEnd() - 1) == '@') {
                editText.getEditableText().delete(editText.getSelectionEnd() - 1, editText.getSelectionEnd());
            }
            // The index is computed after the '@' deletion, so it uses the shifted caret position.
            int index = editText.getSelectionStart() + chatAtInfo.atName.length();
            editText.getEditableText().insert(editText.getSelectionStart(), chatAtInfo.atName);
            editText.setSelection(index);
            editText.requestFocus();
        }
    }

    @Override
    public void showGiftFragment(ImUserBean imUserBean) {

    }

    /**
     * The "more" board's callback only records click tracking events.
     */
    @Override
    protected BoardExtend.Callback getBoardExtendCallback() {
        return boardExtendCallback;
    }

    /**
     * Hiding the keyboard locks dragging and lets showKeyboardShow either keep the tab selection
     * or collapse the sheet.
     */
    @Override
    public void setKeyBoardHide() {
        bottomSheetBehavior.setDragAble(false);
        isKeyboardShow = false;
        showKeyboardShow(isKeyboardShow);
    }

    @Override
    public void setKeyBoardShow(int height) {
        new StringBuilder().append("ScreenUtils.getStatusBarHeight()  ").append(ScreenUtils.getStatusBarHeight());
        // Does nothing while the voice page is current and the sheet is in state 3.
        if (currentIndex == INDEX_PAGE_VOICE && bottomSheetBehavior.getState() == 3) return;
        if (navigationBarHeight != 0) {
            // initHeight is input height plus keyboard height, less the navigation bar and action
            // bar; for example 150 + 800 - 100 - 150 = 700.
            initHeight = (getInputHeight() + height) - navigationBarHeight - ScreenUtils.getActionBarSize();
        } else {
            initHeight = (getInputHeight() + height) - ScreenUtils.getActionBarSize();
        }

        bottomSheetBehavior.setDragAble(false);
        // Middle offset is screen height minus initHeight, action bar, the fragment's
        // realMarginTop and 10 dp, so state 6 sits just above the keyboard.
        bottomSheetBehavior.setmMiddleOffset(screenHeight - initHeight - ScreenUtils.getActionBarSize() - FloatConversationFragment.realMarginTop - MateScreenUtil.INSTANCE.dp2px(10));
        new StringBuilder().append("setKeyBoardShow: setmMiddleOffset :").append(screenHeight - initHeight - ScreenUtils.getActionBarSize() - FloatConversationFragment.realMarginTop - MateScreenUtil.INSTANCE.dp2px(10));
        isKeyboardShow = true;
        clickTab = false;
        // Stored for the input bar height listener, which uses it to recompute the middle offset.
        keyboardHeight = height;
        if (onInputMenuListener != null) {
            onInputMenuListener.onTagViewExtend();
        }
        // Showing the keyboard always opens the sheet to state 6 after the offsets are set.
        bottomSheetBehavior.setState(6);
        showKeyboardShow(isKeyboardShow);
    }

    @Override
    public void setHeight(boolean isShowing, int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
        if (navigationBarHeight != 0) {
            // Uses the keyboard height saved in SPUtils; when none is stored (0), 355 dp is used
            // instead. For example, stored 800 with input 150, navigation 100 and action bar 150
            // gives 700.
            initHeight = SPUtils.getInt(R.string.sp_keyboard_height) == 0 ? Dp2pxUtils.dip2px(355.f) :
                    (SPUtils.getInt(R.string.sp_keyboard_height) + getInputHeight()) - navigationBarHeight - ScreenUtils.getActionBarSize();
        } else {
            initHeight = SPUtils.getInt(R.string.sp_keyboard_height) == 0 ? Dp2pxUtils.dip2px(355.f) :
                    (SPUtils.getInt(R.string.sp_keyboard_height) + getInputHeight()) - ScreenUtils.getActionBarSize();
        }
        new StringBuilder().append("setHeight initHeight :").append(initHeight);
        if (navigationBarHeight != 0) {
            // screenHeight excludes the navigation bar when one is present, matching the
            // subtraction in initHeight.
            screenHeight = KeyboardUtil.getScreenHeight((Activity) getContext()) - navigationBarHeight;
        } else {
            screenHeight = KeyboardUtil.getScreenHeight((Activity) getContext());
        }
        new StringBuilder().append("setHeight screenHeight :").append(screenHeight);
        bottomSheetBehavior.setPeekHeight(getInputHeight());
        // Both the min and top offsets sit at a quarter of the full screen height.
        bottomSheetBehavior.setmMinOffset(ScreenUtils.getScreenHeight() / 4);
        bottomSheetBehavior.setmMiddleOffset(screenHeight - initHeight - ScreenUtils.getActionBarSize() - FloatConversationFragment.realMarginTop - MateScreenUtil.INSTANCE.dp2px(10));
        new StringBuilder().append("setHeight setmMiddleOffset :").append(screenHeight - initHeight - ScreenUtils.getActionBarSize() - FloatConversationFragment.realMarginTop + MateScreenUtil.INSTANCE.dp2px(10));
        bottomSheetBehavior.setmTopOffset(ScreenUtils.getScreenHeight() / 4);
        bottomSheetBehavior.setTopMargin(0);
    }

    /**
     * Registers the pages in pager order picture, voice, more, emoji, which must match
     * INDEX_PAGE_PICTURE through INDEX_PAGE_EMOJI (0 to 3).
     */
    @Override
    protected void bindPageType() {
        fromGroupChat = true;
        pageTypes.add(INDEX_PAGE_PICTURE);
        pageTypes.add(INDEX_PAGE_VOICE);
        pageTypes.add(INDEX_PAGE_MORE);

        pageTypes.add(INDEX_PAGE_EMOJI);
    }

    /**
     * View pager positions, which follow the order set in bindPageType.
     */
    protected static final int INDEX_PAGE_PICTURE = 0;
    protected static final int INDEX_PAGE_VOICE = 1;
    protected static final int INDEX_PAGE_MORE = 2;
    protected static final int INDEX_PAGE_EMOJI = 3;

    /**
     * Toolbar child indexes: picture 0, voice 2, more 4; any other child index, such as 1 or 3,
     * maps to the picture page in menuToPagePosition.
     */
    protected static final int INDEX_BOTTOM_MENU_MORE = 4;

    protected static final int INDEX_BOTTOM_MENU_PICTURE = 0;
    protected static final int INDEX_BOTTOM_MENU_VOICE = 2;

    @Override
    public void onClick(View view) {
        int id = toolbar.indexOfChild(view);
        switch (id) {
            case 0:
                // Only the picture button enables dragging the sheet.
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setDragAble(true);
                }
                PlatformUBTRecorder.onEvent("clk", "ChatDetail_Image");
                break;
            case 2:
                PlatformUBTRecorder.onEvent("clk", "ChatDetail_Voice");
                break;
        }
        // Any toolbar tap counts as tab-driven and clears the emoji tab's selection.
        clickTab = true;
        tabEmoji.setSelected(false);
        // Tapping "more" while it is already open at state 6 either hides the keyboard and keeps
        // that board, or, with no keyboard shown, collapses the sheet to state 4.
        if (id == INDEX_BOTTOM_MENU_MORE && currentIndex == INDEX_PAGE_MORE && bottomSheetBehavior.getState() == 6) {
            if (isKeyboardShow) {
                showVisibility(currentIndex);
                KeyboardHelper.showKeyboard((Activity) getContext(), false);
                return;
            }
            bottomSheetBehavior.setState(4);
            return;
        }
        // isSwitchMenu is true when the tapped button maps to the current page; tapping the
        // current tab with the sheet open and no keyboard does nothing further.
        boolean isSwitchMenu = (currentIndex == menuToPagePosition(id));
        if (!isSwitchMenu || (bottomSheetBehavior.getState() == 4 || isKeyboardShow)) {
            int pagePosition = menuToPagePosition(id);
            showVisibility(pagePosition);
            // The sheet is opened to state 6 unless it is already in state 3.
            showPage(pagePosition, (bottomSheetBehavior.getState() != 3));
            KeyboardHelper.showKeyboard((Activity) getContext(), false);
        }
    }

    /**
     * Shows at most the one board for pagePosition and makes the rest INVISIBLE, so they keep
     * their layout space; -1 hides all of them.
     */
    private void showVisibility(int pagePosition) {
        if (boardMedia != null) {
            boardMedia.setVisibility(pagePosition == INDEX_PAGE_PICTURE ? VISIBLE : INVISIBLE);
        }
        if (boardAudio != null) {
            boardAudio.setVisibility(pagePosition == INDEX_PAGE_VOICE ? VISIBLE : INVISIBLE);
        }
        if (boardExtend != null) {
            boardExtend.setVisibility(pagePosition == INDEX_PAGE_MORE ? VISIBLE : INVISIBLE);
        }
        if (boardEmoji != null) {
            boardEmoji.setVisibility(pagePosition == INDEX_PAGE_EMOJI ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * 显示指定{@param position}的ViewPager界面
     *
     * @param position
     */
    void showPage(int position, boolean openBottomSheet) {
        // Creates the behavior on demand, because showPage can run before it exists.
        if (bottomSheetBehavior == null) {
            initBottomSheetBehavior();
        }
        if (openBottomSheet) {
            bottomSheetBehavior.setState(6);
        }
        currentIndex = position;
        // Emoji has no toolbar slot, so it clears every toolbar selection instead of selecting one
        // child.
        if (position != INDEX_PAGE_EMOJI) {
            View selectViews = toolbar.getChildAt(pageToMenuPosition(position));
            ViewUtils.setSingleSelected(selectViews);
        } else {
            ViewUtils.setSelectedAll(toolbar, false);
        }
        if (position == INDEX_PAGE_PICTURE && firstClickPicture) {
            firstClickPicture = false;
            presenter.getPhotos(getContext(), showVideo);
        }
        viewpager.setCurrentItem(currentIndex);
    }

    /**
     * 获得ViewPager页面{@param position}对应的菜单按钮位置
     *
     * @param position
     * @return
     */
    private static int pageToMenuPosition(int position) {
        switch (position) {
            case 1:
                return INDEX_BOTTOM_MENU_VOICE;
            case 2:
                return INDEX_BOTTOM_MENU_MORE;
            default:
                return INDEX_BOTTOM_MENU_PICTURE;
        }
    }

    /**
     * 根据点击的菜单按钮计算相应的ViewPager的Index
     *
     * @param menu
     * @return
     */
    private static int menuToPagePosition(int menu) {
        // Toolbar child indexes 1, 3 and any others map to the picture page.
        switch (menu) {
            case INDEX_BOTTOM_MENU_VOICE:
                return INDEX_PAGE_VOICE;
            case INDEX_BOTTOM_MENU_MORE:
                return INDEX_PAGE_MORE;
            default:
                return INDEX_PAGE_PICTURE;
        }
    }

    /**
     * 面板收起或键盘弹出时重置菜单的选中状态
     */
    @Override
    protected void setBottomSheetBehaviorCollapsedState(int newState) {
        if (newState == 4 || isKeyboardShow) {
            // When the sheet collapses without a keyboard, a current voice or emoji page is reset
            // to picture without reopening the sheet; picture and "more" are kept.
            if (viewpager.getCurrentItem() != INDEX_PAGE_PICTURE
                    && !isKeyboardShow
                    && viewpager.getCurrentItem() != INDEX_PAGE_MORE) {
                showPage(INDEX_PAGE_PICTURE, false);
            }
            ViewUtils.setSelectedAll(toolbar, false);
        }
    }

    /**
     * Replaces the text and puts the caret at its end.
     */
    public void setText(String text) {
        editText.setText(text);
        if (editText.getText() != null)
            editText.setSelection(editText.getText().length());
    }

    @Override
    public void clearInputContent() {
        editText.setText("");
    }

    public interface onStartVoiceParty {
        void startVoiceParty();
    }


    /**
     * Registers the chat with ChatMessageManager as type 0; String.valueOf turns a null id into
     * "null".
     */
    public void setToChatUserId(String toUserId) {
        toChatUserId = toUserId;
        ChatMessageManager.Companion.getInstance().setChatType(0, String.valueOf(toChatUserId));
    }

    @Override
    protected String getChatId() {
        return toChatUserId;
    }

    /**
     * GONE removes the toolbar from layout, not just from view.
     */
    public void showToolBar(boolean isShow) {
        toolbar.setVisibility(isShow ? VISIBLE : GONE);
    }

    public PasteEditText getEditText() {
        return editText;
    }

    public void showSendButton(boolean isShow) {
        inputBar.findViewById(R.id.btn_send).setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Stores the reply text, shows the banner and wires its close button to hide it and clear the
     * saved reply origin through SPFUtil. Emoji are rendered by running
     * EmojiTextWatcher.afterTextChanged over a SpannableStringBuilder copy and then setting that
     * copy on the view.
     */
    public void showReplyContent(String replyContent) {
        if (replayLayout != null) {
            mReplyContent = replyContent;
            isShowReplyContent = true;
            replayLayout.setVisibility(VISIBLE);
            replayLayout.findViewById(R.id.img_reply_close).setOnClickListener(v -> {
                replayLayout.setVisibility(GONE);
                isShowReplyContent = false;
                SPFUtil.clearReplyOriginContent();
            });
            EmojiTextView emojiTextView = replayLayout.findViewById(R.id.tv_reply_content);
            if (emojiTextView != null) {
                EmojiTextWatcher emojiTextWatcher = new EmojiTextWatcher(emojiTextView, (int) ScreenUtils.dpToPx(1), 0xFF);
                emojiTextView.setText(replyContent, TextView.BufferType.SPANNABLE);
                SpannableStringBuilder editable = new SpannableStringBuilder(replyContent);
                emojiTextWatcher.afterTextChanged(editable);
                emojiTextView.setText(editable);
            }
        }
    }

    /**
     * Does the same work as the banner's close button, but only when the banner exists.
     */
    public void hideReplyContent() {
        if (replayLayout != null) {
            replayLayout.setVisibility(GONE);
            isShowReplyContent = false;
            SPFUtil.clearReplyOriginContent();
        }
    }

    public boolean isShowReplyContent() {
        return isShowReplyContent;
    }

    public String getContent() {
        return editText.getText().toString();
    }

    /**
     * Returns the last value passed to showReplyContent; hiding the banner does not clear it.
     */
    public String getReplyContent() {
        return mReplyContent;
    }

    @Subscribe
    public void handleRingEmojiEvent(RingEmojiEvent ringEmojiEvent) {
        if (!isCanSend()) return;
        // Only emoji events whose source is "Conversation" are handled.
        if (!"Conversation".equals(ringEmojiEvent.mSource)) {
            return;
        }
        EmojiDto4UserBean emojiDto4UserBean = ringEmojiEvent.emoji;
        int cursorIndex = editText.getSelectionStart();
        int SelectionEnd = editText.getSelectionEnd();
        // Replaces the current selection with the emoji name, or inserts it at the caret when the
        // selection is empty.
        editText.getEditableText().replace(cursorIndex, SelectionEnd, emojiDto4UserBean.getEmojiName());
    }

    @Override
    protected int getInputBarLayout() {
        return R.layout.c_ct_layout_float_chat_inputbar;
    }

    @Override
    protected int getTextLength() {
        // Returns 0 before the views are bound or when there is no text.
        if (editText != null && editText.getText() != null) {
            return editText.getText().toString().length();
        }
        return 0;
    }

    @Subscribe
    public void handleEmojiEvent(EaseEmojicon easeEmojicon) {
        if (!isCanSend()) return;
        // Handles the event only when the top resumed activity is FloatConversationActivity or a
        // class with the simple name "TuyaActivity".
        Activity activity = AppListenerHelper.getTopResumedActivity();
        if (activity instanceof FloatConversationActivity || TextUtils.equals(activity.getClass().getSimpleName(), "TuyaActivity")) {
            Logger2.debug("handleEmojiEvent() called with: easeEmojicon = [" + easeEmojicon + "]" + " type = [" + easeEmojicon.getType() + "]" + " iconPath = [" + easeEmojicon.getIconPath() + "]");
            if (Tools.equals("em_delete_delete_expression", easeEmojicon.getEmojiText())) {
                // The delete marker is turned into a synthetic KEYCODE_DEL down event sent to the
                // edit text, so the key listener's whole-mention delete still applies.
                KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                editText.dispatchKeyEvent(event);
            } else {
                if (easeEmojicon.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION) {
                    if (Tools.equals("custom_expression_add", easeEmojicon.getIconPath())) {
                        // The custom-expression "add" entry opens TakeExpressionActivity only
                        // through the callback of StableSolibUtils.shouldDownloadSo; any other
                        // custom expression is sent as a big expression.
                        StableSolibUtils.shouldDownloadSo(CornerStone.getContext(), true, () -> TakeExpressionActivity.launch(MartianApp.getInstance().getTopActivity(), "CHAT_EMOJI_KEYBROAD"));
                    } else {
                        onInputMenuListener.onBigExpressionClicked(easeEmojicon);
                    }
                } else {
                    if (easeEmojicon.getType() == EaseEmojicon.Type.TUYA) {
                        // The tuya "add" entry is ignored; other tuya items are sent as big
                        // expressions.
                        if (Tools.equals("tuya_expression_add", easeEmojicon.getIconPath())) {
                            return;
                        } else {
                            onInputMenuListener.onBigExpressionClicked(easeEmojicon);
                        }
                    } else {
                        // Plain emoji become a span sized to the edit text's font and are inserted
                        // at the caret.
                        Spannable span = RingSmileUtils.getSmiledText(getContext(), easeEmojicon.getEmojiText(), (int) editText.getTextSize(), (int) ScreenUtils.dpToPx(1));
                        editText.getEditableText().insert(editText.getSelectionStart(), span);
                    }

                }
            }
        }
    }

    /**
     * Shows the location permission dialog only for a FragmentActivity context; on a grant it
     * routes to "/poi/poiChat" with source 1.
     */
    public void requestLocation(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            PermissionDialog.Builder.Companion.instance()
                    .activity(activity)
                    .fragmentManager(activity.getSupportFragmentManager())
                    .title(new PermissionText().getTitleLocation())
                    .content(new PermissionText().getContentLocation())
                    .addPermCallback(new LocationCallback(context, true, getContext().getString(R.string.please_open_location_auth), true) {
                        @Override
                        public void onGranted(@NotNull PermResult result) {
                            RingRouter.instance().route("/poi/poiChat").withInt("source", 1)
                                    .navigate(0, (FragmentActivity) FloatChatMediaMenu.this.getContext());
                        }
                    })
                    .build().show();
        }
    }

    public void setAtList(List<ChatGroupAtInfo> list) {
        // A null or empty list is ignored and the current mentions stay; otherwise the given list
        // itself is stored, and later handAt and delete calls change it.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        atList = list;
    }

    public List<ChatGroupAtInfo> getAtList() {
        return atList;
    }

    public void setOnGiftMenuClick(OnClickListener click) {
        mOnClick = click;
    }

    /**
     * Each "more" board action only records a click tracking event here.
     */
    private final BoardExtend.Callback boardExtendCallback = new BoardExtend.Callback() {
        @Override
        public void onAddLinkClick() {
            PlatformUBTRecorder.onEvent("clk", "ChatDetail_MoreAddLink");
        }

        @Override
        public void onPositionClick() {
            PlatformUBTRecorder.onEvent("clk", "ChatDetail_MorePosition");
        }

        @Override
        public void onMaskGameClick(boolean isGroup, String objectId) {
            PlatformUBTRecorder.onEvent("clk", "ChatDetail_MoreMaskGame");
        }

        @Override
        public void onPiaPlayClick() {
            PlatformUBTRecorder.onEvent("clk", "ChatDetail_MorePiaPlay");
        }

        @Override
        public void onRollDiceClick() {
            PlatformUBTRecorder.onEvent("clk", "ChatDetail_MoreRollDice");
        }
    };

    /**
     * 显示键盘事件
     * 处理左边按钮的变化
     */
    @Override
    protected void showKeyboardShow(boolean isShowing) {
        // Showing the keyboard clears every toolbar and emoji selection and hides all boards
        // through showVisibility(-1).
        if (isShowing) {
            ViewUtils.setSelectedAll(toolbar, false);
            tabEmoji.setSelected(false);
            showVisibility(-1);
        } else {
            // On hide, a tab-driven change reselects the button for the current page and resets
            // clickTab; any other hide collapses the sheet to state 4.
            if (clickTab) {
                try {
                    View selectViews = toolbar.getChildAt(pageToMenuPosition(viewpager.getCurrentItem()));
                    ViewUtils.setSingleSelected(selectViews);
                    bottomSheetBehavior.setDragAble(false);
                    clickTab = false;
                } catch (Exception ignore) {
                }
            } else {
                bottomSheetBehavior.setState(4);
            }
        }
    }

}
