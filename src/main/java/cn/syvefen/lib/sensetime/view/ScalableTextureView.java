package cn.syvefen.lib.sensetime.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A TextureView that scales its content (a video of contentWidth x contentHeight) to the view with
 * the aspect kept: FILL shows the whole content, CAMERA covers the whole view and crops the rest,
 * as a camera preview does. The content rotation (setRotation) turns the content about the centre.
 */
public class ScalableTextureView extends TextureView {

    public enum ScaleType {
        FILL,
        CAMERA
    }

    private ScaleType scaleType = ScaleType.FILL;
    private int contentWidth;
    private int contentHeight;
    private float contentRotation;

    public ScalableTextureView(Context context) {
        super(context);
    }

    public ScalableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        updateTextureViewSize();
    }

    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    @Override
    public void setRotation(float rotation) {
        contentRotation = rotation;
        updateTextureViewSize();
    }

    @Override
    public float getRotation() {
        return contentRotation;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTextureViewSize();
    }

    /** Applies the scale type and rotation to the content as it now measures. */
    public void updateTextureViewSize() {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (viewWidth <= 0 || viewHeight <= 0 || contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        boolean sideways = Math.round(contentRotation) % 180 != 0;
        float shownWidth = sideways ? contentHeight : contentWidth;
        float shownHeight = sideways ? contentWidth : contentHeight;
        float fit = scaleType == ScaleType.CAMERA
                ? Math.max(viewWidth / shownWidth, viewHeight / shownHeight)
                : Math.min(viewWidth / shownWidth, viewHeight / shownHeight);
        float cx = viewWidth / 2f;
        float cy = viewHeight / 2f;
        Matrix matrix = new Matrix();
        // The texture is stretched to the view: scale it back to the content's own size (at the fit
        // scale) before turning it, so that after the turn it covers shownWidth x shownHeight.
        matrix.setScale(contentWidth * fit / viewWidth, contentHeight * fit / viewHeight, cx, cy);
        matrix.postRotate(contentRotation, cx, cy);
        setTransform(matrix);
        invalidate();
    }
}
