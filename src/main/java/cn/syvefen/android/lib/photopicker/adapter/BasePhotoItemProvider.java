/*
 * Base item provider for PhotoAdapter that gives subclasses selection checks. The selected count,
 * selected state and the first selected item come from the PhotoPickerManager singleton, while
 * whether media can be chosen is asked of the owning adapter. Its own view type and layout are 0
 * and its bind does nothing.
 */
package cn.syvefen.android.lib.photopicker.adapter;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.android.lib.photopicker.utils.PhotoUtils;
import cn.syvefen.lib.basic.utils.ListUtils;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BasePhotoItemProvider extends BaseItemProvider<Photo> {
    protected PhotoAdapter mPhotoAdapter;

    public BasePhotoItemProvider(PhotoAdapter mPhotoAdapter) {
        this.mPhotoAdapter = mPhotoAdapter;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, Photo data) {

    }

    protected int getSelectCount() {
        return PhotoPickerManager.instance().getSelectPhotoCount();
    }

    /**
     * True at and above maxNum, so 9 selected with maxNum 9 already counts as full.
     */
    protected boolean isMaxNum(int maxNum) {
        return getSelectCount() >= maxNum;
    }

    /**
     * 第一个被选中的是否为长视频
     */
    protected boolean isFirstSelectLongVideo() {
        List<Photo> selectedPhotos = PhotoPickerManager.instance().getSelectedPhotos();
        // With nothing selected there is no first item, so the answer is false rather than an
        // index error.
        if (ListUtils.isEmpty(selectedPhotos)) {
            return false;
        }
        // Only the first entry of the manager's selection list is checked; long videos later in
        // the list do not change the result.
        Photo photo = selectedPhotos.get(0);
        return isLongVideo(photo);
    }

    /**
     * 是否长视频
     */
    protected boolean isLongVideo(Photo photo) {
        return PhotoUtils.isLongVideo(photo);
    }

    /**
     * 是否可选
     */
    protected boolean isMediaEnable() {
        // Requires the adapter given to the constructor to be non-null.
        return mPhotoAdapter.isMediaEnable();
    }

    /**
     * 是否被选中
     */
    protected boolean isSelected(Photo photo) {
        return PhotoPickerManager.instance().isPhotoSelect(photo);
    }
}
