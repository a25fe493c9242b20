/*
 * Lists patterns, where row 0 acts as a library entry and later rows show a rounded cover, a name
 * and a download animation. bindView draws row 0 as the entry. It draws the other rows with their
 * cover and, when not selected, clears the selection and hides the download animation.
 * onItemSelected then marks the selected row. For rows after 0 it also sets the name and shows the
 * download animation while isDownloading is true. Row 0 goes through the base selection like any
 * other row, so it can be the selected item.
 */
package cn.syvefen.android.mediaedit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.PatternEntity;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PatternInnerAdapter extends BaseSingleSelectAdapter<PatternEntity, PatternInnerAdapter.ViewHolder> {

    public PatternInnerAdapter(Context context, int layoutId, List<PatternEntity> dataList) {
        super(context, layoutId, dataList);
    }

    @Override
    protected void onSingleItemClick(View itemView, ViewHolder vh, PatternEntity itemData, int position) {
        // Passes straight to the base with no special case, so row 0 stays selectable here.
        super.onSingleItemClick(itemView, vh, itemData, position);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onItemSelected(ViewHolder holder, int position) {
        // Both the row and its patternItem view take the selected state, row 0 included. Only rows
        // after 0 get the name and download update.
        holder.itemView.setSelected(true);
        holder.ivPatternItem.setSelected(true);
        if (position != 0) {
            if (mDataList.get(position) != null) {
                holder.bgmTitle.setText(mDataList.get(position).ext.name);

                // The animation is started when shown and only hidden otherwise.
                if (mDataList.get(position).isDownloading) {
                    holder.downloadProgress.setVisibility(View.VISIBLE);
                    holder.downloadProgress.playAnimation();
                } else {
                    holder.downloadProgress.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void bindView(@NonNull ViewHolder holder, PatternEntity patternEntity, int position, @NonNull List<Object> payloads) {
        if (position == 0) {
            // Row 0 is deselected only when it is not the selected index, so a selected entry
            // keeps the state that onItemSelected gave it.
            if (position != getSelectedIndex()) {
                holder.ivPatternItem.setSelected(false);
                holder.itemView.setSelected(false);
            }
            holder.bgmItem.setVisibility(View.GONE);
            holder.bgmLib.setVisibility(View.VISIBLE);
            // Margins are written on each bind since recycled holders move between row 0 (12 dp)
            // and pattern rows (8 dp).
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            mlp.leftMargin = ScreenUtils.dpToPxInt(12);
            holder.itemView.setLayoutParams(mlp);
        } else {
            holder.bgmItem.setVisibility(View.VISIBLE);
            holder.bgmLib.setVisibility(View.GONE);
            if (position != getSelectedIndex()) {
                holder.itemView.setSelected(false);
                holder.downloadProgress.setVisibility(View.GONE);
                holder.bgmTitle.setText(patternEntity.ext.name);
            }
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            mlp.leftMargin = ScreenUtils.dpToPxInt(8);
            holder.itemView.setLayoutParams(mlp);
            // Covers load for every pattern row, selected or not. They are centre-cropped, rounded
            // by GlideRoundTransform(8), transparent while loading and gray on error.
            final RequestOptions options = new RequestOptions().centerCrop().error(R.color.gray).placeholder(R.color.transparent).priority(Priority.HIGH).transform(new GlideRoundTransform(8));
            Glide.with(getContext()).load(patternEntity.ext.coverUrl).apply(options).into(holder.ivPatternView);
        }
    }

    static class ViewHolder extends EasyViewHolder {

        View bgmLib = obtainView(R.id.bgmLib);
        View bgmItem = obtainView(R.id.bgmItem);
        TextView bgmTitle = obtainView(R.id.bgmTitle);
        LottieAnimationView downloadProgress = obtainView(R.id.downloadProgress);

        ImageView ivPatternView = obtainView(R.id.iv_pattern_cover);
        View ivPatternDownView = obtainView(R.id.iconDownload);

        View ivPatternItem = obtainView(R.id.patternItem);

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
        }
    }
}
