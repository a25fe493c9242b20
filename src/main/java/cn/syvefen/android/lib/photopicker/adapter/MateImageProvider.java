/*
 * Item provider for item type 0 that binds a picked image. It loads a rounded thumbnail from the
 * photo's path or URI and shows a numbered check box with its accessibility text. It also shows an
 * edit button for selected non-GIF images when editing is enabled, a GIF badge, and the shared
 * shadow. All selection facts come from the listener through MatePhotoItemProvider, so the cell
 * changes only when the adapter rebinds it.
 */
package cn.syvefen.android.lib.photopicker.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.interfaces.OnMatePhotoListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.android.lib.photopicker.utils.PhotoUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class MateImageProvider extends MatePhotoItemProvider {

    public MateImageProvider(AlbumConfig albumConfig, OnMatePhotoListener listener) {
        super(albumConfig, listener);
        // These three views are registered so their taps reach the adapter as child clicks.
        addChildClickViewIds(R.id.fl_select_mark, R.id.tv_edit, R.id.iv_shadow);
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_media_type_image;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, Photo data) {
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        String path = data.getPath();
        // An empty path falls back to the URI string, which then serves as both the load source
        // and the cache tag.
        if (TextUtils.isEmpty(path)) {
            path = data.getUri();
        }
        new StringBuilder().append("image:").append(path);
        helper.itemView.setContentDescription("图片");
        // The tag records which source is loaded, so a rebind with the same path skips reloading.
        // Clearing the tag before the load and setting it after keeps it matching the requested
        // image.
        if (!path.equals(ivPhoto.getTag())) {
            ivPhoto.setTag(null);
            PhotoPickerManager.instance().imageEngine.loadRoundImage(context, path, ivPhoto, 4);
            ivPhoto.setTag(path);
        }
        //勾选框
        View flSelectMark = helper.getView(R.id.fl_select_mark);
        // Selection modes 1 and 3 hide the check box; every other mode shows it.
        if (getAlbumConfig().getSelectionMode() != 1 && getAlbumConfig().getSelectionMode() != 3) {
            flSelectMark.setVisibility(View.VISIBLE);
        } else {
            flSelectMark.setVisibility(View.GONE);
        }

        TextView tvSelectMark = helper.getView(R.id.tv_select_mark);
        tvSelectMark.setSelected(isSelected(data));
        if (isSelected(data)) {
            // The description combines the holder's layout position with the selected or
            // unselected state, e.g. position 2 when selected reads 图片第2个已选中.
            helper.getView(R.id.fl_select_mark).setContentDescription("图片第" + helper.getLayoutPosition() + "个已选中");
        } else {
            helper.getView(R.id.fl_select_mark).setContentDescription("图片第" + helper.getLayoutPosition() + "个未选中");
        }
        // Selected images show their 1-based order, so selectPosition 0 shows 1; unselected images
        // show empty text.
        tvSelectMark.setText(isSelected(data) ? String.valueOf(selectPosition(data) + 1) : "");

        //编辑按钮  获取配置  是否显示编辑按钮
        if (getAlbumConfig().getEnableEdit() && isSelected(data) && !PhotoUtils.isGif(data)) {
            helper.setVisible(R.id.tv_edit, true);
        } else {
            helper.setGone(R.id.tv_edit, true);
        }

        //遮罩
        View viewShadow = helper.getView(R.id.iv_shadow);
        // Same order as the other Mate providers: disabled media, then a full selection, then a
        // long video selected first.
        if (!isMediaEnable()) {
            viewShadow.setVisibility(View.VISIBLE);
        } else if (isMaxNum()) {
            viewShadow.setVisibility(isSelected(data) ? View.GONE : View.VISIBLE);
        } else if (getSelectCount() > 0 && isFirstSelectLongVideo()) {
            viewShadow.setVisibility(isSelected(data) ? View.GONE : View.VISIBLE);
        } else {
            viewShadow.setVisibility(View.GONE);
        }

        // The GIF badge is hidden for every image that PhotoUtils does not report as a GIF.
        helper.setGone(R.id.fl_gif, !PhotoUtils.isGif(data));
    }
}
