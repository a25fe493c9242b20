/*
 * Builds a comment input panel that sits in a custom bottom sheet: an edit box with send button, a
 * tab row (picture, @, anonymous, emoji), and a container that swaps between a media-picker
 * fragment and an emoji fragment. User actions, keyboard callbacks from the host
 * (setKeyBoardShow/setKeyBoardHide) and EventBus events all drive the same shared state:
 * selectedPhotos, atList, curPositon, initHeight and the sheet's state. Sheet state changes feed
 * setSmallWindowState, which posts an event that this view handles itself to show or hide a
 * thumbnail popup. The view must be attached to a window before pages can open, because the sheet
 * behavior is only built in onAttachedToWindow.
 */
package cn.syvefen.android.square.ui;

import android.app.Activity;
import android.app.ActivityManager;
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
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.client.component.middle.platform.utils.Constant;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.base.BaseCommentActivity;
import cn.syvefen.android.square.base.BottomSheetBehavior;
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
import cn.syvefen.android.square.view.MyEditText;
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
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * LinearLayout that is also the bottom sheet's own view; BottomSheetBehavior.from(this) in
 * initBottomSheetBehavior binds the behavior to this instance.
 */
public class CommentMediaMenuNew extends LinearLayout {
    public MyEditText editText;
    public BottomSheetBehavior<CommentMediaMenuNew> bottomSheetBehavior;
    /**
     * Slot 0 holds the media fragment and slot 1 the emoji fragment once showPage creates them;
     * hideFragment walks this array so that only the requested page stays visible.
     */
    Fragment[] fragments = new Fragment[2];
    private BoardMediaNew mediaFragment;
    private BoardEmoji boardEmoji;

    FrameLayout mContainer;
    LinearLayout inputBar;
    ImageView tabEmoji;
    LinearLayout llInput;
    SizeChangeLayout editTextLayout;
    View btnSend;

    public ImageView ivSendGift;
    /**
     * Must equal the length of defaultHint, because setRandomHint draws an index in [0, maxHint)
     * and uses it on that array.
     */
    private int maxHint = 17;
    /**
     * Seventeen hint strings read from resources when the instance is built; setRandomHint picks
     * one of them at random.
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

    /**
     * Page last opened by showPage: 0 is the media picker, 1 is the emoji board; the sheet
     * callback uses it to decide which tab to highlight.
     */
    int curPositon;
    private OnAtClickListener onAtClickListener;
    private OnInputMenuListener onInputMenuListener;

    private OnMenuTabClickListener mOnMenuTabClickListener;

    /**
     * Height from the bottom of the screen to where the middle state sits; every top offset is
     * computed as screenHeight - initHeight - action bar size, so changing it moves the sheet.
     */
    int initHeight;
    int screenHeight;
    /**
     * Set by tab clicks just before they hide the keyboard, so the next setKeyBoardHide leaves the
     * board open instead of collapsing the sheet.
     */
    public boolean clickTab = false;

    public boolean isKeyboardShow;

    boolean isAnonymousAuthor = false;
    /**
     * The same list object is handed to the fragments by showPage and is only cleared and
     * refilled, never replaced, so any holder of it sees every update.
     */
    public ArrayList<Photo> selectedPhotos = new ArrayList<>();

    /**
     * @ mentions currently in the text; entries are pruned in afterTextChanged as soon as their
     * signature no longer appears in the edit box.
     */
    List<AtInfo> atList = new ArrayList<>();
    private boolean isStatusBarShow = true;// 键盘弹出时候，是否显示状态栏

    public boolean isNavigationBarShow;// 是否显示导航栏

    private PublishSmallImgPopupWindow smallImgPopupWindow;

    public Map<String, PhotoFolder> photoFolderMap;
    /**
     * Gate checked by every EventBus handler and before posting the popup event, so an inactive
     * panel ignores events even while registered.
     */
    public boolean active = true;
    public boolean canInputEaseMoji;
    public OnInputStateChangeListener onInputStateChangeListener;

    /**
     * Lets the caller supply its own edit-row layout; it must contain editText, btn_send,
     * editTextLayout and ivSendGift ids, which init looks up in it.
     */
    public CommentMediaMenuNew(Context context, @LayoutRes int layoutId) {
        super(context);
        init(context, layoutId);
    }

    /**
     * XML constructor; uses the default edit-row layout.
     */
    public CommentMediaMenuNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * defStyleAttr is not used; this delegates to the two-argument constructor.
     */
    public CommentMediaMenuNew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private DialogFragment dialogFragment;


    public void setDialogFragment(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }


    private void init(Context context) {
        init(context, R.layout.layout_comment_media_menu_edittext);
    }

