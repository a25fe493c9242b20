/*
 * Backs the strip of chosen media in multi-select mode, with one cell per Photo in the list handed
 * to the constructor. Each cell shows a rounded thumbnail and a video or GIF marker. Videos also
 * get a duration. The cell whose path equals the one given to setSelectedPath is highlighted.
 * Because setSelectedPath does not notify, callers must refresh the adapter for the highlight to
 * move.
 */
package cn.syvefen.android.lib.photopicker.adapter;

import android.content.Context;

import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.lib.basic.utils.DateUtils;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 多图选择时,选中列表
 */
public class PhotoSelectedAdapter extends BaseQuickAdapter<Photo, BaseViewHolder> {

    private Context context;
    private String selectedPath;

    public PhotoSelectedAdapter(Context mContext, List<Photo> photos) {
        super(R.layout.item_selected_photo, photos);
        this.context = mContext;
    }

    public void setSelectedPath(String path) {
        selectedPath = path;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, Photo photo) {
        RoundImageView selectPic = baseViewHolder.getView(R.id.select_pic);
        String path = photo.getPath();
        // The tag holds the path last loaded into this recycled view, so rebinding the same photo
        // skips another load. getPath must not be null here.
        if (!path.equals(selectPic.getTag())) {
            selectPic.setTag(null);
            PhotoPickerManager.instance().imageEngine.loadRoundImage(context, path, selectPic, 8);
            selectPic.setTag(path);
        }
        if (photo.getType() == MediaType.VIDEO) {
            baseViewHolder.setVisible(R.id.media_type, true);
            baseViewHolder.setVisible(R.id.video_duration, true);
            baseViewHolder.setImageResource(R.id.media_type, R.drawable.icon_camera_player);
            // The duration comes from the video entity, which must be non-null for video items.
            baseViewHolder.setText(R.id.video_duration, DateUtils.getTimeFromInt(photo.getVideoEntity().duration));
        } else {
            // On Android Q and later with a content URI, the MIME type decides,
            // case-insensitively, so "image/GIF" counts. Otherwise a path ending in "gif" decides,
            // compared case-sensitively.
            boolean isGif = MediaHelper.checkAndroid_Q() && PathHelper.isContentUri(photo.getPath()) ? photo.getMineType() != null && photo.getMineType().toLowerCase().contains("gif") : photo.getPath().endsWith("gif");
            if (isGif) {
                baseViewHolder.setVisible(R.id.media_type, true);
                baseViewHolder.setGone(R.id.video_duration, true);
                baseViewHolder.setImageResource(R.id.media_type, R.drawable.icon_photo_gif);
            } else {
                baseViewHolder.setGone(R.id.media_type, true);
                baseViewHolder.setGone(R.id.video_duration, true);
            }
        }
        // A null selectedPath highlights no cell, since equals(null) is false.
        baseViewHolder.getView(R.id.select_bg).setSelected(photo.getPath().equals(selectedPath));
    }
}
