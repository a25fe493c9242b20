/*
 * Binds still-image tiles in the photo grid. It loads a rounded thumbnail once per path, shows the
 * selection number and mark, switches the edit button and GIF badge, and sets the shadow mask. The
 * selection number comes from the selected list of the PhotoPickerManager singleton. Masking
 * combines the AlbumConfig read once in the constructor with selection state from
 * BasePhotoItemProvider. Taps on the mark, the edit button, the shadow and the tile itself go to
 * the shared MediaClickListener when one is set.
 */
package cn.syvefen.android.lib.photopicker.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.interfaces.MediaClickListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.android.lib.photopicker.utils.PhotoUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class PhotoImageProvider extends BasePhotoItemProvider {
    private MediaClickListener mMediaClickListener;
    private final AlbumConfig albumConfig;

    public PhotoImageProvider(PhotoAdapter photoAdapter, MediaClickListener mediaClickListener) {
        super(photoAdapter);
        mMediaClickListener = mediaClickListener;
        addChildClickViewIds(R.id.fl_select_mark, R.id.tv_edit, R.id.iv_shadow);
        albumConfig = PhotoPickerManager.instance().getPhotoPickerConfig();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_media_type_image;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Photo item) {
        ImageView photo = holder.getView(R.id.iv_photo);
        String path = item.getPath();
        // When the path is empty, the URI string is used instead, for both loading and the tag.
        if (TextUtils.isEmpty(path)) {
            path = item.getUri();
        }
        holder.itemView.setContentDescription("图片");
        // The tag records the path last requested for this view, so rebinding a recycled view with
        // the same path skips the load. The tag is cleared before loading and set afterwards.
        boolean loaded = !path.equals(photo.getTag());
        if (loaded) {
            photo.setTag(null);
            PhotoPickerManager.instance().imageEngine.loadRoundImage(context, path, photo, 4);
            photo.setTag(path);
        }
        View selectMark = holder.getView(R.id.fl_select_mark);
        // Selection modes 1 and 3 hide the select mark; every other mode shows it.
        if (albumConfig.getSelectionMode() == 1
                || albumConfig.getSelectionMode() == 3){
            selectMark.setVisibility(View.GONE);
        }else {
            selectMark.setVisibility(View.VISIBLE);
        }

        TextView selectText = holder.getView(R.id.tv_select_mark);
        boolean isSelect = isSelected(item);
        selectText.setSelected(isSelect);
        if (isSelect){
            holder.getView(R.id.fl_select_mark).setContentDescription("图片第" + holder.getLayoutPosition() + "个已选中");
        }else {
            holder.getView(R.id.fl_select_mark).setContentDescription("图片第" + holder.getLayoutPosition() + "个未选中");
        }
        // The number is the item's index in the selected list plus one, so the third selected
        // photo, at index 2, shows "3"; unselected tiles show nothing.
        selectText.setText(isSelect ? String.valueOf(PhotoPickerManager.instance().getSelectedPhotos().indexOf(item) + 1) : "");
        // The edit button appears only on selected, non-GIF images when editing is enabled in the
        // config.
        if (albumConfig.getEnableEdit() && isSelected(item) && !PhotoUtils.isGif(item)) {
            holder.setVisible(R.id.tv_edit, true);
        } else {
            holder.setGone(R.id.tv_edit, true);
        }
        View shadowView = holder.getView(R.id.iv_shadow);
        // In photo-only mode a GIF is masked before any other rule is checked, even when media is
        // enabled.
        if (albumConfig.getOnlySelectPhoto() && PhotoUtils.isGif(item)) {
            shadowView.setVisibility(View.VISIBLE);
        } else if (!isMediaEnable()) {
            shadowView.setVisibility(View.VISIBLE);

        } else if (isMaxNum(albumConfig.getMaxSelectNum())) {
            shadowView.setVisibility(isSelected(item) ? View.GONE : View.VISIBLE);
        } else if (getSelectCount() > 0 && isFirstSelectLongVideo()) {
            shadowView.setVisibility(isSelected(item) ? View.GONE : View.VISIBLE);
        } else {
            shadowView.setVisibility(View.GONE);
        }
        // The GIF badge shows only for items that PhotoUtils.isGif reports as GIFs.
        holder.setGone(R.id.fl_gif, !PhotoUtils.isGif(item));
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, Photo data, int position) {
        if (mMediaClickListener != null) {
            mMediaClickListener.onChildClick(helper, view, data, position);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, Photo data, int position) {
        if (mMediaClickListener != null) {
            mMediaClickListener.onItemClick(helper, view, data, position);
        }
    }
}
