/*
 * Shows pages in a ViewPager that fills this layout, with an optional row or column of dots drawn
 * over it. initIndicator() must run first: until then getIndicator() returns null. It creates the
 * dot view and registers a listener that redraws the dots whenever a page is selected. The builder
 * setters only store settings. build() attaches the dot view above the pager, and each draw reads
 * the adapter's count and the current item straight from the pager.
 */
package cn.syvefen.android.mediaedit.views.ultra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager in a RelativeLayout with an optional page indicator (a row or column of dots, the
 * current page's drawn with the focus image) laid over it where the builder places it.
 */
public class UltraViewPager extends RelativeLayout {

    public enum ScrollMode {
        HORIZONTAL,
        VERTICAL
    }

    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

    /** Sets up the indicator; build() shows it. */
    public interface IUltraIndicatorBuilder {
        IUltraIndicatorBuilder setOrientation(Orientation orientation);

        IUltraIndicatorBuilder setFocusResId(int focusResId);

        IUltraIndicatorBuilder setNormalResId(int normalResId);

        IUltraIndicatorBuilder setRadius(int radius);

        IUltraIndicatorBuilder setGravity(int gravity);

        IUltraIndicatorBuilder setMargin(int left, int top, int right, int bottom);

        void build();
    }

    private final ViewPager viewPager;
    private ScrollMode scrollMode = ScrollMode.HORIZONTAL;
    /**
     * Stays null until initIndicator(). setAdapter and getIndicator both handle that null.
     */
    private Indicator indicator;

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UltraViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        // The pager is added first. The indicator, added later by build(), is a later child and so
        // is drawn on top of it.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollMode(ScrollMode scrollMode) {
        this.scrollMode = scrollMode;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // A new adapter can change the page count, so the dots are redrawn.
        if (indicator != null) {
            indicator.invalidate();
        }
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    /**
     * This adds a listener and replaces none, so every call registers one more.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    /**
     * A second call does nothing, because the first indicator and its listener are kept.
     */
    public void initIndicator() {
        if (indicator == null) {
            indicator = new Indicator(getContext());
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    indicator.invalidate();
                }
            });
        }
    }

    /**
     * Returns null if initIndicator() has not run yet.
     */
    public IUltraIndicatorBuilder getIndicator() {
        return indicator;
    }

    private class Indicator extends View implements IUltraIndicatorBuilder {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Orientation orientation = Orientation.HORIZONTAL;
        private Bitmap focusBitmap;
        private Bitmap normalBitmap;
        private int radius;
        private int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        private int marginLeft;
        private int marginTop;
        private int marginRight;
        private int marginBottom;

        Indicator(Context context) {
            super(context);
        }

        @Override
        public IUltraIndicatorBuilder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setFocusResId(int focusResId) {
            // If the resource can't be decoded this stores null, and onDraw then draws a circle
            // for that state.
            focusBitmap = BitmapFactory.decodeResource(getResources(), focusResId);
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setNormalResId(int normalResId) {
            normalBitmap = BitmapFactory.decodeResource(getResources(), normalResId);
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setMargin(int left, int top, int right, int bottom) {
            marginLeft = left;
            marginTop = top;
            marginRight = right;
            marginBottom = bottom;
            return this;
        }

        @Override
        public void build() {
            // The guard keeps a repeated build() from adding the view twice; the call just redraws
            // with the current settings. addView here is the outer layout's, and MATCH_PARENT lets
            // the dots be placed anywhere over the pager.
            if (getParent() == null) {
                addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            invalidate();
        }

        @Override
        protected void onDraw(@NonNull Canvas canvas) {
            super.onDraw(canvas);
            PagerAdapter adapter = viewPager.getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            // No dots for zero or one page.
            if (count <= 1) {
                return;
            }
            // Every cell is a square as big as the largest image side, or 2 × radius when there is
            // no image, and the gap equals one cell. For example, 3 pages with 10 px cells give
            // 3·10 + 2·10 = 50 px.
            float item = Math.max(itemSize(focusBitmap), itemSize(normalBitmap));
            float gap = item;
            float length = count * item + (count - 1) * gap;
            boolean horizontal = orientation == Orientation.HORIZONTAL;
            float width = getWidth() - marginLeft - marginRight;
            float height = getHeight() - marginTop - marginBottom;
            float boxW = horizontal ? length : item;
            float boxH = horizontal ? item : length;
            // Only exact LEFT/RIGHT or TOP/BOTTOM pin the box; any other bits, or none, center it.
            // For example, with the default CENTER_HORIZONTAL | BOTTOM, a width of 1080, boxW 50
            // and no margins, x = (1080−50)/2 = 515 and y = height − item.
            float x = marginLeft + offset(gravity & Gravity.HORIZONTAL_GRAVITY_MASK, width, boxW,
                    Gravity.LEFT, Gravity.RIGHT);
            float y = marginTop + offset(gravity & Gravity.VERTICAL_GRAVITY_MASK, height, boxH,
                    Gravity.TOP, Gravity.BOTTOM);
            int current = viewPager.getCurrentItem();
            for (int i = 0; i < count; i++) {
                boolean focus = i == current;
                Bitmap bitmap = focus ? focusBitmap : normalBitmap;
                if (bitmap != null) {
                    // Each image is centered in its cell. For example, a 12 px image in a 20 px
                    // cell is drawn 4 px in.
                    canvas.drawBitmap(bitmap, x + (item - bitmap.getWidth()) / 2f, y + (item - bitmap.getHeight()) / 2f, null);
                } else {
                    // If only one state has an image, the cell takes that image's size, so the
                    // fallback circle for the other state also fills the whole cell rather than
                    // using radius.
                    paint.setColor(focus ? Color.WHITE : Color.GRAY);
                    canvas.drawCircle(x + item / 2f, y + item / 2f, item / 2f, paint);
                }
                if (horizontal) {
                    x += item + gap;
                } else {
                    y += item + gap;
                }
            }
        }

        /**
         * With no images and radius left at 0, every cell is 0 px and nothing visible is drawn.
         */
        private float itemSize(Bitmap bitmap) {
            if (bitmap != null) {
                return Math.max(bitmap.getWidth(), bitmap.getHeight());
            }
            return radius * 2;
        }

        /**
         * Returns the start of a box of length size inside space. An example with space 100 and
         * size 40: start gives 0, end gives 60, anything else gives 30.
         */
        private float offset(int gravity, float space, float size, int start, int end) {
            if (gravity == start) {
                return 0;
            }
            if (gravity == end) {
                return space - size;
            }
            return (space - size) / 2f;
        }
    }
}
