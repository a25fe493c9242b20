/*
 * Plays a sequence of still images through a template-driven GL renderer as an IEffectPlayer. The
 * caller sets the image paths and then a template, which sizes the bitmap caches and reports
 * onPrepared. start() launches ReadThread, which decodes files into cacheBitmaps and starts the
 * Scheduler after the first one; the scheduler's frame callback hands the cache to the renderer's
 * onDraw. Renderer update, stop and error events go to both the IFrameCallback and the
 * NoticeHandler, and threadStop() releases the caches once both the read thread and the scheduler
 * have stopped.
 */
package com.quarolor.slmediasdkandroid.shortVideo.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;

import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.NoticeHandler;
import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnUpdateListener;
import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.scheduler.OnFrameUpdateListener;
import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.scheduler.OnSimpleFrameListener;
import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.scheduler.Scheduler;
import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.scheduler.SchedulerUtil;
import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.utils.CacheList;
import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.utils.ImageUtil;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;

import java.io.BufferedInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class PicturePlayer implements IEffectPlayer {

    /**
     * Fallback cache capacity when the template reports no elements.
     */
    private static final int MAX_CACHE_NUM = 8;
    private int cacheFrameNumber;
    private final IFrameCallback frameCallback;
    private final NoticeHandler noticeHandler;
    private ReadThread readThread;

    private int readFrame;
    private String[] paths;
    /**
     * Set by ReadThread and FrameListener as each side finishes; threadStop() releases only when
     * both are true.
     */
    private volatile boolean isReadCancel;
    private volatile boolean isPlayCancel;
    /**
     * Set by stop() to end the read loop early.
     */
    private volatile boolean isCancel;
    private Scheduler scheduler;
    /**
     * Decoded frames shared by ReadThread and the renderer; bitmaps passed to its callback move to
     * reusableBitmaps so later decodes can write into their memory.
     */
    private CacheList<Bitmap> cacheBitmaps;
    private CacheList<Bitmap> reusableBitmaps;

    private final PictureRenderer renderer;


    /**
     * Starts the view's GL thread, builds the renderer on a weak reference to the view and wires
     * its listeners; the view is dereferenced straight away, so it must be alive here.
     */
    public PicturePlayer(GLTextureView glPlayView, IFrameCallback frameCallback) {
        WeakReference<GLTextureView> textureViewWeakReference = new WeakReference<>(glPlayView);
        this.frameCallback = frameCallback;
        textureViewWeakReference.get().initGlThread();
        renderer = new PictureRenderer(textureViewWeakReference);
        initRenderer(textureViewWeakReference);
        noticeHandler = new NoticeHandler();
    }

    /**
     * The three state queries return false before start(), because the scheduler is only created
     * there.
     */
    @Override
    public boolean isPaused() {
        return scheduler != null && scheduler.isPaused();
    }

    @Override
    public boolean isPlaying() {
        return scheduler != null && scheduler.isRunning();
    }

    @Override
    public boolean isStarted() {
        return scheduler != null && scheduler.isStarted();
    }

    /**
     * pause() and resume() need start() first, since scheduler is null until then.
     */
    @Override
    public void pause() {
        scheduler.pause();
    }

    /**
     * Needs setVideoTemplate() to have sized the caches, since both lists are created there. It
     * empties the frame cache, recycles each reusable bitmap by removing from the front as many
     * times as the list's starting size, and clears the counter and flags so a new start() reads
     * from the first path again.
     */
    @Override
    public void release() {
        cacheBitmaps.clear();
        for (int i = 0, size = reusableBitmaps.size(); i < size; ++i) {
            ImageUtil.recycleBitmap(reusableBitmaps.removeFirst());
        }
        readFrame = 0;
        isReadCancel = false;
        isPlayCancel = false;
        isCancel = false;
        renderer.onStop();
    }

    @Override
    public void resume() {
        scheduler.resume();
    }

    @Override
    public void seekTo(long timeMs, boolean keyFrame) {
    }

    @Override
    public void setDataSource(FileDescriptor fd) {
    }

    @Override
    public void setDataSource(String path) {
    }

    /**
     * Stores the array reference; ReadThread indexes it by readFrame, so it must be set before
     * start().
     */
    @Override
    public void setDataSource(String[] paths) {
        this.paths = paths;
    }

    @Override
    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        if(noticeHandler != null){
            noticeHandler.setUpdateListener(onUpdateListener);
        }
    }

    /**
     * Acts only when the renderer accepts the template: the capacity is the template's element
     * count, or 8 when that count is zero, and onPrepared is sent with null.
     */
    @Override
    public void setVideoTemplate(String path) {
        if(renderer.setTemplatePath(path)) {
            int size = renderer.getElementSize() > 0 ? renderer.getElementSize() : MAX_CACHE_NUM;
            initCacheList(size);
            if(frameCallback !=null){
                frameCallback.onPrepared(null);
            }
        }
    }

    /**
     * Each call creates a new read thread and scheduler; the scheduler takes the renderer's
     * profile and is started by the read thread once the first frame is cached, not here.
     */
    @Override
    public void start() {
        readThread = new ReadThread("readThread ");
        scheduler = new Scheduler(new FrameUpdateListener(), new FrameListener());
        scheduler.setProfile(renderer.getProfile());
        readThread.start();
    }

    /**
     * Sets the flag first so the read loop exits at its next check, interrupts the read thread,
     * stops the scheduler only if it ever started (a failure before the first frame leaves it
     * unstarted), then waits for the read thread.
     */
    @Override
    public void stop() {
        isCancel = true;
        readThread.interrupt();
        if (scheduler.isStarted()) {
            scheduler.stop();
        }
        SchedulerUtil.join(readThread);
    }

    @Override
    public void setVolume(float volume) {
    }

    @Override
    public void setMp3Source(String mp3File, long mp3StartPlay, long mp3EndPlay) {
    }

    @Override
    public void enableAudio(boolean enableAudio) {
    }

    @Override
    public void setLoop(boolean loop) {
    }

    @Override
    public void setFilter(GlFilter glFilter) {
    }

    @Override
    public void setSpeed(float speed) {
    }

    @Override
    public long getDurationMs() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public void setFillMode(FillMode fillMode) {
    }

    @Override
    public void setFillModeCustomItem(FillModeCustomItem customItem) {
    }

    @Override
    public float getVolume() {
        return 0;
    }

    private class ReadThread extends Thread {
        ReadThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            try {
                // Stops when cancelled, when every path is read, when playback has ended, or when
                // cacheBitmaps holds cacheFrameNumber frames; with 20 paths and a capacity of 8,
                // one pass reads at most 8.
                while (!isCancel && readFrame < paths.length && !isPlayCancel
                        && cacheBitmaps.size() < cacheFrameNumber) {
                    Bitmap bitmap = readBitmap(paths[readFrame]);
                    if (bitmap == null || bitmap.isRecycled()) {
                        // A failed decode becomes an exception so it takes the same error path as
                        // an IOException.
                        throw new NullPointerException("读取的图片有错误");
                    }
                    cacheBitmaps.add(bitmap);
                    readFrame++;
                    // Starting the scheduler after the first frame means drawing never begins on
                    // an empty cache.
                    if (readFrame == 1) {
                        scheduler.start();
                    }
                }
            } catch (Exception e) {
                error(e);
            }
            // Marks the read side done whether it finished or failed.
            isReadCancel = true;
            threadStop();
        }
    }

    /**
     * Stops both threads, releases the caches and reports a fixed message through the renderer's
     * error listener, which reaches frameCallback and noticeHandler.
     */
    private void error(Exception e) {
        e.printStackTrace();
        stop();
        release();
        renderer.onError("读取图片失败");
    }

    /**
     * Synchronized because ReadThread and the scheduler's stop callback both call it. release()
     * sets both flags back to false, so a second caller sees them cleared and does not release
     * again.
     */
    private synchronized void threadStop() {
        if (isReadCancel && isPlayCancel) { //两个线程都停止，即播放完或退出了
            release();
        }
    }

    /**
     * Runs when the scheduler stops: marks playback done and lets threadStop() decide whether to
     * release.
     */
    private class FrameListener extends OnSimpleFrameListener {

        @Override
        public void onStop() {
            isPlayCancel = true;
            threadStop();
        }
    }

    private class FrameUpdateListener implements OnFrameUpdateListener {

        @Override
        public void onFrameUpdate(long time) {
            // Passes the scheduler time and the shared cache; the renderer picks which cached
            // bitmaps to draw.
            renderer.onDraw(time, cacheBitmaps);
        }
    }

    /**
     * Callbacks a renderer provides: stop, an error message, and a draw request with the time and
     * the frame cache.
     */
    public interface Renderer {
        void onStop();     //画面停止

        void onError(String throwable); //错误信息

        void onDraw(long time, CacheList<Bitmap> cacheBitmaps); //画画
    }

    @SuppressWarnings("deprecation")
    private void initCacheList(int cacheFrameNumber) {
        this.cacheFrameNumber = cacheFrameNumber;
        // Bitmaps handed to the frame cache's callback move into reusableBitmaps. That list has
        // half the capacity by integer division (8 gives 4, 1 gives 0), and its callback recycles
        // a bitmap when update is true.
        cacheBitmaps = new CacheList<>(new Bitmap[cacheFrameNumber], (update, element) -> {
            reusableBitmaps.add(element);
        });

        reusableBitmaps = new CacheList<>(new Bitmap[cacheFrameNumber / 2], (update, element) -> {
            if (update) {
                ImageUtil.recycleBitmap(element);
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void initRenderer(WeakReference<GLTextureView> textureViewWeakReference) {
        textureViewWeakReference.get().setRenderer(renderer);
        // On-demand mode: the view draws only when a render is requested, not continuously.
        textureViewWeakReference.get().setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        textureViewWeakReference.get().createSurface();
        // Update times reach noticeHandler cast to int, then frameCallback as a long.
        renderer.setOnUpdateListener(time -> {
            if (noticeHandler != null) {
                noticeHandler.noticeUpdate((int) time);
            }
            if (frameCallback != null) {
                frameCallback.onUpdate(time);
            }
        });
        // On stop the surface is cleared before the listeners get onFinished and noticeStop.
        renderer.setOnStopListener(() -> {
            renderer.drawClear();
            if(frameCallback !=null){
                frameCallback.onFinished();
            }
            if (noticeHandler != null) {
                noticeHandler.noticeStop();
            }

        });
        renderer.setOnErrorListener(throwable -> {
            if(frameCallback !=null){
                frameCallback.onError(throwable);
            }
            if (noticeHandler != null) {
                noticeHandler.noticeError(throwable);
            }
        });
    }

    /**
     * Returns the first pooled bitmap that ImageUtil accepts for these options, removing it from
     * the pool so it is not handed out twice; returns null when none fits or the pool is empty.
     */
    private Bitmap getBitmapFromReusableSet(BitmapFactory.Options options) {
        if (reusableBitmaps.isEmpty()) {
            return null;
        }
        int size = reusableBitmaps.size();
        for (int i = 0; i < size; ++i) {
            if (ImageUtil.canUseForInBitmap(reusableBitmaps.get(i), options)) {
                return reusableBitmaps.remove(i);
            }
        }
        return null;
    }

    /**
     * Decodes only the bounds to fill in the size, then rewinds with mark/reset so the real decode
     * starts at the first byte, using the stream's available() count as the mark limit. inMutable
     * is set because inBitmap needs a mutable target.
     */
    @SuppressWarnings("deprecation")
    private BitmapFactory.Options getReusableOptions(InputStream inputStream)
            throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = 1;
        options.inJustDecodeBounds = true;
        inputStream.mark(inputStream.available());
        BitmapFactory.decodeStream(inputStream, null, options);
        options.inJustDecodeBounds = false;
        inputStream.reset();
        Bitmap inBitmap = getBitmapFromReusableSet(options);
        options.inMutable = true;
        if (inBitmap != null) {
            options.inBitmap = inBitmap;
        }
        return options;
    }

    /**
     * Wraps the file in a BufferedInputStream because FileInputStream does not support mark/reset,
     * which getReusableOptions needs.
     */
    private Bitmap readBitmap(String path) throws IOException {
        InputStream inputStream = new BufferedInputStream(new FileInputStream(path));
        BitmapFactory.Options options = getReusableOptions(inputStream);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();
        return bitmap;
    }
}
