/*
 * Runs a voice-recording panel. A tap asks for microphone permission and then records, with a
 * chronometer and a round progress bar capped at 60 seconds. Stopping by tap, by EventPauseRecord
 * or at the cap moves the panel to STATUS_STOP, where the user can play the clip, pick a voice
 * effect from a horizontally snapping list, delete it, or confirm it as an EventAudioSelected. The
 * presenter holds the shared state (UI status, current path, duration, selected effect, audioMd5
 * and the recorder), and setUiByStatus is the single switch that rewires the status icon for each
 * state. After a successful recording, the wav is encoded to m4a on a delayed task, and the new
 * path and its MD5 replace the temporary ones.
 */
package cn.syvefen.lib_input.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_interface.chat.IChatH5Service;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.widget.image.MateImageView;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.event.msg.EventPauseRecord;
import cn.syvefen.android.client.component.middle.platform.service.IOriMusicControl;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorderUtil;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.FileUtils;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.helper.EdgeCenterSnapHelper;
import cn.syvefen.android.lib.common.inter.LinearCenterSnapItemScrolledListener;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.view.RoundProgressBarChatAudio;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.syvefen.lib.permissions.PermissionDialog;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.RecordAudioCallback;
import cn.syvefen.lib_input.R;
import cn.syvefen.lib_input.bean.SoundInfo;
import cn.syvefen.lib_input.event.ChatAudioEvent;
import cn.syvefen.lib_input.event.EventAudioSelected;
import cn.syvefen.lib_input.event.EventShadowShow;
import cn.syvefen.lib_input.event.RecordDeleteEvent;
import cn.syvefen.lib_input.event.RecordPlayEvent;
import cn.syvefen.lib_input.event.VoiceCreateEvent;
import cn.syvefen.lib_input.presenter.BoardAudioPresenter;
import cn.syvefen.lib_input.record.AudioEncoder;
import cn.syvefen.lib_input.record.AudioMuxer;
import cn.syvefen.android.square.publish.record.WavFileReader;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

@RegisterEventBus
public class BoardAudioFragment extends BaseFragment<BoardAudioPresenter> {
    /**
     * Counts up while recording and counts down while playing back, otherwise shows "<n>S" text
     * set by hand; the exact text "0S" is used by click guards to mean no second has ticked yet.
     */
    private Chronometer chronometer;
    private TextView statusTv;
    private ImageView deleteIv;
    private ImageView statusIv;
    private ImageView confirmIv;
    /**
     * Assigned only inside the STATUS_RECORDING branch of setUiByStatus, not in initViewsAndEvents
     * like the other views.
     */
    private ImageView statusRecordingLottie;
    private LottieAnimationView statusRecordPlayingLottie;
    private RoundProgressBarChatAudio roundProgress;
    /**
     * These values are stored in the presenter via setUiStatus and read back with getUiStatus, so
     * the presenter, not this fragment, owns the current state.
     */
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_RECORDING = 1;
    public static final int STATUS_STOP = 2;
    EasyRecyclerView rcSoundtouch;
    EdgeCenterSnapHelper helper;
    LinearLayoutManager llManager;
    /**
     * Set to true by the one-shot global layout listener registered in initViewsAndEvents.
     */
    boolean finishLayout;
    /**
     * Height in pixels applied to rootLay by setMarginTop and again by onHiddenChanged.
     */
    int marginTop;
    boolean hasInit = false;
    private String toChatUserId;
    /**
     * Set to true when the tick listener in startPlayRecording reaches the 60-second cap.
     */
    private boolean isHaveSixtySec = false;
    private MateImageView ivLottieBg;
    private RelativeLayout rootLay;
    private int permissionCount = 0;

    public void setEnable(boolean b) {
    }

    @Override
    protected BoardAudioPresenter createPresenter() {
        return new BoardAudioPresenter(this);
    }

    /**
     * Swaps the static status icon for the looping playback animation and its background; tapping
     * the animation goes back through playVoice with the presenter's current path, which stops
     * playback if it is running.
     */
    public void doPlayLottieAnim(){
        statusIv.setVisibility(View.GONE);
        statusRecordPlayingLottie.setVisibility(View.VISIBLE);
        statusRecordPlayingLottie.playAnimation();
        ivLottieBg.setVisibility(View.VISIBLE);
        // Re-set on every call, so it replaces the listener from an earlier playback rather than
        // adding another one.
        statusRecordPlayingLottie.setOnClickListener(v -> {
            // Taps are ignored while VoiceRtcEngine reports an active voice chat; the same guard
            // is repeated on every playback and record control.
            if(VoiceRtcEngine.getInstance().checkInChat()){
                return;
            }
            playVoice(presenter.getCurrentPath());
        });
    }

