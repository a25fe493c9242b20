/*
 * Builds the group-chat input panel: a text bar above a bottom sheet whose pager holds picture,
 * voice, more and emoji pages. Taps on toolbar children and the emoji tab call showPage and
 * showVisibility to pick the visible board. Shared flags (currentIndex, clickTab, isKeyboardShow)
 * decide whether a keyboard change or a tap expands, restores or collapses the sheet. The input
 * keeps @mentions whole: atList records inserted names, and the key and selection listeners delete
 * or step over each name as one unit. Event-bus subscribers insert emoji and mentions and react to
 * media events. bindInputBar must run before any method that touches editText, toolbar or
 * inputBar.
 */
package cn.syvefen.android.component.chat.inputmenu;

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

import butterknife.ButterKnife;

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
import cn.syvefen.android.component.cg.groupChat.GroupChatHistoryActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.helper.MsgFragHelper;
import cn.syvefen.android.component.group.ConversationGroupActivity;
import cn.syvefen.android.component.group.event.StartGroupChatLaunchBean;
import cn.syvefen.android.component.group.view.GroupInputBar;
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
import cn.syvefen.lib.basic.utils.ListUtils;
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


public class ChatGroupMediaMenu extends BaseMediaMenu implements View.OnClickListener {
    /**
     * Page constants are pager positions. The bottom-menu constants are child positions inside
     * toolbar, so the two sets differ. menuToPagePosition and pageToMenuPosition convert between
     * them, and the emoji page has no toolbar child.
     */
    protected static final int INDEX_PAGE_PICTURE = 0;
    protected static final int INDEX_PAGE_VOICE = 1;
    protected static final int INDEX_PAGE_MORE = 2;
    protected static final int INDEX_PAGE_EMOJI = 3;
    protected static final int INDEX_BOTTOM_MENU_PICTURE = 0;
    protected static final int INDEX_BOTTOM_MENU_VOICE = 2;
    protected static final int INDEX_BOTTOM_MENU_MORE = 4;
    private PasteEditText editText;
    private String groupId;
    private LinearLayout toolbar;
    private TextView send;
    private GroupInputBar inputBar;
    public View.OnClickListener mOnClick;
    private ImageView tabEmoji;
    private ImageView tabGift;

    /**
     * Does nothing unless the given context is a FragmentActivity. When location permission is
     * granted, it routes to "/poi/poiChat" with source 1. That navigation casts this view's own
     * context, not the argument, so the view must sit in a FragmentActivity too.
     */
    public void requestLocation(Context context) {
        if (context instanceof FragmentActivity) {
            PermissionDialog.Builder.Companion.instance()
                    .activity((FragmentActivity) context)
                    .fragmentManager(((FragmentActivity) context).getSupportFragmentManager())
                    .title(new PermissionText().getTitleLocation())
                    .content(new PermissionText().getContentLocation())
                    .addPermCallback(new LocationCallback(context, true, getContext().getString(R.string.please_open_location_auth), true) {
                        @Override
                        public void onGranted(@NotNull PermResult result) {
                            RingRouter.instance().route("/poi/poiChat")
                                    .withInt("source", 1)
                                    .navigate(0, (FragmentActivity) ChatGroupMediaMenu.this.getContext());
                        }
                    })
                    .build()
                    .show();
        }

    }

