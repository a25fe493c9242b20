/*
 * Drives background-music editing for a picture-to-video editor: it inflates a music panel, a
 * cutting sheet and a music library sheet, wires their callbacks, and turns user choices into bus
 * messages (pushMessage) or poly-logic calls with code 10001. Messages registered in loadEvents
 * come back through consumerEvent, which creates, restarts and releases the single AudioPlayer.
 * Two timers share the curBgm, audioPlayer and totalDuration fields with the UI: a one-second
 * timer loops playback back to the cut start, and a 20 ms timer moves the seek bar while the
 * cutting sheet is open. consumerEvent and useBgm rely on the views and mLogic that init looks up
 * and creates.
 */
package cn.syvefen.android.mediaedit.p2v;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.p2v.logic.P2VBgmPolyLogic;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.android.mediaedit.utils.TrackEvents;
import cn.syvefen.android.mediaedit.views.BgmCoordinatorLayout;
import cn.syvefen.android.mediaedit.views.BgmCuttingCallback;
import cn.syvefen.android.mediaedit.views.BgmCuttingCoordinatorLayout;
import cn.syvefen.android.mediaedit.views.BgmDragLayout;
import cn.syvefen.android.mediaedit.views.BgmLibCoordinatorLayout;
import cn.syvefen.android.mediaedit.views.BgmLibListener;
import cn.syvefen.android.mediaedit.views.BgmOperationCallback;
import cn.syvefen.android.mediaedit.views.OnItemSelect;
import cn.syvefen.android.mediaedit.views.bgm.BooheeRuler;
import cn.syvefen.android.mediaedit.views.bgm.RulerCallback;
import cn.syvefen.android.view.DropFinishLayout;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quarolor.slmediasdkandroid.p2v.AudioPlayer;
import com.quarolor.slmediasdkandroid.p2v.ui.base.AbsPVWidget;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVPolyLogic;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

/**
 * 拼接模块音乐编辑功能
 */
public class P2VBgmWidget extends AbsPVWidget implements View.OnClickListener {
  /**
   * Kept from init so loadInit can read the "img_file_path" list from it.
   */
  private Bundle bundleRes;
  private View mRootView;
  BgmCoordinatorLayout mBgmBottomLayout;
  BgmCuttingCoordinatorLayout mBgmCuttingBottomLayout;
  BgmLibCoordinatorLayout mBgmLibBottomLayout;
  private Bgm curBgm;
  /**
   * Ruler scale captured when the cutting sheet collapses; onExit writes it back so leaving the
   * cut restores the earlier ruler position.
   */
  private float lastScale;
  /**
   * Length in ms of the video being edited, set in loadInit and zero until then; every cut window
   * is exactly this long (end = start + totalDuration).
   */
  private int totalDuration;
  private Bundle audioBundleRes;
  /**
   * mCurAudioPath is set for choose type 2 in the 100003 handler; mCurDefaultAudioPath for any
   * other type, and is reused when a 100011 message switches back to the default audio.
   */
  private String mCurAudioPath, mCurDefaultAudioPath;
  private AudioPlayer audioPlayer;
  private Timer mUpdateProgressTimer;
  private TimerTask mUpdateProgressTimerTask;
  private Runnable updateRunnable;
  /**
   * The loop runnable only rewinds while this is true, and the 100003 default branch only builds a
   * player when it is true.
   */
  private boolean mIsDefault = true;  //是否原音
  /**
   * 是否中断进度更新
   */
  private boolean runnableControl = false;
  /**
   * 计时器
   */
  protected Timer seekTimer;
  /**
   * 计时任务
   */
  protected TimerTask seekTimerTask;
  /**
   * 在计数器执行的事件
   */
  private Runnable runnable;
  private SeekBar bgmVideoSeekBar;
  private BooheeRuler bgmRuler;
  private P2VBgmPolyLogic mLogic;