    /**
     * Inflates the shared frame into this view, then inflates the edit row separately and inserts
     * it at index 0 of llInput so it sits before the other children there.
     */
    private void init(Context context, @LayoutRes int layoutId) {
        LayoutInflater.from(context).inflate(R.layout.layout_comment_media_menu, this);
        ButterKnife.bind(this, this);
        // Inflated with a null parent because it is added by hand to llInput a few lines below;
        // its child views must therefore be looked up on layout_edittext, not on this.
        View layout_edittext = LayoutInflater.from(context).inflate(layoutId, null);
        inputBar = findViewById(R.id.input_bar);
        mContainer = findViewById(R.id.board_container);
        tabEmoji = findViewById(R.id.tab_emoji);
        llInput = findViewById(R.id.llInput);
        llInput.addView(layout_edittext, 0);
        editText = layout_edittext.findViewById(R.id.editText);
        btnSend = layout_edittext.findViewById(R.id.btn_send);
        editTextLayout = layout_edittext.findViewById(R.id.editTextLayout);
        ivSendGift = layout_edittext.findViewById(R.id.ivSendGift);
        // With the keyboard up, hides it and opens the emoji page; with the keyboard down and the
        // sheet collapsed, raises the sheet to the middle on the emoji page; otherwise shows the
        // keyboard while opening the emoji page.
        tabEmoji.setOnClickListener(v -> {
            if (isKeyboardShow) {
                showKeyboard(false);
                showPage(1, true);
            } else {
                //键盘收起状态
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_MIDDLE);
                    showPage(1, true);
                } else {
                    showKeyboard(true);
                    showPage(1, true);
                }
            }
        });

        // Tab listeners depend on child order in the input bar: index 0 is pictures, 1 is @, 2 is
        // the anonymous toggle and 3 is emoji.
        for (int i = 0; i < inputBar.getChildCount(); i++) {
            int finalI = i;
            // Any tab click makes the board container visible again, since setKeyBoardShow hides
            // it while the keyboard is up.
            inputBar.getChildAt(i).setOnClickListener(v -> {
                if (mContainer.getVisibility() != VISIBLE) {
                    mContainer.setVisibility(VISIBLE);
                }
                // Picture tab: clickTab is set before the keyboard is hidden so the resulting
                // setKeyBoardHide keeps the sheet open on the media page.
                if (finalI == 0) {
                    clickTab = true;
                    showPage(0, true);
                    if (mOnMenuTabClickListener != null) {
                        mOnMenuTabClickListener.onPictureClick();
                    }
                    showKeyboard(false);
                } else if (finalI == 1) {
                    if (isAnonymousAuthor) {
                        ToastUtils.show(CornerStone.getContext().getString(R.string.publish_tip_one));
                        return;
                    }
                    if (onAtClickListener != null){
                        onAtClickListener.onAtClick();
                    }
                    RingRouter.instance().route("/publish/mutualConcernListActivity")
                            .withSerializable("selectedList", new AtUserNewList(atList))
                            .navigate(203, (Activity) getContext());
                } else if (finalI == 2) {
                    // Anonymous tab: blocked with a toast when already anonymous; otherwise the
                    // listener receives the toggle's ImageView to update it.
                    if (isAnonymousAuthor) {
                        ToastUtils.show(CornerStone.getContext().getString(R.string.publish_tip_two));
                        return;
                    }
                    if (onInputMenuListener != null) {
                        onInputMenuListener.onAnonymousClick((ImageView) inputBar.getChildAt(finalI));
                    }
                } else if (finalI == 3) {
                    //点击表情
                    clickTab = true;
                    // Same order as the picture tab: open the page first, then hide the keyboard,
                    // so clickTab is already set when the keyboard callback arrives.
                    showPage(1, true);
                    showKeyboard(false);
                    if (mOnMenuTabClickListener != null) {
                        mOnMenuTabClickListener.onExpressionClick();
                    }
                }
            });
        }

        // The anonymous toggle is hidden when the global flag forbids it; its selected state
        // always mirrors isAnonymousAuthor.
        if (!Constant.canDoAnonymous) {

            inputBar.getChildAt(2).setVisibility(GONE);
        } else {
            inputBar.getChildAt(2).setVisibility(VISIBLE);
        }
        inputBar.getChildAt(2).setSelected(isAnonymousAuthor);

        editText.setHint("请输入评论");

        //editText输入监听
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lets the emoji board enable its delete key only while the box has text; before
                // the board exists, showPage sets this when creating it.
                if (null != boardEmoji) {
                    boardEmoji.setEmojiDeleteEnable(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send stays visible when either text or selected photos exist, so a photo-only
                // comment can be sent.
                btnSend.setVisibility(s.length() > 0 || !ListUtils.isEmpty(selectedPhotos) ? VISIBLE : GONE);
                // Drops any @ entry whose signature is no longer in the text, e.g. after the user
                // erased it by hand or onAtResult removed it with setText.
                if (ListUtils.isEmpty(atList)) return;
                Iterator<AtInfo> iterator = atList.iterator();
                while (iterator.hasNext()) {
                    AtInfo atInfo = iterator.next();
                    if (!editText.getText().toString().contains(atInfo.signature)) {
                        iterator.remove();
                    }

                }
            }
        });
        // A second watcher on the same box; it receives the same 1dp and 255 arguments that
        // handleEmoji passes to RingSmileUtils for smiley spans.
        editText.addTextChangedListener(new EmojiTextWatcher(editText, (int) ScreenUtils.dpToPx(1), 255));

        // editTextLayout reports how much it changed in height as h; the sheet grows or shrinks by
        // that much. Example: initHeight 800 and h = -30 give initHeight 830, peek height 46dp +
        // 30px, and a top offset 30px higher.
        editTextLayout.setOnHeightChangeListener(h -> {
            if (h != 0) {
                // An empty box skips growth only, so clearing the text still shrinks the sheet.
                if (editText.getText().length() <= 0 && h < 0) {
                    return;
                }
                initHeight = initHeight - h;
                bottomSheetBehavior.setPeekHeight(Dp2pxUtils.dip2px(46f) - h);
                bottomSheetBehavior.setmTopOffset(screenHeight - initHeight - ScreenUtils.getActionBarSize());
                requestLayout();
            }
        });

        // Send handler: frozen accounts are stopped first; text over 300 characters is not sent
        // and the toast reports the excess, e.g. 305 characters gives 5.
        RxUtils.clicks(o -> {
            if (DataCenter.isFreeze((Activity) btnSend.getContext())) return;
            if (editText.getText().toString().length() > 300) {
                ToastUtils.show(CornerStone.getContext().getString(R.string.content_over_size) + (editText.getText().toString().length() - 300) + CornerStone.getContext().getString(R.string.gezi));
            } else {
                if (onInputMenuListener != null) {
                    onInputMenuListener.onSend(editText.getText().toString());
                }
            }
        }, btnSend);

        // Every selection change goes through moveCursorPosition so the cursor cannot land inside
        // an @ tag.
        editText.setEditTextSelectChange((start, end) ->
        {
            moveCursorPosition(start, end);
        });

        // Delete-key handler that removes a whole @ tag in one press; returning true consumes the
        // key, false lets the normal one-character delete run.
        editText.setOnKeyListener((view, i, keyEvent) -> {
            try {
                if ((i == KeyEvent.KEYCODE_DEL) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    // 拦截删除键，判断是否需要删除@
                    if (ListUtils.isEmpty(atList)) return false;
                    // Only a collapsed cursor qualifies; with a range selected the normal delete
                    // removes the range.
                    int start = editText.getSelectionStart();// 获取光标的位置
                    int end = editText.getSelectionEnd();
                    if (start != end) {
                        return false;
                    }
                    // Matches a tag whose end is exactly at the cursor. Example: text "hi @Ann",
                    // signature "@Ann" at 3..7 and cursor at 7 delete 3..7 at once.
                    for (AtInfo info : atList) {
                        String temp = info.signature;
                        int index = editText.getText().toString().indexOf(temp);
                        int indexEnd = index + temp.length();
                        if (indexEnd == start) {
                            //需要删除
                            ForegroundColorSpan[] foregroundColorSpans = editText.getEditableText().getSpans(index, indexEnd, ForegroundColorSpan.class);
                            // Only tags that carry a ForegroundColorSpan, i.e. styled by
                            // getSpannablePro, are deleted as a unit; unstyled matching text falls
                            // back to normal delete.
                            if (null == foregroundColorSpans || foregroundColorSpans.length == 0) continue;
                            atList.remove(info);
                            Editable editable = editText.getText();// 获取edittext内容
                            // The entry is removed from atList before editing the text, and the
                            // loop ends right away with return, so the iteration is not continued
                            // after the removal.
                            editable.delete(index, indexEnd);// 删除
                            return true;
                        }
                    }
                }
            } catch (Exception e) {

            }
            return false;
        });
    }

    /**
     * 防止横跨标签
     *
     * @param start
     * @param end
     */
    void moveCursorPosition(int start, int end) {
        // Keeps selections from splitting an @ tag, using the first occurrence of each signature;
        // the first tag that needs an adjustment wins and the loop stops.
        try {
            for (AtInfo atInfo : atList) {
                String temp = atInfo.signature;
                int index = editText.getText().toString().indexOf(temp);
                int indexEnd = index + temp.length();
                // For a range, a start inside a tag moves to the tag start and an end inside a tag
                // moves to the tag end. Example: tag at 3..7, selection 5..10 becomes 3..10.
                if (start != end) {
                    if (start > index && start < indexEnd) {
                        editText.setSelection(index, end);
                        break;
                    }
                    if (end > index && end < indexEnd) {
                        editText.setSelection(start, indexEnd);
                        break;
                    }
                } else {
                    // A collapsed cursor strictly inside a tag jumps to its end: tag 3..7 and
                    // cursor at 5 give cursor 7; positions 3 and 7 are left alone.
                    if (end > index && end < indexEnd) {
                        editText.setSelection(indexEnd);
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }
    }


    public void setHint(String text) {
        editText.setHint(text);
    }

    public void setRandomHint() {
        // nextInt(17) gives 0..16, always a valid index into the seventeen hints.
        int position = (new Random()).nextInt(maxHint);
        editText.setHint(defaultHint[position]);
    }

    public void setOnInputMenuListener(OnInputMenuListener l) {
        onInputMenuListener = l;
    }
    public void setOnAtClickListener(OnAtClickListener l) {
        onAtClickListener = l;
    }

    public void setOnInputStateChangeListener(OnInputStateChangeListener onInputStateChangeListener) {
        this.onInputStateChangeListener = onInputStateChangeListener;
    }

    public void setOnMenuTabClickListener(OnMenuTabClickListener l) {
        mOnMenuTabClickListener = l;
    }

    /**
     * Builds the sheet behavior from the stored keyboard height and screen size, installs the
     * state callback and starts collapsed; it runs again whenever setNavigationBarShow is called.
     */
    private void initBottomSheetBehavior() {
        bottomSheetBehavior = BottomSheetBehavior.from(this);
        bottomSheetBehavior.setPeekHeight(Dp2pxUtils.dip2px(46f));

        if (isNavigationBarShow) {
            // With a stored keyboard height K, initHeight = K + 54dp - navigation bar - action
            // bar; with nothing stored (0) it defaults to 350dp.
            initHeight = SPUtils.getInt(R.string.sp_keyboard_height) == 0 ? Dp2pxUtils.dip2px(350f) : SPUtils.getInt(R.string.sp_keyboard_height) + Dp2pxUtils.dip2px(54f) - ScreenUtils.getNormalNavigationBarHeight(getContext()) - ScreenUtils.getActionBarSize();
        } else {
            initHeight = SPUtils.getInt(R.string.sp_keyboard_height) == 0 ? Dp2pxUtils.dip2px(350f) : SPUtils.getInt(R.string.sp_keyboard_height) + Dp2pxUtils.dip2px(54f) - ScreenUtils.getActionBarSize();
        }

        // The navigation bar height is taken off the screen height only when the bar is shown,
        // matching the initHeight formula above.
        if (isNavigationBarShow) {
            screenHeight = KeyboardUtil.getScreenHeight((Activity) getContext()) - KeyboardUtil.getNormalNavigationBarHeight(getContext());
        } else {
            screenHeight = KeyboardUtil.getScreenHeight((Activity) getContext());
        }
        bottomSheetBehavior.setmTopOffset(screenHeight - initHeight - ScreenUtils.getActionBarSize());
        // 37dp is the same minimum offset that showPage restores for the media page.
        bottomSheetBehavior.setmMinOffset(Dp2pxUtils.dip2px(37f));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Every state change re-evaluates the thumbnail popup before the tabs are updated.
                setSmallWindowState();
                // Fully expanded: tabs 1 to 3 are dimmed and disabled, leaving only the picture
                // tab usable.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    for (int i = 1; i < inputBar.getChildCount(); i++) {
                        inputBar.getChildAt(i).setAlpha(0.5f);
                        inputBar.getChildAt(i).setEnabled(false);
                    }
                    // When the media picker is on screen at full height, the edit row is hidden
                    // and the activity's title bar is shown in its place, and the picker's top
                    // margin is pushed down by 91dp below the action bar.
                    if (mediaFragment != null && mediaFragment.isVisible()) {
                        editTextLayout.setVisibility(GONE);
                        setParentViewVisible(R.id.titleLayout, VISIBLE);
                        mediaFragment.setMarginTop((int) (ScreenUtils.getScreenHeight() - ScreenUtils.getActionBarSize() - ScreenUtils.dpToPx(91) + (isStatusBarShow ? 0 : ScreenUtils.getStatusBarHeight())));
                    }

                } else {
                    for (int i = 1; i < inputBar.getChildCount(); i++) {
                        inputBar.getChildAt(i).setAlpha(1f);
                        inputBar.getChildAt(i).setEnabled(true);
                    }
                    if (mediaFragment != null) {
                        editTextLayout.setVisibility(VISIBLE);
                        setParentViewVisible(R.id.titleLayout, GONE);
                        // In the middle state the picker's margin is initHeight minus 94dp, the
                        // same value showPage sets; any other non-expanded state pushes it a full
                        // screen height down.
                        if (newState == BottomSheetBehavior.STATE_MIDDLE) {
                            mediaFragment.setMarginTop(initHeight - Dp2pxUtils.dip2px(94f) + (isStatusBarShow ? 0 : ScreenUtils.getStatusBarHeight()));
                        } else {
                            mediaFragment.setMarginTop(ScreenUtils.getScreenHeight() + (isStatusBarShow ? 0 : ScreenUtils.getStatusBarHeight()));
                        }
                    }
                }

                // Collapsed or keyboard-up: tab highlights are cleared, except the anonymous
                // toggle at index 2, which keeps its own meaning.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || isKeyboardShow) {
                    // A collapsed sheet with the keyboard down resets to the media page without
                    // expanding, so the next open starts there.
                    if (curPositon != 0&&!isKeyboardShow)
                        showPage(0, false);
                    for (int i = 0; i < inputBar.getChildCount(); i++) {
                        if (i != 2)
                            inputBar.getChildAt(i).setSelected(false);
                    }
                    // Dragging is turned off when collapsed; setKeyBoardHide turns it back on.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        bottomSheetBehavior.setDragAble(false);
                    }
                } else {
                    // Otherwise the tab for the current page is highlighted: index 0 for media,
                    // index 3 for emoji.
                    if (curPositon == 0) {
                        inputBar.getChildAt(0).setSelected(true);
                    } else if (curPositon == 1) {
                        inputBar.getChildAt(3).setSelected(true);
                    }
                }

                if (onInputStateChangeListener != null) {
                    onInputStateChangeListener.onStateChanged(newState);
                }
            }

            @Override
            public void onTopScroll(float top) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void setParentViewVisible(int viewId, int visibility) {
        // Looks the view up in the host activity, so a host without that id is simply skipped.
        View view = ((Activity) getContext()).findViewById(viewId);
        if (view == null) return;
        view.setVisibility(visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here is matched by unregister in onDetachedFromWindow, so events only
        // arrive while attached.
        EventBus.getDefault().register(this);
        // Building the behavior here means showPage returns early until the view is attached,
        // since it checks for a null behavior.
        initBottomSheetBehavior();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void handleEvent(DeleteSelectImgEvent event) {
        // Clearing all selected images: the panel returns to the media page with the keyboard
        // hidden and both boards get an empty selection.
        if (!active) return;
        selectedPhotos.clear();
        setSmallWindowState();
        clickTab = true;
        showPage(0, true);
        showKeyboard(false);
        if (null != boardEmoji) {
            boardEmoji.setList(selectedPhotos);
            boardEmoji.setBigExpressionEnable(ListUtils.isEmpty(selectedPhotos));
        }
        if (null != mediaFragment) {
            // The media fragment gets a new empty list here, while boardEmoji gets the emptied
            // shared list.
            mediaFragment.setSelectedPhotos(new ArrayList<>());
        }
    }

    /**
     * 自定义表情布局
     *
     * @param event {@link RingEmojiEvent}
     */
    @Subscribe
    public void handleRingEmojiEvent(RingEmojiEvent event) {
        // Events whose source is "RoomChat" belong to another screen and are ignored here.
        if ("RoomChat".equals(event.mSource)) return;
        if (!active) return;
        EmojiDto4UserBean emoji = event.emoji;
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        //删除选中文本并插入表情
        editText.getEditableText().replace(start, end, emoji.getEmojiName());
    }

    //@后设置span样式
    public SpannableStringBuilder getSpannablePro() {
        // Builds a new styled copy of the text rather than editing the box in place; callers apply
        // it with setText.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(editText.getText());
        try {
            List<AtInfo> lists = atList;
            if (ListUtils.isEmpty(lists)) return spannableString;
            for (AtInfo item : lists) {
                String temp = item.signature;
                int index = editText.getText().toString().indexOf(temp);
                int indexEnd = index + temp.length();
                // NORMAL mentions use the color_s_01 resource; other types use one of two fixed
                // colors chosen by the night-mode preference.
                spannableString.setSpan(new ForegroundColorSpan(item.type.equals("NORMAL")
                                ? ViewTools.getResourceColor(R.color.color_s_01)
                                : Color.parseColor(SPUtils.getBoolean(R.string.sp_night_mode) ? "#282838" : "#888888")),
                        index, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * Walks the superclass chain comparing class names, so the target class is matched by name
     * alone. getSuperclass returns null for interfaces, which ends the walk with false.
     */
    private boolean subClassOf(Class<?> cls, String className) {
        if (cls == null) {
            return false; // 如果目标类为 null，返回 false
        }

        // 遍历超类直到找到目标类或超类为 Object 类为止
        while (cls != Object.class) {
            if (cls == null) {
                return false; // 如果超类为 null，返回 false
            }
            if (cls.getName().equals(className)) {
                return true; // 找到目标类，返回 true
            }
            cls = cls.getSuperclass(); // 继续查找超类
        }

        return false; // 超类为 Object 类，未找到目标类，返回 false
    }


    /**
     * 单页面输入表情
     *
     * @param event {@link EaseEmojicon}表情事件
     */
    @Subscribe
    public void handleEmojiEvent(EaseEmojicon event) {
        // When this panel may take emoji directly and is active, it handles the event without
        // checking which screen is on top.
        if (canInputEaseMoji && active) {
            handleEmoji(event);
            return;
        }
        // Otherwise the event is handled only when a comment screen is in front: one of three
        // activities is top of the task by class name, or the app's top activity is a
        // BaseCommentActivity or a subclass of the named comment activity.
        if (!isActivityTop(getContext(), "cn.syvefen.android.component.square.post.base.detail.PostDetailActivity") && !isActivityTop(getContext(), "cn.syvefen.android.component.square.post.base.comment.HotCommentActivity") && !isActivityTop(getContext(), "cn.syvefen.android.component.square.videoplay.VideoPlayPreviewActivity") && !(MartianApp.getInstance().getTopActivity() instanceof BaseCommentActivity) && !subClassOf(MartianApp.getInstance().getTopActivity().getClass(), "cn.syvefen.android.component.square.post.base.CommentActivity")) {
            return;
        }
        if (!active) return;
        handleEmoji(event);
    }

    private void handleEmoji(EaseEmojicon event) {
        // The delete icon sends a synthetic DEL key-down to the box, so it passes through the same
        // key listener and removes a whole @ tag when the cursor sits at one's end.
        if ("em_delete_delete_expression".equals(event.getEmojiText())) {
            KeyEvent deleteEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            editText.dispatchKeyEvent(deleteEvent);
        } else {
            if (event.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION) {

                // The add entry opens the expression management page; any other custom expression
                // becomes a single EXPRESSION photo that replaces the whole selection.
                if ("custom_expression_add".equals(event.getIconPath())) {
                    RingRouter.instance().route("/publish/mineExpressionActivity").navigate();
                } else {
                    Photo photo = new Photo(event.getIconPath());
                    photo.setType(MediaType.EXPRESSION);
                    photo.setWidth(event.getWidth());
                    photo.setHeight(event.getHeight());
                    setSelectedPhotos(new ArrayList<>(Collections.singleton(photo)));

                    // The keyboard is raised after the photo is attached so the user can add text
                    // to the sticker comment.
                    showKeyboard(true);
                    btnSend.setVisibility((editText.getText().length() > 0 || !ListUtils.isEmpty(selectedPhotos)) ? VISIBLE : GONE);
                }
            } else {
                // Standard emoji are inserted as a span at the cursor, sized from the box's text
                // size.
                Spannable span = RingSmileUtils.getSmiledTextWithExtra(getContext(), event.getEmojiText(), (int) editText.getTextSize(), (int) ScreenUtils.dpToPx(1), 255);
                editText.getEditableText().insert(editText.getSelectionStart(), span);
            }
        }
    }


    //bottom sheet 打开，标题全屏显示 通知小图预览浮层显示、隐藏
    void setSmallWindowState() {
        // The popup is shown when photos exist and the sheet is in the middle state, or whenever
        // it is expanded or collapsed; toBigTop is true only in the middle state.
        boolean show = ((!ListUtils.isEmpty(selectedPhotos) && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_MIDDLE) || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED);
        boolean toBigTop = bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_MIDDLE;
        EventShowSmallImgWindow event = new EventShowSmallImgWindow(show, toBigTop, selectedPhotos);
        // The event is also received by this view's own handleShowSmallWindow, which does the
        // actual showing.
        if (active) {
            EventBus.getDefault().post(event);
        }
    }

    @Subscribe
    public void handleEvent(EventMediaSelect event) {
        if (!active) return;
        // Takes a copy of the event list before storing it, so later changes to the event's list
        // do not change this selection.
        ArrayList<Photo> copy = new ArrayList<>(event.list);
        setSelectedPhotos(copy);
        // The keyboard is raised only for a non-empty selection and only when this view's activity
        // is top of the task.
        if (!ListUtils.isEmpty(copy) && isActivityTop(getContext(), getContext().getClass().getName())) {
            showKeyboard(true);
        }
        btnSend.setVisibility(editText.getText().length() > 0 || !ListUtils.isEmpty(selectedPhotos) ? VISIBLE : GONE);
    }

    void setSelectedPhotos(ArrayList<Photo> list) {
        // Clears and refills the existing list instead of assigning a new one, keeping the shared
        // reference held by the fragments.
        selectedPhotos.clear();
        selectedPhotos.addAll(list);
        setSmallWindowState();
        if (!ListUtils.isEmpty(list)) {
        }
        // The big-expression option on the emoji board is available only when no photo is
        // selected.
        if (null != boardEmoji) {
            boardEmoji.setList(list);
            boardEmoji.setBigExpressionEnable(ListUtils.isEmpty(selectedPhotos));

        }
        if (null != mediaFragment) {
            mediaFragment.setSelectedPhotos(list);
        }
    }

    /**
     * Switches the board container to page 0 (media) or 1 (emoji), creating each fragment on first
     * use; with isExpanded true it also moves the sheet to the middle state. Any other position
     * only updates the popup and offset.
     */
    void showPage(int position, boolean isExpanded) {
        if (bottomSheetBehavior == null) {
            return;
        }
        curPositon = position;
        FragmentTransaction fragmentTransaction;
        // Fragments go into the dialog fragment's child manager when one was set, otherwise into
        // the host activity's manager, which must be a MartianActivity.
        if (null != dialogFragment) {
            fragmentTransaction = dialogFragment.getChildFragmentManager().beginTransaction();
        } else {
            fragmentTransaction = ((MartianActivity) getContext()).getSupportFragmentManager().beginTransaction();
        }
        if (position == 0) {
            for (int i = 0; i < inputBar.getChildCount(); i++) {
                if (i != 2)
                    inputBar.getChildAt(i).setSelected(false);
            }
            inputBar.getChildAt(0).setSelected(true);
            // Created once and kept in fragments[0]; setFromComment only takes effect if called
            // before this first creation.
            if (null == mediaFragment) {
                mediaFragment = BoardMediaNew.newInstance(0);
                mediaFragment.setFromComment(mFromComment);
                fragments[0] = mediaFragment;
                fragmentTransaction.add(R.id.board_container, mediaFragment);
            }
            // Reloaded on every open, using whatever folder map setData stored last.
            mediaFragment.setData(photoFolderMap, new ArrayList<>());
            mediaFragment.setMarginTop(initHeight - Dp2pxUtils.dip2px(94f) + (isStatusBarShow ? 0 : ScreenUtils.getStatusBarHeight()));
            mediaFragment.setSelectedPhotos(selectedPhotos);
            mediaFragment.setAlbumName((TextView) ((MartianActivity) getContext()).findViewById(R.id.album_name));
            hideFragment(fragmentTransaction);
            // Both pages are hidden, then the chosen one is shown in the same transaction;
            // commitAllowingStateLoss lets this run even after the host saved its state.
            fragmentTransaction.show(mediaFragment).commitAllowingStateLoss();
            if (isExpanded) bottomSheetBehavior.setState(BottomSheetBehavior.STATE_MIDDLE);
        } else if (position == 1) {
            for (int i = 0; i < inputBar.getChildCount(); i++) {
                if (i != 2)
                    inputBar.getChildAt(i).setSelected(false);
            }
            inputBar.getChildAt(3).setSelected(true);
            // Created once and kept in fragments[1]; its delete-key state is set from the current
            // text because the text watcher had no board to update earlier.
            if (null == boardEmoji) {
                boardEmoji = new BoardEmoji(true, 1);
                fragments[1] = boardEmoji;
                boardEmoji.setPublish(true);
                fragmentTransaction.add(R.id.board_container, boardEmoji);
                if (null != editText && null != editText.getText()) {
                    boardEmoji.setEmojiDeleteEnable(editText.getText().length()>0);
                }
            }
            boardEmoji.setTag(position);
            boardEmoji.setMarginTop(initHeight - Dp2pxUtils.dip2px(94f) + (isStatusBarShow ? 0 : ScreenUtils.getStatusBarHeight()));
            boardEmoji.setList(selectedPhotos);
            hideFragment(fragmentTransaction);
            fragmentTransaction.show(boardEmoji).commitAllowingStateLoss();
            if (isExpanded) bottomSheetBehavior.setState(BottomSheetBehavior.STATE_MIDDLE);


        }
        setSmallWindowState();
        // The media page keeps a 37dp minimum offset; the emoji page uses the same value as the
        // top offset, screenHeight - initHeight - action bar.
        bottomSheetBehavior.setmMinOffset(position == 0 ? Dp2pxUtils.dip2px(37f) : (screenHeight - initHeight - ScreenUtils.getActionBarSize()));
    }

    /**
     * Last keyboard height passed to setKeyBoardShow; stays 0 until the keyboard has been reported
     * once.
     */
    int keyboardHeight = 0;


    private void hideFragment(FragmentTransaction fragmentTransaction) {
        // Empty slots are skipped because each fragment is created only when its page is first
        // opened.
        for (Fragment fragment : fragments) {
            if (fragment == null) {
                continue;
            }
            fragmentTransaction.hide(fragment);
        }
    }

    private void showKeyboard(boolean isShow) {
        // Routes through the dialog fragment when set, otherwise through the host activity.
        if (null != dialogFragment) {
            KeyboardHelper.showKeyboard(dialogFragment, isShow);
        } else {
            KeyboardHelper.showKeyboard((Activity) getContext(), isShow);
        }
    }

    /**
     * @param event {@link EventShowSmallImgWindow}
     */
    @Subscribe
    public void handleShowSmallWindow(EventShowSmallImgWindow event) {
        // The event's isDefaultPositon field carries the toBigTop flag computed in
        // setSmallWindowState.
        if (!active) return;
        showSmallImgWindow(event.show, event.isDefaultPositon, event.photos);
    }

    /**
     * Becomes true after the first default-position show with a keyboard height other than 300dp;
     * its negation is passed to the popup's show call.
     */
    boolean init = false;

    void showSmallImgWindow(boolean show, boolean isDefaultPositon, List<Photo> photos) {
        // The popup is created only when there is something to show, so a hide request before any
        // show does nothing.
        if (null == smallImgPopupWindow) {
            if (!show) return;
            smallImgPopupWindow = new PublishSmallImgPopupWindow((Activity) getContext());
        }
        // Only the first selected photo's path is shown in the popup.
        if (!ListUtils.isEmpty(photos) && show) {
            List<String> list = new ArrayList();
            list.add(photos.get(0).getPath());
            smallImgPopupWindow.setData(list);
            if (isDefaultPositon) {
                // Default position height: 394dp minus the action bar when the keyboard is exactly
                // 300dp, otherwise initHeight; the status bar height is added when it is hidden
                // and the navigation bar height when it is shown.
                smallImgPopupWindow.show(this, (keyboardHeight == Dp2pxUtils.dip2px(300f) ? Dp2pxUtils.dip2px(300f + 94f) - ScreenUtils.getActionBarSize() : initHeight) + (isStatusBarShow ? 0 : ScreenUtils.getStatusBarHeight()) + (isNavigationBarShow ? ScreenUtils.getNormalNavigationBarHeight(getContext()) : 0), !init);
                if (keyboardHeight != Dp2pxUtils.dip2px(300f)) {
                    init = true;
                }
            } else {
                smallImgPopupWindow.show(this, Dp2pxUtils.dip2px(39f) + (isStatusBarShow ? 0 : ScreenUtils.getStatusBarHeight()), false);
            }
        } else {
            // Hiding clears the popup's data; if it was showing and the board container had been
            // hidden, the container comes back on the media page.
            smallImgPopupWindow.setData(Collections.EMPTY_LIST);
            if (smallImgPopupWindow.isShowing()) {
                smallImgPopupWindow.dismiss();
                if (mContainer.getVisibility() == GONE) {
                    mContainer.setVisibility(VISIBLE);
                    showPage(0, false);
                }
            }
        }
    }

    private boolean isActivityTop(Context context, String activityName) {
        try {
            // Compares the class name of the top activity of the first running task with the given
            // name; any exception, such as an empty task list, yields false.
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) return false;
            ActivityManager.RunningTaskInfo runningTaskInfo = activityManager.getRunningTasks(1).get(0);
            String name = runningTaskInfo.topActivity.getClassName();
            return name.equals(activityName);
        } catch (Exception e) {
        }
        return false;
    }


    public void dismissSmallImgPopupWindow() {
        if (null != smallImgPopupWindow) {
            // Safe to call before any popup exists; it clears the data and dismisses only if
            // showing.
            smallImgPopupWindow.setData(Collections.EMPTY_LIST);
            if (smallImgPopupWindow.isShowing()) {
                smallImgPopupWindow.dismiss();
            }
        }
    }

    public ImageView getAnonymousIv() {
        // The anonymous toggle is always child 2 of the input bar.
        return (ImageView) inputBar.getChildAt(2);
    }

    public void setIsStatusBarShow(boolean isStatusBarShow) {
        this.isStatusBarShow = isStatusBarShow;
    }

    public void setNavigationBarShow(boolean isNavigationBarShow) {
        // Rebuilds the whole sheet behavior so initHeight and screenHeight are recomputed with or
        // without the navigation bar.
        this.isNavigationBarShow = isNavigationBarShow;
        initBottomSheetBehavior();
    }

    public void onBackPressed() {
        // Clears the shared list in place without notifying the fragments, then collapses the
        // sheet, whose callback updates the popup.
        selectedPhotos.clear();
        if (null != boardEmoji) {
            boardEmoji.setBigExpressionEnable(true);
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void setKeyBoardShow(int keyBoardHeight) {
        //键盘弹起，隐藏表情区域
        mContainer.setVisibility(GONE);
        inputBar.setVisibility(VISIBLE);
        if (null == bottomSheetBehavior) {
            return;
        }
        // Called by the host when the keyboard opens: the board container is hidden and dragging
        // is turned off while typing.
        bottomSheetBehavior.setDragAble(false);
        isKeyboardShow = true;
        clickTab = false;
        // initHeight = 94dp + keyboard height - action bar, minus the navigation bar when shown.
        // Example: 800px keyboard, 280px for 94dp and 150px action bar give 930px.
        if (isNavigationBarShow) {
            initHeight = Dp2pxUtils.dip2px(94f) + keyBoardHeight - ScreenUtils.getNormalNavigationBarHeight(getContext()) - ScreenUtils.getActionBarSize();
        } else {
            initHeight = Dp2pxUtils.dip2px(94f) + keyBoardHeight - ScreenUtils.getActionBarSize();
        }
        // Stored for showSmallImgWindow, which treats a keyboard of exactly 300dp specially.
        keyboardHeight = keyBoardHeight;
        // The new top offset must be set before the state change so the middle state lands just
        // above the keyboard.
        bottomSheetBehavior.setmTopOffset(screenHeight - initHeight - ScreenUtils.getActionBarSize());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_MIDDLE);
        requestLayout();
        //不选中照片和@
        for (int i = 0; i < inputBar.getChildCount(); i++) {
            // Index 2, the anonymous toggle, is skipped because its selection marks anonymous
            // mode, not an open page.
            if (i != 2)
                inputBar.getChildAt(i).setSelected(false);
        }
        setSmallWindowState();
    }

    public void setKeyBoardHide() {
        bottomSheetBehavior.setDragAble(true);
        isKeyboardShow = false;
        setSmallWindowState();
        // A keyboard hidden by a tab click leaves the sheet open on the chosen board; a keyboard
        // hidden any other way collapses the sheet.
        if (clickTab) {
            clickTab = false;
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public void setAnonymousAuthor(boolean anonymousAuthor) {
        isAnonymousAuthor = anonymousAuthor;
        // Before init has run the input bar is null, so only the flag is stored.
        if (inputBar != null)
            inputBar.getChildAt(2).setSelected(anonymousAuthor);
    }


    public void setData(Map<String, PhotoFolder> map) {
        photoFolderMap = map;
        // The map is stored for later showPage calls; an existing media fragment is updated on the
        // UI thread.
        RxUtils.runOnUiThread(it -> {
            if (null != mediaFragment) {
                mediaFragment.setData(map, new ArrayList<>());
            }
        });
    }

    private boolean mFromComment;

    public void setFromComment(boolean fromComment) {
        mFromComment = fromComment;
    }

    public void onAtResult(List<AtInfo> accounts) {
        // Applies the result of the @ picker: operationType 0 adds a mention, 1 removes one and 2
        // changes one's type and signature.
        for (AtInfo atInfo : accounts) {
            switch (atInfo.operationType) {
                // Inserts the signature at the cursor and records it, so the delete-key and
                // selection handlers can find it.
                case 0:
                    atList.add(atInfo);
                    editText.getEditableText().insert(editText.getSelectionStart(), atInfo.signature);
                    break;
                case 1: //删除@内容
                    // Removes every occurrence of the signature text; the afterTextChanged pruning
                    // then drops the matching atList entry.
                    String id = atInfo.signature;
                    editText.setText(editText.getText().toString().replace(id, ""));
                    break;
                case 2: {
                    // Updates every stored entry with the same non-empty user id, then rewrites
                    // the text so the old form of the tag becomes the new signature.
                    for (AtInfo info : atList) {
                        if (!TextUtils.isEmpty(info.userIdEcpt) && info.userIdEcpt.equals(atInfo.userIdEcpt)) {
                            info.type = atInfo.type;
                            info.signature = atInfo.signature;
                        }
                    }
                    //重新修正开关和内容
                    String id2 = "" + atInfo.signature;
                    // For SECRET, "@" plus the signature with the slient_only prefix and "@"
                    // removed is replaced; otherwise the slient_only prefix, "@" and the signature
                    // without "@" are replaced by the new signature.
                    if (atInfo.type.equals("SECRET")) {
                        editText.setText(editText.getText().toString().replace("@" + id2.replace(CornerStone.getContext().getString(R.string.slient_only) + "@", ""), atInfo.signature));
                    } else {
                        editText.setText(editText.getText().toString().replace(CornerStone.getContext().getString(R.string.slient_only) + "@" + id2.replace("@", ""), atInfo.signature));
                    }
                    break;
                }
            }
        }
        // The text is set again with @ colors reapplied, and the cursor moves to the end, because
        // setText loses both the spans and the cursor.
        editText.setText(getSpannablePro());
        editText.setSelection(editText.getText().length());
    }

    /**
     * Callbacks from the host: onSend gets the text once it passes the length check, and
     * onAnonymousClick gets the toggle view to update.
     */
    public interface OnInputMenuListener {
        void onSend(String text);

        void onAnonymousClick(ImageView anonymousIv);

        void onBigExpressionClicked(EaseEmojicon emoji);
    }

    /**
     * Called just before the contact list opens from the @ tab.
     */
    public interface OnAtClickListener {
        void onAtClick();
    }

    /**
     * Called after the picture or emoji tab opens its page.
     */
    public interface OnMenuTabClickListener {
        void onPictureClick();

        void onExpressionClick();
    }

    /**
     * Receives every sheet state from the behavior callback, after this view has updated its own
     * tabs.
     */
    public interface OnInputStateChangeListener {
        void onStateChanged(int newState);
    }

    /**
     * Forwards to the emoji board only if it has been created by showPage.
     */
    public void notifyEmojChanged() {
        if (null != boardEmoji) {
            boardEmoji.notifyEmojChanged();
        }
    }

}
