/*
 * A SurfaceView that paints one static frame each time its surface is created: a rounded
 * background, a horizontal gradient line near the vertical middle offset by lineOff, and four
 * corner bitmaps. The drawing runs on a new background thread started from surfaceCreated.
 * setLineOff only affects the next such frame, because nothing else triggers a redraw.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.syvefen.android.square.R;
import cn.syvefen.lib.basic.utils.ScreenUtils;

public class WaveSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * The line is drawn at height / 2 + lineOff / 2, and lineOff / 2 is integer division. For a
     * height of 100 and a lineOff of 21, that gives 50 + 10 = 60.
     */
    private int lineOff;
    private SurfaceHolder holder;
    private RectF mBgRect = new RectF();

    public WaveSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        holder = getHolder();
        holder.addCallback(this);
    }

    /**
     * Repaints each time the surface is created, including when it is recreated.
     */
    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        initSurfaceView(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    /**
     * lockCanvas returns null while the surface is not ready, and then nothing is drawn. The
     * canvas must be unlocked and posted after drawing for the frame to appear.
     */
    public void initSurfaceView(final SurfaceView sfv) {
        new Thread() {
            @Override
            public void run() {
                Canvas canvas = sfv.getHolder()
                        .lockCanvas(new Rect(0, 0, sfv.getWidth(), sfv.getHeight()));
                if (canvas == null) {
                    return;
                }
                Paint bgpaint  = new Paint();
                bgpaint.setColor(sfv.getContext().getResources().getColor(R.color.color_5));
                bgpaint.setAntiAlias(true);
                drawBg(canvas, sfv, bgpaint);
                // A mirrored red-to-blue gradient that repeats every 50 dp down the view.
                Shader heightShader = new LinearGradient(0, 0, 10, ScreenUtils.dpToPx(50), Color.RED,
                        Color.BLUE, Shader.TileMode.MIRROR);
                Paint linePaint  = new Paint();
                linePaint.setStrokeWidth(1);
                linePaint.setAntiAlias(true);
                linePaint.setShader(heightShader);
                canvas.drawLine(0, ((float) sfv.getHeight()) * 0.5f + lineOff / 2, sfv.getWidth(),
                        ((float) sfv.getHeight()) * 0.5f + lineOff / 2, linePaint);
                drawConer(canvas, sfv);
                sfv.getHolder().unlockCanvasAndPost(canvas);
            }
        }.start();
    }

    /**
     * Skips drawing while the width is 0. The corner radius is 13 dp.
     */
    private void drawBg(Canvas canvas, SurfaceView sfv, Paint bgpaint) {
        if (sfv.getWidth() == 0) {
            return ;
        }
        mBgRect.set(0, 0, sfv.getWidth(), sfv.getHeight());
        canvas.drawRoundRect(mBgRect, ScreenUtils.dpToPx(13 ),
                ScreenUtils.dpToPx( 13 ), bgpaint);
    }

    /**
     * All four bitmaps are decoded on every draw. The right and bottom offsets are taken from the
     * right-top bitmap's size for each of the three corners that need them.
     */
    private void drawConer(Canvas canvas, SurfaceView sfv) {
        Bitmap leftTopBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coner_left_top);
        Bitmap rightTopBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coner_right_top);
        Bitmap rightBottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coner_right_bottom);
        Bitmap leftBottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coner_left_bottom);
        canvas.drawBitmap(leftTopBitmap, 0f,0f, null);
        canvas.drawBitmap(rightTopBitmap, sfv.getWidth() - rightTopBitmap.getWidth(),0f, null);
        canvas.drawBitmap(rightBottomBitmap, sfv.getWidth() - rightTopBitmap.getWidth(), sfv.getHeight() - rightTopBitmap.getHeight(), null);
        canvas.drawBitmap(leftBottomBitmap, 0f, sfv.getHeight() - rightTopBitmap.getHeight(), null);
    }

    /**
     * Only stores the value; it is applied the next time the surface is created.
     */
    public void setLineOff(int lineOff) {
        this.lineOff = lineOff;
    }

    public int getLineOff() {
        return lineOff;
    }
}
