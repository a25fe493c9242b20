/*
 * Binds each photo folder to a row showing its name and photo count, a rounded cover from its
 * first photo, and a mark when any of its photos is selected in the PhotoPickerManager. The mark
 * is computed at bind time by scanning the folder, so a row reflects selection changes only when
 * it is rebound.
 */
package cn.syvefen.android.lib.photopicker.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.lib.basic.utils.ListUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FolderAdapter extends BaseQuickAdapter<PhotoFolder, BaseViewHolder> {
    private Context context;

    public FolderAdapter(Context context, List<PhotoFolder> photoFolders) {
        super(R.layout.item_photo_folder, photoFolders);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, PhotoFolder data) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        helper.setText(R.id.tv_folder_name, data.getName());
        // The count is the size of the folder's photo list, which must therefore not be null.
        helper.setText(R.id.tv_photo_count, "" + data.getPhotoList().size());
        // setGone with true hides the mark, so it shows only when isContainsPhoto finds a selected
        // photo.
        helper.setGone(R.id.iv_select_mark, !isContainsPhoto(data));

        // An empty folder loads no cover; otherwise the first photo's path is loaded with a corner
        // value of 6.
        if (data.getPhotoList().size() > 0) {
            PhotoPickerManager.instance().imageEngine.loadRoundImage(context,data.getPhotoList().get(0).getPath(), ivCover, 6);
        }
    }

    private boolean isContainsPhoto(PhotoFolder photoFolder) {
        List<Photo> photos = photoFolder.getPhotoList();
        // Returns early when nothing is selected at all or the folder is empty, which avoids the
        // per-photo lookups.
        if (ListUtils.isEmpty(PhotoPickerManager.instance().getSelectedPhotos()) || ListUtils.isEmpty(photos)) {
            return false;
        }

        // Stops at the first selected photo, so the cost is at most one isPhotoSelect lookup per
        // photo in the folder.
        for (Photo photo : photos) {
            if (PhotoPickerManager.instance().isPhotoSelect(photo)) {
                return true;
            }
        }
        return false;
    }

}
