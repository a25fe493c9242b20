/*
 * A bottom-sheet input panel for writing a comment or post: an edit box and a row of tab buttons
 * over a container that holds either a media-picker board or an emoji board fragment. The host
 * reports keyboard show and hide, and those calls recompute initHeight and the sheet's top offset.
 * Sheet state changes then drive tab highlighting, dimming and fragment margins. Selected photos
 * and @ mentions are shared state: photos arrive through EventBus events and are pushed to both
 * boards and a small preview popup, while mentions live in atList, are merged from the @ dialog's
 * result, coloured with spans and pruned when their text disappears. Every EventBus handler does
 * nothing unless `active` is true, and bottomSheetBehavior only exists once the view is attached.
 */
package cn.syvefen.android.square.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import cn.melvono.lib.ring_entity.OfficialTags;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.client.component.middle.platform.service.AtDialogService;
import cn.syvefen.android.client.component.middle.platform.utils.Constant;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.window.IdentityCommonGuideDialog;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.base.BaseCommentActivity;
import cn.syvefen.android.square.base.BottomSheetBehavior;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.publish.BoardEmoji;
import cn.syvefen.android.square.publish.BoardMediaNew;
import cn.syvefen.android.square.publish.event.DeleteSelectImgEvent;
import cn.syvefen.android.square.publish.event.EventMediaSelect;
import cn.syvefen.android.square.publish.event.EventShowSmallImgWindow;
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher;
import cn.syvefen.android.square.publish.newemoji.RingEmojiEvent;
import cn.syvefen.android.square.view.MyEditText;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.mvp.MartianActivity;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.KeyboardUtil;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.ViewTools;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import logging.Logger2;


@RegisterEventBus
public class MusicStoryMediaMenu extends LinearLayout {
    /**
     * Receives picture and expression tab clicks; it may be null, and each call site checks for
     * that first.
     */
    private OnMenuTabClickListener mOnMenuTabClickListener;
    /**
     * Created by init() on attach and again by setNavigationBarShow; showPage and setKeyBoardShow
     * return early while it is still null.
     */
    public BottomSheetBehavior<MusicStoryMediaMenu> bottomSheetBehavior;
    /**
     * Usable screen height from init(), with the navigation bar subtracted when
     * isNavigationBarShow is true.
     */
    int screenHeight;
    /**
     * Last height passed to setKeyBoardShow, 0 until then; showSmallImgWindow compares it with
     * 300dp to pick the popup position.
     */
    int keyboardHeight = 0;
    /**
     * Height of the open sheet content; every top offset here is screenHeight - initHeight -
     * action bar size.
     */
    int initHeight;
    TextView btnSend;
    SizeChangeLayout editTextLayout;
    FrameLayout mContainer;
    ImageView tabEmoji;
    private OnInputMenuListener onInputMenuListener;
    public OnInputStateChangeListener onInputStateChangeListener;
    public MyEditText editText;
    public ImageView ivSendGift;
    /**
     * Chooses which buttons setKeyBoardShow and onStateChanged show: the tips pair outside comment
     * mode, the image and @ buttons inside it.
     */
    private boolean isCommentMode;

    /**
     * Implemented by the host to handle anonymous toggling, big expressions and the final send of
     * the text.
     */
    public interface OnInputMenuListener {
        void onAnonymousClick(ImageView ivAnonymous);

        void onBigExpressionClicked(EaseEmojicon item);

        void onSend(String text);
    }

    /**
     * Receives every new bottom-sheet state after this view has updated its own tabs and boards.
     */
    public interface OnInputStateChangeListener {
        void onStateChanged(int state);
    }

    /**
     * The input bar's children are addressed by index throughout: 0 media, 1 @, 2 anonymous, 3
     * emoji, so reordering the layout breaks this getter and the click loop.
     */
    public ImageView getAnonymousIv() {
        return (ImageView) inputBar.getChildAt(2);
    }

    public void setIsStatusBarShow(boolean isStatusBarShow) {
        this.isStatusBarShow = isStatusBarShow;
    }

    public void setOnInputMenuListener(OnInputMenuListener onInputMenuListener) {
        this.onInputMenuListener = onInputMenuListener;
    }

    public void setOnInputStateChangeListener(OnInputStateChangeListener onInputStateChangeListener) {
        this.onInputStateChangeListener = onInputStateChangeListener;
    }

    RelativeLayout inputBar;
    /**
     * Set when a tab hides the keyboard on purpose; the following setKeyBoardHide consumes it and
     * leaves the sheet open instead of collapsing it.
     */
    public boolean clickTab = false;
    LinearLayout llInput;

    /**
     * Slot 0 holds the media board and slot 1 the emoji board, both filled lazily by showPage;
     * hideFragment hides each non-null slot.
     */
    Fragment[] fragments = new Fragment[2];
    /**
     * Page last shown by showPage: 0 for media, 1 for emoji.
     */
    int curPositon;
    /**
     * Seventeen hint strings read from the application context resources when the view is
     * constructed; maxHint equals the array length.
     */
    private String[] defaultHint = {CornerStone.getContext().getResources().getString(R.string.default_hint_tip1),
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
            CornerStone.getContext().getResources().getString(R.string.default_hint_tip17)};
    private int maxHint = 17;
    /**
     * Set by setData and handed to the media board each time showPage opens page 0.
     */
    public Map<String, PhotoFolder> photoFolderMap;
    private BoardMediaNew mediaFragment;
    private BoardEmoji boardEmoji;
    /**
     * True from the start of setKeyBoardShow until setKeyBoardHide; tab clicks and sheet callbacks
     * branch on it.
     */
    public boolean isKeyboardShow;
    /**
     * Decides whether the navigation bar height is subtracted in the height maths and added to the
     * popup position.
     */
    public boolean isNavigationBarShow;
    private ImageView ivImage;
    private ImageView ivAt;
    /**
     * While true, the @ and anonymous tabs only show a toast.
     */
    boolean isAnonymousAuthor = false;
    /**
     * Cleared and refilled in place, never reassigned, so every holder of this list instance sees
     * the current selection.
     */
    public ArrayList<Photo> selectedPhotos = new ArrayList<>();
    /**
     * Mentions whose signature text is expected in the edit box; the text watcher drops entries
     * whose signature no longer appears.
     */
    ArrayList<AtInfo> atList = new ArrayList<>();
    private boolean isStatusBarShow = true;

