/*
 * Builds the comment input panel of a post detail screen: a bottom-sheet LinearLayout that holds a
 * CommonKeyBoardView (text box plus toolbar) above a container that shows either a photo picker or
 * an emoji board. A custom BottomSheetBehavior moves the panel between collapsed, middle and
 * expanded, and its state decides which views, margins and drag rules apply. While attached, the
 * panel listens on EventBus for emoji picks, media selection, image deletion and small-window
 * events. It also posts EventShowSmallImgWindow so a popup shows the first selected photo.
 * @-mentions live in atList and are kept in step with the text by watchers, key handling and
 * colored spans. The host must report keyboard changes through setKeyBoardShow and
 * setKeyBoardHide.
 */
package cn.syvefen.android.square.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import cn.melvono.lib.ring_view.MyEditText;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.view.CommonKeyBoardView;
import cn.syvefen.android.client.component.middle.platform.view.emoji.SimpleOnKeyBoardActionListener;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.lib.photopicker.interfaces.OnMediaSelectedListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.ui.MatePhotoFragment;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.base.BaseCommentActivity;
import cn.syvefen.android.square.base.BottomSheetBehavior;
import cn.syvefen.android.square.comment.api.CommentApiHandler;
import cn.syvefen.android.square.comment.bean.FriendlyCommentAgreementBean;
import cn.syvefen.android.square.data.SquareDataCenter;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.publish.BoardEmoji;
import cn.syvefen.android.square.publish.BoardMediaNew;
import cn.syvefen.android.square.publish.bean.AtUserNewList;
import cn.syvefen.android.square.publish.event.DeleteSelectImgEvent;
import cn.syvefen.android.square.publish.event.EventMediaSelect;
import cn.syvefen.android.square.publish.event.EventShowSmallImgWindow;
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher;
import cn.syvefen.android.square.publish.newemoji.RingEmojiEvent;
import cn.syvefen.android.square.track.SquareEventUtilsV2;
import cn.syvefen.android.square.utils.SquareUtils;
import cn.syvefen.android.square.view.FriendlyCommentAgreementDialog;
import cn.syvefen.android.square.view.FriendlyCommentAgreementListener;
import cn.syvefen.lib.abtest.ExpCompact;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.mvp.MartianActivity;
import cn.syvefen.lib.basic.utils.DimenUtil;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.KeyboardUtil;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.SystemUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.ViewTools;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.BasePermCallback;

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * The panel is only fully usable after it is attached to a window, because onAttachedToWindow
 * creates bottomSheetBehavior. Several public methods, such as onBackPressed and performImageClick
 * through the photo button, use that behavior without a null check.
 */
public class PostDetailCommentMenu extends LinearLayout {

    /**
     * Values stored in clickTabType when a toolbar tab opens a board. setKeyBoardHide reads the
     * value to decide whether to reset the emoji toggle after the keyboard goes away.
     */
    public static final int CLICK_TAB_TYPE_UNKNOWN = 0;//未知
    public static final int CLICK_TAB_TYPE_EMOJI = 1;//点了表情
    public static final int CLICK_TAB_TYPE_IMAGE = 2;//点了图片
    public static final int CLICK_TAB_TYPE_DELETE_SELECT_IMAGE = 3;//点了删除选择图片

    /**
     * Stays null until initBottomSheetBehavior runs on attach, and is rebuilt on every attach and
     * on every setNavigationBarShow call.
     */
    public BottomSheetBehavior<PostDetailCommentMenu> bottomSheetBehavior;
    /**
     * Created lazily by addBottomSheetCallback. Each state change, slide and top scroll is
     * forwarded to these callbacks after the panel's own handling has run.
     */
    private List<BottomSheetBehavior.BottomSheetCallback> bottomSheetCallbacks;

    FrameLayout mContainer;
    private View mPermissionLayout;
    private ImageView mRequestPermissionView;

    private BoardMediaNew mediaFragment;
    private BoardEmoji boardEmoji;
    private MatePhotoFragment matePhotoFragment;

    /**
     * Slot 0 holds whichever media fragment is in use (BoardMediaNew or MatePhotoFragment) and
     * slot 1 holds the emoji board. hideFragment hides every non-null slot before showPage shows
     * one of them.
     */
    Fragment[] fragments = new Fragment[2];
    private DialogFragment dialogFragment;
    /**
     * Must equal the number of entries in defaultHint, because setRandomHint draws an index from 0
     * to maxHint - 1.
     */
    private int maxHint = 17;
    /**
     * Resolved once per instance through the CornerStone application context when the object is
     * constructed, not when a hint is shown.
     */
    private String[] defaultHint = {
            CornerStone.getContext().getResources().getString(R.string.default_hint_tip1),
            CornerStone.getContext().getResources().getString(R.string.default_hint_tip2),
            CornerStone.getContext().getResources().getString(R.string.default_hint_tip3),
            CornerStone.getContext().getResources().getString(R.string.default_hint_tip4),
            CornerStone.getContext().getResources().getString(R.string.default_hint_tip5),
            CornerStone.getContext().getResources().getString(R.string.default_hint_tip6),
            CornerStone.getContext().getResources().getString(R.string.default_hint_tip7),
            CornerStone.getContext().getResources().getString(R.string.default_hint_tip8),
            CornerStone.getContext().getResources().getString(R.string.default_hint_tip9),
            CornerStone.getContext().getResources().getString(R.string.default_hint_tip10),
            CornerStone.getContext().getResources().getString(R.string.default_hint_tip11),
            CornerStone.getContext().getResources().getString(R.string.default_hint_tip12),
            CornerStone.getContext().getResources().getString(R.string.default_hint_tip13),
            CornerStone.getContext().getResources().getString(R.string.default_hint_tip14),
            CornerStone.getContext().getResources().getString(R.string.default_hint_tip15),
            CornerStone.getContext().getResources().getString(R.string.default_hint_tip16),
            CornerStone.getContext().getResources().getString(R.string.default_hint_tip17),
    };

    /**
     * keyboard height = 0 if unknown
     */
    int keyboardHeight = 0;
    /**
     * Page last opened by showPage: 0 for media, 1 for emoji. On collapse, a page other than 0
     * sends the panel back to media, and setKeyBoardHide allows dragging only when this is 0.
     */
    int curPositon;
    /**
     * Height in pixels of the panel in its middle state. The sheet's top offset is always derived
     * from it as screenHeight - initHeight - action bar size. It is recomputed from the saved
     * keyboard height, from the measured keyboard in setKeyBoardShow, and from the toolbar height
     * in updateTopOffset.
     */
    int initHeight;
    /**
     * Full screen height, minus the navigation bar height when isNavigationBarShow is set; set in
     * initBottomSheetBehavior.
     */
    int screenHeight;
    public boolean isKeyboardShow;
    public boolean isNavigationBarShow;
    private OnInputMenuListener onInputMenuListener;
    private OnAtClickListener onAtClickListener;
    /**
     * Set when the emoji, image or delete-image path hides the keyboard on purpose. The next
     * setKeyBoardHide then consumes the flag and keeps the sheet open instead of collapsing it.
     */
    public boolean clickTab = false;
    public int clickTabType = CLICK_TAB_TYPE_UNKNOWN;
    public OnInputStateChangeListener onInputStateChangeListener;
    private OnMenuTabClickListener mOnMenuTabClickListener;
    public MyEditText editText;
    private CommonKeyBoardView commonKeyBoardView;
    private FriendlyCommentAgreementDialog mFriendlyCommentAgreementDialog;

    /**
     * Toolbar height seen on the previous textRunnable run, so the top offset is recomputed only
     * when that height really changes.
     */
    private int lastCommonKeyBoardHeight;
    private boolean isNewUI = false;

    /**
     * True from the moment the permission library asks for the permission list until the user
     * grants or denies it.
     */
    private boolean isDoingRequestPermission = false;
    private boolean mFromComment;

