/*
 * Shows title style choices as cover thumbnails with a caption. The entry whose templateId is
 * "none" stands for no style, and the others carry a download state. bindView resets each row to
 * its unselected look and sets its cover, download icon and progress bar. onItemSelected
 * highlights the selected row and passes its resource to the OnItemClick callback. The type given
 * to the constructor only changes how the "none" entry's cover is drawn.
 */
package cn.syvefen.android.mediaedit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.mediaedit.utils.GlideRoundTransform;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FontStyleAdapter extends BaseSingleSelectAdapter<TitleStyleResource, FontStyleAdapter.ViewHolder> {
    /**
     * Receives style picks from onItemSelected. While it is null, selection still highlights the
     * row but nothing is reported.
     */
    private BeautifyEditFilterView.OnItemClick onItemClick;
    /**
     * With 0, the "none" cover is a fixed icon with a background; any other value loads a
     * different local image through Glide, with no background.
     */
    private int type;

    public FontStyleAdapter(Context context, int layoutId, List<TitleStyleResource> dataList, int type) {
        super(context, layoutId, dataList);
        this.type = type;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public void setOnItemClick(BeautifyEditFilterView.OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void bindView(ViewHolder holder, TitleStyleResource titleStyleResource, int position, List<Object> list) {
        // The resource and position are stored as tags on the row view, so code that holds only
        // the view can recover them.
        holder.itemView.setTag(R.id.item_view_tag, titleStyleResource);
        holder.itemView.setTag(R.id.item_view_position, position);
        // The selected background and the highlighted text color are cleared on every bind, and
        // onItemSelected restores them for the selected row.
        holder.rl_avatar.setSelected(false);
        holder.tv.setTextColor(getContext().getResources().getColor(R.color.col_99FFFFFF));
        BaseRequestOptions options = new RequestOptions().placeholder(R.color.transparent)
                .transform(new GlideRoundTransform(6));
        if ("none".equals(titleStyleResource.templateId)) {
            if (type == 0) {
                holder.iv.setImageResource(R.drawable.icon_font_classic);
                holder.iv.setBackgroundResource(R.drawable.bg_style_icon);
            } else {
                RequestOptions requestOption = (RequestOptions) options.centerCrop();
                Glide.with(getContext()).load(R.drawable.icon_camera_filter_nature).apply(requestOption).into(holder.iv);
                holder.iv.setBackground(null);
            }
            holder.download.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        } else {
            RequestOptions requestOption = (RequestOptions) options.centerCrop();
            Glide.with(getContext()).load(titleStyleResource.coverImageUrl).apply(requestOption).into(holder.iv);
            holder.iv.setBackgroundResource(R.drawable.bg_style_icon);
            // progress drives both indicators. At 0 the download icon shows and the bar is hidden;
            // at 0.5 the icon is hidden and the bar shows; at 1 or more both are hidden.
            holder.download.setVisibility(titleStyleResource.progress > 0 ? View.GONE : View.VISIBLE);
            holder.progressBar.setVisibility(titleStyleResource.progress == 0 || titleStyleResource.progress >= 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onItemSelected(ViewHolder holder, int position) {
        //选中的背景
        holder.rl_avatar.setSelected(true);
        holder.tv.setTextColor(getContext().getResources().getColor(R.color.col_9925d4d0));
        // The callback fires only when position differs from mSelectedIndex, or for the first
        // entry. For example, if onItemSelected runs for position 3 while mSelectedIndex is
        // already 3, nothing is reported, but position 0 reports every time.
        if (onItemClick != null && (position != mSelectedIndex || position == 0)) {
            onItemClick.onTitleStyleClick(mDataList.get(position), position, holder.itemView);
        }
    }

    static class ViewHolder extends EasyViewHolder {
        RelativeLayout rl_avatar = obtainView(R.id.rl_avatar);
        TextView tv = obtainView(R.id.text);
        ImageView iv = obtainView(R.id.icon);
        ImageView download = obtainImageView(R.id.download);
        ProgressBar progressBar = obtainView(R.id.progressBar);


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
