/*
 * Supplies pager pages as fragments in one of two modes fixed by the constructor: from a list of
 * image paths, or, when isPublish is set, from Photo objects, where videos get a VideoFragment and
 * other items an ImageFragment. getCount and getItem read whichever list fits the mode.
 * setPrimaryItem records the page being shown so callers can get it and its root view. Every
 * notifyDataSetChanged rebuilds all pages because getItemPosition returns POSITION_NONE.
 */
package cn.syvefen.android.square.photopicker.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.photopicker.view.ImageFragment;
import cn.syvefen.android.square.publish.VideoFragment;
import cn.syvefen.lib.basic.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 点击图片查看适配器类
 * <p>
 */

public class ImageViewPagerAdapter extends FragmentStatePagerAdapter {

    /* 页面列表 */
    private List<String> datas = new ArrayList<>();

    /**
     * Read only in publish mode; datas is read otherwise.
     */
    private List<Photo> photos = new ArrayList<>();

    private String tag; // 活动标签

    private String activityType;

    private String activityMetaData;

    /* 当前页面Fragment对象 */
    private BaseFragment currentFragment;

    private boolean isExpression; // 是否是表情照片

    private boolean isPublish; // 是否是发表界面

    public ImageViewPagerAdapter(FragmentManager fm, List<String> datas) {
        super(fm);
        this.datas = datas;
    }

    public ImageViewPagerAdapter(FragmentManager fm, List<String> datas, String tag, String activityType, String activityMetaData) {
        super(fm);
        this.datas = datas;
        this.tag = tag;
        this.activityType = activityType;
        this.activityMetaData = activityMetaData;
    }

    public ImageViewPagerAdapter(FragmentManager fm, List<String> datas, boolean isExpression) {
        super(fm);
        this.datas = datas;
        this.isExpression = isExpression;
    }

    /**
     * If isPublish is false here, datas stays the empty initial list and the pager shows 0 pages.
     */
    public ImageViewPagerAdapter(FragmentManager fm, List<Photo> datas, boolean isPublish, boolean isTest) {
        super(fm);
        this.photos = datas;
        this.isPublish = isPublish;
        isExpression = false;
    }

    @Override
    public int getCount() {
        // Publish mode with 4 photos gives 4 pages, whatever datas holds.
        if (isPublish){
            return  ListUtils.isEmpty(photos)?0:photos.size();
        }else {
            return ListUtils.isEmpty(datas) ? 0 : datas.size();
        }
    }

    public BaseFragment getCurrentFragment() {
        return this.currentFragment;
    }

    public View getCurrentView() {
        // Null until the pager first calls setPrimaryItem.
        if (currentFragment == null) {
            return null;
        }
        return currentFragment.getRootView();
    }

    @Override
    public Fragment getItem(int position) {
        if (!isPublish) {
            String imgpath = datas.get(position);
            // In path mode, a non-empty tag chooses the activity factory and the expression flag
            // is then not passed.
            if (!StringUtils.isEmpty(tag)){
                return ImageFragment.newInstance(imgpath,tag,activityType,activityMetaData, null);
            }else {
                return ImageFragment.newInstance(imgpath, isExpression, null);
            }
        } else {
            // A video path goes to VideoFragment. Any other type becomes an ImageFragment that
            // also gets the Photo itself.
            if (photos.get(position).getType() == MediaType.VIDEO) {
                return VideoFragment.newInstance(photos.get(position).getPath(),false,false);
            }
            return ImageFragment.newInstance(photos.get(position).getPath(), isExpression, photos.get(position));
        }
    }

    /**
     * Because getItemPosition returns POSITION_NONE, the refresh recreates every page from the new
     * list.
     */
    public void setPhotos(List<Photo> list){
        this.photos = list;
        notifyDataSetChanged();
    }


    /**
     * 设置当前显示的Fragment
     *
     * @param container
     * @param position
     * @param object
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // 设置当前fragment
        super.setPrimaryItem(container, position, object);
        // The cast requires every page from getItem to be a BaseFragment, or it throws
        // ClassCastException.
        currentFragment = (BaseFragment) object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 返回POSITION_NONE，使notifyDataSetChanged时页面重新创建
        return PagerAdapter.POSITION_NONE;
    }

}
