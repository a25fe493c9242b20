/*
 * Item provider for entries of item type 3 that inflates the camera layout and binds only a shadow
 * overlay, whose visibility follows the selection state reported through the listener.
 */
package cn.syvefen.android.lib.photopicker.adapter;

import android.view.View;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.interfaces.OnMatePhotoListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class MateCameraProvider extends MatePhotoItemProvider {

    public MateCameraProvider(AlbumConfig albumConfig, OnMatePhotoListener listener) {
        super(albumConfig, listener);
        // Registering iv_shadow makes taps on the overlay reach the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.iv_shadow);

    }

    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_media_type_camera;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, Photo data) {
        //遮罩
        View viewShadow = helper.getView(R.id.iv_shadow);
        // Checked in order: disabled media always shadows the cell, while a full selection or a
        // long video chosen first shadows only unselected cells. Otherwise no shadow shows. For
        // example, with 9 of 9 selected, unselected cells are shadowed and selected ones are not.
        if (!isMediaEnable()) {
            viewShadow.setVisibility(View.VISIBLE);
        } else if (isMaxNum()) {
            viewShadow.setVisibility(isSelected(data) ? View.GONE : View.VISIBLE);
        } else if (getSelectCount() > 0 && isFirstSelectLongVideo()) {
            viewShadow.setVisibility(isSelected(data) ? View.GONE : View.VISIBLE);
        } else {
            viewShadow.setVisibility(View.GONE);
        }
    }
}
