package cn.syvefen.android.component.chat.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter of AutoLoopCarouselView. With more than one item it pads one page at each end (a
 * copy of the last item before the first, a copy of the first after the last), so the view can
 * jump from a padding page to the matching real page and the loop looks endless.
 */
public abstract class AutoLoopCarouselBaseAdapter extends PagerAdapter {

    public abstract int getDataCount();

    public abstract Object getItem(int position);

    /** A new page view for the item at this (real) position. */
    public abstract View getView(int position);

    /** Binds the item at this (real) position to a page view. */
    public abstract void updateView(View view, int position);

    @Override
    public int getCount() {
        int count = getDataCount();
        return count > 1 ? count + 2 : count;
    }

    /** The real item index of a pager position. */
    public int getActualIndex(int position) {
        int count = getDataCount();
        if (count <= 1) {
            return 0;
        }
        return (position - 1 + count) % count;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int index = getActualIndex(position);
        View view = getView(index);
        updateView(view, index);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
