/*
 * Draws a slideshow of image files onto a TextureView's SurfaceTexture from its own thread. The
 * TextureView callbacks store the surface and its size under mLock and wake run, which waits until
 * a surface exists and reset is false, then calls doPicture. setBitmaps supplies the paths and
 * starts a one-second Timer that advances curBitmapIndex and reports it to the listener. doPicture
 * decodes the files and keeps drawing the image at that index, fitted and centred on black. halt
 * stops the timer and sets reset so drawing ends until setBitmaps runs again, and release ends the
 * thread.
 */
package cn.syvefen.android.mediaedit.p2v;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Renderer extends Thread implements TextureView.SurfaceTextureListener {
    private final String TAG = getClass().getSimpleName();

    private static final int frameRate = 30;

    private SurfaceTexture mSurfaceTexture;
    private Object mLock = new Object();     // 用于mSurfaceTexture的同步。
    private volatile int mWidth, mHeight;            // 可以从不同的线程中读取。
    /**
     * Set by release and cleared by setBitmaps; run leaves its outer loop once it reads true under
     * mLock.
     */
    private boolean mDone;

    List<String> imgFiles;
    /**
     * Count of decoded images, written by the draw loop and read by the timer task to wrap the
     * index; it is 0 until the first frame is drawn.
     */
    int bitmapSize;
    /**
     * -1 means nothing to show, and the draw loop keeps reloading files instead of drawing. The
     * timer task moves it to 0 on its first run.
     */
    volatile int curBitmapIndex = -1;
    /**
     * True after halt, which ends the draw loop and keeps run waiting; setBitmaps clears it only
     * when it creates a new timer task.
     */
    volatile boolean reset = false;
    Timer mTimer = null;
    TimerTask mTimerTask = null;

    /**
     * Wraps the current SurfaceTexture in a Surface under mLock, then draws outside the lock.
     * Drawing stops on reset, a failed post, a null canvas or an index past the list end. The
     * Surface is released on every exit, and any exception is printed and swallowed.
     */
    private void doPicture() {
        try {
            Surface surface;
            synchronized (mLock) {
                // 只有在surface有效时才能使用
                if (mSurfaceTexture == null) {
                    return;
                }
                surface = new Surface(mSurfaceTexture);
            }

            try {
            Paint mBlackLinePaint = new Paint();
            mBlackLinePaint.setColor(Color.BLACK);
            mBlackLinePaint.setStyle(Paint.Style.FILL);

            List<Bitmap> images = transferBitmap();
            Matrix matrix = new Matrix();

            while (!reset) {
                // With no decoded images or with index -1, the else branch re-decodes imgFiles on
                // each pass, so paths given to setBitmaps after drawing began are picked up there.
                if (images.size() > 0 && curBitmapIndex >= 0) {
                    // Published so the timer task wraps at the number of images actually decoded,
                    // not at the number of paths.
                    bitmapSize = images.size();

                    Canvas canvas = surface.lockCanvas(null);
                    if (canvas != null && curBitmapIndex < images.size()) {
                        Bitmap tempBitmap = images.get(curBitmapIndex);
                        try {
                            if (canvas.getWidth() == mWidth) {
                                canvas.getHeight();
                            }

                            // 用黑色清除画布。
                            canvas.drawRGB(0, 0, 0);
                            matrix.reset();

                            int bmpW = tempBitmap.getWidth();
                            int bmpH = tempBitmap.getHeight();
                            // Fit-inside scale: a 2000x1000 image in a 1080x1920 view gives
                            // min(0.54, 1.92) = 0.54, so it becomes 1080x540 and is drawn at left
                            // 0 and top (1920 - 540) / 2 = 690.
                            float multiple = Math.min((float) mWidth / (float) bmpW, (float) mHeight / (float) bmpH);
                            matrix.postScale(multiple, multiple);

                            // A new scaled copy is made from the matrix for every frame.
                            Bitmap scalaBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, bmpW, bmpH, matrix, true);
                            int left = (mWidth - scalaBitmap.getWidth()) / 2;
                            int top = (mHeight - scalaBitmap.getHeight()) / 2;
                            canvas.drawBitmap(scalaBitmap, left, top, mBlackLinePaint);
                        } finally {
                            // 请求将图形绘制出来。
                            // 即使发生异常，也要调用unlockCanvasAndPost，否则会崩溃掉这个画布，并不再使用它。
                            try {
                                surface.unlockCanvasAndPost(canvas);
                            } catch (IllegalArgumentException iae) {
                                new StringBuilder()
                                        .append("unlockCanvasAndPost failed: ")
                                        .append(iae.getMessage());
                                // A failed post ends this drawing pass; run then calls doPicture
                                // again if a surface is still set and reset is false.
                                break;
                            }
                        }
                    } else {
                        // 画布不可用时结束绘制
                        break;
                    }
                } else {
                    images = transferBitmap();
                    continue;
                }
            }
            } finally {
                surface.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one entry per decodable path, in order. Files that cannot be opened or decoded are
     * skipped.
     */
    private List<Bitmap> transferBitmap() {
        List<Bitmap> bitmapList = new ArrayList<>();
        // A null or empty path list yields an empty list, which keeps doPicture in its reload
        // branch.
        if (imgFiles != null && imgFiles.size() != 0) {
            for (String path : imgFiles) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(path);
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    if (bitmap != null) {
                        bitmapList.add(bitmap);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return bitmapList;
    }

    /**
     * Sets reset first so the draw loop ends. It then cancels and drops the timer and its task so
     * the next setBitmaps creates fresh ones, and resets the index so counting restarts at 0.
     */
    public void halt() {
        reset = true;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        curBitmapIndex = -1;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        new StringBuilder()
                .append("onSurfaceTextureAvailable(")
                .append(width)
                .append("x")
                .append(height)
                .append(")");
        // Size is stored before the surface is published, so the thread woken by notify sees this
        // surface's size.
        mWidth = width;
        mHeight = height;
        synchronized (mLock) {
            mSurfaceTexture = st;
            mLock.notify();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
        new StringBuilder()
                .append("onSurfaceTextureSizeChanged(")
                .append(width)
                .append("x")
                .append(height)
                .append(")");
        mWidth = width;
        mHeight = height;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        // At index -1 the draw loop stops drawing, and once the field is null run waits. Returning
        // true tells TextureView it may release the SurfaceTexture itself.
        curBitmapIndex = -1;
        synchronized (mLock) {
            mSurfaceTexture = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }

    public Renderer() {
        super("TextureViewCanvas Renderer");
    }

    /**
     * 通知渲染线程结束。
     */
    public void release() {
        synchronized (mLock) {
            mDone = true;
            mLock.notify();
        }
    }

    @Override
    public void run() {
        while (true) {
            SurfaceTexture surfaceTexture = null;

            // 等待，直到surface准备好。
            synchronized (mLock) {
                // The assignment in the condition captures the surface seen under the lock.
                // Waiting continues while there is no surface or a halt is in effect; release,
                // setBitmaps and onSurfaceTextureAvailable each notify so the condition is checked
                // again.
                while (!mDone && ((surfaceTexture = mSurfaceTexture) == null || reset)) {
                    try {
                        mLock.wait();
                    } catch (InterruptedException ie) {
                        throw new RuntimeException(ie);      // not expected
                    }
                }
                if (mDone) {
                    break;
                }
            }
            new StringBuilder().append("Got surfaceTexture=").append(surfaceTexture);
            // Returns when the surface is lost or on halt. The outer loop then waits again for a
            // surface, and after a halt for the next setBitmaps call.
            doPicture();
        }
    }

    IRenderListener renderListener;

    /**
     * The TimerTask is built only when none exists, and it calls the listener passed to the call
     * that built it; later calls only replace the field and the paths. The Timer fires at once and
     * then every 1000 ms on the Timer's own thread.
     */
    public void setBitmaps(List<String> imgFiles, IRenderListener renderListener) {
        mDone = false;
        if (null == mTimerTask) {
            reset = false;
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (renderListener != null) {
                        // With three decoded images, -1 becomes 0, then 1 and 2, and 3 wraps to 0.
                        // Before the first frame bitmapSize is 0, so each tick gives 0.
                        if (++curBitmapIndex >= bitmapSize) curBitmapIndex = 0;
                        renderListener.rendenIndex(curBitmapIndex);
                    }
                }
            };
        }
        if (null == mTimer) {
            mTimer = new Timer();
            mTimer.schedule(mTimerTask, 0, 1000);
        }
        this.renderListener = renderListener;
        this.imgFiles = imgFiles;
        synchronized (mLock) {
            // Wakes run if it is waiting for reset to clear.
            mLock.notify();
        }
    }

    /**
     * Receives each index the timer moves to; it is called on the Timer thread, not on the UI
     * thread.
     */
    public interface IRenderListener {
        void rendenIndex(int index);
    }
}
