/*
 * Binds a list of photo folders to list rows: each row shows the folder name, its photo count, a
 * rounded thumbnail of its first photo loaded with Glide, and a marker shown when any of its
 * photos is in the selection list. That selection list is shared state read on every getView call
 * through isContainsPhoto. Callers replace it with setSelectList, which redraws all rows.
 */
package cn.syvefen.android.square.photopicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.photopicker.utils.OtherUtils;
import cn.syvefen.lib.basic.utils.ListUtils;

import com.bumptech.glide.Glide;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.List;

/**
 * Description: 图片相册列表适配器类
 * <p>
 */

public class FolderAdapter extends BaseAdapter {

    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 数据源
     */
    private List<PhotoFolder> datas;
    /**
     * 90dp 对应的像素宽度
     */
    private int width;

    //当前选中的图片
    private List<Photo> selectedPhotos;

    /**
     * With no selection list, every row's marker stays hidden until setSelectList supplies one.
     */
    public FolderAdapter(Context mContext, List<PhotoFolder> datas) {
        this.datas = datas;
        this.context = mContext;
        width = OtherUtils.dip2px(context, 90);

    }

    public FolderAdapter(Context context, List<PhotoFolder> datas, List<Photo> selectedPhotos) {
        this.datas = datas;
        this.context = context;
        this.selectedPhotos = selectedPhotos;
        width = OtherUtils.dip2px(context, 90);
    }

    /**
     * Uses List.contains, so matching relies on Photo equality; a folder of 3 photos with an empty
     * selection returns false without looping.
     */
    private boolean isContainsPhoto(int position) {
        List<Photo> photoList = datas.get(position).getPhotoList();
        if (!ListUtils.isEmpty(selectedPhotos) && !ListUtils.isEmpty(photoList)) {
            for (Photo photo : photoList) {
                if (selectedPhotos.contains(photo)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return ListUtils.isEmpty(datas) ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row inflates the layout and looks up its child views; a recycled row reads
        // the same holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_floder_layout, null);
            holder.photoIV = convertView.findViewById(R.id.imageview_floder_img);
            holder.floderNameTV = convertView.findViewById(R.id.textview_floder_name);
            holder.photoNumTV = convertView.findViewById(R.id.textview_photo_num);
            holder.picSelect = convertView.findViewById(R.id.photo_selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The placeholder is set first so a recycled row does not keep the previous folder's
        // cover, and an empty folder keeps the placeholder because the load below is skipped.
        holder.photoIV.setImageResource(R.drawable.ic_photo_loading);

        PhotoFolder folder = datas.get(position);

        holder.floderNameTV.setText(folder.getName());

        holder.photoNumTV.setText(folder.getPhotoList().size() + "");

        holder.picSelect.setVisibility(isContainsPhoto(position)?View.VISIBLE:View.GONE);


        // The folder's first photo serves as its cover.
        if (folder.getPhotoList().size() > 0) {
            Glide.with(convertView)
                    .load(folder.getPhotoList().get(0).getPath())
                    .transform(new GlideRoundTransform(6))
                    .into(holder.photoIV);
        }

        return convertView;
    }

    /**
     * Stores the given list reference, then refreshes all rows so the markers match it.
     */
    public void setSelectList(List<Photo> selectPhotos) {
        this.selectedPhotos = selectPhotos;
        notifyDataSetChanged();
    }


    /**
     * Description: 图片相册列表信息缓存类
     */
    private class ViewHolder {
        private ImageView photoIV;
        private TextView floderNameTV;
        private TextView photoNumTV;
        private ImageView picSelect;
    }

}
