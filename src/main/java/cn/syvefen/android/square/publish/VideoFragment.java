/*
 * Shows a single video from a path, which may be a remote URL, a local path or a content URI, with
 * a cover frame, a pause icon and an optional progress bar. initViewsAndEvents binds the views and
 * reads the arguments, and on its first run builds the player through initVideoView. The player is
 * a VideoView kept as the only child of flVideo; getVideoView reads it from there. stopVideo
 * removes that child, so the next onVideoClick finds none and rebuilds it through reInitVideo.
 * Player callbacks update the shared fields and views, and completion posts a
 * VideoPlayFinishEvent.
 */
package cn.syvefen.android.square.publish;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.publish.event.VideoPlayFinishEvent;
import cn.syvefen.android.client.component.middle.platform.base.LazyFragment;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.DateUtils;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.sensetime.view.VideoView;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import logging.Logger2;


public class VideoFragment extends LazyFragment {

    /**
     * Holds at most one child, the current VideoView, because each build calls removeAllViews
     * before addView.
     */
    RelativeLayout flVideo;
    private String path;
    /**
     * Last duration read from the VideoView, refreshed on play-time ticks and seek bar changes;
     * getDuration returns it.
     */
    private long duration;

    LinearLayout bottomLayout;
    TextView currentTime;
    TextView totalTime;
    SeekBar seekBar;
    ImageView pauseImage;
    /**
     * Seek bar progress as a fraction, so progress 25 becomes 0.25; onStopTrackingTouch uses it to
     * pick the seek target.
     */
    private float videoProgress;
    private boolean showProgress;
    ImageView coverImage;
    private VideoView.MainThreadMediaPlayerListener playerListener;

    /**
     * Set only by onVideoClick; isPlaying() still returns false whenever no VideoView exists.
     */
    private boolean isPlaying;

    /**
     * Computed once per instance; together with a content URI path, it selects playQVideo over
     * playVideo.
     */
    private final boolean isQMore = MediaHelper.checkAndroid_Q();

    /**
     * True until initVideoView or reInitVideo runs, so initViewsAndEvents builds the player only
     * on its first call.
     */
    private boolean isFirst = true;

    /**
     * Autoplay request. initViewsAndEvents overwrites it with the "isPlay" argument whenever
     * arguments exist, so a value from setPlay only lasts if it is set after that call.
     */
    private boolean isPlay = false;

    /**
     * Values that don't start with "http", such as local paths and content URIs, are returned as
     * they are; remote URLs are rewritten by CDNSwitchUtils.getVideoFrameUrl with argument 1 into
     * the URL Glide loads as the cover.
     */
    private String getPicVideoMixPreviewImg(String url) {
        if (!(url.startsWith("http") || url.startsWith("https"))) {
            return url;
        }
        return CDNSwitchUtils.getVideoFrameUrl(url, 1);
    }

    /**
     * Returns null when vh is null or the container has no child. Otherwise it looks up flVideo
     * through vh if needed and casts its first child to VideoView.
     */
    private VideoView getVideoView() {
        if (vh == null) {
            return null;
        }
        if (flVideo == null) {
            flVideo = (RelativeLayout) vh.getView(R.id.fl_video);
        }
        if (flVideo.getChildCount() == 0) {
            return null;
        }
        return (VideoView) flVideo.getChildAt(0);
    }

