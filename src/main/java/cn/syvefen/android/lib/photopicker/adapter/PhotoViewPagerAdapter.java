/*
 * Pages through a list of Photo items for full-screen viewing. Video items get a video fragment
 * and all others get a photo fragment. setPhotos swaps the list and forces every page to be
 * rebuilt, because getItemPosition reports each page as gone. setPrimaryItem records the fragment
 * on screen so callers can reach it and its root view.
 */
package cn.syvefen.android.lib.photopicker.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.ui.PhotoFragment;
import cn.syvefen.android.lib.photopicker.ui.VideoAFragment;
import cn.syvefen.lib.basic.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看viewpager adapter
 */
public class PhotoViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> datas = new ArrayList<>();
    private List<Photo> photos = new ArrayList<>();
    private BaseFragment currentFragment;
    private int mPhotoSource;

    public PhotoViewPagerAdapter(FragmentManager fragmentManager, List<Photo> photos) {
        super(fragmentManager);
        // A null or empty argument keeps the empty list created at the field.
        if (!ListUtils.isEmpty(photos)) {
            this.photos = photos;
        }

    }

    public void setPhotoSource(int photoSource) {
        mPhotoSource = photoSource;
    }

    @Override
    public int getCount() {
        // This check also guards a null list passed to setPhotos.
        return ListUtils.isEmpty(photos) ? 0 : photos.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged each existing page is
        // destroyed and recreated from the current list.
        return -2;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {

        if (photos.get(position).getType() == MediaType.VIDEO) {
            // The source set by setPhotoSource is read only here, so it must be set before video
            // pages are created.
            return VideoAFragment.newInstance(photos.get(position), false, false, mPhotoSource);
        } else {
            return PhotoFragment.newInstance(photos.get(position).getPath(), false, photos.get(position));
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast requires every fragment returned by getItem to be a BaseFragment.
        currentFragment = (BaseFragment) object;
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    public View getCurrentView(){
        if (currentFragment==null){
            // Null until the pager has shown a page.
            return null;
        }
        return currentFragment.getRootView();
    }

}
