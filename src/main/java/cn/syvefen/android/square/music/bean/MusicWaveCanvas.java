/*
 * Draws a recorded audio waveform and a progress marker onto the SurfaceView passed to init, which
 * must run before any drawing call. clear, resetProgress and drawProgress change state and then
 * call simpleDraw. simpleDraw locks the canvas and paints background, progress line, wave bars and
 * corner images in that order before posting the frame.
 */
package cn.syvefen.android.square.music.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.SurfaceView;

import cn.syvefen.android.square.R;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import java.util.ArrayList;

public class MusicWaveCanvas {
    private SurfaceView sfv;
    private Paint   bgPaint,wavePaint;
    private Paint progressPaint;
    public int rateX = 100;
    public float rateY = 1;//控制绘制波形的幅度
    public int baseLine = 0;//基线
    private int marginRight = 0;//收尾间留空大小
    private int draw_time = 5;
    private int line_off =0;//中间线的偏移
    private int readsize;
    private float divider = 0.2f;//每个采样点的横向间距
    private float recordProgress; // 录制进度
    /**
     * May be the caller's own list after setBuf, and simpleDraw rewrites its elements in place.
     */
    private ArrayList<Short> buf = new ArrayList<>();

    public MusicWaveCanvas() {
    }

    public void clear() {
        buf.clear();
        simpleDraw();
    }
    /**
     * Splits a short low byte first: 0x1234 gives {0x34, 0x12}, and the sign-keeping shift turns
     * -1 into {0xFF, 0xFF}.
     */
    public byte[] getBytes(short s) {
        byte[] buf = new byte[2];
        for (int i = 0; i < buf.length; i++) {
            buf[i] = (byte) (s & 0x00ff);
            s >>= 8;
        }
        return buf;
    }
    public void init(SurfaceView sfv) {
        this.sfv = sfv;

        bgPaint = new Paint();
        bgPaint.setColor(sfv.getContext().getResources().getColor(R.color.color_5));
        bgPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setColor(sfv.getContext().getResources().getColor(R.color.color_1));
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(ScreenUtils.dpToPx(2));

        // The gradient runs from (0,0) to (500px, 50dp), mirrors beyond that, and colours both the
        // centre line and the wave bars.
        LinearGradient linearGradient = new LinearGradient(0, 0, 500, ScreenUtils.dpToPx(50), Color.parseColor("#b044f5"), Color.parseColor("#f54444"), Shader.TileMode.MIRROR);
        wavePaint = new Paint();
        wavePaint.setStrokeWidth(1f);
        wavePaint.setAntiAlias(true);
        wavePaint.setShader(linearGradient);
    }

    public void resetProgress() {
        recordProgress = 0;
        simpleDraw();
    }
    public void setBuf(ArrayList<Short> buf) {
        this.buf = buf;
    }
    public void simpleDraw() {
        if (buf == null) {
            buf = new ArrayList<>();
        }

        // With a height of 127px and line_off 0, rateY is 0.5, so drawWave scales each sample by
        // height/63.5.
        rateY = 63.5f / (sfv.getHeight()-line_off);
        for (int i = 0; i < buf.size(); i++) {
            if (buf.get(i) != null) {
                byte[] aa = getBytes(buf.get(i));
                // low byte is masked so its sign bit does not spill into the high byte
                int b0 = aa[0] & 0xff;
                int b1 = (aa[1] & 0xff) << 8;
                // Rebuilds the short from its two bytes, e.g. {0xFF, 0xFF} becomes 0xFFFF, which
                // is -1.
                buf.set(i, (short) (b1 | b0));
            }
        }
        // lockCanvas returns null while the surface is not ready; then nothing is drawn and there
        // is nothing to unlock.
        Canvas canvas = sfv.getHolder().lockCanvas(new Rect(0, 0, sfv.getWidth(), sfv.getHeight()));//关键:获取画布
        if (canvas == null) return;
        drawBg(canvas);
        drawProgress(canvas);
        drawWave(canvas);
        drawConer(canvas);
        // Each successful lock is paired with this call, which shows the frame and releases the
        // surface.
        sfv.getHolder().unlockCanvasAndPost(canvas);//解锁
    }
    private RectF mBgRect = new RectF();

    private void drawBg(Canvas canvas) {
        // Clearing first leaves the area outside the rounded corners transparent; at zero width
        // only this clear happens.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (sfv.getWidth() == 0) {
            return;
        }
        mBgRect.set(0, 0, sfv.getWidth(), sfv.getHeight());
        canvas.drawRoundRect(mBgRect, ScreenUtils.dpToPx(13), ScreenUtils.dpToPx(13), bgPaint);
        // The centre line sits at (h - line_off)/2 + line_off/2, which is h/2 while line_off is 0.
        float y = (sfv.getHeight() - line_off) * 0.5f;
        canvas.drawLine(0, y + line_off / 2, sfv.getWidth(), y + line_off / 2, wavePaint);
    }


    private void drawConer(Canvas canvas) {
        // The four bitmaps are decoded on every frame, and every right and bottom offset uses
        // rightTop's size.
        Bitmap leftTop = BitmapFactory.decodeResource(sfv.getResources(), R.drawable.coner_left_top);
        Bitmap rightTop = BitmapFactory.decodeResource(sfv.getResources(), R.drawable.coner_right_top);
        Bitmap rightBottom = BitmapFactory.decodeResource(sfv.getResources(), R.drawable.coner_right_bottom);
        Bitmap leftBottom = BitmapFactory.decodeResource(sfv.getResources(), R.drawable.coner_left_bottom);
        canvas.drawBitmap(leftTop, 0,0 , null);
        canvas.drawBitmap(rightTop, sfv.getWidth() - rightTop.getWidth(), 0, null);
        canvas.drawBitmap(rightBottom, sfv.getWidth() - rightTop.getWidth(), sfv.getHeight() - rightTop.getHeight(), null);
        canvas.drawBitmap(leftBottom, 0, sfv.getHeight() - rightTop.getHeight(), null);
    }
    private void drawProgress(Canvas canvas) {
        int tempx = (int) (buf.size() * divider);
        if (sfv.getWidth() - tempx <= marginRight) {
            tempx = sfv.getWidth();
        }
        // recordProgress is a fraction of the width: width 400 and progress 0.25 put the marker at
        // x = 100.
        int xProgress = (int) (sfv.getWidth() * recordProgress);
        // 绘制进度tips
        canvas.drawLine(xProgress, 0, xProgress, sfv.getHeight(), progressPaint);
    }
    private void drawWave(Canvas canvas) {
        for (int i = 0; i < buf.size(); i++) {
            // Each bar spans y to height - y, symmetric about the middle: height 127 and sample 10
            // give a bar from 20 to 107.
            float y = buf.get(i) / rateY + baseLine;
            float tempx = i * divider;
            // Bars past the right edge minus marginRight are pinned there; with width 400 and
            // marginRight 0, that applies from about i = 2001 on.
            if (sfv.getWidth() - (i - 1) * divider <= marginRight) {
                tempx = sfv.getWidth() - marginRight;
            }
            canvas.drawLine(tempx, y, tempx, sfv.getHeight() - y, wavePaint);
        }
    }

    public void drawProgress(float recordProgress){
        this.recordProgress = recordProgress;
        simpleDraw();
    }
}
