/*
 * Plays one video page of the preview. The page's state is carried in fragment arguments:
 * newInstance stores them and initViewsAndEvents reads them back. initViewsAndEvents shows a cover
 * image, creates a VideoView in code and wires the controls. When the video is prepared, the seek
 * bar is sized to the duration in milliseconds, and playback starts at once if isPlay is set. play
 * and pause are shared by the tap targets and the lifecycle. progressRun polls the position on a
 * main-thread handler while the video plays. onPause pauses playback, and onDestroyView stops
 * polling and releases the player.
 */
package cn.syvefen.android.lib.photopicker.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.databinding.LayoutVideoFragmentABinding;
import cn.syvefen.lib.basic.mvp.IPresenter;

import java.util.Locale;

/**
 * A video page of the picker's preview pager: the cover until it plays, play/pause on a tap,
 * and (when showProgress) a bar with the elapsed and total time that seeks. isPlay starts it at
 * once; it pauses when the page is left.
 */
public class VideoAFragment extends BaseFragment<IPresenter> {

    private static final String KEY_PHOTO = "photo";
    private static final String KEY_SHOW_PROGRESS = "showProgress";
    private static final String KEY_IS_PLAY = "isPlay";
    private static final String KEY_PHOTO_SOURCE = "photoSource";

    private LayoutVideoFragmentABinding binding;
    private VideoView videoView;
    private Photo photo;
    private boolean showProgress;
    private boolean isPlay;
    private int photoSource;
    /**
     * Bound to the main looper, so progressRun updates views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself every 200 ms only while the video is playing. After pause or completion the
     * chain ends at the next run.
     */
    private final Runnable progressRun = new Runnable() {
        @Override
        public void run() {
            // Guards runs that are still queued after onDestroyView has cleared videoView.
            if (videoView == null || binding == null) {
                return;
            }
            int position = videoView.getCurrentPosition();
            // The bar's max is the duration in ms, so its progress is the position in ms.
            binding.seekBar.setProgress(position);
            binding.currentTime.setText(formatTime(position));
            if (videoView.isPlaying()) {
                handler.postDelayed(this, 200);
            }
        }
    };

    public static VideoAFragment newInstance(Photo photo, boolean showProgress, boolean isPlay, int photoSource) {
        VideoAFragment fragment = new VideoAFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_PHOTO, photo);
        args.putBoolean(KEY_SHOW_PROGRESS, showProgress);
        args.putBoolean(KEY_IS_PLAY, isPlay);
        args.putInt(KEY_PHOTO_SOURCE, photoSource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.layout_video_fragment_a;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        Bundle args = getArguments();
        if (args != null) {
            photo = (Photo) args.getSerializable(KEY_PHOTO);
            showProgress = args.getBoolean(KEY_SHOW_PROGRESS);
            isPlay = args.getBoolean(KEY_IS_PLAY);
            photoSource = args.getInt(KEY_PHOTO_SOURCE);
        }
        binding = LayoutVideoFragmentABinding.bind(rootView);
        binding.bottomLayout.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        // Without a path no VideoView is made, so play and pause return early and no tap handlers
        // are set.
        if (photo == null || photo.getPath() == null) {
            return;
        }
        Glide.with(this).load(photo.getPath()).into(binding.coverImg);
        // Added at index 0, which puts the video below flVideo's other children.
        videoView = new VideoView(rootView.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        binding.flVideo.addView(videoView, 0, params);
        videoView.setVideoURI(photo.getPath().startsWith("content") ? Uri.parse(photo.getPath()) : Uri.fromFile(new java.io.File(photo.getPath())));
        videoView.setOnPreparedListener(mp -> {
            binding.seekBar.setMax(mp.getDuration());
            // A duration of 75000 ms shows "01:15".
            binding.totalTime.setText(formatTime(mp.getDuration()));
            if (isPlay) {
                play();
            }
        });
        // On completion the bar and time reset to zero and the pause image returns. progressRun
        // stops by itself because isPlaying is then false.
        videoView.setOnCompletionListener(mp -> {
            binding.pauseImg.setVisibility(View.VISIBLE);
            binding.seekBar.setProgress(0);
            binding.currentTime.setText(formatTime(0));
        });
        binding.flVideo.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                pause();
            } else {
                play();
            }
        });
        // The pause image only resumes playback; it never pauses.
        binding.pauseImg.setOnClickListener(v -> play());
        binding.smallState.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                pause();
            } else {
                play();
            }
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the user's drags seek the video. The setProgress calls from progressRun
                // arrive with fromUser false, so they don't seek back into the video.
                if (fromUser) {
                    videoView.seekTo(progress);
                    binding.currentTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void play() {
        if (videoView == null) {
            return;
        }
        // The cover is hidden on the first play and is never shown again.
        binding.coverImg.setVisibility(View.GONE);
        binding.pauseImg.setVisibility(View.GONE);
        videoView.start();
        // Removing the callback before posting keeps a single polling chain. Repeated play calls
        // would otherwise stack up several chains.
        handler.removeCallbacks(progressRun);
        handler.post(progressRun);
    }

    private void pause() {
        if (videoView == null) {
            return;
        }
        videoView.pause();
        binding.pauseImg.setVisibility(View.VISIBLE);
        handler.removeCallbacks(progressRun);
    }

    private static String formatTime(int millis) {
        // For example, 125000 ms gives 125 s and "02:05". Negative input shows "00:00", and 100
        // minutes or more prints three minute digits.
        int seconds = Math.max(0, millis / 1000);
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whenever the fragment itself pauses, which also stops the polling.
        pause();
    }

    @Override
    public void onDestroyView() {
        // Polling stops first, and videoView is then nulled, so any later run or pause call
        // returns early.
        handler.removeCallbacks(progressRun);
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
        super.onDestroyView();
    }
}
