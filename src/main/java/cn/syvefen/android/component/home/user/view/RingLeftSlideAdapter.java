/*
 * Pager adapter that builds one PageOtherUserHomeFragment per UserHomeParams entry and lets
 * callers get fragments by index or get the current one. getItem creates a fragment and records it
 * in a position-keyed map, and setPrimaryItem updates a separate reference to the page the pager
 * marks as primary. Both hold fragments only weakly, so lookups return null once a fragment has
 * been collected. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the current page is resumed.
 */
package cn.syvefen.android.component.home.user.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.syvefen.android.component.home.user.UserHomeParams;
import cn.syvefen.android.component.home.user.fragment.PageOtherUserHomeFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RingLeftSlideAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;

    /**
     * Starts empty; the constructor or setDatas can replace it with null, which getCount treats as
     * zero pages.
     */
    private List<UserHomeParams> datas = new ArrayList<>();

    private HashMap<Integer, WeakReference<PageOtherUserHomeFragment>> fragments = new HashMap<>();

    private WeakReference<PageOtherUserHomeFragment> weakReference = null;

    public RingLeftSlideAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fm;
    }

    public RingLeftSlideAdapter(@NonNull FragmentManager fm, List<UserHomeParams> datas) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fm;
        this.datas = datas;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags fragments by this id and calls getItem only when the manager
        // has no fragment for it, so pages already created at a position are kept when setDatas
        // replaces the list.
        return position;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return super.isViewFromObject(view, object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Updated whenever the pager changes its primary page, which makes this the source for
        // getCurrentFragment.
        super.setPrimaryItem(container, position, object);
        if (object instanceof PageOtherUserHomeFragment) {
            weakReference = new WeakReference<>((PageOtherUserHomeFragment) object);
        }
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Does not call notifyDataSetChanged, so the pager sees the new count only after the caller
     * does.
     */
    public void setDatas(List<UserHomeParams> list) {
        this.datas = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        PageOtherUserHomeFragment pageOtherUserHomeFragment = PageOtherUserHomeFragment.newInstance(datas.get(position));
        // Also overwrites the current reference, so until setPrimaryItem next runs
        // getCurrentFragment returns the most recently created page, which can be a neighbour
        // built for offscreen loading.
        weakReference = new WeakReference<>(pageOtherUserHomeFragment);
        fragments.put(position, weakReference);
        return pageOtherUserHomeFragment;
    }

    public void release() {
    }

    /**
     * Returns null for an index never built through getItem or whose fragment has been collected.
     */
    public PageOtherUserHomeFragment getFragmentByIndex(int currentIndex) {
        WeakReference<PageOtherUserHomeFragment> pageOtherUserHomeFragmentWeakReference = fragments.get(currentIndex);
        if (pageOtherUserHomeFragmentWeakReference != null) {
            return pageOtherUserHomeFragmentWeakReference.get();
        }
        return null;
    }

    public PageOtherUserHomeFragment getCurrentFragment() {
        if (weakReference != null && weakReference.get() != null) {
            return weakReference.get();
        }
        return null;
    }

}
