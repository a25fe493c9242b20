/*
 * Hosts a chat input bar above a paged panel of media boards (gallery, voice, extras, emoji and an
 * associate page) and moves the whole view through the states of a bottom-sheet behavior.
 * Subclasses supply the input bar layout, the list of page types, the chat id and callbacks, and
 * the page adapter lazily builds one fragment per type, caching it in a field that onPageSelected
 * also reuses. Sheet state changes recompute the reported menu height and the boards' top margins
 * from the input bar height, saved keyboard height, navigation bar height and action bar size.
 * Event-bus handlers, registered only while the view is attached, turn gallery, editor and audio
 * events into calls on OnInputMenuListener, but only for the chat that isCanSend confirms is
 * current.
 */
package cn.syvefen.android.component.chat.inputmenu;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtils;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.view.NoAnimViewPager;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.AudioRecordView;
import cn.syvefen.android.component.helper.ChatMessageManager;
import cn.syvefen.android.component.utils.ChatGiftHelper;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.bean.VideoEntity;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.android.lib.common.utils.RxUtils;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.square.event.EventSendMedia;
import cn.syvefen.android.square.giftmoji.model.bean.Commodity;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.ChatBoardMediaFragment;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.publish.BoardEmoji;
import cn.syvefen.android.square.publish.event.EventMediaSelect;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.KeyboardUtil;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.MediaUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.callback.StorageCallback;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib_input.bean.LightInteractionEmojicon;
import cn.syvefen.lib_input.behavior.BottomSheetBehavior;
import cn.syvefen.lib_input.event.EventAudioSelected;
import cn.syvefen.lib_input.fragment.BoardAudioFragment;
import cn.syvefen.lib_input.presenter.MediaPresenter;
import cn.syvefen.lib_input.util.InputAbtestUtils;
import cn.syvefen.lib_input.view.BoardExtend;
import cn.syvefen.lib_input.view.IMediaKeyBoard;

import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import logging.Logger2;


/**
 * Implements IMediaKeyBoard so that MediaPresenter can report loaded photos through
 * getPhotoSuccess and permission refusal through permissionDeny.
 */
public abstract class BaseMediaMenu extends LinearLayout implements IMediaKeyBoard {
    protected boolean clickTab;
    protected boolean virtualClick;
    protected boolean hasStorageAudioPermission;
    protected boolean showCustomer = true;
    protected boolean isGroupChat = false;
    /**tab类型，缺省*/
    protected static final int INDEX_PAGE_UNDEFINED = -1;
    /**tab类型，图片*/
    protected static final int INDEX_PAGE_PICTURE = 0;
    /**tab类型，语音*/
    protected static final int INDEX_PAGE_VOICE = 1;
    /**tab类型，更多*/
    protected static final int INDEX_PAGE_MORE = 2;
    /**tab类型，表情*/
    protected static final int INDEX_PAGE_EMOJI = 3;
    /**tab类型，虚拟恋人*/
    protected static final int INDEX_ASSOCIATE_REPLY = 5;

    /**tab优化类型，缺省*/
    protected static final int INDEX_BOTTOM_MENU_UNDEFINED = -1;
    /**tab优化类型，图片*/
    protected static final int INDEX_BOTTOM_MENU_PICTURE = 1;
    /**tab优化类型，语音*/
    protected static final int INDEX_BOTTOM_MENU_VOICE = 3;
    /**tab优化类型，更多*/
    protected static final int INDEX_BOTTOM_MENU_MORE = 5;

    /**
     * Zero means no navigation bar; otherwise it is subtracted from screen and panel heights. It
     * is set only through setHeight.
     */
    public int navigationBarHeight;

    /**
     * Height used for the boards' top margins and the middle offset, derived from the keyboard
     * height in setHeight, refreshHeight and setKeyBoardShow, or 355dp when no keyboard height has
     * been saved.
     */
    public int initHeight;

    /**
     * Screen height from KeyboardUtil minus navigationBarHeight, filled by setHeight or
     * refreshHeight and used for the middle offset and the collapsed menu height.
     */
    public int screenHeight;

    /**
     * Starts from the saved preference (355dp when that is zero) and is replaced by the live value
     * in setKeyBoardShow.
     */
    public int keyboardHeight;

    /**
     * True in every sheet state except 4; updated at the start of each state change.
     */
    public boolean isGroupChatMediaMenuShow = false;

    /**
     * Gallery data delivered by getPhotoSuccess; kept even before the gallery board exists so the
     * adapter can hand it over when it builds that board.
     */
    public Map<String, PhotoFolder> photoFolderMap;
    public List<Photo> medias;

    /**
     * Subtracted from the measured input bar height in getInputHeight, so every margin and offset
     * derived from it shrinks by the same amount.
     */
    private int needMinusInputHeight = 0;
    /**
     * Sheet state to return to when the full-screen gallery is closed; written by expendPhotos and
     * read by the gallery close callback, starting at 6.
     */
    private int lastState = 6;

    /**
     * Current gallery selection, replaced by EventMediaSelect and cleared when the gallery closes.
     */
    List<Photo> selectMedia;
    protected ImUserBean toUser;

    protected void setToChatUserIdEcpt() {
    }

