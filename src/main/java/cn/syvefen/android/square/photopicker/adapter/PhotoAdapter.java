/*
 * Draws the picker grid from a photo list and a selected-path list that it holds by reference, so
 * it reflects the caller's current state whenever it is told to redraw. When showCamera is set,
 * position 0 is the camera cell and each later position maps to photo index position minus one, in
 * getCount, getItem and getView alike. Recycled cells keep their binding in the view tag.
 */
package cn.syvefen.android.square.photopicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.square.databinding.ItemPhotoLayoutBinding;
import cn.syvefen.android.square.photopicker.utils.OtherUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of the photo picker: one square cell per photo, with a check mark on the selected ones
 * and a GIF badge; with showCamera the first cell is the camera. mDatas holds the photos the picker shows, so the preview screen can page
 * through all of them ("isAll" mode).
 */
public class PhotoAdapter extends BaseAdapter {

    /**
     * Static, and replaced by the list each constructor receives, so the field points at the most
     * recently built picker's photos rather than at a copy.
     */
    public static List<Photo> mDatas = new ArrayList<>();

    private final Context context;
    private final List<String> selectedPaths;
    private final int cellWidth;
    private final boolean multiSelect;
    private final boolean showCamera;

    public PhotoAdapter(Context context, List<Photo> photos, List<String> selectedPaths, boolean multiSelect, boolean showCamera) {
        this.context = context;
        this.selectedPaths = selectedPaths;
        this.multiSelect = multiSelect;
        this.showCamera = showCamera;
        mDatas = photos;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Four columns with three 2dp gaps. For example, a width of 1080 px at density 3 gives
        // gaps of 6 px and cells of (1080 - 18) / 4 = 265 px.
        cellWidth = (screenWidth - OtherUtils.dip2px(context, 2) * 3) / 4;
    }

    @Override
    public int getCount() {
        // One extra cell when the camera is shown.
        return (mDatas == null ? 0 : mDatas.size()) + (showCamera ? 1 : 0);
    }

    /** The photo of a grid position, or null for the camera cell. */
    @Override
    public Photo getItem(int position) {
        int index = showCamera ? position - 1 : position;
        return index < 0 ? null : mDatas.get(index);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemPhotoLayoutBinding binding;
        // Sizes are set only when a cell is inflated, because a recycled cell keeps its layout
        // params.
        if (convertView == null) {
            binding = ItemPhotoLayoutBinding.inflate(LayoutInflater.from(context), parent, false);
            binding.getRoot().setTag(binding);
            ViewGroup.LayoutParams lp = binding.imageviewPhoto.getLayoutParams();
            lp.width = cellWidth;
            lp.height = cellWidth;
            binding.imageviewPhoto.setLayoutParams(lp);
        } else {
            binding = (ItemPhotoLayoutBinding) convertView.getTag();
        }
        Photo photo = getItem(position);
        if (photo == null) {
            // Cancels any image load still pending from the cell's earlier use, so that it cannot
            // overwrite the camera icon.
            Glide.with(context).clear(binding.imageviewPhoto);
            binding.imageviewPhoto.setScaleType(android.widget.ImageView.ScaleType.CENTER);
            binding.imageviewPhoto.setImageResource(android.R.drawable.ic_menu_camera);
            binding.checkmark.setVisibility(View.GONE);
            binding.mask.setVisibility(View.GONE);
            binding.gifMark.setVisibility(View.GONE);
            binding.gifMask.setVisibility(View.GONE);
            binding.ivDelete.setVisibility(View.GONE);
            return binding.getRoot();
        }
        binding.imageviewPhoto.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(photo.getPath()).centerCrop().into(binding.imageviewPhoto);
        boolean selected = selectedPaths.contains(photo.getPath());
        // The check mark shows only in multi mode, while the mask marks a selected photo in any
        // mode.
        binding.checkmark.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        binding.checkmark.setSelected(selected);
        binding.mask.setVisibility(selected ? View.VISIBLE : View.GONE);
        // GIFs are detected by MIME type rather than by path.
        boolean gif = "image/gif".equals(photo.getMimeType());
        binding.gifMark.setVisibility(gif ? View.VISIBLE : View.GONE);
        // Each overlay is reset explicitly because a recycled cell may still show an earlier
        // state.
        binding.gifMask.setVisibility(View.GONE);
        binding.ivDelete.setVisibility(View.GONE);
        return binding.getRoot();
    }
}
