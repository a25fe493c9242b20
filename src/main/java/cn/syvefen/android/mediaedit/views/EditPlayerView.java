/*
 * A video player view that plays from a plain path or from an opened file descriptor, renders
 * through a two-stage GL filter group, and passes player events on to one
 * MainThreadMediaPlayerListener. setDataSource only records the source; the base player gets it
 * when onSurfaceTextureAvailable runs, so the source has to be set before the surface appears.
 * That same callback builds the filter chain, so the filter setters do nothing until then. Player
 * callbacks are posted to the view's UI-thread queue before they reach the listener, and
 * onPrepared starts playback on its own.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.syvefen.android.mediaedit.utils.AndroidQWrapperHelper;
import cn.syvefen.android.mediaedit.utils.STUtils;

import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnSurfaceTextureListener;
import com.quarolor.slmediasdkandroid.shortVideo.player.IFrameCallback;
import com.quarolor.slmediasdkandroid.shortVideo.player.MediaParam;
import com.quarolor.slmediasdkandroid.shortVideo.player.PlayerView;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlEffectFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlLookupFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EditPlayerView extends PlayerView implements OnSurfaceTextureListener, IFrameCallback {

    private static final String TAG = "EditPlayerView";
    private static final boolean DEBUG = true;
    private MainThreadMediaPlayerListener listener;
    private View.OnClickListener onClickListener;
    private View.OnLongClickListener onLongClickListener;
    private float volume;
    private GlFilter filterGroup;
    /**
     * Both filters are null until initFilterChain runs from onSurfaceTextureAvailable; they are
     * volatile because the setters read them from other calls.
     */
    private volatile GlEffectFilter effectFilter;
    private volatile GlLookupFilter lookupFilter;
    private String videoPath;
    /**
     * Set in onPrepared and cleared in release; seekTo is ignored while it is false.
     */
    private volatile boolean prepared;
    /**
     * When non-null it takes precedence over videoPath in onSurfaceTextureAvailable; stop closes
     * it.
     */
    private ParcelFileDescriptor fileDescriptor;

    /**
     * Effect filter is added first and lookup second, both starting with empty parameters;
     * setEffectFilter and setLookupFilter later fill in one of them while emptying the other.
     */
    private void initFilterChain() {
        List<GlFilter> glFilterList = new ArrayList<>();
        effectFilter = new GlEffectFilter("");
        lookupFilter = new GlLookupFilter("");
        glFilterList.add(effectFilter);
        glFilterList.add(lookupFilter);
        filterGroup = new GlFilterGroup(glFilterList);
        setFilter(filterGroup);
    }

    public EditPlayerView(Context context) {
        super(context);
        initView();
    }

    public EditPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        initPlayer();
    }

    /**
     * stop runs first so the descriptor is closed and the listener told of the stop, then release
     * clears prepared.
     */
    public void destroy() {
        stop();
        release();
    }

    public void destroyFilterRender() {
        STUtils.destroyVideoFilterRender();
    }

    public GlFilter getFilterGroup() {
        return filterGroup;
    }

    public void initPlayer() {
        setOnChangeListener(this);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onError(String error) {
        // View.post runs the lambda on the UI thread, which is what the MainThread listener
        // methods rely on.
        post(() -> notifyOnErrorMainThread(error));
    }

    @Override
    public void onFinished() {
        post(this::notifyOnVideoCompletionMainThread);
    }

    @Override
    public void onPrepared(MediaParam mediaParam) {
        // Marked before start so a seekTo issued right after preparation is honoured.
        prepared = true;
        post(() -> {
            if (mediaParam != null)
                notifyOnVideoSizeChangedMainThread(mediaParam);
        });

        start();
        // volume stays at the float default 0 until setVolume is called, so the first preparation
        // plays at 0.5; a volume set explicitly to 0 is also replaced by 0.5.
        if (volume == 0) {
            setVolume(0.5f);
        }
        // Posted after the size callback, so listeners see the video size before the prepared
        // notice.
        post(() -> notifyOnVideoPreparedMainThread());
    }

    @Override
    public void onSurfaceTextureAvailable() {
        setPlayerType(0, this);
        // The filter group is rebuilt each time the surface becomes available, replacing any
        // filters and parameters from before.
        initFilterChain();

        if (fileDescriptor != null) {
            super.setDataSource(fileDescriptor.getFileDescriptor());
        } else {
            super.setDataSource(videoPath);
        }
        setLoop(true);
    }

    @Override
    public void onSurfaceTextureSizeChanged(int width, int height) {
        if (DEBUG) {
            new StringBuilder().append("onSurfaceTextureSizeChanged ----- width = ").append(width).append(",height = ").append(height);
        }
    }

    @Override
    public void onUpdate(long pts) {
        // The player time is divided by 1000 before it reaches the listener, e.g. 2,500,000
        // becomes 2500; seekTo multiplies by 1000, so both use the same unit.
        post(() -> notifyOnTimer(pts / 1000));
    }

    @Override
    public void onSurfaceTextureDestroyed() {
    }

    /**
     * public method
     */

    @Override
    public synchronized void release() {
        super.release();
        prepared = false;
    }

    public void seekTo(long time) {
        if (prepared) {
            // Converts back to the player's unit, e.g. seekTo(2500) passes 2,500,000.
            super.seekTo(time * 1000L, true);
        }
    }

    @Override
    public void setDataSource(String path, long offset) {
        // The offset is ignored; playback always uses the whole source.
        setDataSource(path);
    }

    @Override
    public void setDataSource(String path) {
        try {
            if (path.startsWith("content://") || path.startsWith("file://")) {
                //content 或者file 开头的直接使用uri
                Uri uri = Uri.parse(path);
                fileDescriptor = getContext().getContentResolver().openFileDescriptor(uri, "r");
            } else {
                // An empty path is stored as it is, without trying to open anything.
                if (TextUtils.isEmpty(path)) {
                    this.videoPath = path;
                } else {
                    // On Android Q the path is first mapped to a content URI and opened; on
                    // earlier versions the raw path is kept for the player.
                    if (AndroidQWrapperHelper.isAndroidQ()) {
                        //android q将路径转为uri，然后open
                        Uri uri = AndroidQWrapperHelper.getUriFromPath(getContext(), path);
                        fileDescriptor = getContext().getContentResolver().openFileDescriptor(uri, "r");
                    } else {
                        //android q以前直接使用原有path
                        this.videoPath = path;
                    }
                }
            }
        } catch (Exception e) {
            // Open failures are only printed; no error is sent to the listener.
            e.printStackTrace();
        }
    }

    public void setEffectFilter(String effectFilterPath) {
        if (DEBUG) {
            new StringBuilder().append("setEffectFilter ---- ").append(effectFilterPath);
        }
        // Calls made before the surface is available are dropped, not queued for later.
        if (effectFilter == null || lookupFilter == null) {
            return;
        }
        // Emptying the lookup parameters leaves only the effect filter configured at a time.
        lookupFilter.setFilterParams("");
        effectFilter.setFilterParams(effectFilterPath);
    }

    public void setLookupFilter(String lookupFilterPath) {
        if (DEBUG) {
            new StringBuilder().append("setLookupFilter ---- ").append(lookupFilterPath);
        }
        if (effectFilter == null || lookupFilter == null) {
            return;
        }
        effectFilter.setFilterParams("");//互斥
        lookupFilter.setFilterParams(lookupFilterPath);
    }

    public void setMediaPlayerListener(MainThreadMediaPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
        onClickListener = listener;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        super.setOnLongClickListener(listener);
        onLongClickListener = listener;
    }

    @Override
    public void setVolume(float rate) {
        // Stored so onPrepared can tell whether a volume was ever chosen.
        this.volume = rate;
        super.setVolume(rate);
    }

    @Override
    public void stop() {
        super.stop();
        if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Called directly rather than posted, so onVideoStoppedMainThread runs on whichever thread
        // called stop.
        notifyOnVideoStopped();
    }

    private void notifyOnErrorMainThread(String error) {
        if (listener != null) {
            listener.onErrorMainThread(error);
        }
    }

    private void notifyOnTimer(long pts) {
        if (listener != null) {
            listener.onVideoPlayTimeChanged(pts);
        }
    }

    private void notifyOnVideoCompletionMainThread() {
        if (listener != null) {
            listener.onVideoCompletionMainThread();
        }
    }

    private void notifyOnVideoPreparedMainThread() {
        if (listener != null) {
            listener.onVideoPreparedMainThread();
        }
    }

    private void notifyOnVideoSizeChangedMainThread(MediaParam mediaParam) {
        if (listener != null) {
            listener.onVideoSizeChangedMainThread(mediaParam);
        }
    }

    private void notifyOnVideoStopped() {
        if (listener != null) {
            listener.onVideoStoppedMainThread();
        }
    }

    /**
     * interface
     */

    public interface MainThreadMediaPlayerListener {
        void onErrorMainThread(String error);

        void onVideoCompletionMainThread();

        void onVideoPreparedMainThread();

        void onVideoSizeChangedMainThread(MediaParam mediaParam);

        void onVideoStoppedMainThread();

        /**
         * Receives the player time divided by 1000, the same unit that seekTo expects.
         */
        void onVideoPlayTimeChanged(long time);
    }
}
