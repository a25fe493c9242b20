/*
 * Runs a bottom-sheet dialog where the user picks a room atmosphere, a radio station or a
 * background picture on three swipeable pages (0 atmosphere, 1 radio, 2 background), with a music
 * control panel that slides up over the pages. newInstance packs the starting page, track and
 * volume into the arguments, and initViews reads them back to build the pager, the animated tabs
 * and the panel. initViews also fetches the room's config lists and pushes them into whichever
 * page fragments exist. The page fragments call back through OnDialogOperatingListener, and this
 * class forwards each choice to the OnRoomConfigurationChangedListener. The listener and the
 * initial selections must be set before the views are built, because the panel and getItem copy
 * them only once.
 */
package cn.syvefen.cpnt_voiceparty.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.quarolor.android.base.block_frame.databus.DataBus;
import cn.quarolor.android.base.block_frame.frame.IProvider;
import cn.syvefen.android.chatroom.bean.BackgroundModel;
import cn.syvefen.android.chatroom.bean.ClimateModel;
import cn.syvefen.android.chatroom.bean.MusicStationBean;
import cn.syvefen.android.chatroom.bean.MusicStationModel;
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment;
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager;
import cn.syvefen.android.platform.view.IndicatorTabLayout;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi;
import cn.syvefen.cpnt_voiceparty.bean.RoomMoodConfig;
import cn.syvefen.cpnt_voiceparty.callback.MusicStatusChangedListener;
import cn.syvefen.cpnt_voiceparty.callback.OnRoomConfigurationChangedListener;
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey;
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseExtensionKt;
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BackgroundDataModel;
import cn.syvefen.cpnt_voiceparty.ringhouse.data.RoomConfigListModel;
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomInfo;
import cn.syvefen.cpnt_voiceparty.util.CommonUtil;
import cn.syvefen.cpnt_voiceparty.widget.VolumeControlView;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.bumptech.glide.Glide;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.talnodor.rxretrofit.HttpSubscriber;

import java.util.List;

public class ChatRoomConfigurationDialogFragment extends BaseBottomDialogFragment implements BaseMusicSelectFragment.OnDialogOperatingListener {

    /**
     * BACKGROUND (2) is the index of the background-picture page; canShowMusicPanel, onTabSelected
     * and getItem all compare against it.
     */
    public static final int RADIO = 0;
    public static final int CLIMATE = 1;
    public static final int BACKGROUND = 2;
    private IndicatorTabLayout mTabLayout;
    private ViewPager mViewPager;
    private BackgroundSelectAdapter mAdapter;
    private OnRoomConfigurationChangedListener mListener;
    private static final String KEY_MUSIC_PIC_URL = "music_pic";
    private static final String KEY_MUSIC_NAME = "music_name";
    private static final String KEY_POSITION = "pos";
    private static final String KEY_VOLUME = "volume";
    private static final String KEY_IS_MUSIC_PLAYING = "music_playing";
    private static final String KEY_SHOW_NEXT = "show_next";
    private String mCurrentMusicName;
    private String mCurrentMusicBackground;
    private int mPos;
    private MusicPanel mMusicPanel;
    private IProvider iProvider;
    private DataBus mDataBus;

    /**
     * The panel may appear only when it has been created, when CommonUtil allows it for the
     * current room driver, and when the pager is not on the background page.
     */
    private boolean canShowMusicPanel() {
        return mMusicPanel != null
                && CommonUtil.INSTANCE.canShowMusicPanel(RingHouseExtensionKt.getRingHouseDriver(mDataBus))
                && mViewPager.getCurrentItem() != BACKGROUND;
    }

