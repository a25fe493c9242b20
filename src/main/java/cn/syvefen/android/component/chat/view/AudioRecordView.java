/*
 * A hold-to-talk voice recorder overlay. The host forwards the talk button's touch events to
 * onPressToSpeakBtnTouch, which drives an AudioRecorderUtil, a once-per-second Timer and a
 * circular progress view. After a 400 ms hold and the call, busy and permission checks, recording
 * starts. While the finger moves, the view follows it and a floating toast warns when the finger
 * is off the button. On release the recorder stops, and its onSuccess callback decides whether the
 * clip is sent. Flags such as error, canChat, releaseInVoice, exitPage and startTime carry state
 * from DOWN to the callbacks and later events, and resetViewToDefault restores them on each DOWN.
 */
package cn.syvefen.android.component.chat.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorderUtil;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioUtils;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.SpeechUtil;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.music.OriMusicManager;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.callback.RecordAudioCallback;
import cn.syvefen.lib_input.behavior.BottomSheetBehavior;

import java.util.Timer;
import java.util.TimerTask;
import logging.Logger2;


public class AudioRecordView extends RelativeLayout {
    boolean stop;
    /**
     * Cleared by isPresionOk when a check fails, so UP, MOVE and CANCEL of that gesture return
     * early. Set back to true by resetViewToDefault on every DOWN.
     */
    boolean canChat;
    boolean send;
    Timer timer;
    TimerTask task;
    TextView toastView;
    VoiceLineView voicLine;
    ChatAudioCircleProgressView circleProgressView;
    /**
     * Set on DOWN, not when recording starts, so measured durations include the 400 ms start
     * delay.
     */
    long startTime;
    /**
     * Whether the finger was lifted over the button. onSuccess sends the clip only while this is
     * true.
     */
    boolean releaseInVoice = true;

    private AudioRecorderUtil audioRecorderUtil;
    /**
     * Set when recording fails, on a tap, or on CANCEL. It is reset only when a delayed start
     * actually runs.
     */
    private boolean error = false;

    private int topMargin = 0;
    /**
     * Incremented on the Timer thread and read by handler to draw progress and to stop recording
     * at 60.
     */
    int elapsedSeconds = 0;

    private boolean mTransWithGestureEnabled = true;   // 录音视图是否跟随手势移动
    /**
     * A value of -1 means unset, and getInitLeftMargin then computes a default from the screen
     * width.
     */
    private int mInitLeftMargin = -1;

    BottomSheetBehavior bottomSheetBehavior;

    private AudioRecordViewListener mListener;


    public AudioRecordView(Context context) {
        super(context);
        init(context);
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AudioRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setBottomSheetBehavior(BottomSheetBehavior bottomSheetBehavior) {
        this.bottomSheetBehavior = bottomSheetBehavior;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.c_ct_view_audio_record, this);
        voicLine = (VoiceLineView) findViewById(R.id.voicLine);
        circleProgressView = findViewById(R.id.circleProgressView);
        voicLine.setMax(30);
        audioRecorderUtil = new AudioRecorderUtil();
        //环境降噪
        audioRecorderUtil.enableNoiseSuppressor(true);
        //设置采样率
        audioRecorderUtil.setAudioSampleRate(16000);
    }

    /**
     * 设置录音视图在滑动时是否跟随手势移动
     */
    public void setTransWithGestureEnable(boolean enabled) {
        mTransWithGestureEnabled = enabled;
    }

    public void setAudioRecordViewListener(AudioRecordViewListener listener) {
        mListener = listener;
    }

    /**
     * 设置左边距
     */
    public void setInitLeftMargin(int leftMargin) {
        mInitLeftMargin = leftMargin;
        // Needs margin-type layout params to be set already, so call this only after the view has
        // been added to its parent.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        layoutParams.leftMargin = mInitLeftMargin;
        setLayoutParams(layoutParams);
    }

