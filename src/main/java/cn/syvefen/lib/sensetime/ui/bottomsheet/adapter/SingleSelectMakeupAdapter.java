/*
 * Binds makeup choices into the single-select list: each row shows nameCN and a drawable loaded
 * through Glide with a center crop and corners of radius 8. bindView clears the selection mark.
 * onItemSelected first calls the base class, which forwards the pick to the listener, and then
 * sets the mark on the chosen row.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.MakeupParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.List;

public class SingleSelectMakeupAdapter extends CameraSingleSelectAdapter<MakeupParams, SingleSelectMakeupAdapter.ViewHolder> {

    public SingleSelectMakeupAdapter(Context context, int itemLayoutId, List<MakeupParams> mDataList) {
        super(context, itemLayoutId, mDataList);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(@NonNull ViewHolder holder, MakeupParams item, int position, @NonNull List<Object> payloads) {
        holder.title.setText(item.nameCN);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.color.gray)
                .priority(Priority.HIGH);
        options = options.transform(new GlideRoundTransform(8));
        // item.resId is loaded as a resource id through Glide rather than through
        // setImageResource, so the round transform and the gray error image still apply.
        Glide.with(getContext()).asBitmap().load(item.resId).apply(options).into(holder.icon);
        // Reset on each bind so a recycled row doesn't keep the previous row's mark.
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