    /**
     * Gate for all EventBus handlers and for posting EventShowSmallImgWindow; the host sets it.
     */
    public boolean active = false;

    @SuppressLint("ResourceType")
    public MusicStoryMediaMenu(Context context, @LayoutRes int layout) {
        super(context);
        init(context, layout);
    }

    private AtDialogService atDialogService;

    /**
     * defStyleAttr is ignored; construction continues through the two-argument constructor.
     */
    public MusicStoryMediaMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /**
     * XML construction path, which uses the default music input layout.
     */
    public MusicStoryMediaMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    TextView tvTips;
    ImageView ivTips;

    @SuppressLint("ResourceType")
    private void init(Context context) {
        init(context, R.layout.layout_music_media_menu_edittext);
    }

    @SuppressLint("ResourceType")
    private void init(Context context, @LayoutRes int layout) {
        // Looked up once here and used later by toPostAt to open the @ picker.
        atDialogService = RingRouter.instance().service(AtDialogService.class);

        LayoutInflater.from(context).inflate(R.layout.layout_comment_music_media_menu, this);
        ButterKnife.bind(this, this);
        inputBar = findViewById(R.id.input_bar);
        mContainer = findViewById(R.id.board_container);
        tabEmoji = findViewById(R.id.tab_emoji);
        llInput = findViewById(R.id.llInput);

        ivTips = findViewById(R.id.iv_tips);
        tvTips = findViewById(R.id.tv_tips);


        // Inflated with no parent, so the root's layout attributes are not applied; it becomes the
        // first child of llInput.
        View view = LayoutInflater.from(context).inflate(layout, null);

        llInput.addView(view, 0);

        // The tips icon opens a guide dialog whose identity is 11; its "know" button dismisses it.
        ivTips.setOnClickListener(v -> {
            IdentityCommonGuideDialog identityCommonGuideDialog = new IdentityCommonGuideDialog(getContext(), R.layout.dialog_music_publish_tips) {
                @Override
                public int getIdentity() {
                    return 11;
                }
            };
            identityCommonGuideDialog.setConfig((Dialog dialog) ->
                    dialog.findViewById(R.id.tv_know).setOnClickListener(v1 -> identityCommonGuideDialog.dismiss()), false);
            identityCommonGuideDialog.setBgTransparent();
            identityCommonGuideDialog.show();
        });

        // The first four views must exist in the inserted input layout; ivImage and ivAt come from
        // the outer panel layout.
        editText = view.findViewById(R.id.editText);
        btnSend = view.findViewById(R.id.btn_send);
        editTextLayout = view.findViewById(R.id.editTextLayout);
        ivSendGift = view.findViewById(R.id.ivSendGift);
        ivImage = findViewById(R.id.ivImage);
        ivAt = findViewById(R.id.ivAt);

        // Three cases: with the keyboard up it hides the keyboard and opens the emoji page; with
        // the sheet collapsed it raises the sheet to the middle; otherwise it brings the keyboard
        // back. All three call showPage(1, true).
        tabEmoji.setOnClickListener(v -> {
            if (isKeyboardShow) {
                KeyboardHelper.showKeyboard((Activity) getContext(), false);
                showPage(1, true);
            } else {
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_MIDDLE);
                    showPage(1, true);
                } else {
                    KeyboardHelper.showKeyboard((Activity) getContext(), true);
                    showPage(1, true);
                }
            }
        });

        // Each child gets a click handler keyed by its index, copied into position because the
        // lambda needs an effectively final value.
        for (int i = 0; i < inputBar.getChildCount(); i++) {
            int position = i;
            inputBar.getChildAt(i).setOnClickListener(v -> {
                // setKeyBoardShow hides the board container, so any tab click first makes it
                // visible again.
                if (mContainer.getVisibility() != VISIBLE) {
                    mContainer.setVisibility(VISIBLE);
                }


                if (position == 0) {
                    // clickTab is set before the keyboard is hidden so the resulting
                    // setKeyBoardHide keeps the sheet at the middle.
                    clickTab = true;
                    showPage(0, true);
                    if (mOnMenuTabClickListener != null) {
                        mOnMenuTabClickListener.onPictureClick();
                    }
                    KeyboardHelper.showKeyboard((Activity) getContext(), false);
                    ivImage.setSelected(true);
                    tabEmoji.setSelected(false);
                } else if (position == 1) {
                    // For anonymous authors the click returns after the toast, though the
                    // container has already been made visible above.
                    if (isAnonymousAuthor) {
                        ToastUtils.show(CornerStone.getContext().getString(R.string.publish_tip_one));
                        return;
                    } else {
                        toPostAt();
                    }
                } else if (position == 2) {
                    if (isAnonymousAuthor) {
                        ToastUtils.show(CornerStone.getContext().getString(R.string.publish_tip_two));
                        return;
                    } else {
                        if (onInputMenuListener != null) {
                            onInputMenuListener.onAnonymousClick((ImageView) inputBar.getChildAt(position));
                        }
                    }
                } else if (position == 3) {

                    // Same flow as the media tab, but for the emoji page at index 3.
                    clickTab = true;
                    showPage(1, true);

                    KeyboardHelper.showKeyboard((Activity) getContext(), false);
                    if (mOnMenuTabClickListener != null) {
                        mOnMenuTabClickListener.onExpressionClick();
                    }
                    ivImage.setSelected(false);
                    tabEmoji.setSelected(true);
                }
            });
        }
        // The anonymous toggle is hidden unless Constant.canDoAnonymous is set; its selection
        // starts false because setAnonymousAuthor cannot have run yet.
        inputBar.getChildAt(2).setVisibility(Constant.canDoAnonymous ? View.VISIBLE : View.GONE);
        inputBar.getChildAt(2).setSelected(isAnonymousAuthor);

        editText.setHint(CornerStone.getContext().getString(R.string.square_say_something));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the toast on each change while the length is 500 or more; the text itself
                // is not trimmed here.
                if (s.length() >= 500) {
                    ToastUtils.show("最多输入500字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //noinspection ConstantConditions
                btnSend.setEnabled(s.length() > 0 || !ListUtils.isEmpty(selectedPhotos));
                // Send is enabled above whenever there is text or a photo. Then, using the
                // iterator so removal during iteration is allowed, each mention whose signature no
                // longer occurs is dropped. Deleting one character of "@abc" leaves "@ab", so that
                // mention goes.
                if (ListUtils.isEmpty(atList)) {
                    return;
                }
                Iterator<AtInfo> it = atList.iterator();
                while (it.hasNext()) {
                    AtInfo next = it.next();
                    if (!editText.getText().toString().contains(next.signature)) {
                        it.remove();
                    }
                }

            }
        });
        // Second watcher, registered after the length and mention watcher, so both see every edit
        // in that order.
        editText.addTextChangedListener(new EmojiTextWatcher(editText, (int) ScreenUtils.dpToPx(1), 255));
        // editTextLayout reports changes in the edit box height; zero deltas are ignored.
        editTextLayout.setOnHeightChangeListener(deltaHeight -> {
            if (deltaHeight != 0) {
                if (editText.getText().length() <= 0 && deltaHeight < 0) {
                    return;
                }
                // A growing edit box reports a negative delta, so initHeight increases and the
                // sheet's top offset moves up by the same amount. For example, a delta of -40
                // raises initHeight by 40 and lowers the top offset by 40. Growth is ignored
                // while the text is empty.
                initHeight = initHeight - deltaHeight;
                // Peek height is set to this change's growth in pixels, not to a running total.
                bottomSheetBehavior.setPeekHeight(-deltaHeight);
                bottomSheetBehavior.setmTopOffset(screenHeight - initHeight - ScreenUtils.getActionBarSize());
                // Relayout so the new top offset takes effect right away.
                requestLayout();
            }

        });
        // Text over 300 characters is not sent: a toast shows the excess, so 320 characters
        // reports 20. Otherwise the raw string without spans goes to onSend.
        RxUtils.clicks(o -> {
            if (editText.getText().toString().length() > 300) {
                ToastUtils.show(CornerStone.getContext().getString(R.string.content_over_size) + (editText.getText().toString().length() - 300) + CornerStone.getContext().getString(R.string.gezi));
                return;
            }
            if (onInputMenuListener != null) {
                onInputMenuListener.onSend(editText.getText().toString());
            }

        }, btnSend);


        // Every selection change is passed to moveCursorPosition so the caret or range cannot stop
        // inside a mention.
        editText.setEditTextSelectChange((start, end) -> moveCursorPosition(start, end));
        editText.setOnKeyListener((v, keyCode, event) -> {
            // Only a key-down delete with a collapsed caret and at least one mention can be
            // handled here; all other keys fall through with false.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                try {
                    if (ListUtils.isEmpty(atList)) {
                        return false;
                    }

                    int cursorPosition = editText.getSelectionStart();
                    if (cursorPosition != editText.getSelectionEnd()) {
                        return false;
                    }

                    // For each mention it uses the first occurrence of its signature. With text
                    // "hi @abc" and the caret at 7, start is 3 and end is 7, so the whole "@abc"
                    // is deleted and the key is consumed. This only happens when a colour span
                    // covers that range, and the method returns right after removing from atList,
                    // so the loop never continues over the changed list.
                    for (AtInfo atInfo : atList) {
                        String name = atInfo.signature;

                        int start = editText.getText().toString().indexOf(name);
                        int end = start + name.length();
                        if (end == cursorPosition) {
                            ForegroundColorSpan[] spans = editText.getEditableText().getSpans(start, end, ForegroundColorSpan.class);
                            if (spans != null && spans.length != 0) {
                                atList.remove(atInfo);
                                editText.getText().delete(start, end);
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            // Any exception also ends up here, so the editor handles the key normally.
            return false;
        });

    }

    void moveCursorPosition(int start, int end) {
        try {

            for (AtInfo atInfo : atList) {
                String name = atInfo.signature;

                int startIndex = editText.getText().toString().indexOf(name);
                int endIndex = startIndex + name.length();


                if (start != end) {
                    if (start > startIndex && start < endIndex) {
                        editText.setSelection(startIndex, end);
                        return;
                    }

                    if (end > startIndex && end < endIndex) {
                        editText.setSelection(start, endIndex);
                        return;
                    }

                } else {
                    if (end > startIndex && end < endIndex) {
                        editText.setSelection(endIndex);
                        return;
                    }

                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns a copy of the current text with a colour span over the first occurrence of each
     * mention's signature. NORMAL mentions use color_s_01; any other type uses a grey that depends
     * on night mode.
     */
    public SpannableStringBuilder getSpannablePro() {

        SpannableStringBuilder ssb = new SpannableStringBuilder(editText.getText());

        try {

            List<AtInfo> list = this.atList;
            if (ListUtils.isEmpty(list)) {
                return ssb;
            }

            for (AtInfo atInfo : list) {
                String name = atInfo.signature;

                int start = editText.getText().toString().indexOf(name);
                int end = start + name.length();
                ForegroundColorSpan colorSpan = atInfo.type.equals("NORMAL") ? (
                        new ForegroundColorSpan(ViewTools.getResourceColor(R.color.color_s_01))) :
                        (new ForegroundColorSpan(Color.parseColor(SPUtils.getBoolean(R.string.sp_night_mode) ? "#282838" : "#888888")));

                ssb.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ssb;
    }

    /**
     * Creates the behavior for this view with a peek height of 0. If no keyboard height is stored,
     * initHeight falls back to 350dp. Otherwise it is the stored keyboard height plus 54dp minus
     * the action bar, and minus the navigation bar when it is shown. Example: stored 800px, 54dp =
     * 162px on a 3x screen and a 168px action bar, with no navigation bar, gives 794.
     */
    private void init() {
        bottomSheetBehavior = BottomSheetBehavior.from(this);
        bottomSheetBehavior.setPeekHeight(Dp2pxUtils.dip2px(0));
        if (isNavigationBarShow) {
            initHeight = SPUtils.getInt(R.string.sp_keyboard_height) == 0
                    ? Dp2pxUtils.dip2px(350) : SPUtils.getInt(R.string.sp_keyboard_height) + Dp2pxUtils.dip2px(54) - ScreenUtils.getNormalNavigationBarHeight(getContext()) - ScreenUtils.getActionBarSize();
        } else {
            initHeight = SPUtils.getInt(R.string.sp_keyboard_height) == 0
                    ? Dp2pxUtils.dip2px(350) : SPUtils.getInt(R.string.sp_keyboard_height) + Dp2pxUtils.dip2px(54) - ScreenUtils.getActionBarSize();
        }

        screenHeight = isNavigationBarShow ? KeyboardUtil.getScreenHeight((Activity) getContext()) - KeyboardUtil.getNormalNavigationBarHeight(getContext()) :
                KeyboardUtil.getScreenHeight((Activity) getContext());
        // Sets the middle top offset from the heights above and a minimum offset of 37dp.
        bottomSheetBehavior.setmTopOffset(screenHeight - initHeight - ScreenUtils.getActionBarSize());
        bottomSheetBehavior.setmMinOffset(Dp2pxUtils.dip2px(37));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onTopScroll(float topOffset) {
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                setSmallWindowState();


                tvTips.setVisibility(isCommentMode ? View.GONE : View.VISIBLE);
                ivTips.setVisibility(isCommentMode ? View.GONE : View.VISIBLE);
                ivImage.setVisibility(isCommentMode ? View.VISIBLE : View.GONE);
                ivAt.setVisibility(isCommentMode ? View.VISIBLE : View.GONE);


                // When expanded, every tab except media at index 0 is dimmed and disabled. If the
                // media board is showing, the edit box is hidden, the host's titleLayout is shown
                // and the board's top margin is recomputed, adding the status bar height when the
                // status bar is hidden.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    for (int i1 = 1; i1 < inputBar.getChildCount(); i1++) {
                        inputBar.getChildAt(i1).setAlpha(0.5f);
                        inputBar.getChildAt(i1).setEnabled(false);
                    }
                    if (mediaFragment != null && mediaFragment.isVisible()) {
                        editTextLayout.setVisibility(GONE);
                        setParentViewVisible(R.id.titleLayout, View.VISIBLE);
                        mediaFragment.setMarginTop((int) (ScreenUtils.getScreenHeight() - ScreenUtils.getActionBarSize() - ScreenUtils.dpToPx(91) + (isStatusBarShow ? 0 : ScreenUtils.getStatusBarHeight())));
                    }

                } else {
                    // In any other state the tabs are restored and the edit box returns. The board
                    // margin is initHeight - 94dp at the middle, and the full screen height in
                    // other states.
                    for (int i1 = 1; i1 < inputBar.getChildCount(); i1++) {
                        inputBar.getChildAt(i1).setAlpha(1f);
                        inputBar.getChildAt(i1).setEnabled(true);
                    }
                    if (mediaFragment != null) {
                        editTextLayout.setVisibility(VISIBLE);
                        setParentViewVisible(R.id.titleLayout, View.GONE);
                        if (newState == BottomSheetBehavior.STATE_MIDDLE) {
                            mediaFragment.setMarginTop(initHeight - Dp2pxUtils.dip2px(94) + (isStatusBarShow ? 0 : ScreenUtils.getStatusBarHeight()));
                        } else {
                            mediaFragment.setMarginTop(ScreenUtils.getScreenHeight() + (isStatusBarShow ? 0 : ScreenUtils.getStatusBarHeight()));
                        }

                    }
                }
                // With the sheet open and no keyboard, the tab for curPositon is highlighted.
                // Otherwise the media page is restored without expanding, and every tab except the
                // anonymous toggle is deselected. Index 2 is skipped because its selection shows
                // the anonymous mode.
                if (newState != BottomSheetBehavior.STATE_COLLAPSED && !isKeyboardShow) {
                    if (curPositon == 0) {
                        inputBar.getChildAt(0).setSelected(true);
                    } else if (curPositon == 1) {              //表情面板
                        inputBar.getChildAt(3).setSelected(true);

                    }
                } else {
                    if (curPositon != 0 && !isKeyboardShow) {  //关闭时显示选中图片面板
                        showPage(0, false);
                    }
                    for (int i = 0; i < inputBar.getChildCount(); i++) {
                        if (i != 2) {
                            inputBar.getChildAt(i).setSelected(false);
                        }
                    }
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        // Dragging stays off while collapsed until setKeyBoardHide turns it back
                        // on.
                        bottomSheetBehavior.setDragAble(false);
                    }
                }

                // The host is told last, after this view has updated its own state.
                if (onInputStateChangeListener != null) {
                    onInputStateChangeListener.onStateChanged(newState);
                }
            }


            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);


    }

    /**
     * The id is looked up in the host activity, so the context must be an Activity; a missing view
     * is ignored.
     */
    private void setParentViewVisible(int id, int visibility) {
        View view = ((Activity) getContext()).findViewById(id);
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }


    /**
     * Each attach registers for events and rebuilds the behavior and heights.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        init();
    }

    /**
     * Unregistering here matches the registration in onAttachedToWindow.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-enables dragging and clears the keyboard flag. A hide caused by a tab click only consumes
     * clickTab; any other hide collapses the sheet.
     */
    public void setKeyBoardHide() {
        bottomSheetBehavior.setDragAble(true);
        isKeyboardShow = false;

        setSmallWindowState();

        if (clickTab) {
            clickTab = false;
            return;
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }


    /**
     * Hides the board container and shows the tab bar; if the behavior does not exist yet, only
     * these visibility changes happen.
     */
    public void setKeyBoardShow(int keyboardHeight) {

        tvTips.setVisibility(isCommentMode ? View.GONE : View.VISIBLE);
        ivTips.setVisibility(isCommentMode ? View.GONE : View.VISIBLE);
        ivImage.setVisibility(isCommentMode ? View.VISIBLE : View.GONE);
        ivAt.setVisibility(isCommentMode ? View.VISIBLE : View.GONE);

        mContainer.setVisibility(GONE);
        inputBar.setVisibility(VISIBLE);
        if (bottomSheetBehavior == null) {
            return;
        }
        bottomSheetBehavior.setDragAble(false);

        isKeyboardShow = true;
        clickTab = false;

        // Posted to llInput so its height has been measured. With llInput 150px, a 900px keyboard
        // and a 168px action bar, initHeight becomes 882 and the top offset becomes screenHeight -
        // 882 - 168, before the sheet is set to the middle.
        llInput.post(() -> {
            int layoutHeight = llInput.getHeight();
            if (isNavigationBarShow) {
                initHeight = layoutHeight + keyboardHeight - ScreenUtils.getNormalNavigationBarHeight(getContext()) - ScreenUtils.getActionBarSize();
            } else {
                initHeight = layoutHeight + keyboardHeight - ScreenUtils.getActionBarSize();
            }
            // Stored for showSmallImgWindow, which compares it with 300dp.
            this.keyboardHeight = keyboardHeight;
            bottomSheetBehavior.setmTopOffset(screenHeight - initHeight - ScreenUtils.getActionBarSize());
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_MIDDLE);

            requestLayout();


            for (int i1 = 0; i1 < inputBar.getChildCount(); i1++) {
                if (i1 != 2) {
                    inputBar.getChildAt(i1).setSelected(false);
                }
            }
            setSmallWindowState();
        });

    }

    public ArrayList<AtInfo> getAtList() {
        return atList;
    }

    /**
     * Selects a board and shows it inside one fragment transaction, lazily creating the board on
     * first use. If expand is true, the sheet moves to the middle. Without the behavior it does
     * nothing, not even updating curPositon.
     */
    void showPage(int position, boolean expand) {
        if (bottomSheetBehavior == null) {
            return;
        }
        curPositon = position;
        FragmentManager manager = ((MartianActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        if (position == 0) {
            for (int i = 0; i < inputBar.getChildCount(); i++) {
                if (i != 2) {
                    inputBar.getChildAt(i).setSelected(false);
                }
            }
            inputBar.getChildAt(0).setSelected(true);

            // The board is added to the container only on creation; later calls reuse it and just
            // show it.
            if (mediaFragment == null) {
                mediaFragment = BoardMediaNew.newInstance(0);
                mediaFragment.setFromComment(mFromComment);
                fragments[0] = mediaFragment;
                ft.add(R.id.board_container, mediaFragment);
            }

            // Folder data and the selection list are refreshed on every show, not only on
            // creation.
            mediaFragment.setData(photoFolderMap, new ArrayList<>());
            mediaFragment.setMarginTop(initHeight - Dp2pxUtils.dip2px(94) + (isStatusBarShow ? 0 : ScreenUtils.getStatusBarHeight()));


            mediaFragment.setSelectedPhotos(selectedPhotos);
            mediaFragment.setAlbumName((TextView) ((MartianActivity) getContext()).findViewById(R.id.album_name));

            // Every existing board is hidden first so that only the chosen one is shown;
            // commitAllowingStateLoss lets this run even after the activity state is saved.
            hideFragment(ft);
            ft.show(mediaFragment).commitAllowingStateLoss();
            if (expand) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_MIDDLE);
            }

        } else if (position == 1) {
            for (int i = 0; i < inputBar.getChildCount(); i++) {
                if (i != 2) {
                    inputBar.getChildAt(i).setSelected(false);
                }
            }
            inputBar.getChildAt(3).setSelected(true);
            if (boardEmoji == null) {
                // The emoji board starts with big expressions disabled and in publish mode;
                // setSelectedPhotos later enables them only when no photo is selected.
                boardEmoji = new BoardEmoji(true, 1);
                boardEmoji.setBigExpressionEnable(false);

                fragments[1] = boardEmoji;
                boardEmoji.setPublish(true);
                ft.add(R.id.board_container, boardEmoji);
            }
            boardEmoji.setTag(1);
            boardEmoji.setMarginTop(initHeight - Dp2pxUtils.dip2px(94) + (isStatusBarShow ? 0 : ScreenUtils.getStatusBarHeight()));
            boardEmoji.setList(selectedPhotos);

            hideFragment(ft);
            ft.show(boardEmoji).commitAllowingStateLoss();
            if (expand) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_MIDDLE);
            }

        }
        setSmallWindowState();
        // The minimum offset is 37dp on the media page; on the emoji page it equals the middle top
        // offset.
        bottomSheetBehavior.setmMinOffset(position == 0 ? Dp2pxUtils.dip2px(37) : screenHeight - initHeight - ScreenUtils.getActionBarSize());
    }


    /**
     * Hides each board that has been created so far.
     */
    private void hideFragment(FragmentTransaction ft) {
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                ft.hide(fragment);
            }
        }
    }


    /**
     * The first flag is true when photos are selected at the middle, and always true when expanded
     * or collapsed; the second flag is true only at the middle. With no photos at the middle, that
     * gives show=false. The event is posted only while active, and this view's own
     * handleShowSmallWindow receives it too.
     */
    void setSmallWindowState() {
        EventShowSmallImgWindow emoji = new EventShowSmallImgWindow((!ListUtils.isEmpty(selectedPhotos) && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_MIDDLE)
                || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED
                , bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_MIDDLE, selectedPhotos);
        if(active){
            EventBus.getDefault().post(emoji);
        }
    }

    /**
     * Clears the selection and gives the media board an empty list; unlike deleteSelectedImage, it
     * posts no popup state and leaves the emoji board untouched.
     */
    public void deleteSelectImg() {
        selectedPhotos.clear();
        if (mediaFragment != null) {
            mediaFragment.setSelectedPhotos(new ArrayList<>());
        }
    }

    /**
     * Copies the photos into the shared list, posts the popup state, then updates both boards. The
     * emoji board allows big expressions only when nothing is selected.
     */
    void setSelectedPhotos(ArrayList<Photo> photos) {
        selectedPhotos.clear();
        selectedPhotos.addAll(photos);
        setSmallWindowState();

        if (ListUtils.isEmpty(photos)) {
        } else {
        }
        if (boardEmoji != null) {
            boardEmoji.setList(photos);
            boardEmoji.setBigExpressionEnable(ListUtils.isEmpty(selectedPhotos));
        }
        if (mediaFragment != null) {
            mediaFragment.setSelectedPhotos(photos);
        }
    }


    /**
     * Clears photos and shows the media page. clickTab is set first so that hiding the keyboard
     * does not collapse the sheet, and hideBottomSheet is passed to showPage's expand argument.
     */
    private void deleteSelectedImage(boolean hideBottomSheet) {
        selectedPhotos.clear();
        setSmallWindowState();

        clickTab = true;
        showPage(0, hideBottomSheet);
        KeyboardHelper.showKeyboard((Activity) getContext(), false);
        if (boardEmoji != null) {
            boardEmoji.setList(selectedPhotos);
            boardEmoji.setBigExpressionEnable(ListUtils.isEmpty(selectedPhotos));
        }
        if (mediaFragment != null) {
            mediaFragment.setSelectedPhotos(new ArrayList());
        }
    }

    @Subscribe
    public void handleEvent(EventMediaSelect event) {
        if(!active){
            return;
        }
        ArrayList<Photo> photos = new ArrayList<>(event.list);
        setSelectedPhotos(photos);
        if (!ListUtils.isEmpty(photos) && isActivityTop(getContext(), getContext().getClass().getName())) {
            KeyboardHelper.showKeyboard((Activity) getContext(), true);
        }

        btnSend.setEnabled(editText.getText().length() > 0 || !ListUtils.isEmpty(selectedPhotos));
    }


    @Subscribe
    public void handleShowSmallWindow(EventShowSmallImgWindow event) {
        if(!active){
            return;
        }
        showSmallImgWindow(event.show, event.isDefaultPositon, event.photos);
    }

    @Subscribe
    public void handleRingEmojiEvent(RingEmojiEvent event) {
        if ("RoomChat".equals(event.mSource)) {
            return;
        }
        if(!active){
            return;
        }
        EmojiDto4UserBean emoji = event.emoji;
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        editText.getEditableText().replace(start, end, emoji.getEmojiName());
    }

    /**
     * Compares the top activity of the most recent task with className; a missing service or any
     * exception gives false.
     */
    private boolean isActivityTop(Context context, String className) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return false;
            }
            List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
            if (rti.get(0).topActivity.getClassName().equals(className)) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Subscribe
    public void handleEmojiEvent(EaseEmojicon emoji) {
        if (!isActivityTop(getContext(), "cn.syvefen.android.component.square.post.base.detail.PostDetailActivity")
                && !isActivityTop(getContext(), "cn.syvefen.android.component.square.post.base.comment.HotCommentActivity")
                && !isActivityTop(getContext(), "cn.syvefen.android.component.square.videoplay.VideoPlayPreviewActivity")
                && !isActivityTop(getContext(), "cn.syvefen.android.component.MusicStoryDetailActivity")
                &&!(MartianApp.getInstance().getTopActivity() instanceof BaseCommentActivity)
                && !subClassOf(MartianApp.getInstance().getTopActivity().getClass(), "cn.syvefen.android.component.square.post.base.CommentActivity")){
            return;
        }
        if(!active){
            return;
        }


        handleEmoji(emoji);

    }

    /**
     * Three cases. The delete sentinel sends a synthetic key-down delete, which reaches the key
     * listener, so whole mentions are removed too. A custom expression either opens the expression
     * page, for the add sentinel, or becomes the only selected photo. Any other emoji is inserted
     * at the caret as a smiley span sized to the text.
     */
    private void handleEmoji(EaseEmojicon emoji) {
        if ("em_delete_delete_expression".equals(emoji.getEmojiText())) {
            KeyEvent keyEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            editText.dispatchKeyEvent(keyEvent);
        } else if (emoji.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION) {
            if (!"custom_expression_add".equals(emoji.getIconPath())) {
                Photo photo = new Photo(emoji.getIconPath());
                photo.setType(MediaType.EXPRESSION);
                photo.setWidth(emoji.getWidth());
                photo.setHeight(emoji.getHeight());
                setSelectedPhotos(new ArrayList<>(Collections.singleton(photo)));
                KeyboardHelper.showKeyboard((Activity) getContext(), true);
                btnSend.setEnabled(editText.getText().length() > 0 || !ListUtils.isEmpty(selectedPhotos));
            } else {
                RingRouter.instance().route("/publish/mineExpressionActivity").navigate();
            }
        } else {
            CharSequence spannable = RingSmileUtils.getSmiledTextWithExtra(getContext(), emoji.getEmojiText(), (int) editText.getTextSize(), (int) ScreenUtils.dpToPx(1), 255);
            editText.getEditableText().insert(editText.getSelectionStart(), spannable);
        }
    }


    /**
     * The popup is created lazily, and only when asked to show; a hide request before creation
     * does nothing. Only the first photo's path is displayed.
     */
    void showSmallImgWindow(boolean show, boolean isDefaultPositon, List<Photo> photoList) {
        if (smallImgPopupWindow == null) {
            if (show) {
                smallImgPopupWindow = new PublishSmallImgPopupWindow((Activity) getContext());
            } else {
                return;
            }
        }

        if (!ListUtils.isEmpty(photoList) && show) {
            List<String> list = new ArrayList<>();
            list.add(photoList.get(0).getPath());
            smallImgPopupWindow.setData(list);
            // At the default position the offset is 394dp minus the action bar when the keyboard
            // height equals 300dp, and initHeight otherwise. The status bar height is added when
            // the status bar is hidden, and the navigation bar height when it is shown. The last
            // argument is !init, and init becomes true after the first default show with any other
            // keyboard height.
            if (isDefaultPositon) {
                smallImgPopupWindow.show(this, (keyboardHeight == Dp2pxUtils.dip2px(300) ? Dp2pxUtils.dip2px(394) - ScreenUtils.getActionBarSize() : initHeight) + (isStatusBarShow ? 0 : ScreenUtils.getStatusBarHeight()) + (isNavigationBarShow ? ScreenUtils.getNormalNavigationBarHeight(getContext()) : 0), !init);
                if (keyboardHeight != Dp2pxUtils.dip2px(300)) {
                    init = true;
                }
            } else {
                smallImgPopupWindow.show(this, Dp2pxUtils.dip2px(39) + (isStatusBarShow ? 0 : ScreenUtils.getStatusBarHeight()), false);
            }
            // The image tab is disabled while a preview is shown and re-enabled when it is hidden.
            ivImage.setEnabled(false);
        } else {
            // Hiding clears the data. If the popup was showing and the container is gone, the
            // container is restored with the media page, which does not expand the sheet.
            smallImgPopupWindow.setData(Collections.EMPTY_LIST);
            if (smallImgPopupWindow.isShowing()) {
                smallImgPopupWindow.dismiss();
                if (mContainer.getVisibility() == GONE) {
                    mContainer.setVisibility(VISIBLE);
                    showPage(0, false);
                }
            }
            ivImage.setEnabled(true);


        }


    }

    /**
     * Clears photos and re-enables big expressions before collapsing; the media board is not told
     * about the cleared selection.
     */
    public void onBackPressed() {
        selectedPhotos.clear();
        if (boardEmoji != null) {
            boardEmoji.setBigExpressionEnable(true);
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private PublishSmallImgPopupWindow smallImgPopupWindow;
    /**
     * Becomes true after the first default-position preview shown with a keyboard height other
     * than 300dp.
     */
    boolean init = false;

    /**
     * Stores the folders right away; the media board, if one exists, is updated on the UI thread.
     */
    public void setData(Map<String, PhotoFolder> photoFolderMap) {
        this.photoFolderMap = photoFolderMap;

        RxUtils.runOnUiThread(aBoolean -> {
            if (mediaFragment != null) {
                mediaFragment.setData(photoFolderMap, new ArrayList<>());
            }
        });
    }

    /**
     * The toggle is updated only when inputBar exists; otherwise init applies the stored value
     * when the view is built.
     */
    public void setAnonymousAuthor(boolean anonymousAuthor) {
        isAnonymousAuthor = anonymousAuthor;
        if (inputBar != null) {
            inputBar.getChildAt(2).setSelected(isAnonymousAuthor);
        }

    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * On a real mode change the text and selected images are cleared before the new mode is
     * stored; setting the same mode twice changes nothing.
     */
    public void setCommentMode(boolean commentMode) {
        if (isCommentMode != commentMode) {
            editText.setText(null);
            deleteSelectedImage(false);
        }
        isCommentMode = commentMode;
    }

    private boolean mFromComment;

    public void setFromComment(boolean fromComment) {
        mFromComment = fromComment;
    }

    public MyEditText getEditText() {
        return editText;
    }

    /**
     * A null post leaves the hint as it is. The current user's own post gets a fixed hint; any
     * other post's hint includes the author's signature.
     */
    public void setRandomHint(Post post) {
        if (post == null) {
            return;
        }
        if (DataCenter.getUserIdEcpt().equals(post.authorIdEcpt)) {
            editText.setHint("评论我");
        } else {
            editText.setHint("评论" + post.signature);
        }
    }

    public void setOnMenuTabClickListener(OnMenuTabClickListener mOnMenuTabClickListener) {
        this.mOnMenuTabClickListener = mOnMenuTabClickListener;
    }

    public void notifyEmojChanged() {
        if (boardEmoji != null) {
            boardEmoji.notifyEmojChanged();
        }
    }

    public interface OnMenuTabClickListener {
        void onPictureClick();

        void onExpressionClick();
    }

    /**
     * Reruns init(), rebuilding the behavior and heights for the new navigation-bar setting.
     */
    public void setNavigationBarShow(boolean navigationBarShow) {
        isNavigationBarShow = navigationBarShow;
        init();
    }

    /**
     * 将选择结果与已有的@对比，标出新增、删除和更换签名的@
     */
    private List<AtInfo> classifyAtList(List<AtInfo> ecptAtList) {
        // Operation codes: 0 add, 1 delete, 2 changed signature. With no current mentions, every
        // selected entry is marked 0 in place and returned. Otherwise a new list holds changes,
        // then adds, then deletes, and unchanged mentions are left out. Example: current {A "@a"}
        // and selected {A "@a2", B "@b"} give [A as 2, B as 0].
        List<AtInfo> returnList = new ArrayList<>();
        if (ListUtils.isEmpty(atList)) {
            for (AtInfo atInfo : ecptAtList) {
                atInfo.operationType = 0;
            }
        } else {
            //拿到更换了签名的@，operationType == 2
            returnList.addAll(getChangeAtList(ecptAtList));
            //拿到新增了@，operationType == 0
            returnList.addAll(getAddAtList(ecptAtList));
            //拿到删除了@
            returnList.addAll(getDeleteList(ecptAtList));
            ecptAtList = returnList;
        }

        for (AtInfo atInfo : ecptAtList) {
            Logger2.d("atInfo --- operation = " + atInfo.operationType + " ---- signature" + atInfo.signature);
        }
        return ecptAtList;
    }

    /**
     * Builds a new AtInfo with every field copied and the given operation code, so the caller's
     * entries are not modified.
     */
    private AtInfo getOperateAtInfo(AtInfo atInfo, int operate) {
        AtInfo newAtInfo = new AtInfo();
        newAtInfo.operationType = operate;
        newAtInfo.userIdEcpt = atInfo.userIdEcpt;
        newAtInfo.userId = atInfo.userId;
        newAtInfo.signature = atInfo.signature;
        newAtInfo.begin = atInfo.begin;
        newAtInfo.end = atInfo.end;
        newAtInfo.order = atInfo.order;
        newAtInfo.type = atInfo.type;
        return newAtInfo;
    }

    /**
     * 删除@
     */
    private List<AtInfo> getDeleteList(List<AtInfo> ecptAtList) {
        // Each current mention whose user id is missing from the selection gets a copy marked 1;
        // an empty selection marks every current mention as deleted.
        List<AtInfo> list = new ArrayList<>();
        int operationType = 2;

        if (ListUtils.isEmpty(ecptAtList)) {
            if (!ListUtils.isEmpty(atList)) {
                operationType = 1;
                for (AtInfo atInfo : atList) {
                    list.add(getOperateAtInfo(atInfo, operationType));
                }
            }
        } else {
            for (AtInfo atInfo : atList) {
                boolean isDeleteUser = true;
                for (AtInfo info1 : ecptAtList) {
                    if (info1.userIdEcpt.equals(atInfo.userIdEcpt)) {
                        isDeleteUser = false;
                    }
                }
                if (isDeleteUser) {
                    operationType = 1;
                    list.add(getOperateAtInfo(atInfo, operationType));
                }
            }
        }
        return list;
    }

    /**
     * 新增@
     */
    private List<AtInfo> getAddAtList(List<AtInfo> ecptAtList) {
        // Each selected mention whose user id is not among the current ones gets a copy marked 0.
        List<AtInfo> list = new ArrayList<>();
        int operationType = 0;
        if (!ListUtils.isEmpty(ecptAtList)) {
            for (AtInfo atInfo : ecptAtList) {
                boolean isAddUser = true;
                for (AtInfo info1 : atList) {
                    if (atInfo.userIdEcpt.equals(info1.userIdEcpt)) {
                        isAddUser = false;
                    }
                }
                if (isAddUser) {
                    list.add(getOperateAtInfo(atInfo, operationType));
                }
            }
        }
        return list;
    }

    /**
     * 更换@的签名
     */
    private List<AtInfo> getChangeAtList(List<AtInfo> ecptAtList) {
        // Users are matched by userIdEcpt; a matching pair whose signatures differ yields a copy
        // of the selected entry marked 2.
        int operationType = 2;
        List<AtInfo> list = new ArrayList<>();
        //仅更改签名,这里以userIdEcpt为标识判断是否为同一用户
        for (AtInfo atInfo : ecptAtList) {
            for (AtInfo info1 : atList) {
                if (info1.userIdEcpt.equals(atInfo.userIdEcpt)) {
                    if (!info1.signature.equals(atInfo.signature)) {
                        list.add(getOperateAtInfo(atInfo, operationType));
                    }
                }
            }
        }
        return list;
    }

    /**
     * Type 0 appends to atList and inserts the signature at the caret. Type 1 removes every
     * occurrence of the signature from the text; setText then lets the watcher drop the entry from
     * atList. Type 2 updates the stored type and signature for that user, then rewrites the text
     * between the silent-only and plain forms of the name.
     */
    public void onAtResult(List<AtInfo> ecptAtList) {

        for (AtInfo atInfo : ecptAtList) {
            if (atInfo.operationType == 0) {
                atList.add(atInfo);
                editText.getEditableText().insert(editText.getSelectionStart(), atInfo.signature);
            } else if (atInfo.operationType == 1) {
                String signature = atInfo.signature;
                editText.setText(editText.getText().toString().replace(signature, ""));
            } else if (atInfo.operationType == 2) {
                for (AtInfo info : atList) {
                    if (TextUtils.isEmpty(info.userIdEcpt)) continue;
                    if (info.userIdEcpt.equals(atInfo.userIdEcpt)) {
                        info.type = atInfo.type;
                        info.signature = atInfo.signature;
                    }
                }
                String signature = "" + atInfo.signature;
                if (atInfo.type.equals("SECRET")) {
                    editText.setText(editText.getText().toString().replace("@" + signature.replace(CornerStone.getContext().getString(R.string.slient_only) + "@", ""), atInfo.signature));
                } else {
                    editText.setText(editText.getText().toString().replace(CornerStone.getContext().getString(R.string.slient_only) + "@" + signature.replace("@", ""), atInfo.signature));
                }
            }
        }
        // Rebuilding from getSpannablePro recolours every mention, because the setText calls above
        // dropped the spans, and the caret is then placed at the end.
        editText.setText(getSpannablePro());
        editText.setSelection(editText.getText().length());
    }

    private void addPostAt(ArrayList<AtInfo>achList, OfficialTags officialTags) {
        // Converts the dialog's selection into operations, applies them, and raises the keyboard
        // after 100ms.
        List<AtInfo> ecptAtList = classifyAtList(achList);
        onAtResult(ecptAtList);
        getHandler().postDelayed(() -> KeyboardHelper.showKeyboard((Activity) getContext(), true), 100);
    }


    /**
     * 发帖@
     */
    private void toPostAt() {
        // When mentions exist, the dialog gets atList itself rather than a copy.
        ArrayList<AtInfo> list = new ArrayList<>();
        if (!ListUtils.isEmpty(atList)) {
            list = atList;
        }

        boolean hasMedal = false;
        boolean hasTopicer = false;
        boolean hasOfficial = false;
        // The three flags record whether the fixed ids "1", "2" and the longer constant are
        // already mentioned, and they are passed to the dialog.
        if (!ListUtils.isEmpty(atList)) {
            for (AtInfo atInfo : atList) {
                if ("1".equals(atInfo.userIdEcpt)) {
                    hasMedal = true;
                } else if ("2".equals(atInfo.userIdEcpt)) {
                    hasTopicer = true;
                } else if ("UTBzOE4zSkVuMEpjYmFXR3FVZDBLUT09".equals(atInfo.userIdEcpt)) {
                    hasOfficial = true;
                }
            }
        }
        atDialogService.newInstance(list,
                null, 0, true, hasMedal, 0, hasTopicer, hasOfficial, true, 1, (ats, officialTags) -> {

                    addPostAt(ats, officialTags);

                }).show(((FragmentActivity) getContext()).getSupportFragmentManager(), "");
        // The keyboard is hidden after the dialog is shown.
        KeyboardHelper.showKeyboard((Activity) getContext(), false);
    }


    /**
     * Walks the superclass chain comparing names; it stops with false at Object or null, so Object
     * itself never matches.
     */
    private boolean subClassOf(Class<?> cls, String className) {
        while (true) {
            if (cls == null) {
                return false;
            }
            if (cls == Object.class) {
                return false;
            }
            if (cls.getName().equals(className)) {
                return true;
            }
            cls = cls.getSuperclass();
        }
    }

    @Subscribe
    public void handleEvent(DeleteSelectImgEvent event) {
        if(!active){
            return;
        }
        deleteSelectedImage(true);
    }

}
