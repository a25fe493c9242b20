/*
 * Draws a row of vertical bars that show recent volume levels. setVolume appends each value on the
 * UI thread and keeps a sliding window no longer than the bar count. onDraw scales each value
 * against max into a vertically centred bar and draws short stubs where no value exists yet. Bar
 * count, width, gap and height are all set in onSizeChanged, so nothing is drawn before the first
 * size is known.
 */
package cn.syvefen.android.component.chat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.component.chat.R;

import java.util.ArrayList;
import java.util.List;
import logging.Logger2;


public class VoiceLineView extends View {

    private Paint mRectPaint;
    private int mRectHeight;
    private int mRectWidth;
    /**
     * Gap between bars; replaced by 5dp in onSizeChanged before any drawing.
     */
    private int offset = 5;
    private int mRectCount;
    /**
     * Volume that maps to the full view height in onDraw.
     */
    int max = 255;


    /**
     * Volume history, oldest first, read by onDraw from left to right.
     */
    private List<Integer> integers = new ArrayList<>();

    public VoiceLineView(Context context) {
        super(context);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only this constructor sets the white background; the other two leave the default.
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Logger2.d("-------onDraw-------mRectHeight = " + mRectHeight + " mRectWidth = " + mRectWidth + " mRectCount = " + mRectCount);

        // Bar i spans i*w + (i+1)*offset to (i+1)*(w+offset), e.g. with w=9px and offset=15px bar
        // 0 covers 15–24 and bar 1 covers 39–48.
        for (int i = 0; i < mRectCount; i++) {
            if (integers.size() > i) {
                if(integers.get(i) == null){
                    continue;
                }

                // Heights use integer math, e.g. height 100, max 255, value 128 gives 128*100/255
                // = 50, so the bar runs from 25 to 75 with 1.5dp padding added above and below.
                // Rounded corners are used only above Lollipop.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    canvas.drawRoundRect(i * mRectWidth + (i + 1) * offset,
                            (mRectHeight - integers.get(i) * mRectHeight / max) / 2 - Dp2pxUtils.dip2px(getContext(), 1.5F),
                            (i + 1) * mRectWidth + (i + 1) * offset,
                            (mRectHeight + integers.get(i) * mRectHeight / max) / 2 + Dp2pxUtils.dip2px(getContext(), 1.5F),
                            Dp2pxUtils.dip2px(getContext(), 3.0F),
                            Dp2pxUtils.dip2px(getContext(), 3.0F),
                            mRectPaint);
                } else {
                    canvas.drawRect(i * mRectWidth + (i + 1) * offset,
                            (mRectHeight - integers.get(i) * mRectHeight / max) / 2 - Dp2pxUtils.dip2px(getContext(), 1.5F),
                            (i + 1) * mRectWidth + (i + 1) * offset,
                            (mRectHeight + integers.get(i) * mRectHeight / max) / 2 + Dp2pxUtils.dip2px(getContext(), 1.5F),
                            mRectPaint);
                }
            } else {
                // Slots with no recorded value yet are drawn as a flat 3dp stub at the vertical
                // centre.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    canvas.drawRoundRect(i * mRectWidth + (i + 1) * offset,
                            mRectHeight / 2 - Dp2pxUtils.dip2px(getContext(), 1.5F),
                            (i + 1) * mRectWidth + (i + 1) * offset,
                            mRectHeight / 2 + Dp2pxUtils.dip2px(getContext(), 1.5F),
                            Dp2pxUtils.dip2px(getContext(), 3.0F),
                            Dp2pxUtils.dip2px(getContext(), 3.0F),
                            mRectPaint);
                } else {
                    canvas.drawRect(i * mRectWidth + (i + 1) * offset,
                            mRectHeight / 2 - Dp2pxUtils.dip2px(getContext(), 1.5F),
                            (i + 1) * mRectWidth + (i + 1) * offset,
                            mRectHeight / 2 + Dp2pxUtils.dip2px(getContext(), 1.5F),
                            mRectPaint);
                }
            }


        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The paint is created once and reused on later size changes.
        if (mRectPaint == null) {
            mRectPaint = new Paint();
            mRectPaint.setAntiAlias(true);
            mRectPaint.setColor(Color.parseColor("#26d5cd"));
        }

        int width = getWidth();
        mRectHeight = getHeight();
        mRectWidth = Dp2pxUtils.dip2px(getContext(), 3.0F);
        offset = Dp2pxUtils.dip2px(getContext(), 5.0F);

        // Integer division drops any partial bar, e.g. width 300px with 9+15px per bar gives 12
        // bars, ending at 288px.
        mRectCount = width / (mRectWidth + offset);

    }


    /**
     * 设置音量最大值
     *
     * @param value 最大音量
     */
    public void setMax(int value) {
        this.max = value;
    }

    public void setVolume(int value) {
        // May be called from a recording thread, so the list update and redraw are posted to the UI thread.
        AsyncHelper.runOnUiThread(()->{
            // The list is trimmed once it reaches the bar count, so it holds up to mRectCount
            // entries.
            if (!integers.isEmpty() && integers.size() >= mRectCount) {
                // Dropping the oldest entry shifts every bar one slot left, so the newest value
                // appears at the right end.
                integers.remove(0);
                integers.add(value);
            } else {
                integers.add(value);
            }
            invalidate();
        });
    }
}
