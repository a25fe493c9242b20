package cn.melvono.syvefen.lib.lib_anisurface;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import cn.melvono.syvefen.lib.lib_anisurface.animations.ISurfaceAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that draws animated texts; text positions are relative to its center.
 * play(animation) shows the animation's texts and runs it; reset() stops everything and clears.
 */
public class TextSurface extends View {
    private final List<Text> texts = new ArrayList<>();
    private final List<ISurfaceAnimation> running = new ArrayList<>();

    public TextSurface(Context context) {
        super(context);
    }

    public TextSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextSurface(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void play(ISurfaceAnimation animation) {
        animation.collectTexts(texts);
        running.add(animation);
        animation.start(this);
        invalidate();
    }

    public void reset() {
        for (ISurfaceAnimation animation : running) {
            animation.cancel();
        }
        running.clear();
        texts.clear();
        invalidate();
    }

    /** Moves a text by (dx, dy) from its place; used by the animations. */
    public void setOffset(Text text, float dx, float dy) {
        text.dx = dx;
        text.dy = dy;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (Text text : texts) {
            text.draw(canvas, cx, cy);
        }
    }
}
