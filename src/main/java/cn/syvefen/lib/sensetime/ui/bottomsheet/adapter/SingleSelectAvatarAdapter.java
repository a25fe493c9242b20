/*
 * Binds video chat avatar choices into a single-select list. bindView branches on the item type:
 * type 1 may show a download icon and shows the free and sale badges, types 2, 5 and 6 load a
 * rounded image, and the image view is cleared for every other type. Selection is inherited
 * unchanged from CameraSingleSelectAdapter, which forwards picks to its listener.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SingleSelectAvatarAdapter extends CameraSingleSelectAdapter<VideoChatAvatarBean, SingleSelectAvatarAdapter.ViewHolder> {

    public SingleSelectAvatarAdapter(Context context, int itemLayoutId, List<VideoChatAvatarBean> mDataList) {
        super(context, itemLayoutId, mDataList);

    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(@NonNull ViewHolder holder, VideoChatAvatarBean item, int position, @NonNull List<Object> payloads) {
        holder.iconSale.setVisibility(View.GONE);
        if (item.type == 1) {
            if (item.videoAvatarMetaData != null) {
                // For type 1 the download icon shows when there is no resource URL, or when no
                // local sticker matches that URL and md5; if videoAvatarMetaData is null, the icon
                // keeps whatever state the row already had.
                holder.iconDownload.setVisibility(StringUtils.isEmpty(item.videoAvatarMetaData.resourceUrl) || !NetWorkUtils.isStickerExist(item.videoAvatarMetaData.resourceUrl,item.videoAvatarMetaData.md5) ? View.VISIBLE : View.GONE);
            }
        } else {
            holder.iconDownload.setVisibility(View.GONE);
        }

        // Items that aren't type 1 use INVISIBLE rather than GONE, so the badges still take up
        // their space in the layout.
        holder.iconFree.setVisibility(item.type == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.iconSale.setVisibility(item.type == 1 ? View.VISIBLE : View.INVISIBLE);
        // Corner radius 8, a transparent placeholder while loading and gray on error; centerCrop
        // is added per request below.
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(8))
                .error(R.color.gray)
                .placeholder(R.color.transparent)
                .priority(Priority.HIGH);
        // Only types 2, 5 and 6 load an image; otherwise the image view is cleared.
        if (item.type == 2 || item.type == 5 || item.type == 6) {
            if (item.vcAvatarModel != null && !TextUtils.isEmpty(item.vcAvatarModel.imageUrl)) {
                Glide.with(getContext()).load(item.vcAvatarModel.imageUrl).centerCrop().apply(options).into(holder.iconAvatar);
            } else {
                // Clearing the Glide target cancels any load started for a previous item before
                // the drawable is set to null.
                Glide.with(getContext()).clear(holder.iconAvatar);
                holder.iconAvatar.setImageDrawable(null);
            }
        } else {
            Glide.with(getContext()).clear(holder.iconAvatar);
            holder.iconAvatar.setImageDrawable(null);
        }
    }

    @Override
    protected void onItemSelected(ViewHolder holder, int position) {
        super.onItemSelected(holder, position);
    }

    static class ViewHolder extends EasyViewHolder {

        ImageView iconAvatar;
        ImageView iconDownload;
        ImageView iconFree;
        ImageView iconSale;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
