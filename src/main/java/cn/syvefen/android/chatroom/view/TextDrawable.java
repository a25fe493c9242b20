/*
 * Paints a small tag: a filled rounded box 16dp tall, as wide as its text plus 4dp, with the text
 * centred inside. Both colours are read from the night-mode preference on every draw, and the
 * minimum size getters report the same box dimensions.
 */
package cn.syvefen.android.chatroom.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.lib.basic.utils.DimenUtil;
import cn.syvefen.lib.basic.utils.SPUtils;

public class TextDrawable extends Drawable {
    /**
     * One paint serves both the box and the text, so draw sets its colour before each use.
     */
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mString;

    public TextDrawable(String text) {
        mTextPaint.setTextSize(DimenUtil.dp2px(12));
        mTextPaint.setStyle(Paint.Style.FILL);
        // Null becomes empty text, so measureText always gets a string and an empty tag is just
        // 4dp wide.
        mString = text == null ? "" : text;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void draw(@NonNull Canvas canvas) {

        float width = mTextPaint.measureText(mString) + DimenUtil.dp2px(4);

        // 圆角背景
        mTextPaint.setColor(
                SPUtils.getBoolean(R.string.sp_night_mode) ?
                        Color.parseColor("#20A6AF") :
                        Color.parseColor("#25D4D0")
        );
        // Drawn from the canvas origin rather than from getBounds(), with a 2dp corner radius.
        canvas.drawRoundRect(0, 0, width, DimenUtil.dp2px(16), 1f * DimenUtil.dp2px(2), 1f * DimenUtil.dp2px(2), mTextPaint);

        // 文字
        int xPos = (int) ((width / 2) - (mTextPaint.measureText(mString) / 2));
        // This is the baseline that centres the glyphs vertically. Ascent is negative, so with
        // ascent -11 and descent 3 the offset is +4, and in a 16px box y = 8 + 4 = 12.
        int yPos = (int) ((DimenUtil.dp2px(16) / 2) - ((mTextPaint.descent() + mTextPaint.ascent()) / 2));
        mTextPaint.setColor(
                SPUtils.getBoolean(R.string.sp_night_mode) ?
                        Color.parseColor("#12121F") :
                        Color.parseColor("#FFFFFF")
        );
        canvas.drawText(mString, xPos, yPos, mTextPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getMinimumHeight() {
        return DimenUtil.dp2px(16);
    }

    @Override
    public int getMinimumWidth() {
        // Adding 0.5 before the cast rounds the drawn width to the nearest pixel instead of
        // truncating it.
        return (int) (mTextPaint.measureText(mString) + DimenUtil.dp2px(4) + 0.5);
    }

}
