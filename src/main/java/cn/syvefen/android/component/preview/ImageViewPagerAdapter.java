/*
 * Supplies the preview pager with one fragment per PreviewMedia: entries of type 1 get a
 * VideoFragment, and every other type gets an ImageFragment. The pager reports its settled page
 * through setPrimaryItem, and the adapter keeps that fragment so the activity can reach its root
 * view, its bitmap or its video controls.
 */
package cn.syvefen.android.component.preview;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.bean.im.PreviewMedia;
import cn.syvefen.android.square.photopicker.view.ImageFragment;
import cn.syvefen.android.square.publish.VideoFragment;
import cn.syvefen.lib.basic.utils.ListUtils;

import java.util.List;

public class ImageViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<PreviewMedia> datas;
    private BaseFragment mCurrentFragment;

    public ImageViewPagerAdapter(FragmentManager fm, List<PreviewMedia> datas) {
        super(fm);
        this.datas = datas;
    }

    @Override
    public Fragment getItem(int position) {
        // Only type 1 counts as video; chat image entries are built with type 0, so they fall to
        // the image branch.
        if (datas.get(position).type == 1) {
            return VideoFragment.newInstance(datas.get(position).url, true, true);
        } else {
            return ImageFragment.newInstance(datas.get(position).url, false, null);
        }
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero pages instead of failing.
        return ListUtils.isEmpty(datas) ? 0 : datas.size();
    }

    public BaseFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    public View getCurrentView() {
        if (mCurrentFragment == null) {
            return null;
        }
        return mCurrentFragment.getRootView();
    }

    public Bitmap getPreviewBitmap() {
        if (mCurrentFragment instanceof ImageFragment) {
            return ((ImageFragment) mCurrentFragment).getPreviewBitmap();
        }
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // This stays null until the pager first picks a primary item, which is why getCurrentView
        // checks for null. The cast requires every fragment from getItem to be a BaseFragment.
        mCurrentFragment = (BaseFragment) object;
    }
}