    /**
     * Shared selection read by the send button, the emoji board, the album fragments and the small
     * popup. setSelectedPhotos changes it in place rather than replacing the list object.
     */
    public ArrayList<Photo> selectedPhotos = new ArrayList<>();

    /**
     * Mentions currently in the text. An entry is matched to the text only by the first occurrence
     * of its signature string.
     */
    List<AtInfo> atList = new ArrayList<>();

    /**
     * Posted 50 ms after each text change. If the text wraps to a new line and the toolbar grows,
     * for example from 120 to 160 px, updateTopOffset(160) moves the sheet so the taller box stays
     * above the keyboard. When the height has not changed, the run does nothing.
     */
    private Runnable textRunnable = new Runnable() {
        @Override
        public void run() {
            int curCommonKeyBoardHeight = commonKeyBoardView.getHeight();
            if (lastCommonKeyBoardHeight != curCommonKeyBoardHeight) {
                updateTopOffset(curCommonKeyBoardHeight);
                lastCommonKeyBoardHeight = curCommonKeyBoardHeight;
            }
        }
    };
    /**
     * Read only when the emoji board is first created in showPage, so it must be set before the
     * emoji page is opened for the first time.
     */
    private boolean hideEmojiNav = false;
    private boolean isStatusBarShow = true;

    /**
     * Accepts the flag and does nothing with it.
     */
    public void setAnonymousAuthor(boolean isAnonymousAuthor) {
    }

    public PostDetailCommentMenu(Context context, @LayoutRes int resId) {
        super(context);
        init(context);
    }
    public PostDetailCommentMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 控制当前View是否是有效的
     */
    public boolean active = true;
    public PostDetailCommentMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /**
     * Inflation happens here in the constructor, but the bottom-sheet setup waits until the view
     * is attached.
     */
    private void init(Context context){
        initViews(context);
    }

    /**
     * Becomes true once the small popup has been shown at its default position with a keyboard
     * height other than 300 dp. After that, the popup's last show argument switches from true to
     * false.
     */
    boolean init = false;

