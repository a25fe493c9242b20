/*
 * Draws the children into an offscreen layer, then erases a strip at the top and bottom with
 * gradients, so the content fades to transparent at both edges.
 */
package com.syvefen.android.share.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame whose content fades out towards its top and bottom edges (a share image's lyrics). */
public class EdgeTransparentLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float edgeHeight;

    public EdgeTransparentLayout(Context context) {
        this(context, null);
    }

    public EdgeTransparentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        edgeHeight = 24 * getResources().getDisplayMetrics().density;
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // DST_OUT erases by the paint's alpha, so the children go into their own layer first;
        // drawn straight on the canvas, it would also erase whatever lies beneath this view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        // Strips are 24dp but at most half the height: 72px at density 3 on a 100px-high view
        // gives 50px, so the two strips never overlap.
        float edge = Math.min(edgeHeight, getHeight() / 2f);
        paint.setShader(new LinearGradient(0, 0, 0, edge, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), edge, paint);
        paint.setShader(new LinearGradient(0, getHeight() - edge, 0, getHeight(), Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(0, getHeight() - edge, getWidth(), getHeight(), paint);
        canvas.restoreToCount(layer);
    }
}