    /**
     * 获取初始的左边距
     */
    private int getInitLeftMargin() {
        if (mInitLeftMargin != -1) {
            return mInitLeftMargin;
        }
        // Example: on a 1080 px screen where 36 dp is 108 px, the margin is 756 - 108 = 648 px.
        return (int) (ScreenUtils.getScreenWidth() * 0.7 - Dp2pxUtils.dip2px(36.0F));
    }

    Handler touchHandler;
    Runnable runnable;
    long downTime;
    float downY;

    /**
     * Returns true to consume every handled action and false for any other action, so the caller
     * can return it from its OnTouchListener. The view v must have a parent.
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, SpeechUtil.EaseVoiceRecorderCallback callback) {
        ViewParent p = v.getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the gesture away while the button is held.
                p.requestDisallowInterceptTouchEvent(true);
                downTime = System.currentTimeMillis();
                downY = event.getRawY();
                releaseInVoice = true;
                resetViewToDefault();
                // Drops a start that is still pending from the previous gesture, so two recordings
                // can't be queued.
                if (touchHandler != null) {
                    touchHandler.removeCallbacks(runnable);
                }
                touchHandler = new Handler();
                // 按住一段时间后才开始录音
                runnable = () -> {
                    // A failed check leaves canChat false, and the rest of this gesture is
                    // ignored.
                    if (!isPresionOk()) {
                        return;
                    }
                    OriMusicManager.instance().pauseWithStatus();
                    error = false;
                    RxUtils.runOnUiThread(aLong -> {
                        setVisibility(VISIBLE);
                        circleProgressView.setVisibility(VISIBLE);
                    });
                    // The Timer ticks on its own thread, starting 1 s in, and hands each tick to
                    // handler to update the view.
                    timer = new Timer();
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            elapsedSeconds++;
                            handler.sendEmptyMessage(0);
                        }
                    };
                    timer.schedule(task, 1000L, 1000L);
                    callback.onVoiceStart();
                    // The per-buffer callback moves the volume line only when the buffer has data
                    // and a non-zero peak.
                    audioRecorderUtil.startRecord((samplesData, startReadSize, leftByteSize, maxAmplitude) -> {
                        if (maxAmplitude != 0 && samplesData.length > 0) {
                            double db = AudioUtils.doublecalculateVolume(samplesData);
                            voicLine.setVolume((int) db);
                        }
                    }, new AudioRecorder.RecordListener() {
                        @Override
                        public void onError(int errorCode, String msg) {
                            // Restores music, marks the gesture failed so later MOVE and UP are
                            // skipped, and hides the overlay and toast.
                            OriMusicManager.instance().showWithStatus();
                            error = true;
                            ToastUtils.show("录音失败");
                            resetViewToDefault();
                            showToastView(null);
                            callback.onVoiceStop();
                        }

                        @Override
                        public void onStop() {
                            stop = true;
                            callback.onVoiceStop();
                            OriMusicManager.instance().showWithStatus();
                        }

                        @Override
                        public void onSuccess(String key) {
                            // Only a release still on the button sends the clip, and only if the
                            // page was not left. Clips of 1000 ms or less are dropped; the
                            // toast for them is shown on release.
                            if (releaseInVoice && !exitPage) {
                                long endTime = System.currentTimeMillis();
                                int time = (int) (endTime - startTime);
                                if (time > 1000) {
                                    send = true;
                                    // Integer division truncates. For example, 2900 ms is reported
                                    // as 2 seconds.
                                    callback.onVoiceRecordComplete(key, time / 1000);
                                } else {
                                    callback.onVoiceStop();
                                }
                            }
                        }
                    });
                };
                touchHandler.postDelayed(runnable, 400L);
                break;
            case MotionEvent.ACTION_UP:
                showToastView(null);
                // Under 400 ms the delayed start has not run yet, so it is cancelled, also after a
                // drag. A short tap counts as a click, not a recording. error is set so that a
                // later MOVE is ignored.
                if (touchHandler != null) {
                    touchHandler.removeCallbacks(runnable);
                }
                // Example: a release 250 ms after DOWN with 12 px vertical drift is a tap, while
                // the same release with 40 px drift falls through.
                if (System.currentTimeMillis() - downTime < 400L
                        && Math.abs(event.getRawY() - downY) < 30.0F) {
                    error = true;
                    v.performClick();
                    return true;
                }
                if (!canChat) {
                    return true;
                }
                if (error) {
                    return true;
                }
                if (timer != null) {
                    timer.cancel();
                }
                circleProgressView.setVisibility(GONE);
                circleProgressView.setProgress(0);
                if (getVisibility() == VISIBLE) {
                    setVisibility(GONE);
                }
                // This must be set before stopRecord, because onSuccess reads it to choose between
                // sending and dropping.
                releaseInVoice = isInVoice(v, event);
                audioRecorderUtil.stopRecord();
                if (releaseInVoice) {
                    long endTime = System.currentTimeMillis();
                    int time = (int) (endTime - startTime);
                    // Repeats the 1000 ms limit that onSuccess uses, so the "too short" toast
                    // appears at release time.
                    if (time <= 1000) {
                        ToastUtils.show("录制时间太短");
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (canChat && !error) {
                    // Only the horizontal position follows the finger. The toast text switches as
                    // the finger leaves or returns to the button.
                    setPosition(event);
                    if (isInVoice(v, event)) {
                        showToastView(null);
                    } else {
                        showToastView("松开手指，取消发送");
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                showToastView(null);
                if (!canChat) {
                    return true;
                }
                // Marks the gesture dead so that a later UP skips the stop path. The pending
                // start is cancelled, and a recording already started is stopped and discarded.
                error = true;
                if (touchHandler != null) {
                    touchHandler.removeCallbacks(runnable);
                }
                if (timer != null) {
                    timer.cancel();
                }
                circleProgressView.setVisibility(GONE);
                circleProgressView.setProgress(0);
                setVisibility(GONE);
                releaseInVoice = false;
                audioRecorderUtil.stopRecord();
                break;
            default:
                return false;
        }
        return true;
    }


    /**
     * Runs on the thread that built the view. Each tick redraws the ring, and the 60th tick stops
     * recording, which fills the ring since its maximum is 60.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            circleProgressView.setProgress(elapsedSeconds);
            if (elapsedSeconds >= 60) {
                if (timer != null) {
                    timer.cancel();
                }
                audioRecorderUtil.stopRecord();
                setVisibility(GONE);
            }
        }
    };
    /**
     * Set by stopRecord and cleared on DOWN. While it is true, onSuccess sends nothing.
     */
    boolean exitPage = false;