    /**
     * Rebuilds the behavior from scratch: heights, offsets, the internal state callback, and a
     * final collapse. A saved keyboard height of 0 means none has been measured yet, and every
     * height then falls back to 350 dp.
     */
    private void initBottomSheetBehavior () {
        /** 这里是自定义的 BottomSheetBehavior **/
        bottomSheetBehavior = BottomSheetBehavior.from(this);

        // The saved keyboard height is used as is while the status bar is shown. With the status
        // bar hidden, the action bar size is subtracted; for example, a saved 800 px with a 168 px
        // action bar gives 632.
        keyboardHeight = SPUtils.getInt(R.string.sp_keyboard_height) == 0 ? Dp2pxUtils.dip2px(350) : SPUtils.getInt(R.string.sp_keyboard_height) - (isStatusBarShow ? 0 : ScreenUtils.getActionBarSize());
        bottomSheetBehavior.setPeekHeight(Dp2pxUtils.dip2px(56));

        if (isNavigationBarShow) {
            // Middle height is saved keyboard + 56 dp toolbar peek - navigation bar - action bar.
            // For example, 800 + 168 - 126 - 168 = 674 px; without the navigation bar, the same
            // numbers give 800.
            initHeight = SPUtils.getInt(R.string.sp_keyboard_height) == 0 ? Dp2pxUtils.dip2px(350) : (SPUtils.getInt(R.string.sp_keyboard_height) + Dp2pxUtils.dip2px(56) - ScreenUtils
                    .getNormalNavigationBarHeight(getContext()) - ScreenUtils.getActionBarSize());
        } else {
            initHeight = SPUtils.getInt(R.string.sp_keyboard_height) == 0 ? Dp2pxUtils.dip2px(350) : SPUtils.getInt(R.string.sp_keyboard_height) + Dp2pxUtils.dip2px(56) - ScreenUtils.getActionBarSize();
        }
        // The navigation bar is subtracted only when it is shown, so offsets are measured within
        // the usable area.
        screenHeight = isNavigationBarShow ? KeyboardUtil.getScreenHeight(scanForActivity()) - KeyboardUtil.getNormalNavigationBarHeight(getContext()) : KeyboardUtil.getScreenHeight(scanForActivity());
        // Touching the text box brings back the recommended-emoji row in the new UI. Returning
        // false lets the EditText still handle the touch, so focus and cursor placement work as
        // usual.
        commonKeyBoardView.getEditText().setOnTouchListener((v, event) -> {
            if (isNewUI) {
                commonKeyBoardView.setRecEmojiVisibility(true);
            }
            return false;
        });

        // With screenHeight 2340, initHeight 674 and action bar 168, the top offset is 2340 - 674
        // - 168 = 1498 px.
        bottomSheetBehavior.setmTopOffset(screenHeight - initHeight - ScreenUtils.getActionBarSize());
        bottomSheetBehavior.setmMinOffset(Dp2pxUtils.dip2px(56));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Runs first on every state change, so the small photo popup follows the new state
                // before visibility and margins change.
                setSmallWindowState();
                // In the expanded state the album takes over the screen. The input bar is hidden,
                // dragging is disabled, and for the old album the host's title layout is shown.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    if (isOldAlbum()) {
                        if (mediaFragment != null && mediaFragment.isVisible()) {
                            commonKeyBoardView.setVisibility(GONE);
                            setParentViewVisible(R.id.titleLayout, VISIBLE);
                            bottomSheetBehavior.setDragAble(false);
                            // Pushes the old album grid down by the screen height minus the action
                            // bar and 91 dp. The status bar height is added back when the status
                            // bar is hidden.
                            mediaFragment.setMarginTop((int) (ScreenUtils.getScreenHeight() -
                                            ScreenUtils.getActionBarSize() - ScreenUtils.dpToPx(91) +
                                    (isStatusBarShow ? 0 : ScreenUtils.getStatusBarHeight())));
                        }
                    } else {
                        if (matePhotoFragment != null && matePhotoFragment.isVisible()) {
                            commonKeyBoardView.setVisibility(GONE);
                            bottomSheetBehavior.setDragAble(false);
                            matePhotoFragment.onStateChange(newState);
                        }
                    }

                } else {
                    if (isOldAlbum()) {
                        if (mediaFragment != null) {
                            commonKeyBoardView.setVisibility(VISIBLE);
                            setParentViewVisible(R.id.titleLayout, GONE);
                            if (newState == BottomSheetBehavior.STATE_MIDDLE) {
                                // In the middle state the old album sits just under the input bar,
                                // at initHeight - 94 dp. Any other state uses a margin of a full
                                // screen height, which moves the grid below the visible area.
                                mediaFragment.setMarginTop(initHeight - Dp2pxUtils.dip2px(94) + (isStatusBarShow ? 0 : ScreenUtils.getStatusBarHeight()));
                            } else {
                                mediaFragment.setMarginTop(ScreenUtils.getScreenHeight() +
                                        (isStatusBarShow ? 0 : ScreenUtils.getStatusBarHeight()));
                            }
                        }
                    } else {
                        if (matePhotoFragment != null) {
                            commonKeyBoardView.setVisibility(VISIBLE);
                            setParentViewVisible(R.id.titleLayout, GONE);
                            matePhotoFragment.onStateChange(newState);
                        }
                    }
                }
                // On collapse, or while the keyboard is up, the board is reset to the media page
                // unless the keyboard is showing. Only a real collapse locks dragging and resets
                // the toolbar switch.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || isKeyboardShow) {
                    if (curPositon != 0 && !isKeyboardShow) {
                        showPage(0, false);
                    }
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        bottomSheetBehavior.setDragAble(false);
                        commonKeyBoardView.updateSwitchState(false);
                    }
                }

                // After a collapse, only the text row should peek out. New UI peeks exactly the
                // edit layout height; the old UI peeks the whole keyboard view minus 40 dp.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    commonKeyBoardView.clearContentFocus();
                    if (isNewUI) {
                        commonKeyBoardView.setRecEmojiVisibility(true);
                        bottomSheetBehavior.setPeekHeight(commonKeyBoardView.getEditLayout().getHeight());
                    } else {
                        bottomSheetBehavior.setPeekHeight(commonKeyBoardView.getHeight() - Dp2pxUtils.dip2px(40));
                    }
                }
                // The single state listener is told before the list of extra callbacks, and both
                // run after the panel's own adjustments.
                if (onInputStateChangeListener != null) {
                    onInputStateChangeListener.onStateChanged(newState);
                }
                if (bottomSheetCallbacks != null) {
                    for (BottomSheetBehavior.BottomSheetCallback bottomSheetCallback : bottomSheetCallbacks) {
                        bottomSheetCallback.onStateChanged(bottomSheet, newState);
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                if (bottomSheetCallbacks != null) {
                    for (BottomSheetBehavior.BottomSheetCallback bottomSheetCallback : bottomSheetCallbacks) {
                        bottomSheetCallback.onSlide(bottomSheet, slideOffset);
                    }
                }

                if (matePhotoFragment != null) {
                    matePhotoFragment.onSlide(slideOffset);
                }
            }

            @Override
            public void onTopScroll(float distance) {
                if (bottomSheetCallbacks != null) {
                    for (BottomSheetBehavior.BottomSheetCallback bottomSheetCallback : bottomSheetCallbacks) {
                        bottomSheetCallback.onTopScroll(distance);
                    }
                }
            }
        });
        // Every rebuild starts the sheet collapsed, which also runs the collapse branch of the
        // callback above.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

    }

    /**
     * Hides both board fragments inside the caller's transaction, so the fragment shown next in
     * that transaction is the only visible one.
     */
    private void hideFragment(FragmentTransaction transaction) {
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
    }

    /**
     * Inflates into this view itself, so the ids looked up below belong to the panel's own layout.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_comment_media_menu, this);
        mContainer = findViewById(R.id.board_container);
        mPermissionLayout = findViewById(R.id.layout_permission);
        mPermissionLayout.setBackgroundResource(R.color.white);
        mRequestPermissionView = mPermissionLayout.findViewById(R.id.request_permission);
        // Opens the system settings screen for this app. The cast needs an Activity context, and
        // any failure, including a failed cast, is ignored.
        mRequestPermissionView.setOnClickListener(v -> {
            try {
                SystemUtils.toSetting((Activity) getContext());
            } catch (Exception e) {
            }
        });
        initCommonKeyBoardView();
    }


    /**
     * Also runs again from setIsNewUi, which then sets up the same CommonKeyBoardView again and
     * reassigns editText.
     */
    private void initCommonKeyBoardView() {

        commonKeyBoardView = findViewById(R.id.commonKeyBoardView);
        commonKeyBoardView.setNewUI(isNewUI);
        // The image button's disabled state is decided once here, by the SquareUtils permission
        // check.
        commonKeyBoardView.setImageDisAllowed(SquareUtils.INSTANCE.isPermissionDisAllowed(4, false));

        // An empty click listener makes the bar clickable, so taps on its blank areas are consumed
        // by the bar.
        commonKeyBoardView.setOnClickListener(v->{});

        // Returning true blocks input. That happens when the host says commenting is not allowed,
        // or when the friendly-comment agreement still has to be signed. In the second case the
        // agreement dialog opens, unless one is already showing.
        commonKeyBoardView.setBlockListener(() -> {
            if (onInputMenuListener != null && !onInputMenuListener.isCommentAllowed()) {
                return true;
            }

            SquareDataCenter dataCenter = SquareDataCenter.INSTANCE;
            FriendlyCommentAgreementBean agreementBean = dataCenter.getFriendlyCommentAgreement();
            // A missing agreement bean, or a null needSign flag, counts as not needing a
            // signature.
            final boolean needSign = agreementBean != null && Boolean.TRUE.equals(agreementBean.getNeedSign());

            if (needSign) {
                if (mFriendlyCommentAgreementDialog == null || mFriendlyCommentAgreementDialog.getDialog() == null || !mFriendlyCommentAgreementDialog.getDialog().isShowing()) {
                    // When the context is not a FragmentActivity, a null fragment manager is
                    // passed to the dialog helper.
                    mFriendlyCommentAgreementDialog = CommentApiHandler.showFriendCommentAgreementDialog(getContext() instanceof FragmentActivity ? ((FragmentActivity) getContext()).getSupportFragmentManager() : null,
                            dataCenter.getFriendlyCommentAgreement().getProtocol(), new FriendlyCommentAgreementListener() {
                                @Override
                                public void onClose() {
                                }

                                @Override
                                public void onConfirmFail(int code, @Nullable String msg) {
                                }

                                @Override
                                public void onConfirmSuccess() {
                                }
                            });
                }
            }
            return needSign;
        });

        commonKeyBoardView.setMOnKeyBoardActionListener(new SimpleOnKeyBoardActionListener() {
            @Override
            public void onSendClick() {
                super.onSendClick();
                // Text is limited to 300 characters. With 312 characters, the toast shows the
                // over-size message, then 12, then the unit string, and nothing is sent.
                if (editText.getText().toString().length() > 300) {
                    ToastUtils.show(CornerStone.getContext().getString(R.string.content_over_size)
                            + (editText.getText().toString().length() - 300)
                            + CornerStone.getContext().getString(R.string.gezi));
                    return;
                }
                if (onInputMenuListener != null) {
                    onInputMenuListener.onSend(editText.getText().toString());
                }
            }

            @Override
            public void onEditClick() {
                super.onEditClick();
            }

            @Override
            public void onSwitchClick() {
                super.onSwitchClick();
                // With the keyboard hidden, the switch shows it and sets the emoji toggle back.
                // Either way the text box is made focusable and focused so typing goes to it.
                if (!isKeyboardShow) {
                    showKeyboard(true);
                    updateEmojiState(true);
                }

                if (!editText.isFocused()) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                }
            }

            @Override
            public void onAtClick() {
                super.onAtClick();
                // Opens the mutual-follow picker with request code 203 and passes the current
                // atList as the preselected users. The board container is made visible first.
                if (mContainer.getVisibility() != View.VISIBLE) {
                    mContainer.setVisibility(View.VISIBLE);
                }

                RingRouter.instance().route("/publish/mutualConcernListActivity")
                        .withSerializable("selectedList", new AtUserNewList(atList))
                        .navigate(203, scanForActivity());

                if (onAtClickListener != null) {
                    onAtClickListener.onAtClick();
                }
            }

            @Override
            public void onPhotoClick() {
                super.onPhotoClick();
                performImageClick();
            }

            @Override
            public void onEmojiClick() {
                // The clickTab flag set here makes the keyboard-hide callback triggered below keep
                // the sheet in the middle state instead of collapsing it.
                super.onEmojiClick();
                clickTab = true;
                clickTabType = CLICK_TAB_TYPE_EMOJI;
                if (mContainer.getVisibility() != View.VISIBLE) {
                    mContainer.setVisibility(View.VISIBLE);
                }

                // Toolbar in emoji mode with no keyboard: open the emoji board in the middle state
                // and drop the keyboard. Otherwise, with the keyboard up, open the board, after
                // which !isKeyboardShow is false and hides the keyboard. With neither, only the
                // keyboard is shown.
                if (commonKeyBoardView.getEmojiStatus() && !isKeyboardShow) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_MIDDLE);
                    showPage(1, true);
                    bottomSheetBehavior.setDragAble(false);
                    if (mOnMenuTabClickListener != null) {
                        mOnMenuTabClickListener.onExpressionClick();
                    }
                    showKeyboard(false);
                    updateEmojiState(false);
                } else {
                    if (isKeyboardShow) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_MIDDLE);
                        showPage(1, true);
                        bottomSheetBehavior.setDragAble(false);
                        if (mOnMenuTabClickListener != null) {
                            mOnMenuTabClickListener.onExpressionClick();
                        }
                    }
                    showKeyboard(!isKeyboardShow);
                    updateEmojiState(!isKeyboardShow);
                }
            }

            @Override
            public void onGiftClick() {
                super.onGiftClick();
                if (onInputMenuListener != null) {
                    onInputMenuListener.onGiftClick();
                }
            }

            @Override
            public void onRecommendEmojiClick(@NotNull String s) {
                // Focuses the box if needed and then replaces the current selection with the emoji
                // text. With no selection, that is a plain insert at the cursor.
                super.onRecommendEmojiClick(s);
                if (!editText.isFocused()) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                }

                int start = editText.getSelectionStart();
                int end = editText.getSelectionEnd();
                editText.getEditableText().replace(start, end, s);

                SquareEventUtilsV2.trackClickClickQucikEmoji(s);
            }
        });

        // The text box belongs to CommonKeyBoardView; this field only points to it. The hint set
        // here is overridden by setHint or setRandomHint.
        this.editText = commonKeyBoardView.getEditText();
        editText.setHint("请输入评论");

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The emoji board's delete key is enabled only while there is text to delete.
                if (boardEmoji != null) {
                    boardEmoji.setEmojiDeleteEnable(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled when there is text or at least one selected photo. The same rule
                // is used by isSendVisible.
                commonKeyBoardView.updateSendState(s.length() > 0 || !ListUtils.isEmpty(selectedPhotos));
                updateKeyBoardViewTopOffset();

                // Drops every mention whose signature no longer appears anywhere in the text.
                // Because editing the text is enough to remove a mention, setText calls elsewhere
                // rely on this watcher to clean up atList.
                if (ListUtils.isEmpty(atList)) {
                    return;
                }

                Iterator<AtInfo> iterator = atList.iterator();

                while (iterator.hasNext()) {
                    AtInfo info = iterator.next();

                    if (!editText.getText().toString().contains(info.signature)) {
                        iterator.remove();
                    }
                }
            }

        });

        // Adds a second watcher that handles emoji in the text, using a 1 dp value and 255 as its
        // display arguments.
        editText.addTextChangedListener(new EmojiTextWatcher(editText, (int) ScreenUtils.dpToPx(1), 255));

        // Each selection change goes to moveCursorPosition, so the cursor cannot land inside a
        // mention.
        editText.setEditTextSelectChange(this::moveCursorPosition);

        // Backspace with a collapsed cursor right after a highlighted mention deletes the whole
        // mention at once. With the signature "@Ann" in "hi @Ann" and the cursor at 7, the mention
        // covers 3 to 7, the text becomes "hi ", and the key event is consumed.
        editText.setOnKeyListener((v, keyCode, event) -> {
            try {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (ListUtils.isEmpty(atList)) {
                            return false;
                        }

                        int selectionStart = editText.getSelectionStart();
                        // If a range is selected, the normal delete is left to act on that range.
                        if (selectionStart != editText.getSelectionEnd()) {
                            return false;
                        }

                        for (AtInfo atInfo : atList) {
                            String targetString = atInfo.signature;
                            int startIndex = editText.getText().toString().indexOf(targetString);
                            int endIndex = startIndex + targetString.length();

                            if (endIndex == selectionStart) {
                                ForegroundColorSpan[] spans = editText.getEditableText().getSpans(startIndex, endIndex, ForegroundColorSpan.class);
                                // Only text that still carries a color span counts as a mention.
                                // Plain text that merely matches a signature is deleted one
                                // character at a time.
                                if (spans == null || spans.length == 0) {
                                    continue;
                                }
                                // The method returns right after removing from atList, so the
                                // for-each iterator is never advanced on the changed list.
                                atList.remove(atInfo);
                                editText.getText().delete(startIndex, endIndex);
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            return false;
        });
    }

    /**
     * Moves the cursor out of any mention, judged by the first occurrence of its signature. For a
     * mention covering 3 to 7, a cursor placed at 5 jumps to 7. A selection from 5 to 9 becomes 3
     * to 9, and one from 1 to 5 becomes 1 to 7. The first mention that matches wins.
     */
    void moveCursorPosition(int start, int end) {
        try {
            for (AtInfo atInfo : atList) {
                String targetString = atInfo.signature;
                int startIndex = editText.getText().toString().indexOf(targetString);
                int endIndex = startIndex + targetString.length();
                if (start == end) {
                    if (end > startIndex && end < endIndex) {
                        editText.setSelection(endIndex);
                        return;
                    }
                } else {
                    if (start > startIndex && start < endIndex) {
                        editText.setSelection(startIndex, end);
                        return;
                    }

                    if (end > startIndex && end < endIndex) {
                        editText.setSelection(start, endIndex);
                        return;
                    }
                }

            }
        } catch (Exception e) {
        }
    }

    public MyEditText getEditText() {
        return this.editText;
    }

    public void editContentFocus() {
        this.commonKeyBoardView.editContentFocus();
    }

    /**
     * Keeps the folder map for later showPage calls. Only the old album fragment is updated now,
     * on the UI thread; the new album fragment does not use the map here.
     */
    public void setData(Map<String, PhotoFolder> photoFolderMap) {
        this.photoFolderMap = photoFolderMap;
        RxUtils.runOnUiThread(b -> {
            if (isOldAlbum()) {
                if (mediaFragment != null) {
                    mediaFragment.setData(photoFolderMap, new ArrayList<>());
                }
            }
        });
    }


    public void notifyEmojChanged() {
        if (boardEmoji != null) {
            boardEmoji.notifyEmojChanged();
        }
    }

    /**
     * Handles the emoji directly when this panel allows big emoji and is active. Otherwise it
     * handles it only if the top activity is one of the named comment screens, a
     * BaseCommentActivity, or a subclass of the named comment activity, and the panel is still
     * active.
     */
    @Subscribe
    public void handleEmojiEvent(EaseEmojicon e) {
        if (canInputEaseMoji && active) {
            handleEmoji(e);
        } else {
            if (isActivityTop(getContext(), "cn.syvefen.android.component.square.post.base.detail.PostDetailActivity")
                    || isActivityTop(getContext(), "cn.syvefen.android.component.square.post.base.comment.HotCommentActivity")
                    || isActivityTop(getContext(), "cn.syvefen.android.component.square.videoplay.VideoPlayPreviewActivity")
                    || (MartianApp.getInstance().getTopActivity() instanceof BaseCommentActivity)
                    || subClassOf(MartianApp.getInstance().getTopActivity().getClass(), "cn.syvefen.android.component.square.post.base.CommentActivity")) {
                if (!active) {
                    return;
                }
                handleEmoji(e);
            }
        }
    }

    /**
     * Walks up the superclass chain comparing fully qualified names and stops before Object. A
     * null class, or running off the chain, gives false.
     */
    private boolean subClassOf(Class<?> subType, String className) {
        if (subType == null) {
            return false;
        }

        for (; subType != Object.class; subType = subType.getSuperclass()) {
            if (subType == null) {
                return false;
            }
            if (subType.getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the class name of the top activity in the most recent task with the given name. A
     * missing service or any exception gives false.
     */
    private boolean isActivityTop(Context context, String className) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return false;
            }
            String topName = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();//获取当前前台的activity
            return topName.equals(className);
        } catch (Exception e) {
            return false;
        }
    }

    @Subscribe
    public void handleRingEmojiEvent(RingEmojiEvent e) {
        // Emoji from the room chat source are ignored. Others replace the current selection in the
        // focused box with the emoji's name.
        if ("RoomChat".equals(e.mSource)) {
            return;
        }
        if (!active) {
            return;
        }
        if (!editText.isFocused()) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }

        EmojiDto4UserBean emoji = e.emoji;
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        editText.getEditableText().replace(start, end, emoji.getEmojiName());
    }

    @Subscribe
    public void handleShowSmallWindow(EventShowSmallImgWindow event) {
        // Every active panel receives this event, including the one that posted it from
        // setSmallWindowState, and passes it on to the popup.
        if (!active) {
            return;
        }
        showSmallImgWindow(event.show, event.isDefaultPositon, event.photos);
    }

    /**
     * Handles three kinds of picks. The delete entry sends a backspace key, which also goes
     * through the mention-aware key listener. A custom expression becomes the only selected photo,
     * unless it is the add entry, which opens the personal expression screen. Anything else is
     * inserted at the cursor as a smiley span.
     */
    private void handleEmoji(EaseEmojicon emoji) {
        if ("em_delete_delete_expression".equals(emoji.getEmojiText())) {
            //delete emoji
            KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
            // Only this single event is sent, with no matching key-up.
            editText.dispatchKeyEvent(event);
        } else if (emoji.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION) {
            if (!"custom_expression_add"
                    .equals(emoji.getIconPath())) {
                Photo photo = new Photo(emoji.getIconPath());
                photo.setType(MediaType.EXPRESSION);
                photo.setWidth(emoji.getWidth());
                photo.setHeight(emoji.getHeight());
                // The expression replaces any earlier selection, because setSelectedPhotos clears
                // the list first. The keyboard is then raised so the user can add text.
                setSelectedPhotos(new ArrayList<>(Collections.singleton(photo)));
                showKeyboard(true);
                updateEmojiState(true);
                commonKeyBoardView.updateSendState(isSendVisible());
            } else {
                RingRouter.instance().route("/publish/mineExpressionActivity").navigate();
            }
        } else {
            Spannable span = RingSmileUtils.getSmiledTextWithExtra(getContext(), emoji.getEmojiText(), (int) editText.getTextSize(), (int) ScreenUtils.dpToPx(1), 255);
            editText.getEditableText().insert(editText.getSelectionStart(), span);
        }
    }

    /**
     * The flag is stored before the keyboard is asked to change, so later callbacks see the
     * intended state. With a host dialog fragment, that dialog's window handles the keyboard;
     * otherwise the activity's window does.
     */
    private void showKeyboard(boolean isKeyboardShow) {
        this.isKeyboardShow = isKeyboardShow;
        if (isKeyboardShow) {
            if (commonKeyBoardView != null && isNewUI) {
                commonKeyBoardView.setRecEmojiVisibility(true);
            }
        }
        if (dialogFragment != null) {
            KeyboardHelper.showKeyboard(dialogFragment, isKeyboardShow);
        } else {
            KeyboardHelper.showKeyboard(scanForActivity(), isKeyboardShow);
        }
    }

    private Activity scanForActivity() {
        return scanForActivity(this.getContext());
    }

    /**
     * Unwraps nested ContextWrappers until an Activity is found. It returns null for a null
     * context or when no Activity is reached.
     */
    private Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    /**
     * Looks up the view in the host activity's content, not in this panel. A missing id is
     * ignored, but a missing activity is not checked.
     */
    private void setParentViewVisible(int resId, int visible) {
        Activity activity = scanForActivity();
        View view = activity.findViewById(resId);
        if (view == null) return;
        view.setVisibility(visible);

    }

    public void setOnMenuTabClickListener(OnMenuTabClickListener onMenuTabClickListener) {
        this.mOnMenuTabClickListener = onMenuTabClickListener;
    }

    public void setOnInputMenuListener(OnInputMenuListener listener) {
        this.onInputMenuListener = listener;
    }

    public void setOnAtClickListener(OnAtClickListener onAtClickListener) {
        this.onAtClickListener = onAtClickListener;
    }

    public void setOnInputStateChangeListener(OnInputStateChangeListener onInputStateChangeListener) {
        this.onInputStateChangeListener = onInputStateChangeListener;
    }

    public void setDialogFragment(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    public void hideSwithIcon() {
        commonKeyBoardView.hideSwitchIcon();
    }

    public Map<String, PhotoFolder> photoFolderMap;

    /**
     * A new Random is created for each call. The index ranges from 0 to maxHint - 1, and repeats
     * are possible.
     */
    public void setRandomHint() {
        Random random = new Random();
        int index = random.nextInt(maxHint);
        editText.setHint(defaultHint[index]);
    }

    public void setAtVisible(boolean visibility) {
        if (commonKeyBoardView != null) {
            commonKeyBoardView.setAtVisibility(visibility);
        }
    }

    public void setImageVisible(boolean visibility) {
        if (commonKeyBoardView != null) {
            commonKeyBoardView.setImageVisibility(visibility);
        }
    }

    /**
     * Once the keyboard view exists, the whole keyboard view setup runs again with the new flag.
     */
    public void setIsNewUi(boolean isNewUi) {
        isNewUI = isNewUi;
        if (commonKeyBoardView != null) {
            commonKeyBoardView.setNewUI(isNewUI);
            initCommonKeyBoardView();
        }
    }

    public void setIsStatusBarShow(boolean isStatusBarShow) {
        this.isStatusBarShow = isStatusBarShow;
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * Takes effect only if it is called before the emoji board is first created.
     */
    public void hideEmojiNav() {
        hideEmojiNav = true;
    }

    private boolean isOldAlbum() {
        // Any experiment value other than "a", in any case, keeps the old BoardMediaNew album. "a"
        // switches to MatePhotoFragment.
        return !ExpCompact.getValue("211057", String.class).equalsIgnoreCase("a");
    }

    private void performImageClick() {
        // Opens the media page in the middle state and marks the image tab, so the keyboard-hide
        // callback keeps the sheet open and leaves the emoji toggle alone.
        if (mContainer.getVisibility() != View.VISIBLE) {
            mContainer.setVisibility(View.VISIBLE);
        }
        clickTab = true;
        clickTabType = CLICK_TAB_TYPE_IMAGE;
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_MIDDLE);
        showPage(0, true);

        if (mOnMenuTabClickListener != null) {
            mOnMenuTabClickListener.onPictureClick();
        }
        showKeyboard(false);
    }

    /**
     * 小弹窗 里面放的事选择的图片 可删除 可预览图片
     */
    public void dismissSmallImgPopupWindow() {
        // Clears the popup's data before dismissing it, so an earlier thumbnail is not shown the
        // next time it opens.
        if (smallImgPopupWindow != null) {
            smallImgPopupWindow.setData(Collections.emptyList());
            if (smallImgPopupWindow.isShowing()) {
                smallImgPopupWindow.dismiss();
            }
        }
    }

    public void deleteSelectImg() {
        // Clears the selection and tells the active album fragment. Unlike the
        // DeleteSelectImgEvent handler, it leaves the emoji board, the page and the keyboard as
        // they are.
        selectedPhotos.clear();
        setSmallWindowState();
        if (isOldAlbum()) {
            if (mediaFragment != null) {
                mediaFragment.setSelectedPhotos(new ArrayList<>());
            }
        } else {
            if (matePhotoFragment != null) {
                matePhotoFragment.clearSelect();
            }
        }
    }

    public void setFromComment(boolean mFromComment) {
        this.mFromComment = mFromComment;
    }

    public interface OnMenuTabClickListener {

        /**
         * 点击了Emoji 表情按钮
         */
        void onExpressionClick();

        /**
         * 点击了图片按钮
         */
        void onPictureClick();
    }

    public interface OnInputMenuListener {

        /**
         * 输入框展开
         */
        void onEditClick();

        /**
         * 发出一条信息
         */
        void onSend(String msg);

        /**
         * 点击匿名
         */
        void onAnonymousClick(ImageView anonymousIcon);

        /**
         * 是否允许评论
         */
        boolean isCommentAllowed();

        /**
         * 选择大表情
         */
        void onBigExpressionClicked(EaseEmojicon emojicon);

        /**
         * 礼物
         */
        void onGiftClick();

        /**
         * 权限申请成功
         */
        void onPermissionGranted();
    }

    public interface OnAtClickListener {
        void onAtClick();
    }

    /**
     * Created lazily, and only the first time a show request arrives.
     */
    private PublishSmallImgPopupWindow smallImgPopupWindow;

    /**
     * When true, emoji events are handled without checking which activity is on top.
     */
    public boolean canInputEaseMoji;

    public void setGiftVisibility(boolean visibility) {
        if (commonKeyBoardView != null) {
            commonKeyBoardView.setGiftVisibility(visibility);
        }
    }

    /**
     * Callbacks accumulate and can never be removed. The list survives behavior rebuilds because
     * the internal callback reads the field each time.
     */
    public void addBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback bottomSheetCallback) {
        if (bottomSheetCallbacks == null) {
            bottomSheetCallbacks = new ArrayList<>();
        }
        bottomSheetCallbacks.add(bottomSheetCallback);
    }


    public interface OnInputStateChangeListener {
        void onStateChanged(int state);
    }

    @Override
    protected void onAttachedToWindow() {
        // Registering before building the behavior means events can arrive while
        // bottomSheetBehavior is still null. Each re-attach registers again and rebuilds the sheet
        // in the collapsed state.
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        initBottomSheetBehavior();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Balances the register call in onAttachedToWindow, so a detached panel receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    public boolean isDoingRequestPermission() {
        return isDoingRequestPermission;
    }

    /**
     * With storage read permission already granted, the overlay is hidden. Otherwise the overlay
     * is shown and, when asked, permission is requested. The flag is set in preparePermissions and
     * reset in both result callbacks. The runnable runs only on a grant.
     */
    private void updatePermissionLayout(boolean requestPermission, final Runnable afterGrantedRunnable) {
        if (mPermissionLayout == null) {
            return;
        }

        if (Permissions.hasAllPermissions(getContext(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
            mPermissionLayout.setVisibility(View.GONE);
        } else {
            mPermissionLayout.setVisibility(View.VISIBLE);
            if (requestPermission) {
                Permissions.applyPermissions(getContext(), new BasePermCallback() {
                    @Override
                    public void onDenied(@NonNull PermResult result) {
                        isDoingRequestPermission = false;
                        mPermissionLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onGranted(@NonNull PermResult result) {
                        isDoingRequestPermission = false;
                        mPermissionLayout.setVisibility(View.GONE);
                        if (afterGrantedRunnable != null) {
                            afterGrantedRunnable.run();
                        }
                    }

                    @NonNull
                    @Override
                    public String[] preparePermissions() {
                        isDoingRequestPermission = true;
                        return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                    }
                });
            }
        }
    }

    /**
     * Clears before copying, so callers pass a separate list. Passing selectedPhotos itself would
     * leave it empty. The popup, emoji board and active album are then updated from the new list.
     */
    void setSelectedPhotos(ArrayList<Photo> photos) {
        selectedPhotos.clear();
        selectedPhotos.addAll(photos);
        setSmallWindowState();
        ListUtils.isEmpty(photos);

        if (boardEmoji != null) {
            boardEmoji.setList(photos);
            // Big expressions can be picked only while no photo is selected.
            boardEmoji.setBigExpressionEnable(ListUtils.isEmpty(selectedPhotos));
        }

        if (isOldAlbum()) {
            if (mediaFragment != null) {
                mediaFragment.setSelectedPhotos(photos);
            }
        } else {
            if (matePhotoFragment != null) {
                matePhotoFragment.updateSelectPhoto(photos);
            }
        }

    }

    /**
     * Position 0 shows the media board and 1 shows the emoji board. Any other value only refreshes
     * the popup and min offset. Fragments are created and added once, then shown with the rest
     * hidden. hasCriticalVal also moves the sheet to the middle state.
     */
    void showPage(int position, boolean hasCriticalVal) {
        if (bottomSheetBehavior == null) {
            return;
        }
        curPositon = position;
        // Same formula as the middle height in initBottomSheetBehavior. With a saved 800, 56 dp =
        // 168, navigation 126 and action bar 168, the result is 674, or 800 without the navigation
        // bar. Nothing saved gives a flat 350 dp.
        int initHeightOfKeyboardWithoutKeyboard = SPUtils.getInt(R.string.sp_keyboard_height) == 0 ? Dp2pxUtils.dip2px(350)
                : (isNavigationBarShow
                        ? SPUtils.getInt(R.string.sp_keyboard_height) + Dp2pxUtils.dip2px(56) - ScreenUtils
                        .getNormalNavigationBarHeight(getContext())
                        : SPUtils.getInt(R.string.sp_keyboard_height) + Dp2pxUtils.dip2px(56)) - ScreenUtils.getActionBarSize();

        FragmentTransaction transaction;
        // Fragments go into the dialog's child manager when hosted in a dialog. Otherwise the host
        // activity must be a MartianActivity, or the cast fails.
        if (this.dialogFragment != null) {
            transaction = this.dialogFragment.getChildFragmentManager().beginTransaction();
        } else {
            transaction = ((MartianActivity) scanForActivity()).getSupportFragmentManager().beginTransaction();
        }
        switch (position) {
            case 0:
                if (commonKeyBoardView != null && isNewUI) {
                    commonKeyBoardView.setRecEmojiVisibility(false);
                }

                if (isOldAlbum()) {
                    if (mediaFragment == null) {
                        mediaFragment = BoardMediaNew.newInstance(0, true);
                        mediaFragment.setFromComment(mFromComment);
                        fragments[0] = mediaFragment;
                        transaction.add(R.id.board_container, mediaFragment);
                    }

                    mediaFragment.setData(this.photoFolderMap, new ArrayList<>());
                    // With the status bar shown, 56 dp is subtracted, for example 674 - 168 = 506.
                    // With it hidden, the status bar height is added and 76 dp subtracted. The
                    // emoji board uses the same offset below.
                    mediaFragment.setMarginTop(
                            initHeightOfKeyboardWithoutKeyboard +
                                    (isStatusBarShow ? - Dp2pxUtils.dip2px(56) : ScreenUtils.getStatusBarHeight() -  Dp2pxUtils.dip2px(76))
                    );
                    mediaFragment.setSelectedPhotos(selectedPhotos);
                    // Hands the host activity's album name view to the fragment, so that view must
                    // exist in the activity layout.
                    mediaFragment.setAlbumName(scanForActivity().findViewById(R.id.album_name));

                    hideFragment(transaction);
                    transaction.show(mediaFragment).commitAllowingStateLoss();
                } else {
                    if (matePhotoFragment == null) {
                        // The new album is embedded rather than full screen and allows one
                        // selection at most.
                        AlbumConfig config = new AlbumConfig();
                        config.setFullScreen(false);
                        config.setMaxSelectNum(1);
                        config.setAlbumMode(1);
                        Bundle bundle = new Bundle();
                        bundle.putInt("key_photo_source", 3);
                        bundle.putSerializable("album_config", config);
                        matePhotoFragment = new MatePhotoFragment();
                        matePhotoFragment.setArguments(bundle);
                        // Both overloads ignore their arguments and re-read the fragment's full
                        // selection. They then go through handleEvent, the same path as the
                        // EventBus media event, so the keyboard and send state stay consistent.
                        matePhotoFragment.setOnMediaSelectedListener(new OnMediaSelectedListener() {
                            @Override
                            public void onSelected(@NonNull Photo photo, boolean isDelete) {
                                if (matePhotoFragment == null || matePhotoFragment.getSelectedPhotos() == null)
                                    return;
                                EventMediaSelect eventMediaSelect = new EventMediaSelect(matePhotoFragment.getSelectedPhotos());
                                handleEvent(eventMediaSelect);
                            }

                            @Override
                            public void onSelected(@NonNull List<? extends Photo> photos, boolean isDelete) {
                                if (matePhotoFragment == null || matePhotoFragment.getSelectedPhotos() == null)
                                    return;
                                EventMediaSelect eventMediaSelect = new EventMediaSelect(matePhotoFragment.getSelectedPhotos());
                                handleEvent(eventMediaSelect);
                            }
                        });
                        fragments[0] = matePhotoFragment;
                        transaction.add(R.id.board_container, matePhotoFragment);
                    }

                    hideFragment(transaction);
                    transaction.show(matePhotoFragment).commitAllowingStateLoss();
                }

                if (hasCriticalVal) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_MIDDLE);
                }

                // Opening the media page always checks storage permission and requests it if
                // needed. The host hears about a grant through onPermissionGranted.
                updatePermissionLayout(true, new Runnable() {
                    @Override
                    public void run() {
                        if (onInputMenuListener != null) {
                            onInputMenuListener.onPermissionGranted();
                        }
                    }
                });

                break;
            case 1:
                if (commonKeyBoardView != null && isNewUI) {
                    commonKeyBoardView.setRecEmojiVisibility(true);
                }
                // The emoji page needs no storage permission, so the overlay is removed even if it
                // was showing.
                mPermissionLayout.setVisibility(View.GONE);

                if (boardEmoji == null) {
                    boardEmoji = new BoardEmoji(true, 1);
                    boardEmoji.setPaddingBottom(DimenUtil.dp2px(36));
                    if (isNewUI) {
                        boardEmoji.setShowRecentEmoji(false);
                    }
                    if (hideEmojiNav) {
                        boardEmoji.hideBottomNav();
                    }
                    fragments[1] = boardEmoji;
                    boardEmoji.setPublish(true);
                    transaction.add(R.id.board_container, boardEmoji);

                    // Gives a newly created board the right delete-key state for text typed before
                    // it existed. Later changes arrive through onTextChanged.
                    if (editText != null) {
                        if(editText.getText() != null) {
                            boardEmoji.setEmojiDeleteEnable(editText.getText().length() > 0);
                        }
                    }
                }

                // Tags the emoji board with its page position.
                boardEmoji.setTag(position);

                boardEmoji.setMarginTop(
                        initHeightOfKeyboardWithoutKeyboard +
                                (isStatusBarShow ? - Dp2pxUtils.dip2px(56) : ScreenUtils.getStatusBarHeight() -  Dp2pxUtils.dip2px(76))
                );
                boardEmoji.setList(selectedPhotos);

                hideFragment(transaction);
                transaction.show(boardEmoji).commitAllowingStateLoss();
                if (hasCriticalVal) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_MIDDLE);
                }
                break;
            default:
                break;
        }
        setSmallWindowState();

        // The media page uses a 37 dp min offset. The emoji page reuses the top offset value,
        // screenHeight - initHeight - action bar.
        bottomSheetBehavior.setmMinOffset(position == 0 ? Dp2pxUtils.dip2px(37) : screenHeight - initHeight - ScreenUtils.getActionBarSize());
    }

    /**
     * 设置选择图片的小弹窗的状态 根据底部bottomSheetBehavior 的状态来设置
     */
    void setSmallWindowState() {
        // The popup is asked to show when photos exist in the middle state, or whenever the sheet
        // is expanded or collapsed. With an empty list, showSmallImgWindow then hides it. Only the
        // middle state uses the default position; for example, middle with no photos sends show =
        // false.
        boolean showSmallImgWindow = (!ListUtils.isEmpty(selectedPhotos) && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_MIDDLE) || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED;
        boolean isSmallImgWindowDefaultPositon = bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_MIDDLE;
        EventShowSmallImgWindow eventShowSmallImgWindow = new EventShowSmallImgWindow(showSmallImgWindow, isSmallImgWindowDefaultPositon, selectedPhotos);
        //明确设置active, 即可安全地Post到EventBus上
        if (active) {
            EventBus.getDefault().post(eventShowSmallImgWindow);
        }
    }

    /**
     * Only the first selected photo is shown. The default position sits at the middle height, plus
     * the status bar when hidden and the navigation bar when shown; a keyboard height of exactly
     * 300 dp uses 394 dp minus the action bar instead. The other position is 39 dp.
     */
    void showSmallImgWindow(boolean show, boolean isDefaultPositon, List<Photo> photos) {
        if (smallImgPopupWindow == null) {
            if (!show) {
                return;
            }
            smallImgPopupWindow = new PublishSmallImgPopupWindow(scanForActivity());
        }
        if (!ListUtils.isEmpty(photos) && show) {
            List<String> smallPaths = new ArrayList<>();
            smallPaths.add(photos.get(0).getPath());
            smallImgPopupWindow.setData(smallPaths);
            if (isDefaultPositon) {
                smallImgPopupWindow.show(this,
                        (keyboardHeight == Dp2pxUtils.dip2px(300) ? (Dp2pxUtils.dip2px(394) - ScreenUtils.getActionBarSize()) : initHeight) + (isStatusBarShow ? 0 : ScreenUtils.getStatusBarHeight()) +
                                (isNavigationBarShow ? ScreenUtils.getNormalNavigationBarHeight(getContext()) : 0)
                        ,
                        init ? false : true);
                if (keyboardHeight != Dp2pxUtils.dip2px(300)) {
                    init = true;
                }
            } else {
                smallImgPopupWindow.show(this, Dp2pxUtils.dip2px(39) + (isStatusBarShow ? 0 : ScreenUtils.getStatusBarHeight()), false);
            }
        } else {
            // On hide, the data is cleared first. If the popup was visible while the board
            // container was gone, the container comes back with the media page.
            smallImgPopupWindow.setData(Collections.emptyList());
            if (smallImgPopupWindow.isShowing()) {
                smallImgPopupWindow.dismiss();
                if (mContainer.getVisibility() == GONE) {
                    mContainer.setVisibility(View.VISIBLE);
                    showPage(0, false);
                }
            }
        }
    }

    public void updateEmojiState(boolean isShow) {
        if (commonKeyBoardView != null) {
            commonKeyBoardView.updateEmojiState(isShow);
        }
    }

    /**
     * Applies the picker's results in order. Type 0 stores the mention and inserts its signature
     * at the cursor. Type 1 removes its text, and the watcher then drops the atList entry. Type 2
     * copies the new type and signature onto entries with the same user id and rewrites the old
     * text form.
     */
    public void onAtResult(List<AtInfo> atInfoList) {
        for (AtInfo atInfo : atInfoList) {
            switch (atInfo.operationType) {
                case 0:
                    atList.add(atInfo);

                    editText.getEditableText().insert(editText.getSelectionStart(), atInfo.signature);
                    break;
                case 1:
                    String deleteContent = editText.getText().toString().replace(atInfo.signature, "");
                    editText.setText(deleteContent);
                    break;
                case 2:
                    for (AtInfo info : atList) {
                        if (!TextUtils.isEmpty(info.userIdEcpt) && info.userIdEcpt.equals(atInfo.userIdEcpt)) {
                            info.type = atInfo.type;
                            info.signature = atInfo.signature;
                        }
                    }
                    String nowAtName = "" + atInfo.signature;
                    // For a SECRET result, the text form being replaced is "@" plus the signature
                    // with its slient_only prefix and "@" removed. Otherwise it is the slient_only
                    // string, "@" and the signature without "@".
                    if (atInfo.type.equals("SECRET")) {
                        String tempContent = editText.getText().toString().replace("@"
                                + nowAtName.replace(CornerStone.getContext().getString(R.string.slient_only) + "@", ""), atInfo.signature);
                        editText.setText(tempContent);
                    } else {
                        String tempContent = editText.getText().toString().replace(CornerStone.getContext().getString(R.string.slient_only)
                                + "@" + nowAtName.replace("@", ""), atInfo.signature);
                        editText.setText(tempContent);
                    }
                    break;
            }
        }

        // Rebuilds the text with fresh color spans, because the plain setText calls above drop all
        // spans. The cursor is then moved to the end.
        this.editText.setText(getSpannablePro());
        editText.setSelection(editText.getText().length());
    }

    public List<AtInfo> getAtList() {
        return this.atList;
    }

    /**
     * Copies the current text and colors the first occurrence of each mention. NORMAL mentions get
     * the theme color; other types get a gray that depends on the night-mode setting. On any
     * exception, the builder is returned with the spans applied so far.
     */
    public SpannableStringBuilder getSpannablePro() {
        SpannableStringBuilder spannablePro = new SpannableStringBuilder(this.editText.getText());

        try {
            List<AtInfo> list = atList;

            if (ListUtils.isEmpty(list)) {
                return spannablePro;
            }

            for (AtInfo atInfo : list) {
                String targetString = atInfo.signature;
                int startIndex = this.editText.getText().toString().indexOf(targetString);
                int endIndex = startIndex + targetString.length();

                spannablePro.setSpan(
                        new ForegroundColorSpan(
                                atInfo.type.equals("NORMAL") ?
                                        ViewTools.getResourceColor(R.color.color_s_01) :
                                        Color.parseColor(SPUtils.getBoolean(R.string.sp_night_mode) ? "#282838" : "#888888"))
                        , startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return spannablePro;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return spannablePro;
    }

    @Subscribe
    public void handleEvent(EventMediaSelect eventMedia) {
        if (!active) {
            return;
        }
        // Copying first means the clear() inside setSelectedPhotos cannot empty the incoming list,
        // even if it is the same object as selectedPhotos.
        ArrayList<Photo> temp = new ArrayList<>(eventMedia.list);
        setSelectedPhotos(temp);

        // The keyboard is raised only when this panel's own activity is on top, so panels in
        // background activities update their selection without taking the keyboard.
        if (!ListUtils.isEmpty(temp) && isActivityTop(getContext(), getContext().getClass().getName())) {
            showKeyboard(true);
            updateEmojiState(true);
        }

        this.commonKeyBoardView.updateSendState(isSendVisible());
    }

    /**
     * Same rule as the afterTextChanged check: text or photos enable sending.
     */
    private boolean isSendVisible() {
        return this.editText.getText().length() > 0 || !ListUtils.isEmpty(selectedPhotos);
    }

    @Subscribe
    public void handleEvent(EventMessage msg) {
        // The chat media arrow event moves the sheet to the middle state and makes it draggable
        // again.
        if (msg != null && msg.action == EventAction.ACTION_CHAT_MEDIA_ARR_TOP && active) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_MIDDLE);
            bottomSheetBehavior.setDragAble(true);
        }
    }

    @Subscribe
    public void handleEvent(DeleteSelectImgEvent eventMedia) {
        if (!active) {
            return;
        }
        // Clears the selection and returns to the media page with the keyboard down. The
        // delete-image tab type makes the following keyboard-hide callback reset the emoji toggle
        // but keep the sheet open.
        selectedPhotos.clear();
        setSmallWindowState();

        clickTab = true;
        clickTabType = CLICK_TAB_TYPE_DELETE_SELECT_IMAGE;
        showPage(0, true);
        showKeyboard(false);
        updateEmojiState(false);

        if (boardEmoji != null) {
            boardEmoji.setList(selectedPhotos);
            boardEmoji.setBigExpressionEnable(ListUtils.isEmpty(selectedPhotos));
        }

        if (isOldAlbum()) {
            if (mediaFragment != null) {
                mediaFragment.setSelectedPhotos(new ArrayList<>());
            }
        } else {
            if (matePhotoFragment != null) {
                matePhotoFragment.clearSelect();
            }
        }
    }

    public void onBackPressed() {
        // Clears the selection without telling the album fragments, re-enables big expressions,
        // and collapses the sheet.
        selectedPhotos.clear();
        if (boardEmoji != null) {
            boardEmoji.setBigExpressionEnable(true);
        }

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void onDestroy() {
        if (commonKeyBoardView != null) {
            // Removes a pending toolbar-height check so it cannot run after the screen is gone.
            commonKeyBoardView.removeCallbacks(textRunnable);
        }
    }

    /**
     * The host calls this when the keyboard goes away. A hide the panel caused itself, through
     * clickTab, keeps the sheet where it is and clears the flag. A hide by the user collapses the
     * sheet and sets the emoji toggle back.
     */
    public void setKeyBoardHide() {
        isKeyboardShow = false;
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setDragAble(curPositon == 0);
            setSmallWindowState();

            if (clickTab) {
                clickTab = false;
                if (clickTabType != CLICK_TAB_TYPE_IMAGE) {
                    updateEmojiState(false);
                }
            } else {
                updateEmojiState(true);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    }

    /**
     * The host calls this with the measured keyboard height. The board container hides and the
     * middle height becomes toolbar + keyboard - action bar, minus the navigation bar when shown;
     * an unmeasured toolbar counts as 96 dp. For example, 300 + 900 - 126 - 168 = 906.
     */
    public void setKeyBoardShow(int keyboardHeight) {
        mContainer.setVisibility(View.GONE);
        commonKeyBoardView.setVisibility(VISIBLE);
        if (bottomSheetBehavior == null) {
            return;
        }
        updateEmojiState(true);
        bottomSheetBehavior.setDragAble(false);
        isKeyboardShow = true;
        clickTab = false;
        if (isNavigationBarShow) {
            initHeight = (commonKeyBoardView.getMeasuredHeight() == 0 ? Dp2pxUtils.dip2px(96) : commonKeyBoardView.getMeasuredHeight()) + keyboardHeight - ScreenUtils
                    .getNormalNavigationBarHeight(getContext()) - ScreenUtils.getActionBarSize();
        } else {
            initHeight = (commonKeyBoardView.getMeasuredHeight() == 0 ? Dp2pxUtils.dip2px(96) : commonKeyBoardView.getMeasuredHeight()) + keyboardHeight - ScreenUtils.getActionBarSize();
        }

        commonKeyBoardView.editContentFocus();
        this.keyboardHeight = keyboardHeight;
        bottomSheetBehavior.setmTopOffset(screenHeight - initHeight - ScreenUtils.getActionBarSize());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_MIDDLE);

        setSmallWindowState();
    }

    public void setNavigationBarShow(boolean navigationBarShow) {
        // Rebuilding is needed because screen height, middle height and offsets all depend on this
        // flag. The rebuild also collapses the sheet.
        isNavigationBarShow = navigationBarShow;
        initBottomSheetBehavior();
    }

    /**
     * A zero toolbar height is ignored. Before any keyboard height is known, the raw saved
     * preference value is used as initHeight. After that, initHeight is keyboard + toolbar -
     * action bar, minus the navigation bar when shown.
     */
    public void updateTopOffset(int curCommonKeyBoardHeight) {
        if (bottomSheetBehavior != null && curCommonKeyBoardHeight != 0) {

            if (isNavigationBarShow) {
                initHeight = keyboardHeight == 0 ? SPUtils.getInt(R.string.sp_keyboard_height) :
                        keyboardHeight + curCommonKeyBoardHeight - ScreenUtils.getNormalNavigationBarHeight(getContext()) - ScreenUtils.getActionBarSize();
            } else {
                initHeight = keyboardHeight == 0 ? SPUtils.getInt(R.string.sp_keyboard_height) :
                        keyboardHeight + curCommonKeyBoardHeight - ScreenUtils.getActionBarSize();
            }
            bottomSheetBehavior.setmTopOffset(screenHeight - initHeight - ScreenUtils.getActionBarSize());
            requestLayout();
        }
    }

    private void updateKeyBoardViewTopOffset() {
        // Each text change posts another check without removing earlier ones. Repeated runs are
        // harmless, because the runnable acts only when the height differs from the last one it
        // saw.
        commonKeyBoardView.postDelayed(textRunnable, 50);
    }

}