    /**
     * The playback animation and its background are hidden only when the animation is running, but
     * the recording indicator is hidden and the static icon shown in every case.
     */
    public void doRecordEndLottieAnim(){
        if (statusRecordPlayingLottie.isAnimating()) {
            statusRecordPlayingLottie.cancelAnimation();
            statusRecordPlayingLottie.setVisibility(View.GONE);
            ivLottieBg.setVisibility(View.GONE);
        }
        statusRecordingLottie.setVisibility(View.GONE);
        statusIv.setVisibility(View.VISIBLE);
    }

    public void doPauseLottieAnim(){
    }

    /**
     * Entry point after microphone permission is granted: hides the create-together button, starts
     * recording, and binds stopping to the recording indicator, because statusIv is hidden while
     * recording.
     */
    public void doStartLottieAnim(){
        vh.setVisible(R.id.iv_create_together,false);
        statusIv.setVisibility(View.GONE);
        startPlayRecording();
        statusRecordingLottie.setOnClickListener(v->{
            // A tap before the first tick, while the text still reads "0S", is ignored, so a
            // zero-second clip cannot be stopped into STATUS_STOP.
            if(chronometer.getText().toString().equals("0S"))return;
            if(VoiceRtcEngine.getInstance().checkInChat()){
                return;
            }
            forceStopRecord();
            doPauseLottieAnim();
        });
    }

