/*
 * Shows a palette of 28 color circles over four pages of seven and tracks which one is selected
 * through its border color. Each page builder creates its circles, stores them in circleColorViews
 * under their color index and wires a click that reports the color, its text color resource and
 * index to IColorClick. The click then moves the selected border to this circle. lastSelectIndex
 * is the one shared piece of selection state: clicks update it, and the page-change listener and
 * the first page's builder read it to restore the highlight. The last circle has no fill and
 * ignores taps.
 */
package cn.syvefen.android.mediaedit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.android.mediaedit.views.CircleColorView;
import cn.syvefen.android.mediaedit.views.ultra.UltraViewPager;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class UltraPagerColorAdapter extends PagerAdapter {

    /**
     * Index into colors of the selected circle; it starts at 0, so the first circle shows as
     * selected when the first page is built.
     */
    private int lastSelectIndex;
    private IColorClick iColorClick;
    /**
     * Holds one circle per color index. Entries of pages not yet built are placeholder circles
     * that are never shown, and building a page replaces the entries for its indices.
     */
    private List<CircleColorView> circleColorViews = new ArrayList<>();
    /**
     * Border color of the selected circle.
     */
    private int mBorderColor = 0xFF25D4D0;
    /**
     * Border color of every circle that is not selected.
     */
    private int mBorderColorUnSelected = 0xfff4f4f4;
    private Context context;
    /**
     * Read only while a page is being built, so changing it affects only pages built afterwards.
     */
    private boolean isWrap = true;
    /**
     * Circle diameter in dp, converted to pixels with ScreenUtils.dpToPx for each circle.
     */
    private float circleSize = 24f;

    public UltraPagerColorAdapter(Context context, UltraViewPager viewPager, IColorClick iColorClick) {
        this.iColorClick = iColorClick;
        this.context = context;
        // Fills the list with one unattached circle per color, 28 in all, so set(i) and
        // get(lastSelectIndex) work before the page that owns index i exists.
        for (int i = 0; i < colors.length; i++) {
            circleColorViews.add(new CircleColorView(context));
        }
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Clears every border, then re-highlights lastSelectIndex. This also restyles
                // pages built without a highlight.
                for (CircleColorView circleColorView : circleColorViews) {
                    circleColorView.setBorderColor(mBorderColorUnSelected);
                }
                // If the selected color's page is not built yet, this styles a placeholder circle
                // that is never shown.
                circleColorViews.get(lastSelectIndex).setBorderColor(mBorderColor);
            }
        });
    }

    @Override
    public int getCount() {
        // Fixed at 4 pages because each builder shows 7 of the 28 colors.
        return 4;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * 28 colors in page order, 7 per page. The last entry is fully transparent and belongs to the
     * circle that ignores taps.
     */
    public int[] colors = {
            //第一排
            0xFFFFFFFF, 0xFF000000, 0xFF3797F0, 0xFF70C050,
            0xFFFCC800, 0xFFFD8C32, 0xFFED4855,
            //第二排
            0xFF884898, 0xFF485CC4, 0xFFED0013, 0xFFED858D,
            0xFFFFD2D3, 0xFFDCD3B2, 0xFF996439,
            //第三排
            0xFF422223, 0xFF005243, 0xFF028760, 0xFF92B8C0,
            0xFF262626, 0xFF363636, 0xFF555555,
            //第四排最后一个是取消
            0xFF737373, 0xFF999999, 0xFFB2B2B2, 0xFFC7C7C7,
            0xFFDBDBDB, 0xFFEFEFEF,
            0x00000000,
    };
    /**
     * Text color resource ids that match colors index by index, 28 as well. A click reports both
     * values for the same index.
     */
    public int[] wordColors = {
            //第一排
            R.color.word_text_black, R.color.word_text_white, R.color.word_text_white, R.color.word_text_white,
            R.color.word_text_white, R.color.word_text_white, R.color.word_text_white,
            //第二排
            R.color.word_text_white, R.color.word_text_white, R.color.word_text_white, R.color.word_text_white,
            R.color.word_text_red, R.color.word_text_FF87867C, R.color.word_text_white,
            //第三排
            R.color.word_text_white, R.color.word_text_white, R.color.word_text_white, R.color.word_text_white,
            R.color.word_text_white, R.color.word_text_white, R.color.word_text_white,
            //第四排
            R.color.word_text_white, R.color.word_text_white, R.color.word_text_white, R.color.word_text_white,
            R.color.word_text_white,
            R.color.word_text_FF999999,
            R.color.word_text_white
    };

    @SuppressLint("InflateParams")
    @NonNull
    private View addFirstView(ViewGroup container) {
        // Inflated without a parent, so the layout root's own layout parameters are not applied
        // before the container adds it.
        View childView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        FlexboxLayout flexboxLayout = childView.findViewById(R.id.flexLayout);
        // FlexboxLayout treats 1 as wrap and 0 as no wrap, so isWrap decides whether the circles
        // may flow onto several lines.
        flexboxLayout.setFlexWrap(isWrap ? 1 : 0);

        // This page holds color indices 0 to 6.
        for (int i = 0; i < 7; i++) {
            final CircleColorView colorView = new CircleColorView(container.getContext());
            colorView.setBorderWidth((int) ScreenUtils.dpToPx(context, 2f));
            colorView.setBorderColor(mBorderColorUnSelected);

            colorView.setImageDrawable(new ColorDrawable(colors[i]));
            int size = (int) ScreenUtils.dpToPx(context, circleSize);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.leftMargin = (int) ScreenUtils.dpToPx(context, 5f);
            layoutParams.rightMargin = (int) ScreenUtils.dpToPx(context, 5f);
            colorView.setLayoutParams(layoutParams);
            // Captured per circle so the click handler knows which color index it stands for.
            final int finalI = i;
            colorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the color before any border changes, then marks this circle as
                    // selected and unmarks the previously selected one.
                    iColorClick.itemClick(colors[finalI], wordColors[finalI], finalI);
                    colorView.setBorderColor(mBorderColor);
                    if (finalI != lastSelectIndex) {
                        circleColorViews.get(lastSelectIndex).setBorderColor(mBorderColorUnSelected);
                    }
                    lastSelectIndex = finalI;
                    // Resets every other stored circle as well, so only one border stays
                    // highlighted even if the list got out of step.
                    cancelOtherSelected(colorView);
                }
            });
            // Only the first page checks the stored selection while building; the other pages
            // start unselected until a click or page change restyles them.
            if (i == lastSelectIndex) {
                colorView.setBorderColor(mBorderColor);
            }
            // Replaces the placeholder or the circle from an earlier build of this page, so later
            // border updates reach the visible view.
            circleColorViews.set(i, colorView);
            flexboxLayout.addView(colorView);
        }

        container.addView(childView);
        return childView;
    }

    private View addSecondView(ViewGroup container) {
        View childView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        FlexboxLayout flexboxLayout = childView.findViewById(R.id.flexLayout);
        flexboxLayout.setFlexWrap(isWrap ? 1 : 0);
        // This page holds color indices 7 to 13.
        for (int i = 7; i < 14; i++) {
            final CircleColorView colorView = new CircleColorView(container.getContext());
            colorView.setBorderWidth((int) ScreenUtils.dpToPx(context, 2f));
            colorView.setBorderColor(mBorderColorUnSelected);

            colorView.setImageDrawable(new ColorDrawable(colors[i]));
            int size = (int) ScreenUtils.dpToPx(context, circleSize);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.leftMargin = (int) ScreenUtils.dpToPx(context, 5f);
            layoutParams.rightMargin = (int) ScreenUtils.dpToPx(context, 5f);
            colorView.setLayoutParams(layoutParams);
            final int finalI = i;
            colorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iColorClick.itemClick(colors[finalI], wordColors[finalI], finalI);
                    colorView.setBorderColor(mBorderColor);
                    if (finalI != lastSelectIndex) {
                        circleColorViews.get(lastSelectIndex).setBorderColor(mBorderColorUnSelected);
                    }
                    lastSelectIndex = finalI;
                    cancelOtherSelected(colorView);
                }
            });
            circleColorViews.set(i, colorView);
            flexboxLayout.addView(colorView);
        }

        container.addView(childView);
        return childView;
    }

    private View addThirdView(ViewGroup container) {
        View childView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        FlexboxLayout flexboxLayout = childView.findViewById(R.id.flexLayout);
        flexboxLayout.setFlexWrap(isWrap ? 1 : 0);
        // This page holds color indices 14 to 20.
        for (int i = 14; i < 21; i++) {
            final CircleColorView colorView = new CircleColorView(container.getContext());
            colorView.setBorderWidth((int) ScreenUtils.dpToPx(context, 2f));
            colorView.setBorderColor(mBorderColorUnSelected);

            colorView.setImageDrawable(new ColorDrawable(colors[i]));
            int size = (int) ScreenUtils.dpToPx(context, circleSize);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.leftMargin = (int) ScreenUtils.dpToPx(context, 5f);
            layoutParams.rightMargin = (int) ScreenUtils.dpToPx(context, 5f);
            colorView.setLayoutParams(layoutParams);
            final int finalI = i;
            colorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iColorClick.itemClick(colors[finalI], wordColors[finalI], finalI);
                    colorView.setBorderColor(mBorderColor);
                    if (finalI != lastSelectIndex) {
                        circleColorViews.get(lastSelectIndex).setBorderColor(mBorderColorUnSelected);
                    }
                    lastSelectIndex = finalI;

                    cancelOtherSelected(colorView);
                }
            });
            circleColorViews.set(i, colorView);
            flexboxLayout.addView(colorView);
        }

        container.addView(childView);
        return childView;
    }

    private View addForthView(ViewGroup container) {
        View childView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        FlexboxLayout flexboxLayout = childView.findViewById(R.id.flexLayout);
        flexboxLayout.setFlexWrap(isWrap ? 1 : 0);
        // This page holds color indices 21 to 27; index 27 is the last, transparent slot.
        for (int i = 21; i < 28; i++) {
            final CircleColorView colorView = new CircleColorView(container.getContext());
            // Index 27 gets no border width, border color or fill, so it takes up space but shows
            // nothing.
            if (i != 27) {
                colorView.setBorderWidth((int) ScreenUtils.dpToPx(context, 2f));
                colorView.setBorderColor(mBorderColorUnSelected);

                colorView.setImageDrawable(new ColorDrawable(colors[i]));
            }
            int size = (int) ScreenUtils.dpToPx(context, circleSize);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.leftMargin = (int) ScreenUtils.dpToPx(context, 5f);
            layoutParams.rightMargin = (int) ScreenUtils.dpToPx(context, 5f);
            colorView.setLayoutParams(layoutParams);
            final int finalI = i;
            colorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on index 27 report nothing and leave the selection unchanged.
                    if (finalI == 27) {
                        return;
                    }
                    iColorClick.itemClick(colors[finalI], wordColors[finalI], finalI);
                    colorView.setBorderColor(mBorderColor);
                    if (finalI != lastSelectIndex) {
                        circleColorViews.get(lastSelectIndex).setBorderColor(mBorderColorUnSelected);
                    }
                    lastSelectIndex = finalI;

                    cancelOtherSelected(colorView);
                }
            });
            circleColorViews.set(i, colorView);
            flexboxLayout.addView(colorView);
        }

        container.addView(childView);
        return childView;
    }

    /**
     * Highlights only the given circle and clears all others in the list, including placeholders
     * and circles of destroyed pages.
     */
    private void cancelOtherSelected(CircleColorView circleColorView) {
        for (CircleColorView colorView : circleColorViews) {
            if (colorView == circleColorView) {
                colorView.setBorderColor(mBorderColor);
            } else {
                colorView.setBorderColor(mBorderColorUnSelected);
            }
        }
    }

    /**
     * lastSelectIndex is left as is, so the next page change brings the old highlight back.
     */
    public void cancelAllSelected() {
        for (CircleColorView colorView : circleColorViews) {
            colorView.setBorderColor(mBorderColorUnSelected);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page's circles stay in circleColorViews until the page is built again and replaces
        // them.
        container.removeView((View) object);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View view = null;
        // Positions 1 to 3 select their own builders; 0, and any other value, builds the first
        // page.
        if (position == 1) {
            view = addSecondView(container);
        } else if (position == 2) {
            view = addThirdView(container);
        } else if (position == 3) {
            view = addForthView(container);
        } else {
            view = addFirstView(container);
        }
        return view;
    }


    /**
     * Must be called before pages are built to take effect on them.
     */
    public void setWrap(boolean isWrap) {
        this.isWrap = isWrap;
    }

    public interface IColorClick {
        void itemClick(int color, int wordColor, int position);
    }

    /**
     * Records the selection and reports that color to the listener without touching any border.
     * The index must be 0 to 27, or the array lookups throw.
     */
    public void setInitIndex(int i) {
        lastSelectIndex = i;
        if (iColorClick != null) {
            iColorClick.itemClick(colors[i], wordColors[i], i);
        }
    }
}
