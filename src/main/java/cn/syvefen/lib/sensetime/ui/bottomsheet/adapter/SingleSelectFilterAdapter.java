/*
 * Binds filter choices into the single-select list, loading each row's rounded cover through Glide
 * and marking the chosen row through selectView. Clearing the selection also sends a built-in
 * "origin" entry to the listener, in place of the last filter picked.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.FilterParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.List;

public class SingleSelectFilterAdapter extends CameraSingleSelectAdapter<FilterParams, SingleSelectFilterAdapter.ViewHolder> {

    /**
     * A separate instance held here and sent only from clearSelectedState, with position -1.
     */
    private final FilterParams originFilter = new FilterParams("origin", "Normal", "原图", null, 0, R.drawable.icon_camera_filter_nature, 0);

    public SingleSelectFilterAdapter(Context context, int itemLayoutId, List<FilterParams> mDataList) {
        super(context, itemLayoutId, mDataList);
    }

    @Override
    public void clearSelectedState() {
        super.clearSelectedState();
        if (onItemSelect != null) {
            // Position -1 marks that no list row produced this selection.
            onItemSelect.onItemSelect(originFilter, -1);
        }
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(@NonNull ViewHolder holder, FilterParams item, int position, @NonNull List<Object> payloads) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.color.gray)
                .priority(Priority.HIGH);
        options = options.transform(new GlideRoundTransform(8));
        // A comic face item shows its coverPicture; any other filter shows filterImageUrl, decoded
        // as a bitmap.
        Glide.with(getContext()).asBitmap().load(item.comicFace != null ? item.comicFace.coverPicture : item.filterImageUrl).apply(options).into(holder.icon);
        holder.title.setText(item.nameCN);
        // Reset on every bind so recycled rows lose the mark; onItemSelected sets it for the
        // chosen row.
        holder.selectView.setSelected(false);
    }

    @Override
    protected void onItemSelected(ViewHolder holder, int position) {
        super.onItemSelected(holder, position);
        holder.selectView.setSelected(true);
    }


    static class ViewHolder extends EasyViewHolder {

        ImageView icon;
        TextView title;
        View selectView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.text);
            selectView = itemView.findViewById(R.id.v_select);
        }

    }
}
