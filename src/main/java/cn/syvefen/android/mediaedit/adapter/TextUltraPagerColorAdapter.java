/*
 * Provides a three-page color picker with 27 preset colors, nine per page, each shown as a round
 * swatch in a flex row. A swatch click sends the background color, the matching entry of
 * wordColors and the color index through IColorClick. It then records the index in lastSelectIndex
 * and repaints borders so that only that swatch has the selected border color. circleColorViews is
 * shared by all pages, and the page-change listener set in the constructor repaints the highlight
 * from lastSelectIndex whenever a page is selected. instantiateItem builds pages and destroyItem
 * removes them.
 */
package cn.syvefen.android.mediaedit.adapter;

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

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextUltraPagerColorAdapter extends PagerAdapter {
    /**
     * Swatches are stored at their global color index; a rebuilt page replaces its entries, and
     * slots of pages not built yet are null.
     */
    private List<CircleColorView> circleColorViews = new ArrayList<>(Collections.nCopies(27, (CircleColorView) null));
    /**
     * Index into colors of the current choice; it starts at 0, which is why page 0 draws its first
     * swatch as selected when built.
     */
    private int lastSelectIndex;
    /**
     * ARGB border colors for the selected swatch and for all others.
     */
    private int mBorderColor = -14297904;
    private int mBorderColorUnSelected = -723724;
    /**
     * Swatch diameter in dp, converted with ScreenUtils.dpToPx each time a swatch is built.
     */
    private float circleSize = 24f;
    private boolean isWrap = true;

    private IColorClick iColorClick;
    /**
     * Global color index i sits on page i / 9 at slot i % 9; for example, index 13 is on page 1,
     * slot 4.
     */
    public int[] colors = {-1, -16777216, -13133840, -9387952, -210944, -160718, -1226667, -7845736, -12034876,
            -1245165, -1210995, -11565, -2305102, -6724551, -12443101, -16756157, -16611488, -7161664, -14277082,
            -13224394, -11184811, -9211021, -6710887, -5066062, -3684409, -2368549, -1052689};

    /**
     * Parallel to colors but holds color resource ids, not color values, and itemClick receives
     * the id unresolved.
     */
    public int[] wordColors = {R.color.word_text_black, R.color.word_text_white, R.color.word_text_white, R.color.word_text_white,
            R.color.word_text_white, R.color.word_text_white, R.color.word_text_white, R.color.word_text_white,
            R.color.word_text_white, R.color.word_text_white, R.color.word_text_white, R.color.word_text_red,
            R.color.word_text_FF87867C, R.color.word_text_white, R.color.word_text_white, R.color.word_text_white,
            R.color.word_text_white, R.color.word_text_white, R.color.word_text_white, R.color.word_text_white,
            R.color.word_text_white, R.color.word_text_white, R.color.word_text_white, R.color.word_text_white,
            R.color.word_text_white, R.color.word_text_white, R.color.word_text_FF999999};

    Context context;

    /**
     * iColorClick must be non-null, because each swatch click calls it without a check.
     */
    public TextUltraPagerColorAdapter(Context context, UltraViewPager ultraViewPager, IColorClick iColorClick) {
        this.iColorClick = iColorClick;
        this.context = context;
        ultraViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Pages 1 and 2 are always built with unselected borders, so when a page is
                // rebuilt after being destroyed, its selected swatch shows no highlight until this
                // repaint runs.
                for (CircleColorView circleColorView : circleColorViews) {
                    if (circleColorView != null) {
                        circleColorView.setBorderColor(mBorderColorUnSelected);
                    }
                }
                // The view list is indexed by color index; a page not built yet has no swatch to
                // highlight.
                CircleColorView selected = circleColorViews.get(lastSelectIndex);
                if (selected != null) {
                    selected.setBorderColor(mBorderColor);
                }

            }
        });

    }

    /**
     * Builds page 0 with colors 0 to 8; the layout is inflated without a parent and attached to
     * the container by hand further down.
     */
    private View addFirstView(ViewGroup container) {
        View viewChild = null;
        FlexboxLayout flexboxLayout = null;
        viewChild = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        flexboxLayout = viewChild.findViewById(R.id.flexLayout);
        flexboxLayout.setFlexWrap(isWrap ? FlexWrap.WRAP : FlexWrap.NOWRAP);
        for (int i = 0; i < 9; i++) {
            final int finalI = i;
            CircleColorView circleColorView = new CircleColorView(container.getContext());
            circleColorView.setBorderWidth((int) ScreenUtils.dpToPx(context, 2));
            circleColorView.setBorderColor(mBorderColorUnSelected);
            circleColorView.setImageDrawable(new ColorDrawable(colors[i]));
            int size = (int) ScreenUtils.dpToPx(context, circleSize);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.leftMargin = (int) ScreenUtils.dpToPx(context, 5);
            layoutParams.rightMargin = (int) ScreenUtils.dpToPx(context, 5);
            layoutParams.topMargin = (int) ScreenUtils.dpToPx(context, 20);
            circleColorView.setLayoutParams(layoutParams);
            circleColorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A repeat click on the selected swatch returns early, so the same color is
                    // never reported twice in a row.
                    if (finalI == lastSelectIndex) {
                        return;
                    }
                    iColorClick.itemClick(colors[finalI], wordColors[finalI], finalI);
                    lastSelectIndex = finalI;
                    cancelOtherSelected(circleColorView);
                }
            });
            // Only page 0 marks a swatch at build time, and only while the choice is still index
            // 0.
            if (i == 0 && lastSelectIndex == 0) {
                circleColorView.setBorderColor(mBorderColor);
                lastSelectIndex = 0;
            }
            // Overwrites the slot, so a rebuilt page replaces its old swatches and the list holds
            // the latest instances.
            circleColorViews.set(i, circleColorView);
            flexboxLayout.addView(circleColorView);
        }
        // The returned page view is also the key object that isViewFromObject compares by
        // identity.
        container.addView(viewChild);
        return viewChild;
    }

    /**
     * Same construction as page 0 for colors 9 to 17, but without the build-time highlight.
     */
    private View addSecondView(ViewGroup container) {
        View viewChild = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        FlexboxLayout flexboxLayout = viewChild.findViewById(R.id.flexLayout);
        flexboxLayout.setFlexWrap(isWrap ? FlexWrap.WRAP : FlexWrap.NOWRAP);
        for (int i = 9; i < 18; i++) {
            final int finalI = i;
            CircleColorView circleColorView = new CircleColorView(container.getContext());
            circleColorView.setBorderWidth((int) ScreenUtils.dpToPx(context, 2));
            circleColorView.setBorderColor(mBorderColorUnSelected);
            circleColorView.setImageDrawable(new ColorDrawable(colors[i]));
            int size = (int) ScreenUtils.dpToPx(context, circleSize);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.leftMargin = (int) ScreenUtils.dpToPx(context, 5);
            layoutParams.rightMargin = (int) ScreenUtils.dpToPx(context, 5);
            layoutParams.topMargin = (int) ScreenUtils.dpToPx(context, 20);
            circleColorView.setLayoutParams(layoutParams);
            circleColorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalI == lastSelectIndex) {
                        return;
                    }
                    iColorClick.itemClick(colors[finalI], wordColors[finalI], finalI);
                    lastSelectIndex = finalI;
                    cancelOtherSelected(circleColorView);
                }
            });
            circleColorViews.set(i, circleColorView);
            flexboxLayout.addView(circleColorView);
        }
        container.addView(viewChild);
        return viewChild;
    }

    /**
     * Builds colors 18 to 26, the last page, also without a build-time highlight.
     */
    private View addThirdView(ViewGroup container) {
        View viewChild = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        FlexboxLayout flexboxLayout = viewChild.findViewById(R.id.flexLayout);
        flexboxLayout.setFlexWrap(isWrap ? FlexWrap.WRAP : FlexWrap.NOWRAP);
        for (int i = 18; i < 27; i++) {
            final int finalI = i;
            CircleColorView circleColorView = new CircleColorView(container.getContext());
            circleColorView.setBorderWidth((int) ScreenUtils.dpToPx(context, 2));
            circleColorView.setBorderColor(mBorderColorUnSelected);
            circleColorView.setImageDrawable(new ColorDrawable(colors[i]));
            int size = (int) ScreenUtils.dpToPx(context, circleSize);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.leftMargin = (int) ScreenUtils.dpToPx(context, 5);
            layoutParams.rightMargin = (int) ScreenUtils.dpToPx(context, 5);
            layoutParams.topMargin = (int) ScreenUtils.dpToPx(context, 20);
            circleColorView.setLayoutParams(layoutParams);
            circleColorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalI == lastSelectIndex) {
                        return;
                    }
                    iColorClick.itemClick(colors[finalI], wordColors[finalI], finalI);
                    lastSelectIndex = finalI;
                    cancelOtherSelected(circleColorView);
                }
            });
            circleColorViews.set(i, circleColorView);
            flexboxLayout.addView(circleColorView);
        }
        container.addView(viewChild);
        return viewChild;
    }

    /**
     * Walks all 27 slots and compares by identity, skipping null slots; swatches on pages that are
     * off screen but still listed are repainted too.
     */
    private void cancelOtherSelected(CircleColorView view) {
        for (CircleColorView circleColorView : circleColorViews) {
            if (circleColorView == view) {
                circleColorView.setBorderColor(mBorderColor);
            } else if (circleColorView != null) {
                circleColorView.setBorderColor(mBorderColorUnSelected);
            }
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes only the page view; its swatches stay in circleColorViews until that page is
        // built again.
        container.removeView((View) object);
    }

    /**
     * Read only when a page is built, so it affects pages instantiated after the call.
     */
    public void setWrap(boolean wrap) {
        isWrap = wrap;
    }

    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        // Any position other than 1 or 2 builds page 0; with getCount at 3, that means position 0.
        if (position == 1) {
            return addSecondView(container);
        } else if (position == 2) {
            return addThirdView(container);
        } else {
            return addFirstView(container);
        }
    }

    @Override
    public int getCount() {
        // Three pages of nine swatches cover the 27 entries of colors.
        return 3;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    /**
     * bgColor is a color value from colors, wordColor is a resource id from wordColors, and
     * position is the color index from 0 to 26.
     */
    public interface IColorClick {
        void itemClick(int bgColor, int wordColor, int position);
    }
}