    /**
     * Called at the end of every sheet state change, after the menu height and margins have been
     * updated and before the listener is told.
     */
    protected abstract void setBottomSheetBehaviorCollapsedState(int state);

    /**
     * Values equal the INDEX_PAGE_ constants of the same kind, with 5 matching
     * INDEX_ASSOCIATE_REPLY, so a TabType can be looked up directly in pageTypes.
     */
    @IntDef({TabType.TAB_PICTURE, TabType.TAB_VOICE, TabType.TAB_MORE, TabType.TAB_EMOJI, TabType.TAB_VIRTUAL_ASSOCIATE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabType {
        /**
         * 图片
         */
        int TAB_PICTURE = 0;
        /**
         * 语音
         */
        int TAB_VOICE = 1;
        /**
         * 更多
         */
        int TAB_MORE = 2;
        /**
         * 表情
         */
        int TAB_EMOJI = 3;

        /**
         * 模拟恋人
         */
        int TAB_VIRTUAL_ASSOCIATE = 5;
    }

    public interface OnInputMenuListener {

        void onSendMessage(String str);

        void onSendImage(Uri uri, boolean isOriginal);

        void onSendFlashPhoto(Uri uri, boolean isOriginal);

        void onSendVideo(Uri videoPath);

        void onSendFlashVideo(Uri videoPath);

        void onVoiceCallClick();

        void onVideoCallClick();

        void onAtStart();

        void onSendVoice(String voiceFilePath, int voiceTimeLength);

        void onTagViewExtend();

        void onExpressionClicked(EaseEmojicon emojicon);

        void onBigExpressionClicked(EaseEmojicon emojicon);

        void onLightInteractionClick(LightInteractionEmojicon easeEmojicon);

        void onEditPhoto(Uri uri);

        void onShiningTextClick(String path, String source);

        /**
         * topOffset is the mediaMenuHeight worked out for the new state: the middle offset in 6,
         * the top offset in 7, screenHeight minus peek height in 4, and 0 in any other state.
         */
        void onStateChange(int topOffset, int state);

        /**
         * 打开语音通话
         */
        void onPhoneCallClick();

        void onSendPrompt(Post post);

        void onTakePhotoClick();

        void onGiftmojiClick(Commodity data);

        void onAssistantRobotClick();

        void onPromptClose();
    }

    public interface OnEditContentChange {

        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    /**
     * Holds the ViewPager position, not the page type; setKeyBoardShow compares it with 1.
     */
    protected int currentIndex;
    protected boolean isKeyboardShow;
    public boolean isOrigin;

    protected AudioRecordView audioRecordView;
    /**
     * Page type per ViewPager position, filled by the subclass in bindPageType; its size is the
     * adapter's page count.
     */
    protected List<Integer> pageTypes;
    protected ChatBoardMediaFragment boardMedia;
    protected BoardExtend boardExtend;
    protected BoardEmoji boardEmoji;
    protected BoardAudioFragment boardAudio;
    private PageAdapter pageAdapter;
    protected MediaPresenter presenter;
    protected boolean showVideo = true;
    protected AssociateFragment associateFragment;
    protected View inputBarParent;
    protected NoAnimViewPager viewpager;
    public BottomSheetBehavior<BaseMediaMenu> bottomSheetBehavior;
    /**
     * Reset to 0 on each sheet state change and then set according to the new state; reported
     * through getMediaMenuHeight and onStateChange.
     */
    protected int mediaMenuHeight;
    protected OnInputMenuListener onInputMenuListener;
    protected boolean phoneEnable;
    protected OnEditContentChange onEditContentChange;
    protected BoardExtend.ClickCallBack mClickCallBack = null;
    protected boolean fromGroupChat = false;

    /**
     * Each constructor finishes with init, so the view is fully built before any setter can be
     * called.
     */
    public BaseMediaMenu(Context context) {
        super(context);
        init(context);
    }

    public BaseMediaMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseMediaMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Requires the context to be a FragmentActivity. If the activity already holds fragments, the
     * child manager of its first fragment is used so the pages live under that fragment; otherwise
     * the activity's own manager is returned.
     */
    protected FragmentManager getFragmentManager() {
        FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
        if (fm.getFragments().size() > 0) {
            if (fm.getFragments().get(0) != null) {
                return fm.getFragments().get(0).getChildFragmentManager();
            }
        }
        return fm;
    }

    /**
     * tab类型
     */
    protected abstract void bindPageType();

    private void bindPresenter() {
        this.presenter = new MediaPresenter(this);
    }

    /**
     * 底部导航栏
     */
    protected abstract void bindInputBar();

    protected abstract BoardExtend.Callback getBoardExtendCallback();

    /**
     * 获取聊天对象id或roomId
     */
    protected abstract String getChatId();

    protected abstract int getInputBarLayout();

    protected abstract int getTextLength();

    /**
     * Runs from the constructor, so subclass overrides of getInputBarLayout, bindPageType and
     * bindInputBar execute before the subclass's own field initializers have run.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.c_ct_layout_base_media_menu, this);
        LinearLayout container = findViewById(R.id.container);
        // The subclass's input bar is inflated at full width and inserted as the container's first
        // child, ahead of the pager.
        inputBarParent = LayoutInflater.from(getContext()).inflate(getInputBarLayout(), container, false);
        inputBarParent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(inputBarParent, 0);
        // The list must exist before bindPageType fills it, and it must be filled before the
        // adapter is set, because getCount reads its size.
        pageTypes = new ArrayList<>();
        viewpager = findViewById(R.id.media_menu_viewpager);
        bindPresenter();
        bindPageType();
        viewpager.setEnableScroll(false);
        // A saved value of 0 means no keyboard height was ever stored; for example a saved 820 is
        // used as is, while 0 gives dip2px(355).
        keyboardHeight = SPUtils.getInt(R.string.sp_keyboard_height) == 0 ? Dp2pxUtils.dip2px(355f) : SPUtils.getInt(R.string.sp_keyboard_height);
        // Created with getFragmentManager, so the pages are hosted by the first fragment's child
        // manager when one exists.
        pageAdapter = new PageAdapter(getFragmentManager());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page changes before the view is attached have no behavior yet, so all size and
                // drag updates are skipped.
                if (bottomSheetBehavior == null) {
                    return;
                }
                bottomSheetBehavior.invalidateScrollingChild();
                currentIndex = position;

                //tab为图片时，可以滑动，其他tab不可以滑动
                bottomSheetBehavior.setDragAble(position == 0 && Permissions.hasAllPermissions(getContext(), StorageCallback.PERMISSIONS));

                // The switch goes by the stored page type, so subclasses may order pages freely;
                // types not listed here get no setup.
                int type = pageTypes.get(position);
                switch (type) {
                    case INDEX_PAGE_PICTURE:
                        if (boardMedia != null) {
                            // In state 3 the gallery starts below the action bar over the full
                            // screen height; in state 6 it sits just under the input bar within
                            // initHeight; other states keep their margin.
                            if (bottomSheetBehavior.getState() == 3) {
                                boardMedia.setMarginTop(screenHeight - ScreenUtils.getActionBarSize());
                            } else if (bottomSheetBehavior.getState() == 6) {
                                boardMedia.setMarginTop(initHeight - getInputHeight());
                            }
                            // The photo query is posted half a second later and its result comes
                            // back through getPhotoSuccess.
                            postDelayed(() -> presenter.getPhotos(context, showVideo), 500);
                        }
                        break;
                    case INDEX_PAGE_MORE:
                        // The extras board is created here if the adapter has not built it yet,
                        // and its data and callbacks are refreshed on every visit.
                        if (boardExtend == null) {
                            boardExtend = BoardExtend.newInstance(getChatId(), fromGroupChat);
                        }
                        boardExtend.refreshMoreData();
                        boardExtend.setCallback(getBoardExtendCallback());
                        boardExtend.setNewClickCallback(mClickCallBack);
                        boardExtend.setMarginTop(initHeight - getInputHeight());
                        break;
                    case INDEX_PAGE_EMOJI:
                        // Same settings as in the adapter, so whichever side creates the emoji
                        // board first produces an equal one; delete is enabled only while the
                        // input holds text.
                        if (boardEmoji == null) {
                            boardEmoji = new BoardEmoji(false, 3, isGroupChat ? "GroupChat" : "Conversation");
                            boardEmoji.setTag(INDEX_PAGE_EMOJI);
                            boardEmoji.setBigExpressionEnable(true);
                            boardEmoji.setGroupChat(isGroupChat);
                            boardEmoji.setEmojiDeleteEnable(getTextLength() > 0);
                        }
                        boardEmoji.setMarginTop(initHeight - getInputHeight());
                        boardEmoji.disablePageSlide(true);
                        boardEmoji.hideBottomLayout(true);
                        break;
                    case INDEX_PAGE_VOICE:
                        if (boardAudio == null) {
                            boardAudio = BoardAudioFragment.newInstance();
                            if (!isGroupChat) {
                                boardAudio.setToChatUserId(getChatId());
                            }
                        }
                        boardAudio.setMarginTop(initHeight - getInputHeight());
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setAdapter(pageAdapter);
        // A limit of 10 keeps every board alive when switching pages, so the cached fragment
        // fields stay attached.
        viewpager.setOffscreenPageLimit(10);
        // Called last, when the pager, adapter and presenter are already in place for the subclass
        // to use.
        bindInputBar();
    }

    /**
     * Album callback of the gallery board: remembers the current state and opens the sheet to
     * state 3 with no minimum offset.
     */
    private void expendPhotos() {
        bottomSheetBehavior.setmMinOffset(0);
        int state;
        // States 1 and 2 are in motion, so they are stored as 6; for example a sheet in state 2
        // reopens at 6 after the gallery closes, while a sheet in state 7 returns to 7.
        if (bottomSheetBehavior.getState() == 1 || bottomSheetBehavior.getState() == 2) {
            state = 6;
        } else {
            state = bottomSheetBehavior.getState();
        }
        // State 0 is also stored as 6, so lastState is never 0, 1 or 2.
        lastState = bottomSheetBehavior.getState() == 0 ? 6 : state;

        // The single-chat menu under the optimized-input switch uses setStateNew; all other cases
        // use setState, the same split used everywhere a state is set here.
        if (this instanceof SingleChatMediaMenu && InputAbtestUtils.isOptimizeInput()) {
            bottomSheetBehavior.setStateNew(3);
        } else {
            bottomSheetBehavior.setState(3);
        }
    }

    /**
     * Returns 0 minus the offset before the bar is laid out; for example a 150px bar with an
     * offset of 40 gives 110.
     */
    protected int getInputHeight() {
        return inputBarParent.getHeight() - needMinusInputHeight;
    }

    /**
     * With no chat partner the result is 1. Otherwise a male current user gets 0 when
     * genderelation is 0 and 1 otherwise, and any other gender gets the inverse.
     */
    public int getGenerByGenderelation() {
        if (toUser != null) {
            if (DataCenter.getUser().gender == Gender.MALE) {
                return toUser.genderelation == 0 ? 0 : 1;
            } else {
                return toUser.genderelation == 0 ? 1 : 0;
            }
        }

        return 1;
    }


    /**
     * Runs on every attach but builds the behavior only once; dragging starts disabled.
     */
    protected void initBottomSheetBehavior() {
        if (bottomSheetBehavior != null) {
            return;
        }
        bottomSheetBehavior = BottomSheetBehavior.from(this);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Logger2.d("slideOffset = " + slideOffset);
            }

            @Override//处理伸缩状态
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The flag is read by outside callers to tell whether the menu panel is open.
                isGroupChatMediaMenuShow = newState != 4;
                mediaMenuHeight = 0;
                bottomSheetBehavior.invalidateScrollingChild();
                // In state 3 the input bar is hidden, and if the gallery is the current page it
                // fills the screen below the action bar, with a title and without the album strip.
                if (newState == 3) {
                    if (onInputMenuListener != null) {
                        onInputMenuListener.onTagViewExtend();
                    }
                    // Dragging is turned off so scrolling the full-screen gallery does not move
                    // the sheet.
                    if (viewpager.getCurrentItem() == 0 && boardMedia != null) {
                        bottomSheetBehavior.setDragAble(false);
                        boardMedia.setMarginTop(ScreenUtils.getScreentRealHeight() - navigationBarHeight - ScreenUtils.getActionBarSize());
                        boardMedia.showTitle(true);
                        boardMedia.setAlbumVisible(View.GONE);
                        boardMedia.setInterceptMoveEvent(false);
                    }
                    inputBarParent.setVisibility(GONE);
                } else {
                    inputBarParent.setVisibility(VISIBLE);
                    if (boardMedia != null) {
                        boardMedia.showTitle(false);
                        boardMedia.setAlbumVisible(VISIBLE);
                    }
                    // Every state other than 3 brings the input bar back and returns the gallery
                    // to its embedded layout before the per-state handling.
                    if (newState == 6) {
                        bottomSheetBehavior.setmMinOffset(ScreenUtils.getScreenHeight() / 4);

                        // Dragging is allowed only with the keyboard down and the gallery on
                        // screen, and each existing board is placed just under the input bar.
                        mediaMenuHeight = bottomSheetBehavior.getmMiddleOffset();
                        if (boardMedia != null) {
                            bottomSheetBehavior.setDragAble(!isKeyboardShow && viewpager.getCurrentItem() == 0);
                            boardMedia.setMarginTop(initHeight - getInputHeight());
                            boardMedia.setInterceptMoveEvent(true);
                        }
                        if (boardAudio != null) {
                            boardAudio.setMarginTop(initHeight - getInputHeight());
                        }
                        if (boardEmoji != null) {
                            boardEmoji.setMarginTop(initHeight - getInputHeight());
                        }
                    } else if (newState == 7) {
                        bottomSheetBehavior.setmMinOffset(ScreenUtils.getScreenHeight() / 4);

                        // In state 7 the sheet sits at the top offset, a quarter of the screen
                        // down, so the gallery's margin also subtracts that quarter and the input
                        // bar height.
                        mediaMenuHeight = bottomSheetBehavior.getTopOffset();
                        if (boardMedia != null) {
                            bottomSheetBehavior.setDragAble(false);
                            boardMedia.setMarginTop(ScreenUtils.getScreentRealHeight() - navigationBarHeight - ScreenUtils.getActionBarSize() - getInputHeight() - ScreenUtils.getScreenHeight() / 4);
                            boardMedia.setInterceptMoveEvent(false);
                        }
                    } else if (newState == 4) {
                        bottomSheetBehavior.setmMinOffset(ScreenUtils.getScreenHeight() / 4);
                        // Collapsed height is what remains above the peek; for example
                        // screenHeight 2200 with a 150px peek gives 2050.
                        mediaMenuHeight = screenHeight - bottomSheetBehavior.getPeekHeight();
                        if (boardMedia != null) {
                            bottomSheetBehavior.setDragAble(false);
                        }
                    }
                }
                setBottomSheetBehaviorCollapsedState(newState);
                if (onInputMenuListener != null) {
                    // Listener exceptions are swallowed so that a failing listener cannot break
                    // the behavior's state handling.
                    try {
                        onInputMenuListener.onStateChange(mediaMenuHeight, newState);
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onTopScroll(float v) {
                // Keeps the gallery's top margin in step with the sheet's live position while it
                // is dragged.
                Logger2.d("onTopScroll " + BaseMediaMenu.this.getTop());
                if (boardMedia != null) {
                    // Positive values are ignored, and so is state 3, where the gallery already
                    // has its full-screen margin.
                    if (v > 0) {
                        return;
                    }
                    try {
                        if (bottomSheetBehavior.getState() == 3) {
                            return;
                        }
                        // The margin is the real screen height minus the navigation bar (when
                        // present), the sheet's current top, the input bar and the action bar; for
                        // example 2400 − 120 − 900 − 150 − 168 = 1062.
                        if (navigationBarHeight != 0) {
                            boardMedia.setMarginTop(ScreenUtils.getScreenRealHeight() - navigationBarHeight - BaseMediaMenu.this.getTop() - inputBarParent.getMeasuredHeight() - ScreenUtils.getActionBarSize());
                        } else {
                            boardMedia.setMarginTop(ScreenUtils.getScreenRealHeight() - BaseMediaMenu.this.getTop() - inputBarParent.getMeasuredHeight() - ScreenUtils.getActionBarSize());
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });
        bottomSheetBehavior.setDragAble(false);
    }

    @Override
    public Context getMediaContext() {
        return getContext();
    }

    /**
     * Same computation as setHeight but keeps the stored navigationBarHeight; both require the
     * behavior, so they only work after the view is attached.
     */
    public void refreshHeight() {
        if (navigationBarHeight != 0) {
            if (SPUtils.getInt(R.string.sp_keyboard_height) == 0) {
                initHeight = Dp2pxUtils.dip2px(355f);
            } else {
                // Example with a saved keyboard of 800, input bar 150, navigation bar 120 and
                // action bar 168: initHeight = 800 + 150 − 120 − 168 = 662.
                initHeight = SPUtils.getInt(R.string.sp_keyboard_height) + getInputHeight() - navigationBarHeight - ScreenUtils.getActionBarSize();
            }
        } else {
            if (SPUtils.getInt(R.string.sp_keyboard_height) == 0) {
                initHeight = Dp2pxUtils.dip2px(355f);
            } else {
                initHeight = SPUtils.getInt(R.string.sp_keyboard_height) + getInputHeight() - ScreenUtils.getActionBarSize();
            }
        }
        if (navigationBarHeight != 0) {
            // Requires the context to be an Activity.
            screenHeight = KeyboardUtil.getScreenHeight((Activity) getContext()) - navigationBarHeight;
        } else {
            screenHeight = KeyboardUtil.getScreenHeight((Activity) getContext());
        }
        // The peek is the input bar height, and the minimum and top offsets are both a quarter of
        // the screen height.
        bottomSheetBehavior.setPeekHeight(getInputHeight());
        bottomSheetBehavior.setmMinOffset(ScreenUtils.getScreenHeight() / 4);
        // Continuing the example with screenHeight 2200: 2200 − 662 − 168 = 1370 becomes the
        // middle offset used in state 6.
        bottomSheetBehavior.setmMiddleOffset(screenHeight - initHeight - ScreenUtils.getActionBarSize());
        bottomSheetBehavior.setmTopOffset(ScreenUtils.getScreenHeight() / 4);
        bottomSheetBehavior.setTopMargin(0);
    }

    /**
     * Stores the navigation bar height first so the rest of the computation uses the new value,
     * then recomputes as refreshHeight does.
     */
    public void setHeight(boolean useNavBar, int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
        if (navigationBarHeight != 0) {
            if (SPUtils.getInt(R.string.sp_keyboard_height) == 0) {
                initHeight = Dp2pxUtils.dip2px(355f);
            } else {
                initHeight = SPUtils.getInt(R.string.sp_keyboard_height) + getInputHeight() - navigationBarHeight - ScreenUtils.getActionBarSize();
            }
        } else {
            if (SPUtils.getInt(R.string.sp_keyboard_height) == 0) {
                initHeight = Dp2pxUtils.dip2px(355f);
            } else {
                initHeight = SPUtils.getInt(R.string.sp_keyboard_height) + getInputHeight() - ScreenUtils.getActionBarSize();
            }
        }
        if (navigationBarHeight != 0) {
            screenHeight = KeyboardUtil.getScreenHeight((Activity) getContext()) - navigationBarHeight;
        } else {
            screenHeight = KeyboardUtil.getScreenHeight((Activity) getContext());
        }
        bottomSheetBehavior.setPeekHeight(getInputHeight());
        bottomSheetBehavior.setmMinOffset(ScreenUtils.getScreenHeight() / 4);
        bottomSheetBehavior.setmMiddleOffset(screenHeight - initHeight - ScreenUtils.getActionBarSize());
        bottomSheetBehavior.setmTopOffset(ScreenUtils.getScreenHeight() / 4);
        bottomSheetBehavior.setTopMargin(0);
    }

    /**
     * table页菜单高度
     */
    public int getMediaMenuHeight() {
        return mediaMenuHeight;
    }

    @Override
    public void getPhotoSuccess(Map<String, PhotoFolder> photoFolderMap, final List<Photo> data) {
        // The presenter may report from a background thread, so fields and the gallery board are
        // updated on the UI thread.
        RxUtils.runOnUiThread(aLong -> {
            BaseMediaMenu.this.photoFolderMap = photoFolderMap;
            BaseMediaMenu.this.medias = data;
            if (boardMedia != null) {
                boardMedia.setShowCustomer(showCustomer);
                // The board receives the customer flag before its data, and a null list is passed
                // through and logged as size 0.
                boardMedia.setData(BaseMediaMenu.this.photoFolderMap, data);
                if (data != null) {
                    SLogKt.SLogApi.i("BaseMediaMenu", "size:" + data.size());
                } else {
                    SLogKt.SLogApi.i("BaseMediaMenu", "size:0");
                }
            }
        });
    }

    @Subscribe
    public void handleMediaSelect(EventMediaSelect event) {
        if (!isCanSend()) {
            return;
        }
        if (event != null) {
            selectMedia = event.list;
            // Selected items missing from the gallery are put at its front. This is skipped until
            // medias is loaded.
            if (medias != null) {
                // Each missing item is inserted at index 0 in turn, so for a selection of A then
                // B, both missing, the gallery starts with B, A.
                for (Photo select : selectMedia) {
                    if (!medias.contains(select)) {
                        medias.add(0, select);
                    }
                }
            }
            if (boardMedia != null) {
                boardMedia.setSelectedPhotos(selectMedia);
            }
        }
    }

    @Subscribe
    public void handleSendMedias(EventSendMedia eventSendMedia) {
        if (eventSendMedia.isFromChatRoom) {
            return;
        }
        if (!isCanSend()) {
            return;
        }
        isOrigin = eventSendMedia.isOrigin;
        if (ListUtils.isEmpty(eventSendMedia.selectPhotos)) {
            return;
        }
        for (Photo photo : eventSendMedia.selectPhotos) {
            //选完图片关闭键盘
            if (this instanceof SingleChatMediaMenu && InputAbtestUtils.isOptimizeInput()) {
                // The sheet is moved back to state 6 before each item is sent; onInputMenuListener
                // must be set before this event arrives, as it is used without a null check.
                bottomSheetBehavior.setStateNew(6);
            } else {
                bottomSheetBehavior.setState(6);
            }

            if (photo.getType() == MediaType.VIDEO) {
                // On Android Q and later a path that is already a URI string is parsed; otherwise
                // the path is treated as a file and wrapped with Uri.fromFile.
                boolean localVideo = MediaHelper.checkAndroid_Q() && FileUtils.isUri(photo.getPath());
                if (localVideo) {
                    if (eventSendMedia.isFlush) {
                        onInputMenuListener.onSendFlashVideo(Uri.parse(photo.getPath()));
                    } else {
                        onInputMenuListener.onSendVideo(Uri.parse(photo.getPath()));
                    }
                } else {
                    if (eventSendMedia.isFlush) {
                        onInputMenuListener.onSendFlashVideo(Uri.fromFile(new File(photo.getPath())));
                    } else {
                        onInputMenuListener.onSendVideo(Uri.fromFile(new File(photo.getPath())));
                    }
                }
            } else {
                if (eventSendMedia.isFlush) {
                    if (MediaHelper.checkAndroid_Q() && FileUtils.isUri(photo.getPath())) {
                        onInputMenuListener.onSendFlashPhoto(Uri.parse(photo.getPath()), eventSendMedia.isOrigin);
                    } else {
                        onInputMenuListener.onSendFlashPhoto(Uri.fromFile(new File(photo.getPath())), eventSendMedia.isOrigin);
                    }
                } else {
                    // Non-flash images on Android Q and later always have their path parsed as a
                    // URI, without the isUri check used for videos and flash photos.
                    if (MediaHelper.checkAndroid_Q()) {
                        Uri uri = Uri.parse(photo.getPath());
                        onInputMenuListener.onSendImage(uri, eventSendMedia.isOrigin);
                    } else {
                        Uri uri = Uri.fromFile(new File(photo.getPath()));
                        onInputMenuListener.onSendImage(uri, eventSendMedia.isOrigin);
                    }
                }
            }
        }
    }

    @Subscribe
    public void handleAudioSelect(EventAudioSelected event) {
        // Events marked auto are not sent from here.
        if (event.auto) {
            return;
        }
        if (!isCanSend()) {
            return;
        }
        // When the event carries an MD5, the file on disk is hashed again and a mismatch drops the
        // message and shows a toast asking to re-record; events without an MD5 skip the check.
        if (!TextUtils.isEmpty(event.md5)) {
            String newMd5 = MD5Utils.getFileMD5(event.path);
            if (!event.md5.equals(newMd5)) {
                RxUtils.runOnUiThread(aLong -> {
                    ToastUtils.show("该语音消息异常，请重新录制");
                });
                return;
            }
        }
        onInputMenuListener.onSendVoice(event.path, event.duration);
    }

    /**
     * Asks ChatMessageManager whether the current chat is this one, passing 1 for a group chat and
     * 0 otherwise, with the chat id.
     */
    protected boolean isCanSend() {
        return ChatMessageManager.Companion.getInstance().judgeCurrentChat(isGroupChat ? 1 : 0, getChatId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSenseTimeEvent(SenseTimeEvent senseTimeEvent) {
        if (medias == null || boardMedia == null) {
            return;
        }
        Photo photo = new Photo(senseTimeEvent.path);
        photo.setType(MediaType.IMAGE);
        if (!TextUtils.isEmpty(senseTimeEvent.oldPath)) {
            photo.setOldPath(senseTimeEvent.oldPath);
        }
        // The photo starts as an image and becomes a video only for the type "video", with the
        // duration read from the file and cast to int.
        if ("video".equals(senseTimeEvent.type)) {
            VideoEntity videoEntity = new VideoEntity();
            videoEntity.filePath = senseTimeEvent.path;
            long duration = MediaUtils.getVideoDuration(videoEntity.filePath);
            videoEntity.duration = (int) duration;
            photo.setVideoEntity(videoEntity);
            photo.setType(MediaType.VIDEO);
        }
        // A new result is put at the front of the gallery, which is then refreshed; an existing
        // equal entry is left in place.
        if (!medias.contains(photo)) {
            medias.add(0, photo);
            boardMedia.setData(photoFolderMap, medias);
        }
        List<Photo> selectedPhotos = boardMedia.getSelectedPhotos();
        int index = -1;
        // The first selected entry whose path matches either the old path or the new one is found,
        // so an edited item keeps its place in the selection.
        for (Photo select : selectedPhotos) {
            if (select.getPath().equals(photo.getOldPath())) {
                index = selectedPhotos.indexOf(select);
                break;
            } else if (select.getPath().equals(photo.getPath())) {
                index = selectedPhotos.indexOf(select);
                break;
            }
        }
        // For example a selection with paths a and b and an event with old path b replaces the
        // second entry; when nothing matches, the index stays −1 and the selection is unchanged.
        if (index >= 0 && index < selectedPhotos.size()) {
            selectedPhotos.set(index, photo);
            boardMedia.setSelectedPhotos(selectedPhotos);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here and unregistration on detach limit event delivery to the time the view
        // is attached; the behavior is also created here.
        MartianEvent.register(this);
        initBottomSheetBehavior();
    }

    /**
     * Returns true and moves the sheet to state 4 when it is in state 3 or the keyboard is up;
     * otherwise the back press is left to the caller.
     */
    public boolean onBackPressed() {
        if ((bottomSheetBehavior != null && bottomSheetBehavior.getState() == 3) || isKeyboardShow) {
            if (this instanceof SingleChatMediaMenu && InputAbtestUtils.isOptimizeInput()) {
                bottomSheetBehavior.setStateNew(4);
            } else {
                bottomSheetBehavior.setState(4);
            }
            return true;
        }
        return false;
    }

    public int getCurrentState() {
        return bottomSheetBehavior.getState();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MartianEvent.unregister(this);
    }

    public void notifyEmojChanged() {
        boardEmoji.notifyEmojChanged();
    }

    public boolean isKeyboardShow() {
        return isKeyboardShow;
    }


    public void setNeedMinusInputHeight(int needMinusInputHeight) {
        this.needMinusInputHeight = needMinusInputHeight;
    }

    public void setKeyBoardShow(int keyboardHeight) {
        // A keyboard opening while the second page is current and the sheet is in state 3 is
        // ignored.
        if (currentIndex == 1 && bottomSheetBehavior.getState() == 3) {
            return;
        }
        if (navigationBarHeight != 0) {
            // With a live keyboard of 900, input bar 150, navigation bar 120 and action bar 168,
            // initHeight = 900 + 150 − 120 − 168 = 762.
            initHeight = getInputHeight() + keyboardHeight - navigationBarHeight - ScreenUtils.getActionBarSize();
        } else {
            initHeight = getInputHeight() + keyboardHeight - ScreenUtils.getActionBarSize();
        }
        bottomSheetBehavior.setDragAble(false);

        // The middle offset follows the new initHeight before the sheet is moved to state 6, so
        // state 6 settles above the real keyboard.
        bottomSheetBehavior.setmMiddleOffset(screenHeight - initHeight - ScreenUtils.getActionBarSize());
        isKeyboardShow = true;
        clickTab = false;
        this.keyboardHeight = keyboardHeight;
        if (onInputMenuListener != null) {
            onInputMenuListener.onTagViewExtend();
        }
        if (this instanceof SingleChatMediaMenu && InputAbtestUtils.isOptimizeInput()) {
            bottomSheetBehavior.setStateNew(6);
        } else {
            bottomSheetBehavior.setState(6);
        }
        showKeyboardShow(isKeyboardShow);
    }

    /**
     * Only clears the flag and disables dragging; the sheet state is left unchanged.
     */
    public void setKeyBoardHide() {
        bottomSheetBehavior.setDragAble(false);
        isKeyboardShow = false;

        showKeyboardShow(isKeyboardShow);

    }

    protected abstract void showKeyboardShow(boolean keyboardShow);

    public void setOnInputMenuListener(OnInputMenuListener onInputMenuListener) {
        this.onInputMenuListener = onInputMenuListener;
    }

    public void setOnEditContentChange(OnEditContentChange onEditContentChange) {
        this.onEditContentChange = onEditContentChange;
    }

    @Override
    public void permissionDeny() {
        if (boardMedia == null) {
            boardMedia = ChatBoardMediaFragment.newInstance(2);
            setToChatUserIdEcpt();
        }
        boardMedia.setShowOpenCamera(!isGroupChat);
        boardMedia.setFromGroupChat(isGroupChat);
        boardMedia.permissionDeny();
    }

    public void setAudioRecordView(AudioRecordView audioRecordView) {
        this.audioRecordView = audioRecordView;
    }

    /**
     * Applied to boards that already exist; a gallery board built later gets the value in getItem.
     */
    public void setPhoneCallEnable(boolean phoneEnable) {
        this.phoneEnable = phoneEnable;
        if (boardEmoji != null) {
            boardEmoji.setFollow(phoneEnable);
        }
        if (boardMedia != null) {
            boardMedia.setMutualFollow(phoneEnable);
        }
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    /**
     * getItem builds each board once and stores it in the shared field, so onPageSelected and the
     * adapter always work on the same fragment.
     */
    class PageAdapter extends FragmentPagerAdapter {

        PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageTypes.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Page types with no case here make getItem return null.
            int type = pageTypes.get(position);
            switch (type) {
                case INDEX_PAGE_PICTURE:
                    if (boardMedia == null) {
                        boardMedia = ChatBoardMediaFragment.newInstance(2);
                        boardMedia.setFromGroupChat(fromGroupChat);
                        boardMedia.setShowOpenCamera(!isGroupChat);
                        setToChatUserIdEcpt();
                    }
                    // Closing the gallery restores the state saved by expendPhotos, hides the
                    // keyboard and empties the selection, creating the list if it was never set.
                    boardMedia.setOnCloseCallback(() -> {
                        if (BaseMediaMenu.this instanceof SingleChatMediaMenu && InputAbtestUtils.isOptimizeInput()) {
                            bottomSheetBehavior.setStateNew(lastState);
                        } else {
                            bottomSheetBehavior.setState(lastState);
                        }
                        KeyboardHelper.showKeyboard((Activity) getContext(), false);
                        if (selectMedia == null) {
                            selectMedia = new ArrayList<>();
                        }
                        selectMedia.clear();
                        boardMedia.setSelectedPhotos(selectMedia);
                    });
                    // Opening the album expands the sheet through expendPhotos.
                    boardMedia.setOnAlbumCallback(BaseMediaMenu.this::expendPhotos);
                    if (!ListUtils.isEmpty(medias)) {
                        boardMedia.setData(photoFolderMap, medias);
                    }
                    if (!ListUtils.isEmpty(selectMedia)) {
                        boardMedia.setSelectedPhotos(selectMedia);
                    }
                    boardMedia.setMutualFollow(phoneEnable);
                    // Starts the board just under the input bar within initHeight, as in state 6.
                    boardMedia.setMarginTop(initHeight - getInputHeight());
                    return boardMedia;
                case INDEX_PAGE_VOICE:
                    if (boardAudio == null) {
                        boardAudio = BoardAudioFragment.newInstance();
                        if (!isGroupChat) {
                            boardAudio.setToChatUserId(getChatId());
                        }
                    }
                    boardAudio.setMarginTop(initHeight - getInputHeight());
                    return boardAudio;
                case INDEX_PAGE_MORE:
                    if (boardExtend == null) {
                        boardExtend = BoardExtend.newInstance(getChatId(), fromGroupChat);
                    }
                    boardExtend.setCallback(getBoardExtendCallback());
                    boardExtend.setNewClickCallback(mClickCallBack);
                    return boardExtend;
                case INDEX_PAGE_EMOJI:
                    if (boardEmoji == null) {
                        boardEmoji = new BoardEmoji(false, 3, isGroupChat ? "GroupChat" : "Conversation");
                        boardEmoji.setGroupChat(isGroupChat);
                        boardEmoji.setEmojiDeleteEnable(getTextLength() > 0);
                    }
                    boardEmoji.setTag(INDEX_PAGE_EMOJI);
                    boardEmoji.setBigExpressionEnable(true);
                    boardEmoji.setMarginTop(initHeight - getInputHeight());
                    return boardEmoji;
                case INDEX_ASSOCIATE_REPLY:
                    if (associateFragment == null) {
                        associateFragment = new AssociateFragment();
                    }
                    return associateFragment;
            }
            return null;
        }
    }

    /**
     * Uses an empty room id.
     */
    public void showGiftFragment(ImUserBean imUserBean) {
        showGiftFragment(imUserBean, "");
    }

    /**
     * A null user does nothing; otherwise the keyboard is hidden, the gift action is tracked, and
     * the dialog opens only when the context is an AppCompatActivity.
     */
    public void showGiftFragment(ImUserBean imUserBean, String roomId) {
        if (imUserBean != null) {
            if (getContext() != null) {
                KeyboardHelper.showKeyboard((Activity) getContext(), false);
            }
            UserEventV2Utils.trackSendGiftProp(imUserBean.userIdEcpt);
            if (getContext() instanceof AppCompatActivity) {
                ChatGiftHelper.quickShowGiftDialog(((AppCompatActivity) getContext()).getSupportFragmentManager(), imUserBean, roomId);
            }
        }
    }
}
