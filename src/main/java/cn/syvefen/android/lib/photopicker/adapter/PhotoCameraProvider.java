/*
 * Binds the camera entry tile in the photo grid and forwards its taps to the shared
 * MediaClickListener. The tile gets a shadow mask under the same rules the other tiles use. The
 * AlbumConfig is fetched once from the PhotoPickerManager singleton in the constructor, and its
 * maximum select count drives the limit check.
 */
package cn.syvefen.android.lib.photopicker.adapter;

import android.view.View;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.interfaces.MediaClickListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class PhotoCameraProvider extends BasePhotoItemProvider {
    private final AlbumConfig photoPickerConfig;
    private MediaClickListener mMediaClickListener;
    /**
     * The listener may be null; both click handlers check it before forwarding.
     */
    public PhotoCameraProvider(PhotoAdapter photoAdapter, MediaClickListener mediaClickListener) {
        super(photoAdapter);
        mMediaClickListener = mediaClickListener;
        addChildClickViewIds(R.id.iv_shadow);
        photoPickerConfig = PhotoPickerManager.instance().getPhotoPickerConfig();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_media_type_camera;
    }

    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Photo item) {
        View shadowView = holder.getView(R.id.iv_shadow);
        // Priority order: disabled media masks the tile. At the configured maximum, or when the
        // first selected item is a long video, the tile is masked unless it is selected. Otherwise
        // it stays clear.
        if (!isMediaEnable()) {
            shadowView.setVisibility(View.VISIBLE);
        } else if (isMaxNum(photoPickerConfig.getMaxSelectNum())) {
            shadowView.setVisibility(isSelected(item) ? View.GONE : View.VISIBLE);
        } else if (getSelectCount() > 0 && isFirstSelectLongVideo()) {
            shadowView.setVisibility(isSelected(item) ? View.GONE : View.VISIBLE);
        } else {
            shadowView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, Photo data, int position) {
        // Only the shadow view is registered for child clicks, and the id check keeps any other
        // view from being forwarded.
        if (view.getId() == R.id.iv_shadow && mMediaClickListener != null) {
            mMediaClickListener.onChildClick(helper, view, data, position);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, Photo data, int position) {
        // A tap on the tile itself goes to onItemClick, separate from the shadow's child click.
        if (mMediaClickListener != null) {
            mMediaClickListener.onItemClick(helper, view, data, position);
        }
    }
}