    /**
     * The default hit test passes when the touch is below the top of v and its x lies between 2/3
     * and 5/6 of the screen width, for example 720 to 900 px on a 1080 px screen.
     */
    private boolean isInVoiceCommon(View v, MotionEvent event) {
        int location[] = new int[2];
        v.getLocationOnScreen(location);
        if (event.getRawY() > location[1] && event.getRawX() > 0 && event.getRawY() > 0 &&
                event.getRawX() > ScreenUtils.getScreenWidth() * 0.6666667f &&
                event.getRawX() < ScreenUtils.getScreenWidth() * 0.8333334f) {
            return true;
        }
        return false;
    }

    /**
     * A listener, when one is set, replaces the default screen-fraction test.
     */
    private boolean isInVoice(View v, MotionEvent event) {
        if (null != this.mListener) {
            return this.mListener.isTouchEventInEntryBtn(event);
        }
        return isInVoiceCommon(v, event);
    }

    /**
     * 开始录音前的判断
     */
    private boolean isPresionOk() {
        // Refuses to record during an active voice call, when a recording is already running, or
        // without the record-audio permission.
        if (VoiceRtcEngine.getInstance().checkInChat()) {
            canChat = false;
            return false;
        }

        if (AudioRecorder.isRecording) {
            ToastUtils.show("您正在录音");
            canChat = false;
            return false;
        }

        if (!Permissions.hasAllPermissions(CornerStone.getContext(), RecordAudioCallback.PERMISSIONS)) {
            ToastUtils.show("您尚未获取录音权限");
            canChat = false;
            return false;
        }
        canChat = true;
        return true;
    }