    /**
     * Stores the three values under the keys that initViewsAndEvents reads back.
     */
    public static VideoFragment newInstance(String path, boolean showProgress, boolean isPlay) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putBoolean("isPlay", isPlay);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing once isDestroyed is set. Otherwise it loads the cover into coverImage through
     * Glide at high priority.
     */
    private void showVideoThumb() {
        if (isDestroyed) {
            return;
        }

        //从视频中获取关键帧
        String image = getPicVideoMixPreviewImg(path);
        RequestBuilder<Bitmap> glide = Glide
                .with(this)
                .asBitmap()
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        try {
                            // Only an HTTP 404 among the root causes is handled here. It shows the
                            // expired-file drawable at screen width by 320dp and returns true, so
                            // Glide treats the failure as consumed. Any other failure, or an
                            // exception on the way, returns false.
                            if (e != null && !ListUtils.isEmpty(e.getRootCauses())) {
                                for (Throwable rootCause : e.getRootCauses()) {
                                    if (rootCause instanceof HttpException && ((HttpException) rootCause).getStatusCode() == 404) {
                                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), Dp2pxUtils.dip2px(320));
                                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                                        coverImage.setLayoutParams(layoutParams);
                                        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_image_file_expired);
                                        // The cast needs the resource to be a BitmapDrawable; any
                                        // other type throws and is caught below.
                                        Bitmap map = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), ScreenUtils.getScreenWidth(), Dp2pxUtils.dip2px(320), false);
                                        coverImage.setImageBitmap(map);
                                        return true;
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .priority(Priority.HIGH);
        glide.load(image)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // Keeps the bitmap's aspect ratio at screen width: a 720x1280 frame on a
                        // 1080px screen gives 1080 * 1280 / 720 = 1920. The float cast keeps the
                        // multiply from being cut short by integer math.
                        int height = (int) ((float) ScreenUtils.getScreenWidth() * bitmap.getHeight() / bitmap.getWidth());
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), height);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        coverImage.setLayoutParams(layoutParams);
                        Bitmap bmp = BitmapUtils.scaledBitmap(bitmap, ScreenUtils.getScreenWidth(), height);
                        coverImage.setImageBitmap(bmp);
                    }
                });

    }

    public long getDuration() {
        return duration;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initData() {
    }

    /**
     * Replaces any existing player with a new non-looping VideoView, wires its listener and the
     * seek bar, and autoplays if allowed.
     */
    public void initVideoView() {
        // Cleared before initViewsAndEvents may run below, so that call does not come back into
        // this method.
        isFirst = false;
        if (flVideo == null) {
            initViewsAndEvents(rootView);
        }
        showVideoThumb();
        final VideoView videoView = new VideoView(CornerStone.getContext(), true);
        videoView.setLoop(false);
        flVideo.removeAllViews();
        flVideo.addView(videoView);
        videoView.setMediaPlayerListener(playerListener = new VideoView.MainThreadMediaPlayerListener() {
            @Override
            public void onBufferingUpdateMainThread(int i) {

            }

            @Override
            public void onErrorMainThread(int i, int i1) {
                // The reset is handed to RxUtils.runThread instead of running in the callback.
                RxUtils.runThread(b -> videoView.resetMediaPlayer());
            }

            @Override
            public void onVideoCompletionMainThread() {
                Logger2.d("on video completion");
                // stopVideo also removes the VideoView from flVideo, so the next onVideoClick
                // rebuilds it through reInitVideo.
                stopVideo();
                pauseImage.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(showProgress ? View.VISIBLE : View.GONE);
                MartianEvent.post(new VideoPlayFinishEvent());
            }

            @Override
            public void onVideoPlayTimeChanged(long l) {
                // Skipping a zero duration avoids dividing by zero. For example, l = 3000 of 12000
                // sets progress 100 * 3000 / 12000 = 25.
                if (videoView.getDuration() != 0) {
                    duration = videoView.getDuration();
                    seekBar.setProgress((int) (100 * l / videoView.getDuration()));
                    totalTime.setText(DateUtils.getTimeFromInt((int) videoView.getDuration()));
                    currentTime.setText(DateUtils.getTimeFromInt((int) l));
                }
            }

            @Override
            public void onVideoPreparedMainThread() {
                Logger2.d("video prepared = " + path);
                // The cover hides once playback is ready and shows again on stop or completion.
                coverImage.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onVideoSizeChangedMainThread(int widthPixels, int heightPixels) {
                // A zero width is skipped because it is the divisor below.
                if (widthPixels == 0) {
                    return;
                }
                RxUtils.runOnUiThread(b -> {
                    // Height follows the video's ratio at screen width with integer division: a
                    // 640x360 video on a 1080px screen gives 1080 * 360 / 640 = 607.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * heightPixels / widthPixels);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    videoView.setLayoutParams(layoutParams);
                });
            }

            @Override
            public void onVideoStoppedMainThread() {
                coverImage.setVisibility(View.VISIBLE);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                videoProgress = progress / (float) 100;
                VideoView current = getVideoView();
                if (current != null) {
                    // With no live view, the last known duration is kept for the time label.
                    duration = current.getDuration();
                }
                currentTime.setText(
                        DateUtils.getTimeFromInt((int) (duration * videoProgress)));
                seekBar.setProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                VideoView current = getVideoView();
                if (current != null) {
                    // Seeks to the chosen fraction of the live duration. onVideoClick then
                    // toggles, so releasing the thumb pauses a playing video and starts a paused
                    // one.
                    current.seekTo((long) (current.getDuration() * videoProgress));
                }
                onVideoClick();
            }
        });
        // Autoplay needs both the fragment's user-visible hint and isPlay.
        if (getUserVisibleHint() && isPlay) {
            onVideoClick();
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        coverImage = (ImageView) rootView.findViewById(R.id.coverImg);
        pauseImage = (ImageView) rootView.findViewById(R.id.pauseImg);
        flVideo = (RelativeLayout) rootView.findViewById(R.id.fl_video);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.bottom_layout);
        currentTime = (TextView) rootView.findViewById(R.id.current_time);
        totalTime = (TextView) rootView.findViewById(R.id.total_time);
        seekBar = (SeekBar) rootView.findViewById(R.id.seekBar);

        if (getArguments() != null) {
            path = getArguments().getString("path");
            showProgress = getArguments().getBoolean("showProgress");
            isPlay = getArguments().getBoolean("isPlay");
        }
        // The progress bar shows only when the "showProgress" argument is true; onVideoClick and
        // completion follow the same flag.
        bottomLayout.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        if (isFirst) {
            initVideoView();
        }
    }

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

    /**
     * Reports the flag from onVideoClick only while a VideoView is attached.
     */
    public boolean isPlaying() {
        if (getVideoView() == null) return false;
        return isPlaying;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFirstUserInvisible() {
        // With no player attached there is nothing to stop; otherwise it stops and shows the pause
        // icon.
        if (getVideoView() == null) return;
        stopVideo();
        pauseImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUserInvisible() {
        // Same as onFirstUserInvisible: stop playback and show the pause icon.
        if (getVideoView() == null) return;
        stopVideo();
        pauseImage.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles playback, building a player through reInitVideo first when the container is empty.
     */
    public void onVideoClick() {
        VideoView videoView = getVideoView();

        if (videoView == null) {
            videoView = reInitVideo();
        }

        if (videoView.isPlaying()) {
            videoView.pause();
            isPlaying = false;
            // When paused, the pause icon shows, and the progress bar too if showProgress is set.
            pauseImage.setVisibility(View.VISIBLE);
            if (showProgress) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        } else {
            isPlaying = true;
            // A video paused by a click resumes in place. Otherwise playback starts from the path:
            // playQVideo with the parsed Uri on the Android Q branch for content URIs, and
            // playVideo for anything else.
            if (videoView.isClickPause()) {
                videoView.start();
            } else {
                if (isQMore && PathHelper.isContentUri(path)) {
                    videoView.playQVideo(getActivity(), Uri.parse(path));
                } else {
                    videoView.playVideo(path);
                }
            }
            pauseImage.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a player like initVideoView but wires no seek bar listener and never autoplays. Its
     * play-time callback updates only the time labels, not the seek bar. It leaves the pause icon
     * visible and returns the new view for onVideoClick to start.
     */
    public VideoView reInitVideo() {
        isFirst = false;
        if (flVideo == null) {
            initViewsAndEvents(rootView);
        }
        showVideoThumb();
        final VideoView videoView = new VideoView(CornerStone.getContext(), true);
        videoView.setLoop(false);
        flVideo.removeAllViews();
        flVideo.addView(videoView);
        videoView.setMediaPlayerListener(playerListener = new VideoView.MainThreadMediaPlayerListener() {
            @Override
            public void onBufferingUpdateMainThread(int i) {

            }

            @Override
            public void onErrorMainThread(int i, int i1) {
                RxUtils.runThread(b -> videoView.resetMediaPlayer());
            }

            @Override
            public void onVideoCompletionMainThread() {
                Logger2.d("on video completion");
                stopVideo();
                pauseImage.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(showProgress ? View.VISIBLE : View.GONE);
                MartianEvent.post(new VideoPlayFinishEvent());
            }

            @Override
            public void onVideoPlayTimeChanged(long l) {
                if (videoView.getDuration() != 0) {
                    duration = videoView.getDuration();
                    totalTime.setText(DateUtils.getTimeFromInt((int) videoView.getDuration()));
                    currentTime.setText(DateUtils.getTimeFromInt((int) l));
                }
            }

            @Override
            public void onVideoPreparedMainThread() {
                coverImage.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onVideoSizeChangedMainThread(int widthPixels, int heightPixels) {
                if (widthPixels == 0) {
                    return;
                }
                RxUtils.runOnUiThread(b -> {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * heightPixels / widthPixels);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    videoView.setLayoutParams(layoutParams);
                });
            }

            @Override
            public void onVideoStoppedMainThread() {
                coverImage.setVisibility(View.VISIBLE);
            }
        });
        pauseImage.setVisibility(View.VISIBLE);
        return videoView;
    }

    /**
     * Takes effect at the next initVideoView, and only if set after initViewsAndEvents has read
     * the arguments.
     */
    public void setPlay(boolean play) {
        isPlay = play;
    }

    /**
     * Stops the current player and empties flVideo, so getVideoView returns null until the player
     * is rebuilt. It also drops the listener reference. Any exception, such as flVideo still being
     * null, is caught and ignored.
     */
    public void stopVideo() {
        try {
            if (getVideoView() != null) {
                getVideoView().stop();
            }
            flVideo.removeAllViews();
            if (playerListener != null) {
                playerListener = null;
            }
        } catch (Exception e) {
        }
    }
}
