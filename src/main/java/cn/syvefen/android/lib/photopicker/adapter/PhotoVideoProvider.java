/*
 * Binds video cells (view type 1) in the picker grid: the cover thumbnail, a selection mark with
 * its 1-based order, duration text, an edit-or-play button, and a shadow that masks items the user
 * may not pick. Selection state, counts and long-video checks come from the base provider. Limits
 * such as the duration bounds, the edit switch and photo-only mode come from the global
 * AlbumConfig, fetched once at construction. Taps on the mark, edit button and shadow go to the
 * listener's onChildClick, and taps elsewhere go to onItemClick. Nothing happens on a tap when no
 * listener is set.
 */
package cn.syvefen.android.lib.photopicker.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.interfaces.MediaClickListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.android.lib.photopicker.utils.PhotoUtils;
import cn.syvefen.lib.basic.utils.DateUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class PhotoVideoProvider extends BasePhotoItemProvider {

    private MediaClickListener mMediaClickListener;
    private final AlbumConfig albumConfig;

    public PhotoVideoProvider(PhotoAdapter photoAdapter, MediaClickListener mediaClickListener) {
        super(photoAdapter);
        this.mMediaClickListener = mediaClickListener;
        // Listing these ids routes their taps to onChildClick rather than onClick.
        addChildClickViewIds(R.id.fl_select_mark, R.id.tv_edit, R.id.iv_shadow);
        albumConfig = PhotoPickerManager.instance().getPhotoPickerConfig();
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_media_type_video;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, Photo photo) {
        ImageView photoIv = baseViewHolder.getView(R.id.iv_photo); //封面
        String photoPath = photo.getPath();
        // Falls back to the URI string when the item has no file path. One of the two must be
        // non-null for the equals check below.
        if (TextUtils.isEmpty(photoPath)) {
            photoPath = photo.getUri();
        }
        baseViewHolder.itemView.setContentDescription("视频");
        // The tag caches the last loaded source, so a rebind for the same video skips reloading
        // the cover.
        if (!photoPath.equals(photoIv.getTag())) {
            photoIv.setTag(null);
            PhotoPickerManager.instance().imageEngine.loadRoundImage(context, photoPath, photoIv, 4);
            photoIv.setTag(photoPath);
        }
        int selectMarkId = R.id.fl_select_mark;
        View selectMarkView = baseViewHolder.getView(selectMarkId);
        //在单选模式,不显示勾选图标
        if (albumConfig.getSelectionMode() == 1
                || albumConfig.getSelectionMode() == 3) {
            selectMarkView.setVisibility(View.GONE);
        } else {
            selectMarkView.setVisibility(View.VISIBLE);
        }

        TextView mSelectMark = baseViewHolder.getView(R.id.tv_select_mark);//勾选按钮
        boolean isSelected = isSelected(photo);
        mSelectMark.setSelected(isSelected);
        // The mark's accessibility description reflects both the selected state and the cell's
        // layout position.
        if (isSelected) {
            baseViewHolder.getView(selectMarkId).setContentDescription("视频第" + (baseViewHolder.getLayoutPosition()) + "个已选中");
        } else {
            baseViewHolder.getView(selectMarkId).setContentDescription("视频第" + (baseViewHolder.getLayoutPosition()) + "个未选中");
        }
        // The number is the photo's index in the shared selected list plus one, so the third
        // chosen video shows "3". Unselected cells show empty text. indexOf relies on Photo
        // equality.
        mSelectMark.setText(isSelected ? String.valueOf(PhotoPickerManager.instance().getSelectedPhotos().indexOf(photo)
                + 1) : "");

        //视频时长显示
        if (photo.getType() == MediaType.VIDEO && photo.getVideoEntity() != null) {
            if (photo.getVideoEntity().duration == 0) {
                baseViewHolder.setText(R.id.tv_video_duration, "00:00");
            }
            baseViewHolder.setText(R.id.tv_video_duration, DateUtils.getTimeFromInt(photo.getVideoEntity().duration));
        } else {
            baseViewHolder.setText(R.id.tv_video_duration, "00:00");
        }
        // The edit button replaces the play icon only when editing is on, this video is selected
        // and it is not a GIF. For example, an unselected video always shows play.
        boolean canEdit = albumConfig.getEnableEdit() && isSelected(photo) && !PhotoUtils.isGif(photo);
        if (canEdit) {
            baseViewHolder.setVisible(R.id.tv_edit, true);
            baseViewHolder.setGone(R.id.tv_video_play, true);
        } else {
            baseViewHolder.setGone(R.id.tv_edit, true);
            baseViewHolder.setVisible(R.id.tv_video_play, true);
        }
        setMaskLogic(baseViewHolder.getView(R.id.iv_shadow), photo);
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View childView, Photo photo, int position) {
        //选择视频时的功能
        if (mMediaClickListener != null) {
            mMediaClickListener.onChildClick(baseViewHolder, childView, photo, position);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, Photo photo, int i) {
        if (mMediaClickListener != null) {
            mMediaClickListener.onItemClick(baseViewHolder, view, photo, i);
        }
    }

    /**
     * The checks run in priority order and the first match masks the item. Photo-only mode, then
     * too short, then too long (only if that mask is enabled), then selection limits. The duration
     * checks are skipped when the video entity is null.
     */
    private void setMaskLogic(View shadowView, Photo photo) {
        // Disabled picking masks the cell before any other check runs.
        if (!isMediaEnable()) {
            shadowView.setVisibility(View.VISIBLE);
        } else {
            if (albumConfig.getOnlySelectPhoto()) {
                shadowView.setVisibility(View.VISIBLE);
                return;
            }
            if (photo.getVideoEntity() != null && photo.getVideoEntity().duration < albumConfig.getVideoMinDuration()) {
                shadowView.setVisibility(View.VISIBLE);
                return;
            }
            if (photo.getVideoEntity() != null && photo.getVideoEntity().duration > albumConfig.getVideoMaxDuration()
                    && albumConfig.isVideoMaxSecondEnabledMask()) {
                shadowView.setVisibility(View.VISIBLE);
                return;
            }
            // Reached only for videos that passed the photo-only and duration checks above.
            boolean applyMaxNum = isMaxNum(albumConfig.getMaxSelectNum());
            if (applyMaxNum) {
                shadowView.setVisibility(isSelected(photo) ? View.GONE : View.VISIBLE);
            } else {
                // If items are chosen and the first choice was a long video, every unselected item
                // is masked. If the first choice was something else, only long videos are masked.
                if (getSelectCount() > 0) {
                    if (isFirstSelectLongVideo()) {
                        shadowView.setVisibility(isSelected(photo) ? View.GONE : View.VISIBLE);
                    } else {
                        shadowView.setVisibility(isLongVideo(photo) ? View.VISIBLE : View.GONE);
                    }
                } else {
                    // With nothing chosen, a video that passed the checks above stays selectable.
                    shadowView.setVisibility(View.GONE);
                }
            }

        }
    }

}
