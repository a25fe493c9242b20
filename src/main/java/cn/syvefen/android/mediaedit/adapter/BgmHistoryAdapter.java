/*
 * Shows recently used background music, where row 0 opens the music library and later rows show a
 * track title and type. Clicks reach onSingleItemClick. It forwards row 0 straight to the
 * item-click listener and lets the base adapter handle selection for every other row. bindView
 * draws each track row in its unselected form and leaves the selected row's title, type and
 * animation to onItemSelected. onItemSelected picks between a download animation and a playing
 * wave from the track's isDownloading flag.
 */
package cn.syvefen.android.mediaedit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BgmHistoryAdapter extends BaseSingleSelectAdapter<Bgm, BgmHistoryAdapter.ViewHolder> {

    public BgmHistoryAdapter(Context context, int layoutId, List<Bgm> dataList) {
        super(context, layoutId, dataList);
    }

    /**
     * Row 0 is an entry point, not a track, so it skips the base single-select handling and never
     * becomes the selected index through a click. The listener gets the holder's itemView, not the
     * clicked view passed in.
     */
    @Override
    protected void onSingleItemClick(View itemView, ViewHolder vh, Bgm itemData, int position) {
        if (position == 0) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(itemData, vh.itemView, position);
            }
        } else {
            super.onSingleItemClick(itemView, vh, itemData, position);
        }
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Row 0 is skipped so the library entry never takes the selected look. For a track,
     * isDownloading picks the state: true shows the type text and the download animation, false
     * hides the type and plays the wave in its place.
     */
    @Override
    protected void onItemSelected(ViewHolder holder, int position) {
        if (position != 0) {
            holder.itemView.setSelected(true);
            if (mDataList.get(position) != null) {
                holder.bgmTitle.setText(mDataList.get(position).getName());
                holder.bgmType.setText(mDataList.get(position).type);
                if (mDataList.get(position).isDownloading) {
                    holder.bgmType.setVisibility(View.VISIBLE);
                    holder.bgmWave.setVisibility(View.GONE);
                    holder.downloadProgress.setVisibility(View.VISIBLE);
                    holder.downloadProgress.playAnimation();
                } else {
                    holder.bgmType.setVisibility(View.GONE);
                    holder.bgmWave.setVisibility(View.VISIBLE);
                    holder.bgmWave.playAnimation();
                    holder.downloadProgress.setVisibility(View.GONE);

                }
            }
        }
    }

    // 首项为音乐库入口
    @Override
    public void bindView(@NonNull ViewHolder holder, Bgm bgm, int position, @NonNull List<Object> payloads) {
        // The left margin is written on every bind because recycled holders move between row 0 and
        // track rows: 12 dp for the entry, 8 dp for tracks.
        if (position == 0) {
            holder.itemView.setSelected(false);
            holder.bgmItem.setVisibility(View.GONE);
            holder.bgmLib.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            mlp.leftMargin = ScreenUtils.dpToPxInt(12);
            holder.itemView.setLayoutParams(mlp);
        } else {
            holder.bgmItem.setVisibility(View.VISIBLE);
            holder.bgmLib.setVisibility(View.GONE);
            // Only rows other than the selected one are reset here. The selected row keeps what
            // onItemSelected set, including its title and running animation.
            if (position != getSelectedIndex()) {
                holder.itemView.setSelected(false);
                holder.bgmType.setVisibility(View.VISIBLE);
                holder.bgmWave.setVisibility(View.GONE);
                holder.downloadProgress.setVisibility(View.GONE);
                holder.bgmTitle.setText(bgm.getName());
                holder.bgmType.setText(bgm.type);
            }
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            mlp.leftMargin = ScreenUtils.dpToPxInt(8);
            holder.itemView.setLayoutParams(mlp);
        }
    }

    static class ViewHolder extends EasyViewHolder {

        View bgmLib = obtainView(R.id.bgmLib);
        View bgmItem = obtainView(R.id.bgmItem);
        TextView bgmTitle = obtainView(R.id.bgmTitle);
        TextView bgmType = obtainView(R.id.bgmType);
        LottieAnimationView bgmWave = obtainView(R.id.bgmWave);
        LottieAnimationView downloadProgress = obtainView(R.id.downloadProgress);

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
        }
    }
}