    /**
     * Shows only the board whose index equals position and makes the others INVISIBLE, which keeps
     * their layout space. Passing -1, as showKeyboardShow does, hides every board.
     */
    private void showVisibility(int position) {
        if (boardMedia != null) {
            boardMedia.setVisibility(position == 0 ? VISIBLE : INVISIBLE);
        }
        if (boardAudio != null) {
            boardAudio.setVisibility(position == 1 ? VISIBLE : INVISIBLE);
        }
        if (boardExtend != null) {
            boardExtend.setVisibility(position == 2 ? VISIBLE : INVISIBLE);
        }
        if (boardEmoji != null) {
            boardEmoji.setVisibility(position == 3 ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Returns 0 before bindInputBar has found editText, or when it has no text.
     */
    @Override
    protected int getTextLength() {
        if (editText != null && editText.getText() != null) {
            return editText.getText().toString().length();
        }
        return 0;
    }

    private ImageView mTabVoicew;
    private onStartVoiceParty onStartVoiceParty;

    public interface onStartVoiceParty {
        void startVoiceParty();
    }

    public ChatGroupMediaMenu(Context context) {
        super(context);
    }

    public ChatGroupMediaMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatGroupMediaMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Moves the cursor to the end of the new text. editText must already be bound, or this throws.
     */
    public void setText(String text) {
        editText.setText(text);
        editText.setSelection(editText.getText().length());
    }

    /**
     * Creates the sheet behaviour on first use. If needExpand is set, it moves the sheet to state
     * 6. The emoji page clears every toolbar selection because no toolbar child stands for it. The
     * first visit to the picture page loads photos once, guarded by firstClickPicture; later
     * visits reuse what was loaded.
     */
    void showPage(int pageIndex, boolean needExpand) {
        if (bottomSheetBehavior == null) {
            initBottomSheetBehavior();
        }
        if (needExpand) {
            bottomSheetBehavior.setState(6);
        }
        currentIndex = pageIndex;
        if (pageIndex != INDEX_PAGE_EMOJI) {
            ViewUtils.setSingleSelected(toolbar.getChildAt(pageToMenuPosition(pageIndex)));
        } else {
            ViewUtils.setSelectedAll(toolbar, false);
        }
        if (pageIndex == INDEX_PAGE_PICTURE && firstClickPicture) {
            firstClickPicture = false;
            presenter.getPhotos(this.getContext(), showVideo);
        }
        viewpager.setCurrentItem(currentIndex);
    }


    /**
     * The order of adds makes list positions 0 to 3 match the INDEX_PAGE constants, which showPage
     * passes straight to the pager.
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
     * Any child position outside 0, 2 and 4, including -1, falls back to the picture page. For
     * example, child 4 gives page 2 and child 1 gives page 0.
     */
    private static int menuToPagePosition(int position) {
        int pagePosition = 0;
        switch (position) {
            case INDEX_BOTTOM_MENU_PICTURE:
                pagePosition = INDEX_PAGE_PICTURE;
                break;
            case INDEX_BOTTOM_MENU_VOICE:
                pagePosition = INDEX_PAGE_VOICE;
                break;
            case INDEX_BOTTOM_MENU_MORE:
                pagePosition = INDEX_PAGE_MORE;
                break;
        }
        return pagePosition;
    }

    /**
     * The emoji page and any unknown index map to toolbar child 0, which is why showPage skips
     * this call for the emoji page.
     */
    private static int pageToMenuPosition(int position) {
        int menuPosition = 0;
        switch (position) {
            case INDEX_PAGE_PICTURE:
                //相册
                menuPosition = INDEX_BOTTOM_MENU_PICTURE;
                break;
            case INDEX_PAGE_VOICE:
                //语音
                menuPosition = INDEX_BOTTOM_MENU_VOICE;
                break;
            case INDEX_PAGE_MORE:
                //更多
                menuPosition = INDEX_BOTTOM_MENU_MORE;
                break;
        }
        return menuPosition;
    }

    private boolean isShowReplyContent;
    private FrameLayout replayLayout;
    /**
     * When the keyboard appears, every toolbar selection and the emoji tab are cleared and all
     * boards are hidden. When it hides after a tab tap, the toolbar item for the current page is
     * selected again, dragging is turned off and clickTab is reset. Exceptions there, such as a
     * null behaviour, are ignored. When it hides without a tap, the sheet collapses to state 4.
     */
    @Override
    protected void showKeyboardShow(boolean isKeyboardShow) {
        if (isKeyboardShow) {
            ViewUtils.setSelectedAll(toolbar, false);
            tabEmoji.setSelected(false);
            showVisibility(-1);
        } else {
            if (clickTab) {
                try {
                    ViewUtils.setSingleSelected(toolbar.getChildAt(pageToMenuPosition(viewpager.getCurrentItem())));
                    bottomSheetBehavior.setDragAble(false);
                    clickTab = false;
                } catch (Exception ignored) {
                }
            } else {
                bottomSheetBehavior.setState(4);
            }
        }
    }

    @Override
    protected void setBottomSheetBehaviorCollapsedState(int state) {
        // Runs only when the sheet reaches state 4 or the keyboard is up; other states are
        // ignored. If the sheet collapsed with no keyboard while on the voice or emoji page, it
        // falls back to the picture page without expanding. Either way the toolbar selection is
        // cleared.
        if (state == 4 || isKeyboardShow) {
            if (viewpager.getCurrentItem() != INDEX_PAGE_PICTURE && !isKeyboardShow && viewpager.getCurrentItem() != INDEX_PAGE_MORE) {
                showPage(INDEX_PAGE_PICTURE, false);
            }
            ViewUtils.setSelectedAll(toolbar, false);

        }
    }

    /**
     * One-shot flag: showPage clears it on the first visit to the picture page so photos are
     * fetched only once through that path.
     */
    private boolean firstClickPicture = true;

    @Override
    public void showGiftFragment(ImUserBean toUserBean) {
    }

    @Override
    public void clearInputContent() {
        editText.setText("");
    }

    public PasteEditText getEditText() {
        return editText;
    }

    private final String editContent = "";

    /**
     * Keeps the id as a string for getChatId and registers chat type 1 with ChatMessageManager for
     * this id.
     */
    public void setGroupId(long id) {
        this.groupId = String.valueOf(id);
        ChatMessageManager.Companion.getInstance().setChatType(1,String.valueOf(id));
    }


    @Override
    protected int getInputBarLayout() {
        return R.layout.c_ct_layout_group_chat_inputbar;
    }


    @Override
    protected void bindInputBar() {
        showCustomer = false;
        // Both flags are set before the view lookups that follow.
        isGroupChat = true;

        editText = (PasteEditText) findViewById(R.id.et_send_message);
        toolbar = (LinearLayout) findViewById(R.id.rl_bottom);
        send = (TextView) findViewById(R.id.btn_send);
        inputBar = (GroupInputBar) findViewById(R.id.input_bar);
        tabEmoji = findViewById(R.id.menu_tab_emoji);

        tabGift = findViewById(R.id.menu_tab_gift);
        // The reply preview is looked up inside inputBar, not the whole menu.
        replayLayout = inputBar.findViewById(R.id.vs_group_replay);

        if (MsgFragHelper.getInstance().isGroupVoiceOpen()) {
            inputBar.showVoiceIcon(true);
        }

        //已有读取媒体的权限时才预加载相册
        if (Permissions.hasAllPermissions((this.getContext()), MediaPermissionHelper.Companion.getReadMediaPermission())) {
            ChatGroupMediaMenu.this.postDelayed(() -> {
                presenter.getPhotos(ChatGroupMediaMenu.this.getContext(), showVideo);
            }, 500);
        }

        ButterKnife.bind(this, this);
        editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onEditContentChange != null) {
                    onEditContentChange.onTextChanged(s, start, before, count);
                }
                // Fires onAtStart only when exactly one character was inserted and the character
                // just before the cursor is '@'. For example, typing '@' after "hi" leaves the
                // cursor at 3 with charAt(2) equal to '@'. Pasting "a@" has count 2, so it does
                // not fire.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() > 0
                        && editText.getSelectionEnd() != 0
                        && s.toString().charAt(editText.getSelectionEnd() - 1) == '@' && count == 1) {
                    if (onInputMenuListener != null) {
                        onInputMenuListener.onAtStart();
                    }
                }

                // The send button is visible only while text is present.
                send.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (boardEmoji != null) {
                    boardEmoji.setEmojiDeleteEnable(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Added after the first watcher, so it runs after the send and @ checks on each change.
        editText.addTextChangedListener(new EmojiTextWatcher(editText, (int) ScreenUtils.dpToPx(1), 255));

        // The peek height follows the input bar. The middle offset is screen height minus keyboard
        // height minus bar height, plus the navigation bar height when that is non-zero. For
        // example, 2000 - 800 - 120 gives 1080, or 1180 with a 100 px navigation bar.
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

        //先给工具栏的每个按钮添加默认的点击事件
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            toolbar.getChildAt(i).setOnClickListener(this);
        }

        initEditSelectChange();
        initEditKeyListener();

        //默认点击事件初始化完成

        findViewById(R.id.btn_send).setOnClickListener(v -> {
            Editable text = editText.getText();
            if (text == null) {
                return;
            }

            onInputMenuListener.onSendMessage(text.toString());
            if (!(editText == null || text.toString().length() > 500)) {
                editText.setText("");
            }
        });
        // Sets clickTab so the keyboard-hide handling restores the toolbar state instead of
        // collapsing the sheet. The first tap selects the tab, calls showKeyboard with false,
        // opens the emoji page expanded and refreshes the board. A second tap deselects it and
        // calls showKeyboard with true. Both paths leave the emoji board as the one visible board.
        findViewById(R.id.menu_tab_emoji).setOnClickListener(v -> {
            clickTab = true;
            if (!tabEmoji.isSelected()) {
                tabEmoji.setSelected(true);
                KeyboardHelper.showKeyboard((Activity) getContext(), tabEmoji, false);
                showPage(INDEX_PAGE_EMOJI, true);
                if (boardEmoji != null) {
                    boardEmoji.updateEmoji();
                }
            } else {
                tabEmoji.setSelected(false);
                KeyboardHelper.showKeyboard((Activity) getContext(), true);
            }
            showVisibility(INDEX_PAGE_EMOJI);
        });

        findViewById(R.id.menu_tab_take_pic).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard matters because the context is cast to Activity next.
                if (getContext() == null) return;

                KeyboardHelper.showKeyboard((Activity) getContext(), false);
                // Posts StartGroupChatLaunchBean, then records the camera click only when hosted
                // in one of the two group activities.
                MartianEvent.post(new StartGroupChatLaunchBean());

                if (getContext() instanceof ConversationGroupActivity) {
                    ChatEventUtilsV2.trackClickChatGroupDetail_OpenCamera((ConversationGroupActivity) getContext());
                }
                if (getContext() instanceof GroupChatActivity) {
                    ChatEventUtilsV2.trackClickChatGroupDetail_OpenCamera((GroupChatActivity) getContext());
                }
            }
        });
        findViewById(R.id.menu_tab_voice).setOnTouchListener((v, event) -> {
            return OnAudioTouch(v, event);
        });
        tabGift.setOnClickListener(v -> {
            if (mOnClick != null) {
                mOnClick.onClick(v);
            }
        });
    }

    /**
     * Permission is checked again on each ACTION_DOWN and cached for the MOVE and UP events of the
     * same gesture. Without permission, every event is consumed and no recording starts. The
     * dialog appears only on DOWN in a FragmentActivity, and a grant sets the flag so the next
     * press records. Returning true keeps the whole gesture on this view.
     */
    private boolean OnAudioTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hasStorageAudioPermission = Permissions.hasAllPermissions(getContext(), new String[]{Manifest.permission.RECORD_AUDIO});
        }
        if (!hasStorageAudioPermission) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && getContext() instanceof FragmentActivity) {
                PermissionDialog.Builder.Companion.instance()
                        .activity((FragmentActivity) getContext())
                        .fragmentManager(((FragmentActivity) getContext()).getSupportFragmentManager())
                        .title(new PermissionText().getTitleAudioRecord())
                        .content(new PermissionText().getContentAudioRecord())
                        .addPermCallback(new BasePermCallback() {
                            @Override
                            @NotNull
                            public String[] preparePermissions() {
                                return new String[]{Manifest.permission.RECORD_AUDIO};
                            }

                            @Override
                            public void onDenied(@NotNull PermResult result) {
                                ToastUtils.show("语音功能需要获取你的录音权限哦～");
                            }

                            @Override
                            public void onGranted(@NotNull PermResult result) {
                                hasStorageAudioPermission = true;
                            }

                        })
                        .build()
                        .show();
            }
            return true;
        }

        int[] loc = new int[2];
        inputBar.getLocationOnScreen(loc);
        if (audioRecordView != null) {
            // Places the recorder view 32 dp above the input bar's top on screen. For example, a
            // bar at y = 1500 px with a density of 3 gives 1500 - 96 = 1404.
            audioRecordView.setTopMargin(loc[1] - Dp2pxUtils.dip2px(32));
            audioRecordView.onPressToSpeakBtnTouch(v, event, new SpeechUtil.EaseVoiceRecorderCallback() {
                @Override
                public void onVoiceStart() {

                }

                @Override
                public void onSendMessage() {
                    // Sends whatever text is currently in the input field, using the same listener
                    // as the send button.
                    onInputMenuListener.onSendMessage(editText.getText().toString());
                }

                @Override
                public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                    onInputMenuListener.onSendVoice(voiceFilePath, voiceTimeLength);
                }

                @Override
                public void onVoiceStop() {

                }
            });
        }
        return true;
    }

    @Override
    protected String getChatId() {
        return groupId;
    }

    @Override
    public void onClick(View v) {
        // A view that is not a toolbar child gives -1, which menuToPagePosition treats as the
        // picture page.
        int position = toolbar.indexOfChild(v);
        if (position == INDEX_BOTTOM_MENU_PICTURE) {
            if (bottomSheetBehavior != null) {
                // Only the picture tab turns sheet dragging back on; showKeyboardShow turns it off
                // after a tab tap.
                bottomSheetBehavior.setDragAble(true);
            }
            PlatformUBTRecorder.onEvent("clk", "ChatDetail_Image");
        } else if (position == INDEX_BOTTOM_MENU_VOICE) {
            PlatformUBTRecorder.onEvent("clk", "ChatDetail_Voice");
        }


        clickTab = true;
        tabEmoji.setSelected(false);

        // Tapping More while the More page is already open at state 6 acts as a toggle. With the
        // keyboard up, it shows the More board and calls showKeyboard with false. Otherwise it
        // collapses the sheet to state 4.
        if (position == INDEX_BOTTOM_MENU_MORE
                && currentIndex == INDEX_PAGE_MORE
                && bottomSheetBehavior.getState() == 6) {
            if (isKeyboardShow) {
                showVisibility(currentIndex);
                KeyboardHelper.showKeyboard((Activity) getContext(), false);
            } else {
                bottomSheetBehavior.setState(4);
            }
        } else if (currentIndex != menuToPagePosition(position)
                || bottomSheetBehavior.getState() == 4
                || isKeyboardShow) {
            int pagePosition = menuToPagePosition(position);
            showVisibility(pagePosition);
            showPage(pagePosition, bottomSheetBehavior.getState() != 3);
            KeyboardHelper.showKeyboard((Activity) getContext(), false);
        }
    }


    /**
     * Several menus may be subscribed at once. This one acts only when isCanSend allows it and the
     * top activity is a group chat or group history screen.
     */
    @Subscribe
    public void handleEmojiEvent(EaseEmojicon easeEmojicon) {
        if (!isCanSend()) {
            return;
        }
        Activity topActivity = AppListenerHelper.getTopActivity();
        if (topActivity instanceof GroupChatActivity || topActivity instanceof GroupChatHistoryActivity) {
            Logger2.log("handleEmojiEvent() called with: easeEmojicon = [" + easeEmojicon + "] type = [" + easeEmojicon.getType() + "] iconPath = [" + easeEmojicon.getIconPath() + "]");
            if (Tools.equals("em_delete_delete_expression", easeEmojicon.getEmojiText())) {
                // A synthetic DEL key-down goes through View.dispatchKeyEvent and therefore
                // through the key listener from initEditKeyListener, so the emoji board's delete
                // also removes a whole mention.
                KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                editText.dispatchKeyEvent(event);
            } else {
                if (easeEmojicon.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION) {
                    // The custom entry with icon path "custom_expression_add" starts the
                    // expression capture screen after StableSolibUtils.shouldDownloadSo calls
                    // back. Every other custom expression goes to the listener as a big
                    // expression.
                    if (!Tools.equals("custom_expression_add", easeEmojicon.getIconPath())) {
                        onInputMenuListener.onBigExpressionClicked(easeEmojicon);
                    } else {
                        StableSolibUtils.shouldDownloadSo(CornerStone.getContext(), true, () -> {
                            TakeExpressionActivity.launch(MartianApp.getInstance().getTopActivity(), "CHAT_EMOJI_KEYBROAD");
                        });
                    }
                } else {
                    // A standard emoji becomes a spanned image sized to the input's text size and
                    // is inserted at the selection start.
                    Spannable smiledText = RingSmileUtils.getSmiledText(this.getContext(), easeEmojicon.getEmojiText(), (int) editText.getTextSize(), (int) ScreenUtils.dpToPx(1));
                    editText.getEditableText().insert(editText.getSelectionStart(), smiledText);
                }
            }
        }
    }

    /**
     * Enter is swallowed while the field is empty. Only DEL key-down with a collapsed cursor gets
     * special handling; a selected range falls through to normal deletion.
     */
    private void initEditKeyListener() {
        editText.setOnKeyListener((View v, int keyCode, KeyEvent event) -> {
            // 输入框为空时拦截回车
            if (TextUtils.isEmpty(editText.getText().toString()) && keyCode == KeyEvent.KEYCODE_ENTER) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                // 判断光标前是否是@+xxx格式，
                int select;
                int selectEnd;
                try {
                    select = editText.getSelectionStart();

                    selectEnd = editText.getSelectionEnd();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }

                //选择区域不能删除
                if (select != selectEnd) {
                    return false;
                }
                try {
                    if (!ListUtils.isEmpty(atList)) {

                        String text = editText.getText().toString();

                        for (ChatGroupAtInfo atInfo : atList) {
                            String atName = atInfo.atName;
                            int nameLength = atName.length();
                            // Searches for the name starting its length before the cursor;
                            // String.indexOf treats a negative start as 0. If the match ends
                            // exactly at the cursor, the whole mention is deleted. For example,
                            // "hi Ann" with the cursor at 6 finds "Ann" at 3 and deletes 3 to 6.
                            int atStart = text.indexOf(atName, selectEnd - (nameLength));
                            int atEnd = atStart + nameLength;
                            if (atEnd == select) {
                                // Removing from the list while iterating is followed right away by
                                // a return, so iteration never resumes and avoids
                                // ConcurrentModificationException.
                                atList.remove(atInfo);
                                editText.getEditableText().delete(atStart, atEnd);
                                return true;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                // When no mention ends at the cursor, or an exception occurs, returning false lets
                // the field delete one character normally.
                return false;
            }
            return false;
        });
    }

    /**
     * Keeps the cursor and selection from landing inside a recorded mention.
     */
    private void initEditSelectChange() {
        editText.setEditTextSelectChange((selectionStart, selectionEnd) -> {
            try {
                if (!ListUtils.isEmpty(atList)) {
                    String str = editText.getText().toString();
                    for (ChatGroupAtInfo atInfo : atList) {
                        String atName = atInfo.atName;
                        int nameLength = atName.length();
                        // Same lookup as the DEL handler: finds a mention whose text overlaps
                        // positions just before the selection start. If none is found, atStart is
                        // -1 and that entry is skipped.
                        int atStart = str.indexOf(atName, selectionStart - nameLength);
                        if (atStart < 0) continue;
                        int atEnd = atStart + nameLength;

                        // With a mention "Ann" at 3 to 6, a cursor placed at 4 moves to 6. The
                        // strict comparisons leave a cursor already at 3 or 6 where it is.
                        if (selectionStart == selectionEnd) {
                            //如果只是保持了焦点
                            if (selectionEnd > atStart && selectionEnd < atEnd) {
                                editText.setSelection(atEnd);
                                break;
                            }
                        } else {//选择了范围内容
                            // A selection that starts or ends inside a mention is widened to cover
                            // it. For example, 4 to 8 becomes 3 to 8, and 1 to 5 becomes 1 to 6.
                            if (selectionStart > atStart && selectionStart < atEnd) {
                                editText.setSelection(atStart, selectionEnd);
                                break;
                            }
                            if (selectionEnd > atStart && selectionEnd < atEnd) {
                                editText.setSelection(selectionStart, atEnd);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * Mentions currently in the input, in insertion order, matched against the text by name. It
     * stays null until handAt or setAtList assigns it.
     */
    private List<ChatGroupAtInfo> atList;

    /**
     * Null input or an empty name is ignored. If '@' sits just before the cursor, it is deleted
     * first, so the name replaces it and the cursor end is computed after that deletion. For
     * example, "hi @" with the cursor at 4 becomes "hi " at 3, then "hi Ann" with the cursor at 6.
     */
    public void handAt(ChatGroupAtInfo atInfo) {
        if (atInfo == null || TextUtils.isEmpty(atInfo.atName)) {
            return;
        }

        if (atList == null) {
            atList = new ArrayList<>();
        }
        atList.add(atInfo);
        if (editText.getEditableText().toString().length() > 0
                && editText.getSelectionEnd() >= 1
                && editText.getEditableText().toString().charAt(editText.getSelectionEnd() - 1) == '@') {
            editText.getEditableText().delete(editText.getSelectionEnd() - 1, editText.getSelectionEnd());
        }
        int end = editText.getSelectionStart() + atInfo.atName.length();
        editText.getEditableText().insert(editText.getSelectionStart(), atInfo.atName);
        editText.setSelection(end);
        editText.requestFocus();
    }

    @Subscribe
    public void handleEvent(ChatGroupAtInfo atInfo) {
        if (atInfo != null) {
            handAt(atInfo);
        }
    }


    /**
     * Acts only on events whose source is "GroupChat". The current selection is replaced by the
     * emoji name; with a collapsed cursor this is a plain insert.
     */
    @Subscribe
    public void handleRingEmojiEvent(RingEmojiEvent event) {
        if (!isCanSend()) {
            return;
        }
        if (!"GroupChat".equals(event.mSource)) {
            return;
        }
        EmojiDto4UserBean dto = event.emoji;

        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        editText.getEditableText().replace(start, end, dto.getEmojiName());
    }


    /**
     * Returns the same list instance that the delete and selection logic read, not a copy.
     */
    public List<ChatGroupAtInfo> getAtList() {
        return atList;
    }


    public void setOnGiftMenuClick(View.OnClickListener onClicker) {
        mOnClick = onClicker;
    }

    /**
     * Null or empty input is ignored, so this cannot clear the mentions. Otherwise the caller's
     * list becomes the live list.
     */
    public void setAtList(List<ChatGroupAtInfo> atLists) {
        if (ListUtils.isEmpty(atLists)) {
            return;
        }
        atList = atLists;
    }

    public String getContent() {
        return editText.getText().toString();
    }

    @Subscribe
    public void handleEvent(EventMessage event) {
        if (!isCanSend()) {
            return;
        }
        // A move to top takes the sheet from state 7 to state 6. A storage grant reloads photos
        // with video always requested, unlike other loads, which pass showVideo.
        switch (event.action) {
            case EventAction.ACTION_CHAT_MEDIA_ARR_TOP:
                if (getCurrentState() == 7) {
                    bottomSheetBehavior.setState(6);
                }
                break;
            case EventAction.ACTION_STORAGE_PERMISSION_GRANT:
                //加载相册
                presenter.getPhotos(getContext(), true);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when there is no reply layout. The close button hides the preview and clears
     * the stored reply origin through SPFUtil, but keeps mReplyContent. Text is first set as
     * spannable, then replaced by an editable passed through EmojiTextWatcher.afterTextChanged
     * directly, so emoji render without a watcher attached to the view.
     */
    public void showReplyContent(String text) {
        if (replayLayout == null) {
            return;
        }
        mReplyContent = text;
        isShowReplyContent = true;
        replayLayout.setVisibility(VISIBLE);
        replayLayout.findViewById(R.id.img_reply_close).setOnClickListener(v -> {
            replayLayout.setVisibility(GONE);
            isShowReplyContent = false;
            SPFUtil.clearReplyOriginContent();
        });
        EmojiTextView tvContent = replayLayout.findViewById(R.id.tv_reply_content);
        if (tvContent == null) {
            return;
        }
        EmojiTextWatcher emojiTextWatcher = new EmojiTextWatcher(tvContent, (int) ScreenUtils.dpToPx(1), 255);
        tvContent.setText(text, TextView.BufferType.SPANNABLE);
        Editable editable = new SpannableStringBuilder(text);
        emojiTextWatcher.afterTextChanged(editable);
        tvContent.setText(editable);
    }

    /**
     * Does the same as the preview's close button, and also leaves mReplyContent as it is.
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

    /**
     * The next text change resets this visibility from the text length.
     */
    public void showSendButton(boolean show) {
        inputBar.findViewById(R.id.btn_send).setVisibility(show ? VISIBLE : GONE);
    }

    private String mReplyContent;

    public String getReplyContent() {
        return mReplyContent;
    }

    @Override
    protected BoardExtend.Callback getBoardExtendCallback() {
        return boardExtendCallback;
    }

    /**
     * Each handler only records a click event.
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
        public void onMaskGameClick(boolean isJoin, String joinClickContent) {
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
}
