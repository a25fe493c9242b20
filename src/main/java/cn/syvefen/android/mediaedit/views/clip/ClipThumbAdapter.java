/*
 * Binds a list of frame bitmaps into image cells. Each bound item view has its thumb ImageView
 * resized and given the bitmap at that position. Cell width is derived from the current screen
 * width so that ten cells together span it less the margins, and cell height is fixed in dp.
 */
package cn.syvefen.android.mediaedit.views.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseLayoutAdapter;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class ClipThumbAdapter extends BaseLayoutAdapter<Bitmap, ClipThumbAdapter.ViewHolder> {
    public ClipThumbAdapter(Context context, int itemLayoutId, List<Bitmap> items) {
        super(context, itemLayoutId, items);
    }

    @Override
    protected ClipThumbAdapter.ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(@NonNull @NotNull ClipThumbAdapter.ViewHolder holder, Bitmap item, int position, @NonNull @NotNull List<Object> payloads) {
        // The item's existing layout params object is changed and set back, so the size is
        // reapplied on every bind; if dip2px(82) returns 246 on a 1080 px wide screen, each cell
        // is (1080 - 246) / 10 = 83 px, and integer division drops the remainder.
        ViewGroup.LayoutParams layoutParams = holder.thumbImageView.getLayoutParams();
        // ten thumbnails share the screen width minus the side margins
        layoutParams.width = (ScreenUtils.getScreenWidth(getContext()) - Dp2pxUtils.dip2px(82.0F))/ 10;
        layoutParams.height = Dp2pxUtils.dip2px(62.0F);
        holder.thumbImageView.setLayoutParams(layoutParams);
        holder.thumbImageView.setImageBitmap(item);
    }

    static class ViewHolder extends EasyViewHolder {
        ImageView thumbImageView;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            thumbImageView = itemView.findViewById(R.id.thumb);
        }
    }
}
