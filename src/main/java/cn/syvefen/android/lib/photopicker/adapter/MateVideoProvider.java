/*
 * Binds video tiles in the mate picker: it loads a rounded thumbnail, shows the selection number
 * and duration, and switches between the edit button and the play icon. It also decides whether a
 * shadow mask blocks the tile. Masking combines the AlbumConfig duration limits with selection
 * state from MatePhotoItemProvider, checked in a fixed priority order in setMaskLogic. convert
 * calls setMaskLogic last, after every other view is set.
 */
package cn.syvefen.android.lib.photopicker.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.interfaces.OnMatePhotoListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.android.lib.photopicker.utils.PhotoUtils;
import cn.syvefen.lib.basic.utils.DateUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class MateVideoProvider extends MatePhotoItemProvider {

    public MateVideoProvider(AlbumConfig photoPickerConfig, OnMatePhotoListener mediaClickListener) {
        super(photoPickerConfig, mediaClickListener);
        addChildClickViewIds(R.id.fl_select_mark, R.id.tv_edit, R.id.iv_shadow);
    }

    /**
     * The first matching branch wins: disabled media, then too short, then too long when the
     * config asks for long videos to be masked, then the selection rules. For example, a video of
     * duration 2 with a minimum of 3 is masked even when nothing is selected.
     */
    private void setMaskLogic(View shadowView, Photo item) {
        if (!isMediaEnable()) {
            shadowView.setVisibility(View.VISIBLE);
        } else if (item.getVideoEntity() != null && item.getVideoEntity().duration < getAlbumConfig().getVideoMinDuration()) {
            shadowView.setVisibility(View.VISIBLE);
        }  else if (item.getVideoEntity() != null && item.getVideoEntity().duration > getAlbumConfig().getVideoMaxDuration() &&
                getAlbumConfig().isVideoMaxSecondEnabledMask()) {
            shadowView.setVisibility(View.VISIBLE);
        } else if (isMaxNum()) {
            shadowView.setVisibility(isSelected(item) ? View.GONE : View.VISIBLE);
        } else if (getSelectCount() > 0) {
            if (isFirstSelectLongVideo()) {
                shadowView.setVisibility(isSelected(item) ? View.GONE : View.VISIBLE);
            } else {
                shadowView.setVisibility(isLongVideo(item) ? View.VISIBLE : View.GONE);
            }
        } else {
            shadowView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_media_type_video;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Photo item) {
        ImageView photo = holder.getView(R.id.iv_photo);
        String path = item.getPath();
        // An empty path falls back to the item's URI string, which is then used for both loading
        // and the tag.
        if (TextUtils.isEmpty(path)) {
            path = item.getUri();
        }
        holder.itemView.setContentDescription("视频");
        // The tag holds the path last loaded into this view, so a recycled view showing the same
        // path skips the reload. The tag is cleared before the load and set again after it.
        boolean loaded = !path.equals(photo.getTag());
        if (loaded) {
            photo.setTag(null);
            PhotoPickerManager.instance().imageEngine.loadRoundImage(context, path, photo, 4);
            photo.setTag(path);
        }
        View selectMark = holder.getView(R.id.fl_select_mark);
        // Selection modes 1 and 3 hide the select mark; every other mode shows it.
        if (getAlbumConfig().getSelectionMode() == 1
                || getAlbumConfig().getSelectionMode() == 3){
            selectMark.setVisibility(View.GONE);
        }else {
            selectMark.setVisibility(View.VISIBLE);
        }

        TextView selectText = holder.getView(R.id.tv_select_mark);
        boolean isSelect = isSelected(item);
        selectText.setSelected(isSelect);
        if (isSelect){
            holder.getView(R.id.fl_select_mark).setContentDescription("视频第" + holder.getLayoutPosition() + "个已选中");
        }else {
            holder.getView(R.id.fl_select_mark).setContentDescription("视频第" + holder.getLayoutPosition() + "个未选中");
        }
        // selectPosition is zero-based, so the first selected video shows "1"; unselected tiles
        // show an empty string.
        selectText.setText(isSelected(item) ? String.valueOf(selectPosition(item) + 1) : "");
        // Only VIDEO items that have a video entity get a duration formatted by
        // DateUtils.getTimeFromInt; every other item shows "00:00".
        if (item.getType() == MediaType.VIDEO && item.getVideoEntity() != null) {
            if (item.getVideoEntity().duration == 0) {
                holder.setText(R.id.tv_video_duration, "00:00");
            }
            holder.setText(R.id.tv_video_duration, DateUtils.getTimeFromInt(item.getVideoEntity().duration));
        } else {
            holder.setText(R.id.tv_video_duration, "00:00");
        }
        // The edit button replaces the play icon only on selected, non-GIF items, and only when
        // editing is enabled.
        if (getAlbumConfig().getEnableEdit() && isSelected(item) && !PhotoUtils.isGif(item)) {
            holder.setVisible(R.id.tv_edit, true);
            holder.setGone(R.id.tv_video_play, true);
        } else {
            holder.setGone(R.id.tv_edit, true);
            holder.setVisible(R.id.tv_video_play, true);
        }
        View shadowView = holder.getView(R.id.iv_shadow);
        setMaskLogic(shadowView, item);
    }

}
