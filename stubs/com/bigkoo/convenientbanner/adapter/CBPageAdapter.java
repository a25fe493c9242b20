/*
 * Stand-in for ConvenientBanner (com.bigkoo:convenientbanner), written from the calls this project
 * makes, because no registry here serves that library. The short method names are the ones the
 * project calls.
 */
package com.bigkoo.convenientbanner.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

/**
 * Pages of a banner: each page's view comes from a new Holder of the creator and shows the item
 * at its position in the data. When looping, the data repeats many times so the pager can keep
 * turning in either direction.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CBPageAdapter<T> extends PagerAdapter {

    /** How many times the data repeats when looping. */
    static final int LOOP_REPEAT = 300;

    protected final CBViewHolderCreator holderCreator;
    protected final List<T> mDatas;
    private boolean canLoop = true;
    private OnItemClickListener onItemClickListener;

    public CBPageAdapter(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.mDatas = datas;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getRealCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public int toRealPosition(int position) {
        int realCount = getRealCount();
        return realCount == 0 ? 0 : position % realCount;
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return canLoop && realCount > 1 ? realCount * LOOP_REPEAT : realCount;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final int realPosition = toRealPosition(position);
        Holder holder = holderCreator.createHolder();
        View view = holder.createView(container.getContext());
        holder.UpdateUI(container.getContext(), realPosition, mDatas.get(realPosition));
        if (onItemClickListener != null) {
            view.setOnClickListener(v -> onItemClickListener.onItemClick(realPosition));
        }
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

    /** Pages are made again when the data changes. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
