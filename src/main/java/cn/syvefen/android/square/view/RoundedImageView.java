/*
 * Draws its bitmap clipped to rounded corners. It paints an opaque rounded mask into an offscreen
 * layer, then draws the image through the drawable's own paint in SRC_IN mode, so only pixels
 * inside the mask are kept. The radius comes from the RoundImage corner_radius attribute or from
 * setCornerRadius. Drawables that are not bitmaps, and a radius of zero or less, fall back to
 * normal drawing.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.syvefen.android.square.R;

@Deprecated
public class RoundedImageView extends AppCompatImageView {

	/**
	 * Corner radius in pixels; a value of zero or less turns clipping off.
	 */
	private float mCornerRadius = 0;

	public RoundedImageView(Context context) {
		super(context, null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();

		if (drawable == null
				|| !(drawable instanceof BitmapDrawable)
				|| mCornerRadius <= 0) {

			super.onDraw(canvas);
			return;
		}

		Paint paint = ((BitmapDrawable) drawable).getPaint();
		Rect bounds = drawable.getBounds();
		RectF rect = new RectF(bounds);

		// Scale up to match the scaling of the canvas for anti-aliasing draw.
		this.getImageMatrix().mapRect(rect);

		// The layer is bounded by the mapped image rectangle, so the mask and the image compose
		// only within that area before the layer is merged back.
		int saveCount = canvas.saveLayer(rect, null);

		paint.setAntiAlias(true);
		// Clears the layer to transparent so nothing outside the rounded shape survives SRC_IN.
		canvas.drawARGB(0, 0, 0, 0);
		// Only the mask's alpha matters for SRC_IN, so it is drawn fully opaque.
		paint.setColor(0xFF000000);
		canvas.drawRoundRect(rect, mCornerRadius, mCornerRadius, paint);

		Xfermode oldMode = paint.getXfermode();

		// The drawable draws itself with this same paint in super.onDraw, so the mode set here is
		// what crops the image to the mask.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		// 画带有圆内容(圆范围下的百分百保留，外部抛弃，故有圆内容)
		super.onDraw(canvas);

		// Restores the shared paint's old mode so later draws of the drawable are not clipped.
		paint.setXfermode(oldMode);
		canvas.restoreToCount(saveCount);
	}

	/**
	 * Takes effect at the next onDraw, because this method does not trigger a redraw by itself.
	 */
	public void setCornerRadius(float radius) {
		mCornerRadius = radius;
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// A missing corner_radius attribute leaves the radius at 0, which means no rounding.
		TypedArray theme = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundImage, 0, 0);
		mCornerRadius = theme.getDimension(R.styleable.RoundImage_corner_radius, 0);
		theme.recycle();
	}
}
