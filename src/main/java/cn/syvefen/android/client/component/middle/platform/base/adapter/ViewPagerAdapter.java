/*
 * Remembers the page the ViewPager last made primary and exposes its fragment and that fragment's
 * root view to callers.
 */
package cn.syvefen.android.client.component.middle.platform.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * ViewPager中使用的Fragment适配器的包装。
 * 多增加了几个对当前Fragment或View的访问
 */
public abstract class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private Fragment mCurrentFragment;
    private View mCurrentView;

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public ViewPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    public View getCurrentView() {
        return mCurrentView;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);

        // Refreshed on each setPrimaryItem, after the base class runs; the view is read right now,
        // so it is null if the fragment has no view yet.
        mCurrentFragment = (Fragment) object;
        mCurrentView = mCurrentFragment.getView();
    }
}