    /**
     * Puts the view 72 dp above the top margin given by setTopMargin, at the initial left margin,
     * and keeps it hidden until a recording actually starts.
     */
    private void resetViewToDefault() {
        elapsedSeconds = 0;
        if (timer != null) {
            timer.cancel();
        }
        canChat = true;
        stop = false;
        exitPage = false;
        send = false;
        circleProgressView.setProgress(0);
        startTime = System.currentTimeMillis();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();

        int leftMargin = getInitLeftMargin();
        layoutParams.topMargin = topMargin - Dp2pxUtils.dip2px(72.0F);
        layoutParams.leftMargin = leftMargin;
        setLayoutParams(layoutParams);
        voicLine.setVisibility(VISIBLE);
        setVisibility(GONE);
    }

    private void setPosition(MotionEvent event) {
        if (!mTransWithGestureEnabled) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // The new left margin is the raw x minus 36 dp. A move that would push the view past
        // either screen edge is ignored, so the view keeps its last fitting position.
        int x = (int) (event.getRawX() - Dp2pxUtils.dip2px(36.0F));
        //不许超出屏幕
        if (x > ScreenUtils.getScreenWidth() - this.getWidth() || x < 0) {
            return;
        }
        layoutParams.topMargin = topMargin - Dp2pxUtils.dip2px(72.0F);
        Logger2.d("----------setViewPosition---------topMargin = " + topMargin);
        Logger2.d("----------setViewPosition---------getMeasuredHeight() = " + getMeasuredHeight());
        layoutParams.leftMargin = x;
        setLayoutParams(layoutParams);
    }


    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    /**
     * For leaving the page: exitPage makes the pending onSuccess drop the clip instead of sending
     * it.
     */
    public void stopRecord() {
        if (timer != null) {
            timer.cancel();
        }
        exitPage = true;
        audioRecorderUtil.stopRecord();
    }


    /**
     * Builds the toast label once, lazily, and adds it centered to the activity's content frame.
     * If the context is not a BaseActivity, the label is never attached and so never seen. Passing
     * null hides it.
     */
    private void showToastView(String text) {
        if (toastView == null) {
            toastView = new TextView(getContext());
            toastView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
            toastView.setTextColor(0xffffffff);
            toastView.setBackgroundResource(R.drawable.bg_audio_toast);
            toastView.setGravity(Gravity.CENTER);
            Context context = getContext();
            if (context instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) context;
                baseActivity.getFlContent().addView(toastView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ViewGroup.LayoutParams lp = toastView.getLayoutParams();
                if (lp instanceof FrameLayout.LayoutParams) {
                    toastView.setGravity(Gravity.CENTER);
                    toastView.setPadding(Dp2pxUtils.dip2px(10.0F), Dp2pxUtils.dip2px(10.0F), Dp2pxUtils.dip2px(10.0F), Dp2pxUtils.dip2px(10.0F));
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lp;
                    params.gravity = Gravity.CENTER;
                }
            } else {
                Logger2.d("activity not getInstance of BasePlatformActivity toastView not show");
            }

        }
        if (text == null) {
            toastView.setVisibility(GONE);
        } else {
            toastView.setVisibility(VISIBLE);
            toastView.setText(text);
        }
    }

    /**
     * Lets the host decide whether a touch is over its entry button, overriding isInVoiceCommon.
     */
    public interface AudioRecordViewListener {
        /**
         * 当前是否在语音按钮上
         */
        boolean isTouchEventInEntryBtn(MotionEvent e);

    }
}