  @Override
  public void init(LayoutInflater inflater, Bundle bundle, ViewGroup parent) {
    bundleRes = bundle;
    mRootView = inflater.inflate(R.layout.p2v_bgm_widget, parent);
    mBgmBottomLayout = mRootView.findViewById(R.id.bgmBottomLayout);
    mBgmCuttingBottomLayout = mRootView.findViewById(R.id.bgmCuttingBottomLayout);
    mBgmLibBottomLayout = mRootView.findViewById(R.id.bgmLibBottomLayout);
    mBgmBottomLayout.setCallback(new BgmOperationCallback() {
      @Override
      public void onVideoVolumeChanged(int volume) {
        if (audioPlayer != null) {
          // Slider value 0–100 becomes a 0–1 player volume, e.g. 50 gives 0.5f; both callbacks set
          // the same player volume and differ only in which Bgm field records it.
          float newVolume = volume / 100f;
          audioPlayer.setVolume(newVolume);
          if (curBgm != null) {
            curBgm.videoVolume = newVolume;
          }
        }
      }

      @Override
      public void onBgmVolumeChanged(int volume) {
        if (audioPlayer != null) {
          float newVolume = volume / 100f;
          audioPlayer.setVolume(newVolume);
          if (curBgm != null) {
            curBgm.bgmVolume = newVolume;
          }
        }
      }

      @Override
      public void onItemSelect(int position, Bgm item) {
        // curBgm takes the item even for position 0, which is the library entry and opens the
        // library sheet instead of applying a track.
        curBgm = item;
        if (position == 0) {
          TrackEvents.trackEditBgmBank();
          mBgmLibBottomLayout.setVisibility(View.VISIBLE);
        } else {
          TrackEvents.trackEditAddBgm();
          Bundle bundle = new Bundle();
          bundle.putParcelable("bgm", item);
          // Type 0 marks a choice from this panel; the library path sends type 1 with the same
          // logic code.
          bundle.putInt("bgm_opt_type", 0);
          mLogic.polyLogic(10001, bundle);
        }
      }

      @Override
      public void onCuttingClick() {
        if (curBgm != null) {
          TrackEvents.trackEditBgmCut();
          // Collapsing the cutting sheet fires its state callback, which records lastScale and
          // starts the seek bar timer.
          mBgmCuttingBottomLayout.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
          ToastUtils.show("请先选择背景音乐");
        }
      }

      @Override
      public boolean isDefault() {
        // Always true, independent of mIsDefault.
        return true;
      }
    });
    mBgmBottomLayout.setStateChangeCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(@NonNull @NotNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
          //关闭bgm面板后回到首位
          mBgmBottomLayout.setCurrentItem(0);
        }
      }