    /**
     * Stores the height first, so that a call made before the view exists is still applied later
     * by onHiddenChanged; -1 is MATCH_PARENT for the width.
     */
    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        if (rootLay != null) {
            rootLay.setLayoutParams(new LinearLayout.LayoutParams(-1, marginTop));
        }
    }

    public String getCurrentPath() {
        return presenter.getCurrentPath();
    }

    /**
     * Loads the "data.zip" asset animation once and makes it loop until it is cancelled or
     * cleared.
     */
    private void initLottieAnim(){
        statusRecordPlayingLottie.setAnimation("data.zip");
        statusRecordPlayingLottie.setRepeatCount(LottieDrawable.INFINITE);
    }

    /**
     * Builds the horizontal voice-effect list; selection happens when scrolling settles on a
     * snapped item, not on click. Called from the delayed task in initViewsAndEvents, right before
     * setUiByStatus(STATUS_NORMAL).
     */
    private void initSoundTouchUi() {
        rcSoundtouch = vh.getView(R.id.rc_soundtouch);
        llManager = new LinearLayoutManager(this.activity,LinearLayoutManager.HORIZONTAL,false);
        rcSoundtouch.getRecyclerView().setHorizontalScrollBarEnabled(false);
        rcSoundtouch.setLayoutManager(llManager);
        rcSoundtouch.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
                // Adds 5 px on the left and right of every item, so neighbouring items sit 10 px
                // apart.
                outRect.set(5, 0, 5, 0);
            }
        });
        rcSoundtouch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acting only on SCROLL_STATE_IDLE keeps positions passed during a fling from each
                // triggering changeVoice.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = helper.findSnapView();
                    if (snapView == null) return;
                    // The tag is the adapter position written in setData, so it identifies the
                    // effect even though recycled child indexes differ from positions.
                    int snapPosition = (int) snapView.getTag(R.id.item_view_position);
                    int currentSoundPosition = presenter.getCurrentSoundPosition();
                    // Settling again on the already selected effect does nothing, so re-centring
                    // does not stop playback or re-run changeVoice.
                    if (currentSoundPosition == snapPosition) {
                        return;
                    }
                    //先全部置成06
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        // The cast holds because every item is inflated from item_textview, whose
                        // root setData also treats as a TextView.
                        TextView childAt = (TextView) recyclerView.getChildAt(i);
                        childAt.setTextColor(CornerStone.getContext()
                                .getResources()
                                .getColor(R.color.color_s_06));

                    }
                    TextView self = (TextView) snapView;
                    self.setTextColor(Color.parseColor("#25d4d0"));
                    // Playback is stopped before changeVoice, so the clip is not left playing with
                    // the previous effect while the new one is applied.
                    presenter.setCurrentSoundPosition((int) snapView.getTag(R.id.item_view_position));
                    stopPlay();
                    presenter.changeVoice(presenter.getCurrentSoundPosition());
                    // A duration of 0 leaves the chronometer text unchanged; otherwise it shows
                    // the clip length, for example "12S".
                    if (presenter.getCurrentDuration() != 0) {
                        chronometer.setText((presenter.getCurrentDuration()) + "S");
                    }
                }
            }
        });
        // A click only scrolls the item to the centre; the scroll listener's idle branch then
        // makes it the selected effect.
        RecyclerArrayAdapter adapter = new RecyclerArrayAdapter(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MartianAdapterViewHolder<SoundInfo>(parent, R.layout.item_textview) {
                    @Override
                    public void setData(SoundInfo data) {
                        super.setData(data);
                        itemView.setTag(R.id.item_view_position, getAdapterPosition());
                        ((TextView) itemView).setText(data.name);
                        itemView.setOnClickListener(v -> {
                            helper.scroll2Center(itemView);
                        });
                    }
                };
            }
        };
        rcSoundtouch.setAdapter(adapter);
        adapter.addAll((presenter).getSoundInfos());
        adapter.notifyDataSetChanged();
        // After layout, position 3 is scrolled into view, and the nested post centres it once its
        // view exists, since findViewByPosition returns null for a view not laid out. Setting the
        // position to -1 before that snap keeps the equality check in the scroll listener from
        // skipping position 3.
        rcSoundtouch.post(() -> {
            rcSoundtouch.scrollToPosition(3);
            rcSoundtouch.post(() -> {
                helper.scroll2Center(llManager.findViewByPosition(3));
            });
            presenter.setCurrentSoundPosition(-1);
        });
        rcSoundtouch.getRecyclerView().setScrollBarSize(0);
        // The list stays invisible until STATUS_STOP shows rc_soundtouch for a finished clip.
        rcSoundtouch.setVisibility(View.INVISIBLE);
        vh.getView(R.id.rl_soundtouch).setVisibility(View.INVISIBLE);


        // Assigning helper after the posts above is enough, because posted runnables and the
        // scroll listener read it only later on the main thread.
        helper = new EdgeCenterSnapHelper();
        helper.attachToRecyclerView(rcSoundtouch.getRecyclerView());
        // Both callbacks are empty; effect selection is handled in the scroll listener instead.
        helper.setItemScrolledListener(new LinearCenterSnapItemScrolledListener() {
            @Override
            public void onVisibleItemViewScrolled(View oldVisibleView, int position) {
            }

            @Override
            public void onCenterView(View snapView) {
            }
        });
    }

    @Override
    protected void initData() {

    }


    @Override
    protected int getRootLayoutRes() {
        return R.layout.fragment_publish_audio;
    }

    /**
     * Binds views and configures the recorder and its playback callbacks, the chronometer font and
     * the delete, confirm and create-together buttons. The sound-touch list is set up once per
     * view, after a delay.
     */
    @Override
    protected void initViewsAndEvents(View rootView) {
        chronometer = (Chronometer) vh.getView(R.id.chronometer);
        statusTv = (TextView) vh.getView(R.id.statusTv);
        statusIv = (ImageView) vh.getView(R.id.statusIv);
        deleteIv = (ImageView) vh.getView(R.id.deleteIv);
        confirmIv = (ImageView) vh.getView(R.id.confirmIv);
        roundProgress = (RoundProgressBarChatAudio) vh.getView(R.id.roundProgress);
        rootLay = (RelativeLayout) vh.getView(R.id.rootLay);
        statusRecordPlayingLottie = vh.getView(R.id.status_record_playing);
        ivLottieBg = vh.getView(R.id.iv_lottie_bg);

        // The drawable is loaded into rl_bottom_create's background; nothing is done when Glide
        // clears it.
        Glide.with(this)
                .asDrawable()
                .load(R.drawable.bg_create_bottom)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        vh.getView(R.id.rl_bottom_create).setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        // presenter.init() has to run before getAudioUtil() is configured below.
        presenter.init();
        // 16000 Hz matches the sample rate passed to AudioEncoder.init in encodeToM4a, so the wav
        // is encoded at the rate it was recorded.
        presenter.getAudioUtil().setAudioSampleRate(16000);
        presenter.getAudioUtil().setOnPlayListener(new AudioRecorderUtil.OnPlayListener() {
            @Override
            public void starPlay() {
                MartianEvent.post(new RecordPlayEvent(5));
                RingRouter.instance().service(IOriMusicControl.class).setWithStatus("pause");
                RingRouter.instance().service(IChatH5Service.class).setVoiceManagerState("pause");
            }

            @Override
            public void stopPlay() {
                if (chronometer == null) {
                    return;
                }
                if (StringUtils.isEmpty(presenter.getAudioUtil().getFileName())) {
                    return;
                }
                // Resets the countdown text to the full clip length, e.g. "12S", once playback
                // ends.
                chronometer.setText(String.format("%dS", presenter.getCurrentDuration()));
                chronometer.stop();
                // After a delete has put the panel back to STATUS_NORMAL, the end of playback must
                // not switch it to STATUS_STOP again.
                if (presenter.getUiStatus() != STATUS_NORMAL) {
                    setUiByStatus(STATUS_STOP);
                }
                MartianEvent.post(new RecordPlayEvent(3));
                RingRouter.instance().service(IOriMusicControl.class).setWithStatus("resume");
                RingRouter.instance().service(IChatH5Service.class).setVoiceManagerState("start");
            }
        });

        // Matches the 60-second cap checked in the tick listener of startPlayRecording, so a full
        // bar means a 60-second clip.
        roundProgress.setMax(60);

        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "DIN-Condensed-Bold-2.ttf");
        chronometer.setTypeface(tf);
        // The tick listeners overwrite the text as "<n>S" on every tick, so the format only passes
        // the default text through.
        chronometer.setFormat("%s");
        chronometer.setText("0S");
        setUiType();
        initLottieAnim();

        $clicks(R.id.deleteIv, v -> {
            // The order is reset count, delete file, switch to STATUS_NORMAL, hide animations,
            // stop playback, and only then post RecordDeleteEvent.
            MartianEvent.post(new ChatAudioEvent(2));
            presenter.setRecordSecond(0);
            chronometer.setText("0S");
            presenter.deleteFile();
            setUiByStatus(BoardAudioFragment.STATUS_NORMAL);
            doRecordEndLottieAnim();
            stopPlay();
            MartianEvent.post(new RecordDeleteEvent());
        });
        $clicks(R.id.confirmIv, v -> {
            // A duration of 0 or less shows the too-short toast and keeps the clip in place
            // instead of confirming.
            if (presenter.getCurrentDuration() <= 0) {
                ToastUtils.show(getString(R.string.recording_time_too_short));
                return;
            }
            confirm();
            MartianEvent.post(new ChatAudioEvent(2));
        });
        $clicks(R.id.iv_create_together, v -> {
            if(VoiceRtcEngine.getInstance().checkInChat()){
                return;
            }
            // Opens the "/activity/audioLib" route unless a voice chat is active.
            RingRouter.instance().route("/activity/audioLib").navigate();
        });
        // Sound-touch setup and the layout listener run once per view. onDestroyView clears
        // hasInit so a recreated view gets them again. The 100 ms delay lets the presenter and
        // views settle first.
        if (hasInit) return;
        // initSoundTouchUi creates helper and llManager, which the STATUS_NORMAL branch of
        // setUiByStatus uses, so they run in this order inside the same delayed task.
        getHandler().postDelayed(() -> {
            initSoundTouchUi();
            setUiByStatus(STATUS_NORMAL);
        }, 100);
        hasInit = true;
        if (rootLay != null) {
            // The listener removes itself on its first call, so finishLayout is set once per
            // registration.
            rootLay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (rootLay == null) return;
                    finishLayout = true;
                    rootLay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

    }

    public static BoardAudioFragment newInstance() {
        return new BoardAudioFragment();
    }

    /**
     * Stores the status in the presenter before the null checks, so the state is kept even when
     * the view is gone. Each branch rebinds statusIv's click, and sendOnlineState runs last with
     * the requested status.
     */
    void setUiByStatus(int status) {
        presenter.setUiStatus(status);
        if (chronometer == null || getContext() == null) {
            return;
        }
        switch (status) {
            case STATUS_NORMAL:
                chronometer.setText("0S");
                statusIv.setImageResource(R.drawable.c_ip_audio_to_record);
                deleteIv.setVisibility(View.GONE);
                roundProgress.setVisibility(View.GONE);
                confirmIv.setVisibility(View.GONE);
                statusTv.setText(getString(R.string.click_to_record));
                // In STATUS_NORMAL the same icon toggles: if the recorder reports it is recording,
                // it stops the recorder and stays in STATUS_NORMAL; otherwise it asks for
                // permission and starts recording.
                $clicks(R.id.statusIv, v -> {
                    if(VoiceRtcEngine.getInstance().checkInChat()){
                        return;
                    }
                    if (presenter.getAudioUtil().isRecording()) {
                        chronometer.stop();
                        setUiByStatus(STATUS_NORMAL);
                        presenter.getAudioUtil().stopRecord();
                    } else {
                        startRecording();
                    }
                });
                vh.setVisible(R.id.iv_create_together,false);
                vh.getView(R.id.rc_soundtouch).setVisibility(View.INVISIBLE);
                vh.getView(R.id.rl_soundtouch).setVisibility(View.INVISIBLE);
                // Re-centres effect position 3 after layout, so each new clip starts from the same
                // effect in the list.
                vh.getView(R.id.rc_soundtouch).post(() -> {
                            helper.scroll2Center(llManager.findViewByPosition(3));
                        }

                );
                vh.getView(R.id.tv_line_indicatior).setVisibility(View.INVISIBLE);
                break;
            case STATUS_RECORDING:
                // Posts ChatAudioEvent(1) when recording starts; the delete, confirm and stop
                // paths post ChatAudioEvent(2).
                MartianEvent.post(new ChatAudioEvent(1));
                statusIv.setVisibility(View.GONE);
                statusRecordingLottie = vh.getView(R.id.iv_status_recording);
                statusRecordingLottie.setVisibility(View.VISIBLE);

                deleteIv.setVisibility(View.GONE);
                confirmIv.setVisibility(View.GONE);
                statusTv.setText(getString(R.string.chat_recording_only));
                // statusIv is hidden in this state, so stopping is normally done through the
                // recording indicator bound in doStartLottieAnim, with the same guards.
                $clicks(R.id.statusIv, v -> {
                    if(chronometer.getText().toString().equals("0S"))return;
                    if(VoiceRtcEngine.getInstance().checkInChat()){
                        return;
                    }
                    MartianEvent.post(new ChatAudioEvent(2));
                    forceStopRecord();
                    doPauseLottieAnim();
                });
                break;
            case STATUS_STOP:
                vh.setVisible(R.id.iv_create_together,false);
                // STATUS_STOP takes effect only when the recorder has a file name; otherwise the
                // presenter is set back to STATUS_NORMAL without changing any view.
                if (!TextUtils.isEmpty(presenter.getAudioUtil().getFileName())) {
                    doRecordEndLottieAnim();
                    statusIv.setImageResource(R.drawable.c_ip_audio_pause);
                    deleteIv.setVisibility(View.VISIBLE);
                    confirmIv.setVisibility(View.VISIBLE);
                    roundProgress.setVisibility(View.GONE);
                    statusTv.setText(getString(R.string.click_to_play));
                    $clicks(R.id.statusIv, v -> {
                        if (VoiceRtcEngine.getInstance().checkInChat()) return;
                        playVoice(presenter.getCurrentPath());
                    });
                    vh.getView(R.id.rc_soundtouch).setVisibility(View.VISIBLE);
                    vh.getView(R.id.rl_soundtouch).setVisibility(View.INVISIBLE);
                    vh.getView(R.id.tv_line_indicatior).setVisibility(View.INVISIBLE);
                    // Shows the clip length, such as "12S", ready for playback.
                    chronometer.setText(presenter.getCurrentDuration() + "S");
                } else {
                    presenter.setUiStatus(STATUS_NORMAL);
                }
                // Runs in both cases, so the chronometer is stopped whenever STATUS_STOP is
                // requested.
                chronometer.stop();
                break;
        }
        sendOnlineState(status);
    }

    /**
     * Does nothing until setToChatUserId provides an id. It flips isInVoice: NORMAL to RECORDING
     * sends (2, 0), RECORDING to STOP sends (2, 1), and STOP to NORMAL sends nothing. A RECORDING
     * request while isInVoice is already true takes the else branch.
     */
    private void sendOnlineState(int status) {
        if(TextUtils.isEmpty(toChatUserId)){
            return;
        }
        if (!isInVoice && status == STATUS_RECORDING) {
            isInVoice = true;
            RingRouter.instance().service(IChatH5Service.class).sendOnlineState(2, 0, toChatUserId);
        } else if (isInVoice){
            isInVoice = false;
            RingRouter.instance().service(IChatH5Service.class).sendOnlineState(2, 1, toChatUserId);
        }
    }

    // 将录制的 wav 文件编码为 m4a，完成后回调新文件路径
    private  static void encodeToM4a(String pcmPath, cn.syvefen.android.lib.common.callback.CallBackAction onSaveListener, Boolean grant) throws Exception {
        // The output name comes from the current time in milliseconds. An empty name returns
        // without calling onSaveListener, so the caller keeps its wav path, and an exception also
        // propagates before the listener runs.
        final String m4aName = FileUtils.getM4aFileAbsolutePath(System.currentTimeMillis() + "");
        if (TextUtils.isEmpty(m4aName))
            return;
        WavFileReader wavFileReader = new WavFileReader();
        wavFileReader.openFile(pcmPath);
        AudioEncoder audioEncoder = new AudioEncoder();
        AudioMuxer audioMuxer = new AudioMuxer(m4aName);
        // Sets the encoder to 16000 Hz, one channel and a bit rate of 64000, matching the
        // recorder's 16000 Hz sample rate.
        audioEncoder.init(16000, 1, 64000);

        int minBufferSize = 4096;
        byte[] audioData = new byte[minBufferSize];
        int readSize = 0;
        while (true) {
            // The wav is read in 4096-byte chunks until readData returns 0 or less. Only the
            // bytes actually read are passed to the encoder.
            if (!((readSize = wavFileReader.readData(audioData, 0, minBufferSize)) > 0)) break;
            // With 10,000 bytes of data, the loop encodes 4096, then 4096, then a 1808-byte copy,
            // and the next read returns 0 and ends it.
            audioEncoder.encodeData(readSize < minBufferSize ? Arrays.copyOf(audioData, readSize) : audioData, audioMuxer);
        }
        wavFileReader.closeFile();

        // The encoder is de-initialised before the muxer it writes into is released, and both come
        // after the reader is closed.
        audioEncoder.deInit();
        audioMuxer.release();

        // Runs on whatever thread RxUtils used for encodeToM4a, with the new m4a path as the
        // argument.
        onSaveListener.actionFinish(m4aName);
    }

    private void processAudio(String pcmPath, CallBackAction onSaveListener) {
        // Defers encodeToM4a through RxUtils.runThreadDelay with a delay of 50 in
        // TimeUnit.MICROSECONDS.
        RxUtils.runThreadDelay(grant -> encodeToM4a(pcmPath, onSaveListener, grant),50, TimeUnit.MICROSECONDS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing hasInit lets the next initViewsAndEvents for a recreated view rebuild the
        // sound-touch list and the layout listener.
        hasInit = false;
        // The playback animation is cancelled and the field nulled only when it is still running.
        if (statusRecordPlayingLottie != null && statusRecordPlayingLottie.isAnimating()) {
            statusRecordPlayingLottie.cancelAnimation();
            statusRecordPlayingLottie = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stops the recorder when the fragment itself is destroyed; any exception is printed
            // and not rethrown.
            presenter.getAudioUtil().stopRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the height stored by setMarginTop each time visibility changes, covering
        // calls made while the view did not yet exist.
        if (rootLay != null) {
            rootLay.setLayoutParams(new LinearLayout.LayoutParams(-1, marginTop));
        }
    }

    /**
     * Tracks whether (2, 0) has been sent through sendOnlineState without a matching (2, 1).
     */
    private boolean isInVoice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setTag(2);
        return view;
    }

    /**
     * 停止播放
     *
     */
    public void stopPlay() {
        // The chronometer may be null before views are bound, but presenter.stopPlay() is called
        // in every case.
        if (chronometer != null) {
            chronometer.stop();
        }
        presenter.stopPlay();
    }

    public void confirm() {
        // The event is posted with the path, duration and audioMd5 before setRecordSecond(0) and
        // setInfoNormal reset the presenter.
        stopPlay();
        EventBus.getDefault().post(new EventAudioSelected("", presenter.getCurrentPath(), presenter.getCurrentDuration(), false, presenter.audioMd5));
        chronometer.setText("0S");
        setUiByStatus(STATUS_NORMAL);
        setUiType();
        presenter.setRecordSecond(0);
        presenter.setInfoNormal();
    }

    public void setVisibility(int visibility) {
        if (rootLay != null) {
            rootLay.setVisibility(visibility);
        }
    }

    /**
     * Hides the bottom create bar and its trigger; called at init, on confirm and when a
     * VoiceCreateEvent is restored.
     */
    public void setUiType() {
        vh.getView(R.id.rl_bottom_create).setVisibility(View.GONE);
        vh.getView(R.id.iv_show_create).setVisibility(View.GONE);
    }


    /**
     * 开始录音
     */
    @SuppressLint("AutoDispose")
    private void startRecording() {
        // Without an activity, no permission dialog is shown and recording does not start.
        if (getActivity() == null) {
            return;
        }
        PermissionDialog.Builder.Companion.instance()
                .activity(getActivity())
                .fragmentManager(getChildFragmentManager())
                .title("星语想访问你的麦克风")
                .content("请点击“允许”以允许星语访问你的麦克风权限，若点击“以后再说”，你将无法使用星语的录制语音、语音通话、发送语音消息功能")
                .addPermCallback(new RecordAudioCallback() {
                    @Override
                    public void onDenied(@NotNull PermResult result) {
                        ToastUtils.show("语音功能需要获取你的麦克风权限哦");
                    }

                    @Override
                    public void onGranted(@NotNull PermResult result) {
                        // Recording begins only from this granted callback; on denial a toast is
                        // shown and the UI stays in STATUS_NORMAL.
                        doStartLottieAnim();
                    }
                })
                .build()
                .show();
    }

    public void forceStopRecord() {
        // Acts only while statusTv shows the recording text, which the STATUS_RECORDING branch
        // sets, so EventPauseRecord or a repeated stop outside recording does nothing.
        if (!statusTv.getText().equals(getString(R.string.chat_recording_only))) {
            return;
        }
        // Whole seconds since the chronometer base; for example, a base of 5,000 ms and a current
        // time of 17,300 ms give 12.
        presenter.setRecordSecond((int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000));
        presenter.getAudioUtil().stopRecord();
        chronometer.stop();

        // The recorder and chronometer are stopped before switching to STATUS_STOP.
        setUiByStatus(STATUS_STOP);
    }

    @Subscribe
    public void handleEvent(EventPauseRecord record) {
        forceStopRecord();
    }

    @Subscribe
    public void handlerEvent(VoiceCreateEvent event) {
        // The presenter absorbs the event first, so the duration, effect position and status read
        // below are the updated ones.
        presenter.handlerEvent(event);
        if (event.isConfirm) {
            confirm();
        } else {
            chronometer.setText(presenter.getCurrentDuration() + "S");
            // The list scrolls to the restored effect, and a post centres it once its view is laid
            // out.
            rcSoundtouch.scrollToPosition(presenter.getCurrentSoundPosition());
            rcSoundtouch.post(() -> helper.scroll2Center(llManager.findViewByPosition(presenter.getCurrentSoundPosition())));
            setUiByStatus(presenter.getUiStatus());
            setUiType();
            // The event duration is in seconds and is multiplied by 1000 for DateUtil.getTime; for
            // example, 12 becomes 12000.
            vh.setText(R.id.tv_play_duration, DateUtil.getTime(event.duration * 1000));
            if (event.coauthor != null) {
                // The title shows as "title-composer" only when a coauthor is present.
                vh.setText(R.id.tv_title_audio, event.coauthor.title + "-" + event.coauthor.composer);
            }
        }
    }

    /**
     * A null or empty id turns sendOnlineState into a no-op.
     */
    public void setToChatUserId(String userId){
        this.toChatUserId = userId;
    }

    /**
     * 播放录音文件
     */
    public void playVoice(String path) {
        if (presenter.isPlaying()) {
            chronometer.stop();
            chronometer.setText(presenter.getCurrentDuration() + "S");
            stopPlayLottieAnim();
        } else {
            doPlayLottieAnim();
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.setOnChronometerTickListener(
                    chronometer ->
                    {
                        // Shows the remaining seconds, floored at 0: a 12-second clip after 4.5 s
                        // shows 12 - 4 = "8S", and after 13 s the value -1 shows "0S".
                        chronometer.setText(presenter.getCurrentDuration() - (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000) >= 0 ? presenter.getCurrentDuration() - (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000) + "S" : "0S");
                    });
            chronometer.start();
        }
        presenter.startPlay(path);

        statusIv.setImageResource(R.drawable.c_ip_audio_pause);

    }

    /**
     * Hides the playback animation and its background, and clears the view animation through
     * clearAnimation.
     */
    public void stopPlayLottieAnim(){
        statusRecordPlayingLottie.setVisibility(View.GONE);
        ivLottieBg.setVisibility(View.GONE);
        statusRecordPlayingLottie.clearAnimation();
    }

    /**
     * Starts a recording. It resets the progress, takes transient audio focus, installs the
     * counting tick listener and pauses other players. It then switches to STATUS_RECORDING,
     * restarts the chronometer at 0 and starts the recorder, and finally points the presenter at
     * the recorder's temp path.
     */
    private void startPlayRecording() {
        roundProgress.setProgress(0);

        roundProgress.setVisibility(View.VISIBLE);
        //录音时申请音频焦点
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // The null listener matches the abandonAudioFocus(null) calls in onError and onStop.
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        chronometer.setOnChronometerTickListener(
                chronometer ->
                {
                    // Progress is in whole elapsed seconds; at a reading of 60, for example 60,400
                    // ms after the base, recording is force-stopped.
                    roundProgress.setProgress((int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000));
                    if (roundProgress.getProgress() >= 60) {
                        isHaveSixtySec = true;
                        forceStopRecord();
                    }
                    chronometer.setText((int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000) + "S");
                });
        // 录音中
        //原创音乐暂停播放
        RingRouter.instance().service(IOriMusicControl.class).setWithStatus("pause");
        RingRouter.instance().service(IChatH5Service.class).setVoiceManagerState("pause");

        EventBus.getDefault().post(new EventShadowShow(true));
        // The status has to be RECORDING, and statusTv must show its text, before any tick can
        // call forceStopRecord.
        setUiByStatus(STATUS_RECORDING);
        // The base is reset after the state change, so the first tick counts from 0 and the tick
        // listener set above is already in place.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.setText("0S");
        chronometer.start();
        presenter.getAudioUtil().startRecord(new AudioRecorder.RecordListener() {
            @Override
            public void onError(int code, String msg) {
                SLogKt.SLogApi.e("BoardAudioFragment", "code=" + code + "   msg=" + msg);
                am.abandonAudioFocus(null);
                RingRouter.instance().service(IOriMusicControl.class).setWithStatus("resume");
                RingRouter.instance().service(IChatH5Service.class).setVoiceManagerState("start");
                if(roundProgress==null){
                    return;
                }
                //只有大于2秒时才需要给出报错提示
                if (roundProgress.getProgress()>2){
                    // Past 2 seconds of progress the partial clip is kept through STATUS_STOP and
                    // hashed from the current path; at 2 or less only focus and player states are
                    // restored.
                    forceStopRecord();
                    presenter.audioMd5 = MD5Utils.getFileMD5(presenter.getCurrentPath());
                    ToastUtils.show("录制失败");
                }
            }

            @Override
            public void onStop() {
                //录音结束，通知外部释放音频焦点
                am.abandonAudioFocus(null);
                RingRouter.instance().service(IOriMusicControl.class).setWithStatus("resume");
                RingRouter.instance().service(IChatH5Service.class).setVoiceManagerState("start");
            }

            @Override
            public void onSuccess(String path) {
                // Encodes presenter.getCurrentPath(), which is the temp path set after
                // startRecord, not the path argument of this callback.
                processAudio(presenter.getCurrentPath(), new CallBackAction() {
                    @Override
                    public <T> void actionFinish(T o) {
                        try {
                            String newPath = (String) o;
                            // If encoding returned no name, the temp path stays current, and the
                            // MD5 below is taken of that file instead.
                            if (!TextUtils.isEmpty(newPath)) {
                                presenter.setCurrentPath(newPath);
                            }
                            presenter.audioMd5 = MD5Utils.getFileMD5(presenter.getCurrentPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });


        // Runs after startRecord returns. While recording and encoding are in progress, the
        // current path is the temp file and audioMd5 stays empty until onSuccess or onError fills
        // it.
        presenter.setCurrentPath(presenter.getAudioUtil().getTempPath());
        presenter.audioMd5 = "";
    }
}