    /**
     * pos is clamped into the page range: 5 becomes BACKGROUND (2), -1 becomes 0, and 0..2 pass
     * through unchanged. The DataBus is kept only in the field, not in the arguments bundle.
     */
    public static ChatRoomConfigurationDialogFragment newInstance(DataBus mDataBus, String name, String picUrl, int pos, int volume,
                                                                  boolean isMusicPlaying, boolean showNext) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MUSIC_NAME, name);
        bundle.putString(KEY_MUSIC_PIC_URL, picUrl);
        if (pos >= 3) {
            pos = BACKGROUND;
        }
        if (pos < 0) {
            pos = 0;
        }
        bundle.putInt(KEY_POSITION, pos);
        bundle.putInt(KEY_VOLUME, volume);
        bundle.putBoolean(KEY_SHOW_NEXT, showNext);
        bundle.putBoolean(KEY_IS_MUSIC_PLAYING, isMusicPlaying);
        ChatRoomConfigurationDialogFragment fragment = new ChatRoomConfigurationDialogFragment();
        fragment.setArguments(bundle);
        fragment.mDataBus = mDataBus;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_vp_dialog_room_config_select;
    }

    @Override
    protected void initViews(View view) {
        // When there are no arguments, the defaults are volume 0, no next button and not playing,
        // and mPos stays 0, so the first page opens.
        Bundle arguments = getArguments();
        // The driver is read once here and used later by getItem to detect game or music playback.
        iProvider = RingHouseExtensionKt.getRingHouseDriver(mDataBus);
        int volume;
        boolean showNext;
        boolean isMusicPlaying;
        if (arguments != null) {
            mCurrentMusicName = arguments.getString(KEY_MUSIC_NAME);
            mCurrentMusicBackground = arguments.getString(KEY_MUSIC_PIC_URL);
            volume = arguments.getInt(KEY_VOLUME);
            mPos = arguments.getInt(KEY_POSITION);
            showNext = arguments.getBoolean(KEY_SHOW_NEXT);
            isMusicPlaying = arguments.getBoolean(KEY_IS_MUSIC_PLAYING);
        } else {
            volume = 0;
            showNext = false;
            isMusicPlaying = false;
        }
        // The panel copies mListener at this point, so setOnRoomConfigurationChangedListener must
        // run before the views are initialised or the panel will not report events.
        mMusicPanel = new MusicPanel(mDataBus, this);
        mMusicPanel.setRoomConfigurationListener(mListener);
        mViewPager = view.findViewById(R.id.select_pager);
        mTabLayout = view.findViewById(R.id.tab_layout);
        String[] titles = new String[]{
                getString(R.string.c_vp_room_bg_tab_atmosphere),
                getString(R.string.c_vp_room_bg_tab_music),
                getString(R.string.c_vp_room_bg_tab_background_pic)
        };
        // The adapter receives the playing flag and this dialog as the operating listener, and
        // passes both to each page it creates.
        mAdapter = new BackgroundSelectAdapter(getChildFragmentManager(), titles, isMusicPlaying, this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mPos);

        // Tabs grow from 14sp to 20sp when selected, so each tab view is sized for its title at
        // the larger size.
        mTabLayout.setTabAdapter(new IndicatorTabLayout.TabAdapterWrapper() {
            @Override
            public View createTabView(LayoutInflater inflater, ViewGroup parent, int position) {
                if (getContext() == null) {
                    return null;
                }
                View tabView = inflater.inflate(R.layout.c_vp_item_text_tab, parent, false);
                TextView tabTitleView = (TextView) tabView;
                if (tabTitleView != null && titles[position] != null) {
                    String title = titles[position].toString();
                    tabTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_02));
                    tabTitleView.setText(title);
                    tabTitleView.setTextSize(20);
                    // Width is measured at 20sp plus horizontal padding, so a selected title never
                    // clips; for example, text measuring 80px with 10px padding on each side gives
                    // a width of 100.
                    tabTitleView.getLayoutParams().width = (int) tabTitleView.getPaint().measureText(title)
                            + tabTitleView.getPaddingLeft() + tabTitleView.getPaddingRight();
                    Paint.FontMetrics fm = tabTitleView.getPaint().getFontMetrics();
                    // Height comes from the font's top-to-bottom extent at 20sp plus vertical
                    // padding; after that the text drops back to the unselected 14sp.
                    int textHeight = (int) (fm.bottom - fm.top);
                    tabTitleView.getLayoutParams().height = (textHeight + tabTitleView.getPaddingTop() + tabTitleView.getPaddingBottom());
                    tabTitleView.setTextSize(14);
                } else {
                    return null;
                }
                return tabView;
            }

            @Override
            public void onTabSelected(int position) {
                super.onTabSelected(position);
                // The panel is shown only on the atmosphere or radio page, and only if the audio
                // engine reports that it is playing.
                mMusicPanel.toggleMusicPanel(position != BACKGROUND);
            }

            @Override
            public void onViewTabStateChanged(View currentView, View nextView, float percent) {
                TextView currentSelectYoungTabView = (TextView) currentView;
                currentSelectYoungTabView.setTextSize(20 - (6 * percent));
                TextView nextSelectYoungTabView = (TextView) nextView;
                nextSelectYoungTabView.setTextSize(14 + (6 * percent));
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit of 3 keeps all three pages alive, so the adapter's cached fragment fields stay
        // valid for the config result and the post below.
        mViewPager.setOffscreenPageLimit(3);
        // The request is disposed with the fragment's lifecycle. Each page is null-checked because
        // it may not have been created yet. Errors are ignored, which leaves the lists empty.
        RingHouseApi.INSTANCE.getRoomBasicConfig()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpSubscriber<RoomConfigListModel>() {
                    @Override
                    public void success(RoomConfigListModel roomConfigListModel) {
                        if (mAdapter.mAtmosphereFragment != null) {
                            mAdapter.mAtmosphereFragment.setData(roomConfigListModel.getClimateList());
                        }
                        if (mAdapter.mRadioFragment != null) {
                            mAdapter.mRadioFragment.setData(roomConfigListModel.getMusicStationList());
                        }
                        if (mAdapter.mBackgroundListFragment != null) {
                            mAdapter.mBackgroundListFragment.setData(roomConfigListModel.getBackgroundClassifyList(), false);
                        }
                    }

                    @Override
                    public void error(int errCode, String message) {

                    }
                });
        // This is posted so that it runs after the pager has created its pages. It dereferences
        // the radio and atmosphere fragments without a null check, and it syncs the tab indicator
        // to the starting page.
        mViewPager.post(() -> {
            mTabLayout.setIndicatorIndex(mPos);
            // The panel reports play, pause and stop to the radio list first and then to the
            // atmosphere list.
            mMusicPanel.setMusicStatusChangedAdapter(new MusicStatusChangedListener[]{
                    mAdapter.mRadioFragment.getAdapter(), mAdapter.mAtmosphereFragment.getAdapter()});
            // The panel is shown on open only if a track name was passed in and the current page
            // allows it.
            if (!TextUtils.isEmpty(mCurrentMusicName)) {
                if (canShowMusicPanel()) {
                    mMusicPanel.showMusicPanel(mCurrentMusicName, mCurrentMusicBackground, volume, isMusicPlaying, showNext);
                }
            }
        });
    }

    @Override
    public void onAtomSelect(ClimateModel climateModel) {
        if (!CommonUtil.INSTANCE.canOpenRoomAtom(RingHouseExtensionKt.getRingHouseDriver(mDataBus))) {
            return;
        }
        if (mListener != null) {
            mListener.onAtomMusicSelected(climateModel);
        }
        try{
            mAdapter.mRadioFragment.getAdapter().clearSelectedState();
        }catch(Exception exception){
            exception.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        if (mMusicPanel != null) {
            mMusicPanel.destroy();
            mMusicPanel = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onDialogStart() {
        Dialog dialog = getDialog();
        if (!mAlreadySetLayout && dialog != null && dialog.getWindow() != null && getContext() != null && getView() != null) {
            int maximumHeight = ScreenUtils.getScreenHeight() / 4 * 3 + getMiSupplementHeight(getContext());
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, maximumHeight);
            mAlreadySetLayout = true;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDialogDismiss();
        }
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter = null;
        }
        if (mViewPager != null) {
            mViewPager.setAdapter(null);
        }
    }

    @Override
    public void onMusicStop() {
        if (mListener != null) {
            mListener.onMusicStop();
        }
    }

    @Override
    public void onRadioSelect(MusicStationModel model, MusicStationBean songInfo) {
        if (!CommonUtil.INSTANCE.canOpenRadio(RingHouseExtensionKt.getRingHouseDriver(mDataBus))) {
            return;
        }
        if (mListener != null) {
            mListener.onMusicListSelected(model, songInfo);
        }
        try{
            mAdapter.mAtmosphereFragment.getAdapter().clearSelectedState();
        }catch(Exception exception){
            exception.printStackTrace();
        }

    }

    /**
     * Caches one fragment per page in fields and returns the cached instance on later getItem
     * calls; the dialog reaches into these fields to push data and to clear selections.
     */
    private class BackgroundSelectAdapter extends FragmentStatePagerAdapter {

        String[] mTitles;
        SelectAtmosphereFragment mAtmosphereFragment;
        SelectRadioFragment mRadioFragment;
        BackgroundListFragment mBackgroundListFragment;
        BaseMusicSelectFragment.OnDialogOperatingListener mDialogOperatingListener;
        private final boolean mIsMusicPlaying;
        FragmentManager mFragmentManager;

        BackgroundSelectAdapter(FragmentManager fm, String[] titles, boolean isMusicPlaying, BaseMusicSelectFragment.OnDialogOperatingListener mDialogOperatingListener) {
            super(fm);
            this.mFragmentManager = fm;
            mTitles = titles;
            mIsMusicPlaying = isMusicPlaying;
            this.mDialogOperatingListener = mDialogOperatingListener;
        }

        /**
         * Breaks the links from each cached page back to the dialog and forgets the pages; the
         * dialog calls this on dismiss.
         */
        public void clear() {
            if (mAtmosphereFragment != null) {
                mAtmosphereFragment.setOnDialogOperatingListener(null);
                mAtmosphereFragment = null;
            }
            if (mRadioFragment != null) {
                mRadioFragment.setOnDialogOperatingListener(null);
                mRadioFragment = null;
            }
            if (mBackgroundListFragment != null) {
                mBackgroundListFragment.setCallback(null);
                mBackgroundListFragment = null;
            }

            mDialogOperatingListener = null;
        }

        @Override
        public Fragment getItem(int position) {
            // 在游戏中不允许 切换背景
            Boolean isPlayInGame = false;
            if (iProvider != null) {
                RoomInfo roomInfo = iProvider.getX(ProviderKey.INSTANCE.getKEY_ROOM_INFO());
                isPlayInGame = roomInfo != null && roomInfo.getCurModeOpen() && "1".equals(roomInfo.getCurGameId());
            }
            Boolean isPlayInMusic = false;
            if (iProvider != null && iProvider.getX(ProviderKey.INSTANCE.getKEY_MUSIC_INFO()) != null
                    && iProvider.getX(ProviderKey.INSTANCE.getKEY_MUSIC_INFO()).getCurrentSongPlayStatus() != null
                    && iProvider.getX(ProviderKey.INSTANCE.getKEY_MUSIC_INFO()).getCurrentSong() != null) {
                isPlayInMusic = true;
            }
            Boolean isCanPlayAnimation = true;
            if (iProvider != null && (isPlayInGame || isPlayInMusic)) {
                isCanPlayAnimation = false;
            }
            switch (position) {
                case 0:
                    if (mAtmosphereFragment == null) {
                        mAtmosphereFragment = new SelectAtmosphereFragment();
                        mAtmosphereFragment.setCanPlayAnimation(isCanPlayAnimation);
                        // The selections are read once, at creation, so setClimateSelection and
                        // setRadioSelection only take effect if called before the page is built.
                        mAtmosphereFragment.setSelectedData(mClimateModel);
                        mAtmosphereFragment.setPlayingStatus(mIsMusicPlaying);
                        mAtmosphereFragment.setOnDialogOperatingListener(mDialogOperatingListener);
                    }
                    return mAtmosphereFragment;
                case 1:
                    if (mRadioFragment == null) {
                        mRadioFragment = new SelectRadioFragment();
                        mRadioFragment.setCanPlayAnimation(isCanPlayAnimation);
                        mRadioFragment.setSelectedData(mMusicStationModel);
                        mRadioFragment.setPlayingStatus(mIsMusicPlaying);
                        mRadioFragment.setOnDialogOperatingListener(mDialogOperatingListener);
                    }
                    return mRadioFragment;
                case BACKGROUND:
                    if (mBackgroundListFragment == null) {
                        mBackgroundListFragment = BackgroundListFragment.newInstance(false);
                        mBackgroundListFragment.setSelectedData(mBackgroundDataModel);
                        // Background choice is disabled while in game, and the callback rechecks
                        // CommonUtil before forwarding any picked background.
                        mBackgroundListFragment.setCanSelectBackground(!isPlayInGame.booleanValue());
                        mBackgroundListFragment.setCallback(backgroundModel -> {
                            if (!CommonUtil.INSTANCE.canSelectRoomBackground(RingHouseExtensionKt.getRingHouseDriver(mDataBus))) {
                                return null;
                            }
                            if (mListener != null) {
                                mListener.onRoomBackgroundSelect(backgroundModel);
                            }
                            return null;
                        });
                    }
                    return mBackgroundListFragment;
                // getCount is 3, so this branch is reached only for positions outside 0..2.
                default:
                    return null;
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * The third argument goes to the panel's showNext parameter, so it controls whether the next
     * button is visible; the panel keeps its stored volume and play state.
     */
    public void setConfigurationDialogState(String name, String picUrl, boolean isDialogShowing) {
        if (canShowMusicPanel()) {
            mMusicPanel.showMusicPanel(name, picUrl, isDialogShowing);
        }

    }

    /**
     * Stored for getItem; it has effect only if set before the radio page is created.
     */
    public void setRadioSelection(MusicStationModel radioSelection) {
        mMusicStationModel = radioSelection;
    }

    public void setClimateSelection(ClimateModel climateSelection) {
        this.mClimateModel = climateSelection;
    }

    private MusicStationModel mMusicStationModel;
    private ClimateModel mClimateModel;

    public void setOnRoomConfigurationChangedListener(OnRoomConfigurationChangedListener listener) {
        mListener = listener;
    }

    /**
     * Owns the music control strip, which is inflated lazily from a ViewStub in the fragment's
     * layout. It keeps volume (default 50) and play state across show calls, and relays play,
     * pause and stop to the page list adapters.
     */
    public static class MusicPanel {
        void setMusicStatusChangedAdapter(MusicStatusChangedListener[] listeners) {
            this.mMusicStatusChangedListeners = listeners;
        }

        private MusicStatusChangedListener[] mMusicStatusChangedListeners;

        private View mMusicControlPanel;
        private ImageView mCurrentMusicBgView;
        private TextView mCurrentMusicNameView;
        private View mMusicNext;
        private VolumeControlView mControlView;
        private ImageView mStatusIcon;
        private Drawable mPlayingDrawable;
        private Drawable mPauseDrawable;
        private OnRoomConfigurationChangedListener mListener;
        private VolumeControlView.OnVolumeChangedListener mVolumeChangedListener;
        private Fragment mFragment;
        private boolean mIsMusicPlaying = false;
        private int mVolume = 50;
        private DataBus mDataBus;

        MusicPanel(DataBus mDataBus, Fragment fragment) {
            this.mDataBus = mDataBus;
            mFragment = fragment;
        }

        /**
         * Inflates on first use. It is visible only when asked to show and when the audio engine
         * is playing; otherwise it is gone.
         */
        void toggleMusicPanel(boolean isShow) {
            if (mMusicControlPanel == null) {
                inflateMusicPanel();
            }
            if (isShow && RoomChatEngineManager.getInstance().isPlaying()) {
                mMusicControlPanel.setVisibility(View.VISIBLE);
            } else {
                mMusicControlPanel.setVisibility(View.GONE);
            }
        }

        /**
         * Reuses the last known volume and play state, changing only the text, the cover and the
         * next button.
         */
        void showMusicPanel(String name, String imagePicUrl, boolean showNext) {
            showMusicPanel(name, imagePicUrl, mVolume, mIsMusicPlaying, showNext);
        }

        void showMusicPanel(String name, String imagePicUrl, boolean isMusicPlaying, boolean showNext) {
            showMusicPanel(name, imagePicUrl, mVolume, isMusicPlaying, showNext);
        }

        /**
         * Returns early if the fragment has no context. The controls are refreshed every time, but
         * the slide-up runs only when the panel is not already visible. It is posted so that
         * getHeight is measured, then animated from that height to 0 over 500ms, and set visible
         * as the animation starts.
         */
        void showMusicPanel(String name, String picUrl, int currentVolume, boolean isMusicPlaying, boolean showNext) {
            if (mFragment.getContext() == null) {
                return;
            }
            if (mMusicControlPanel == null) {
                inflateMusicPanel();
            }
            mCurrentMusicNameView.setText(name);
            mVolume = currentVolume;
            mControlView.setVolume(mVolume);
            mIsMusicPlaying = isMusicPlaying;
            // Updating the status also notifies the page adapters of play or pause.
            setMusicStatus();
            initMusicBg(picUrl);
            mMusicNext.setVisibility(showNext ? View.VISIBLE : View.GONE);
            if (mMusicControlPanel.getVisibility() == View.VISIBLE) {
                return;
            }
            mMusicControlPanel.post(() -> {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mMusicControlPanel, "translationY", mMusicControlPanel.getHeight(), 0);
                animator.addListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (mMusicControlPanel != null) {
                            mMusicControlPanel.setVisibility(View.VISIBLE);
                        }
                    }
                });
                animator.setDuration(500);
                animator.start();
            });
        }

        @SuppressLint("ClickableViewAccessibility")
        private void inflateMusicPanel() {
            View view = mFragment.getView();
            if (view == null || mFragment.getContext() == null) {
                return;
            }
            ViewStub stubMusicPanel = view.findViewById(R.id.stub_music_control);
            if (stubMusicPanel == null) {
                return;
            }
            mMusicControlPanel = stubMusicPanel.inflate();
            mCurrentMusicBgView = mMusicControlPanel.findViewById(R.id.image_cd);
            mCurrentMusicNameView = mMusicControlPanel.findViewById(R.id.title);
            // Consuming every touch keeps taps on the strip from reaching the pages underneath.
            mMusicControlPanel.setOnTouchListener((v, event) -> true);
            // Close tells the listener to stop, tells the page adapters to stop, then slides the
            // strip down by its height and hides it when the animation ends.
            mMusicControlPanel.findViewById(R.id.music_close).setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onMusicStop();
                }
                notifyMusicStop();
                ObjectAnimator animator = ObjectAnimator.ofFloat(mMusicControlPanel, "translationY", 0,
                        mMusicControlPanel.getHeight());
                animator.addListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mMusicControlPanel != null) {
                            mMusicControlPanel.setVisibility(View.GONE);
                        }
                    }
                });
                animator.setDuration(500);
                animator.start();
            });
            mControlView = mMusicControlPanel.findViewById(R.id.volume_controller);

            // The volume is stored so that later show calls without a volume keep it, and it is
            // forwarded to the listener.
            mVolumeChangedListener = percentValue -> {
                mVolume = percentValue;
                if (mListener != null) {
                    mListener.onMusicVolumeChanged(mVolume);
                }
            };
            mControlView.addOnVolumeChangedListener(mVolumeChangedListener);
            mMusicControlPanel.findViewById(R.id.music_next).setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onNextMusic();
                }
            });
            mPlayingDrawable = ContextCompat.getDrawable(
                    mFragment.getContext(), R.drawable.c_vp_ic_music_state_play);
            mPauseDrawable = ContextCompat.getDrawable(
                    mFragment.getContext(), R.drawable.c_vp_ic_music_suspend);
            mStatusIcon = mMusicControlPanel.findViewById(R.id.music_state_icon);
            mMusicNext = mMusicControlPanel.findViewById(R.id.music_next);
            mMusicNext.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onNextMusic();
                }
            });
            // Tapping the cover flips the play state locally, updates the icon and adapters, then
            // tells the listener.
            mCurrentMusicBgView.setOnClickListener(v -> {
                mIsMusicPlaying = !mIsMusicPlaying;
                setMusicStatus();
                if (mListener != null) {
                    mListener.onMusicStateChanged(mIsMusicPlaying);
                }
            });
            // The first cover is loaded with an empty URL, so it falls back to the room's mood
            // image.
            initMusicBg("");
        }

        /**
         * An empty or null URL falls back to the room mood config's atmosphere image when the
         * driver and config exist. The image is drawn with 12-radius rounded corners and no fade.
         */
        private void initMusicBg(String url) {
            String urlTemp = url;
            if (TextUtils.isEmpty(url)) {
                IProvider iProvider = RingHouseExtensionKt.getRingHouseDriver(mDataBus);
                if (iProvider != null) {
                    RoomMoodConfig config = iProvider.getX(ProviderKey.INSTANCE.getKEY_ROOM_MOOD_CONFIG());
                    if (config != null) {
                        urlTemp = config.atmosphereImageUrl;
                    }
                }
            }

            Glide.with(mFragment).load(urlTemp).
                    dontAnimate().transform(new GlideRoundTransform(12))
                    .into(mCurrentMusicBgView);
        }

        void setRoomConfigurationListener(OnRoomConfigurationChangedListener listener) {
            mListener = listener;
        }

        /**
         * Each registered adapter receives either onMusicPlay or onMusicPause; nothing happens
         * before setMusicStatusChangedAdapter has run.
         */
        private void notifyMusicPlayOrPause(boolean isPlay) {
            if (mMusicStatusChangedListeners != null) {
                for (MusicStatusChangedListener adapter : mMusicStatusChangedListeners) {
                    if (isPlay) {
                        adapter.onMusicPlay();
                    } else {
                        adapter.onMusicPause();
                    }
                }
            }

        }

        private void notifyMusicStop() {
            if (mMusicStatusChangedListeners != null) {
                for (MusicStatusChangedListener listener : mMusicStatusChangedListeners) {
                    listener.onMusicStop();
                }
            }
        }

        /**
         * The icon shows the action the tap would take: pause while playing, play while paused.
         * This needs the panel inflated, since mStatusIcon is set only there.
         */
        private void setMusicStatus() {
            if (mIsMusicPlaying) {
                mStatusIcon.setBackground(mPauseDrawable);
            } else {
                mStatusIcon.setBackground(mPlayingDrawable);
            }
            notifyMusicPlayOrPause(mIsMusicPlaying);
        }

        /**
         * Releases the volume control and clears every view, fragment and listener reference; the
         * panel must be re-created before reuse.
         */
        public void destroy() {
            if (mMusicControlPanel != null) {
                mMusicControlPanel = null;
            }
            if (mCurrentMusicBgView != null) {
                mCurrentMusicBgView = null;
            }
            if (mCurrentMusicNameView != null) {
                mCurrentMusicNameView = null;
            }
            if (mMusicNext != null) {
                mMusicNext = null;
            }
            if (mStatusIcon != null) {
                mStatusIcon = null;
            }
            if (mControlView != null) {
                mControlView.release();
                mVolumeChangedListener = null;
                mControlView = null;
            }
            mFragment = null;
            mListener = null;
            mMusicStatusChangedListeners = null;
        }
    }

    /**
     * The background is converted for BackgroundListFragment and read by getItem when the
     * background page is created.
     */
    public void setBackgroundSelection(BackgroundModel backgroundSelection) {
        this.mBackgroundDataModel = BackgroundDataModel.convertTo(backgroundSelection);
    }

    private BackgroundDataModel mBackgroundDataModel;
    private final List<BackgroundModel> mBackgroundModels = null;
    private final List<RoomConfigListModel> mBackgroundConfigListModel = null;

    @Override
    public void showMusicPanel(String name, String bgUrl, boolean showNext) {
        if (canShowMusicPanel()) {
            mMusicPanel.showMusicPanel(name, bgUrl, true, showNext);
        }
    }

    /**
     * No-op AnimatorListener so that the slide animations can override only the one callback they
     * need.
     */
    static class SimpleAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