      @Override
      public void onSlide(@NonNull @NotNull View bottomSheet, float slideOffset) {
      }
    });
    // bgmVideoSeekBar shows playback inside the cut window; bgmRuler is the draggable scale that
    // picks the window start.
    bgmVideoSeekBar = mRootView.findViewById(R.id.bgmVideoSeekBar);
    bgmRuler = mRootView.findViewById(R.id.bgmWave);
    mBgmCuttingBottomLayout.setCallback(new BgmCuttingCallback() {
      @Override
      public void onConfirm() {
        TrackEvents.trackEditBgmCutComplete();
        mBgmCuttingBottomLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
      }

      @Override
      public void onExit() {
        mBgmCuttingBottomLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
        bgmRuler.setCurrentScale(lastScale);
      }
    });
    mBgmCuttingBottomLayout.setStateChangeCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(@NonNull @NotNull View bottomSheet, int newState) {
        switch (newState) {
          case BottomSheetBehavior.STATE_COLLAPSED:
            // Captured before any drag so onExit can undo it.
            lastScale = bgmRuler.getInnerRuler().getCurrentScale();
            startUpdateProgressTimer();
            break;
          case BottomSheetBehavior.STATE_HIDDEN:
            // Hiding stops the 20 ms timer so it stops posting seek bar updates.
            cancelUpdateProgressTimer();
            break;
          default:
            break;
        }
      }

      @Override
      public void onSlide(@NonNull @NotNull View bottomSheet, float slideOffset) {

      }
    });
    bgmRuler.getInnerRuler().setRulerCallback(new RulerCallback() {
      private boolean isScaleChange;

      @Override
      public void afterScaleChanged(float scale) {
        isScaleChange = false;
        if (curBgm == null || bgmRuler == null || curBgm.ext == null) {
          return;
        }
        // Maps the ruler scale to an offset into the track, e.g. ext.duration 60000 ms, max scale
        // 40, scale 10 gives start 15000; with totalDuration 5000 the end is 20000.
        long bgmStart = (long) (curBgm.ext.duration * (scale / bgmRuler.getMaxScale()));
        long bgmEnd = bgmStart + totalDuration;
        curBgm.start = bgmStart;
        curBgm.end = bgmEnd;
        mBgmCuttingBottomLayout.setBgmTimeDuration(bgmStart, bgmEnd);
        if (audioPlayer != null) {
          // Playback jumps to the new window start at once instead of waiting for the loop timer.
          audioPlayer.seekTo((int) bgmStart);
        }
        // Code 100014 carries the updated curBgm, the same message useBgm sends after a reset.
        IPVSubscribe.PVMessage message = bridge.buildMessageCommon();
        Bundle bundle = new Bundle();
        bundle.putParcelable("choose_current_bgm", curBgm);
        message.bundle = bundle;
        message.code = 100014L;
        pushMessage(message);
        // The seek bar is shown and reset to 0 now, while its timer restarts only after 100 ms.
        bgmVideoSeekBar.postDelayed(() -> {
          startUpdateProgressTimer();
        }, 100);
        bgmVideoSeekBar.setVisibility(View.VISIBLE);
        bgmVideoSeekBar.setProgress(0);
      }

      @Override
      public void onScaleChanging(float scale) {
        // While the ruler moves (scale 0 excluded), the seek bar timer stops and the bar is
        // hidden; afterScaleChanged brings both back.
        if (scale != 0) {
          isScaleChange = true;
          cancelUpdateProgressTimer();
          if (bgmVideoSeekBar.getVisibility() == View.VISIBLE) {
            bgmVideoSeekBar.setVisibility(View.GONE);
          }
        }
      }
    });
    BgmDragLayout finishLayout = mRootView.findViewById(R.id.finishLayout);
    // 70 dp converted to pixels sets how far the library sheet must be dragged before onFinish
    // closes it.
    finishLayout.setDropHeight(ScreenUtils.dpToPxInt(70));
    mBgmLibBottomLayout.setOnItemSelect(new OnItemSelect<Bgm>() {
      @Override
      public void onItemSelect(Bgm item, int index) {
        curBgm = item;
        mBgmLibBottomLayout.updateSelectState(item);
        // A negative index only updates the highlight and skips the logic call.
        if (index >= 0) {
          Bundle bundle = new Bundle();
          bundle.putParcelable("bgm", item);
          bundle.putInt("bgm_opt_type", 1);
          mLogic.polyLogic(10001, bundle);
        }
      }
    });
    finishLayout.setOnFinishListener(new DropFinishLayout.OnFinishListener() {
      @Override
      public void onScroll(int distance) {

      }

      @Override
      public void onFinish() {
        mBgmLibBottomLayout.setVisibility(View.GONE);
        ((View) finishLayout.getParent()).scrollTo(0, 0);
      }
    });
    mBgmLibBottomLayout.setBgmUseClickListener(new BgmLibListener() {
      @Override
      public void onBgmUseClick(Bgm item, int position) {
        TrackEvents.trackEditAddBgm();
        // useBgm does nothing while audioPlayer is null; the 100003 handler calls useBgm again 200
        // ms after it builds a player.
        useBgm(item);
        mBgmLibBottomLayout.setVisibility(View.GONE);
        /**
         * 使用bgm之后设置背景音乐管理 选中bgm
         */
        mBgmBottomLayout.postDelayed(() -> mBgmBottomLayout.updateSelectState(item), 100);
        IPVSubscribe.PVMessage message = bridge.buildMessageCommon();
        message.code = 100003L;
        Bundle audioBundle = new Bundle();
        // Type 1 is not 2, so the 100003 handler stores this path as mCurDefaultAudioPath and
        // builds the player only while mIsDefault is true.
        audioBundle.putInt("select_choose_audio", 1);
        audioBundle.putString("audioPath", item.filePath);
        message.bundle = audioBundle;
        pushMessage(message);

        IPVSubscribe.PVMessage nameMessage = bridge.buildMessageCommon();
        // A non-empty name passes through the 100012 handler without clearing anything; only an
        // empty name resets the state.
        nameMessage.code = 100012L;
        Bundle nameBundle = new Bundle();
        nameBundle.putString("audio_bg_name", item.getName());
        nameMessage.bundle = nameBundle;
        pushMessage(nameMessage);
      }

      @Override
      public void onBgmPauseClick() {
        if (audioPlayer != null) {
          audioPlayer.stop();
        }
      }
    });
    // The logic gets this widget's context, sends its messages through pushMessage and finds views
    // inside mRootView.
    mLogic = new P2VBgmPolyLogic(new IPVPolyLogic.ILogicSupply() {
      @Override
      public Context attchParentContext() {
        return mRootView.getContext();
      }

      @Override
      public void callMessage(IPVSubscribe.PVMessage message) {
        pushMessage(message);
      }

      @Override
      public View queryView(@IdRes int resId) {
        return mRootView.findViewById(resId);
      }
    });
    setPolyLogic(mLogic);

    // The loop timer starts at once; its runnable does nothing until curBgm and audioPlayer are
    // both set.
    initTimer();
  }

  /**
   * 初始化计时器
   */
  private void initTimer() {
    // A cancelled java.util.Timer cannot be rescheduled and a TimerTask cannot be scheduled twice,
    // so releasing first makes the null checks below always build a fresh timer, task and
    // runnable.
    releaseTimer();
    //监听略过操作
    if (mUpdateProgressTimer == null) {
      mUpdateProgressTimer = new Timer();
    }
    if (updateRunnable == null) {
      updateRunnable = () -> {
        // The runnable runs on the Timer thread while the main thread may change these fields, so
        // local copies keep the null check and the use consistent.
        Bgm bgm = curBgm;
        AudioPlayer player = audioPlayer;
        if (null != bgm && player != null && mIsDefault) {
          // E.g. start 15000, end 20000: a position of 20100 seeks back to 15000; because the
          // check runs once a second, playback can pass the end by up to about a second.
          if ((player.getPostion() >= bgm.end) //超出裁剪的音频位置
              || ((player.getPostion() - bgm.start) >= player.getDuration())) { //超出整个音频的时长
            player.seekTo(bgm.start);
          }
        }
      };
    }
    if (mUpdateProgressTimerTask == null) {
      mUpdateProgressTimerTask = new TimerTask() {
        @Override
        public void run() {
          if (updateRunnable != null) {
            updateRunnable.run();
          }
        }
      };
    }
    //每1秒回调一次
    mUpdateProgressTimer.schedule(mUpdateProgressTimerTask, 0, 1000);
  }

  /**
   * Stops the loop timer; used on bgm removal, on destroy, and before every initTimer.
   */
  private void releaseTimer() {
    //清空上一首timer
    if (mUpdateProgressTimer != null) {
      mUpdateProgressTimer.cancel();
      mUpdateProgressTimer = null;
    }
    if (mUpdateProgressTimerTask != null) {
      mUpdateProgressTimerTask.cancel();
      mUpdateProgressTimerTask = null;
    }

    if (updateRunnable != null) {
      updateRunnable = null;
    }
  }

  /**
   * Stops the seek bar timer and removes any runnable still queued on the seek bar, then drops it
   * so the next start builds a new one.
   */
  protected void cancelUpdateProgressTimer() {
    if (seekTimer != null) {
      seekTimer.cancel();
      seekTimer = null;
    }
    if (seekTimerTask != null) {
      seekTimerTask.cancel();
      seekTimerTask = null;
    }
    if (runnable != null) {
      bgmVideoSeekBar.removeCallbacks(runnable);
      runnable = null;
    }
  }

  @Override
  public void consumerEvent(IPVSubscribe.PVMessage message) {
    if (message.code == 100001L) {
      if (audioPlayer != null) {
        audioPlayer.stop();
      }
    } else if (message.code == 100002L) {
      // Posted so the sheet state change runs on the UI thread after the current message is
      // handled.
      mBgmBottomLayout.post(() -> {
        mBgmBottomLayout.setState(BottomSheetBehavior.STATE_COLLAPSED);
      });
    } else if (message.code == 100008L) {
      //bgm面板可见时将其隐藏
      if (mBgmBottomLayout.getVisibility() == View.VISIBLE) {
        mBgmBottomLayout.post(() -> {
          mBgmBottomLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
        });
      }
    } else if (message.code == 100012L) {
      BaseBundle bundle = message.bundle;
      try {
        // An empty bgm name means the bgm was removed. Playback is released, every selection is
        // cleared, the ruler is set to 0 and the loop timer is dropped. audioPlayer is set to null
        // until the 100003 handler rebuilds it.
        if (bundle != null && TextUtils.isEmpty(bundle.getString("audio_bg_name"))) {
          mCurDefaultAudioPath = "";
          curBgm = null;
          if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();
            audioPlayer = null;
          }
          if (mBgmBottomLayout != null) {
            mBgmBottomLayout.clearSelectState();
          }
          if (mBgmLibBottomLayout != null) {
            mBgmLibBottomLayout.clearSelectState();
          }
          if (bgmRuler != null) {
            bgmRuler.setCurrentScale(0);
          }
          releaseTimer();
        }
      } catch (Exception e) {
        e.printStackTrace();
        releaseTimer();
      }

    } else if (message.code == 100003L) { //实例化音乐播放器
      audioBundleRes = message.bundle;
      if (audioBundleRes != null) {
        try {
          // Any earlier player is stopped and released before a new one is made, so at most one
          // player is held.
          if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();
            audioPlayer = null;
          }
          String audioFilePath = audioBundleRes.getString("audioPath");
          int choooseType = audioBundleRes.getInt("select_choose_audio");
          // The type 2 path starts from 0, ignores mIsDefault and does not restart the loop timer.
          if (choooseType == 2) { //是否是自己选中的音乐文件 默认是原声
            mCurAudioPath = audioFilePath;
            if (null != mCurAudioPath && !mCurAudioPath.isEmpty()) {
              audioPlayer = new AudioPlayer(mCurAudioPath, 0);
              audioPlayer.start(0);
            }

          } else {
            mCurDefaultAudioPath = audioFilePath;
            if (mCurDefaultAudioPath != null && !mCurDefaultAudioPath.isEmpty() && mIsDefault) {
              audioPlayer = new AudioPlayer(mCurDefaultAudioPath, totalDuration);
              // start(curBgm.start) here reads curBgm without a null check. A null
              // curBgm throws, and the surrounding catch silently swallows it. In the
              // original-sound branch, the 200 ms useBgm call that follows is then skipped as
              // well.
              audioPlayer.start(curBgm.start);
              //开始监听
              initTimer();
            }
          }

          // Runs even when no player was created here, in which case useBgm returns at its null
          // check.
          mBgmCuttingBottomLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
              useBgm(curBgm);
            }
          }, 200);
        } catch (Exception e) {

        }
      }

    } else if (message.code == 100011L) { //是否使用原声
      Bundle bundle = message.bundle;
      // Posted so the player switch runs on the UI thread; a false flag leaves the current player
      // as it is.
      mRootView.post(new Runnable() {
        @Override
        public void run() {
          mIsDefault = bundle.getBoolean("isDefault");
          if (mIsDefault) {
            if (audioPlayer != null) {
              audioPlayer.stop();
              audioPlayer.release();
              audioPlayer = null;
            }
            if (mCurDefaultAudioPath != null && !mCurDefaultAudioPath.isEmpty()) {
              audioPlayer = new AudioPlayer(mCurDefaultAudioPath, 0);
              // Resumes from the current cut start, or 0 when no bgm is chosen.
              audioPlayer.start(curBgm != null ? curBgm.start : 0);
              //开始监听
              initTimer();
            }
            mBgmCuttingBottomLayout.postDelayed(new Runnable() {
              @Override
              public void run() {
                useBgm(curBgm);
              }
            }, 200);
          }

        }
      });

    }
  }

  @Override
  public void loadEvents(List<Long> events) {
    events.add(100001L);
    events.add(100002L);
    events.add(100008L);
    events.add(100012L);
    events.add(100003L);
    events.add(100011L);
  }

  @Override
  public void loadInit() {
    super.loadInit();
    try {
      ArrayList<String> path = bundleRes.getStringArrayList("img_file_path");
      if (path != null && path.size() > 0) {
        // E.g. one image gives 15000 ms, four give 4000 ms, fifteen give 15000 ms; an empty or
        // missing list leaves 0.
        totalDuration = path.size() == 1 ? 15000 : path.size() * 1000;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(View v) {

  }

  /**
   * 开始计时
   */
  protected void startUpdateProgressTimer() {
    cancelUpdateProgressTimer();
    if (seekTimer == null) {
      seekTimer = new Timer();
    }
    if (runnable == null) {
      runnable = () -> {
        if (runnableControl) {
          return;
        }
        if (curBgm != null && audioPlayer != null) {
          // Offset from the cut start in ms divided by player duration divided by 1000, times 100;
          // e.g. offset 2000 with duration 200000 gives 2000 / 200 * 100 = 1000.
          int postion = (int) ((((float) (audioPlayer.getPostion() - curBgm.start)) / (audioPlayer.getDuration() / 1000)) * 100);
          if (bgmVideoSeekBar != null) {
            // The animated setProgress(int, boolean) exists from API 24; older devices use the
            // plain setter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              bgmVideoSeekBar.setProgress(postion, true);
            } else {
              bgmVideoSeekBar.setProgress(postion);
            }
          }
        }
      };
    }
    if (seekTimerTask == null) {
      seekTimerTask = new TimerTask() {
        @Override
        public void run() {
          if (bgmVideoSeekBar != null) {
            // TimerTask runs on the Timer's background thread, so the update is posted to the seek
            // bar to run on the UI thread.
            bgmVideoSeekBar.post(runnable);
          }
        }
      };
    }
    // Fires immediately and then every 20 ms until cancelUpdateProgressTimer.
    seekTimer.schedule(seekTimerTask, 0, 20);
  }

  protected void useBgm(Bgm bgm) {
    if (bgm == null || bgm.ext == null) {
      return;
    }
    if (audioPlayer == null) {
      return;
    }
    long duration = totalDuration;
    curBgm = bgm;
    // Applying a bgm resets the window to start 0 and end totalDuration, dropping any earlier cut.
    curBgm.start = 0L;
    curBgm.end = duration;
    curBgm.bgmVolume = mBgmBottomLayout.getBgmVolume();
    curBgm.videoVolume = mBgmBottomLayout.getVideoVolume();
    long bgmDuration = bgm.ext.duration;
    // A track no longer than the video gets a fixed maximum scale of 34.
    if (bgmDuration <= duration) {
      // 当前选择的bgm 不超过编辑的视频时长
      bgmRuler.setMaxScale(34);
    } else {
      // Screen width minus 64 dp, spread over the video length, gives pixels per ms; times the
      // track length it gives the track's pixel width, divided by 8 dp per tick. E.g. 888 px,
      // 10000 ms video, 60000 ms track, 24 px tick gives 222.
      int scaleCount = (int) (bgmDuration * ((ScreenUtils.getScreenWidth(bgmRuler.getContext()) - ScreenUtils.dpToPx(64)) / duration) / ScreenUtils.dpToPxInt(8));
      bgmRuler.setMaxScale(scaleCount);
    }
    // Posted so the ruler is redrawn and the duration label set on the UI thread after the new
    // maximum scale.
    mBgmCuttingBottomLayout.post(new Runnable() {
      @Override
      public void run() {
        bgmRuler.refreshRuler();
        bgmRuler.invalidate();
        mBgmCuttingBottomLayout.setBgmTimeDuration(curBgm.start, curBgm.end);
      }
    });
    IPVSubscribe.PVMessage pvMessage = bridge.buildMessageCommon();
    Bundle bundle = new Bundle();
    bundle.putParcelable("choose_current_bgm", this.curBgm);  //BGM
    pvMessage.bundle = bundle;
    pvMessage.code = 100014L;
    pushMessage(pvMessage);
  }

  @Override
  public void widgetDestory() {
    // Both timers are stopped and the player released so nothing keeps running after the widget is
    // gone.
    releaseTimer();
    cancelUpdateProgressTimer();
    if (audioPlayer != null) {
      audioPlayer.stop();
      audioPlayer.release();
      audioPlayer = null;
    }
  }
}
