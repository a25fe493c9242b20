/*
 * A RecyclerView adapter that shows music styles as rows; the selected style shows its arrow and a
 * selected title. Selection lives in each MusicStyle's isSelected flag. A click on an unselected
 * row sets the global random and praise flags in CommonConstants by position and id, marks only
 * that row selected, reports it to the listener and redraws. updateList swaps in a new list while
 * carrying the earlier selection over by id.
 */
package cn.syvefen.android.component.music.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.api.CommonConstants;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.MusicStyle;
import cn.syvefen.lib.basic.utils.ListUtils;

import java.util.List;

public class MusicStyleAdapter extends RecyclerView.Adapter<MusicStyleViewHolder>{
    private List<MusicStyle> styles;
    private OnItemClickListener onItemClickListener;
    /**
     * Stays -1 until a selected row is bound or clicked.
     */
    private int prePosition = -1;

    public MusicStyleAdapter(List<MusicStyle> list, OnItemClickListener listener) {
        styles = list;
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(styles) ? 0 : styles.size();
    }

    public List<MusicStyle> getStyles() {
        return styles;
    }

    public void updateList(List<MusicStyle> musicStyles) {
        // With no current list, the new list is used as it is, keeping its own isSelected flags.
        if (ListUtils.isEmpty(styles)) {
            styles = musicStyles;
        } else {
            // 保留之前选中的风格
            long id = -3;
            for (MusicStyle musicStyle : styles) {
                if (musicStyle.isSelected) {
                    id = musicStyle.id;
                }
            }
            // Only the first entry with a matching id is flagged; other entries keep whatever
            // isSelected value they came with.
            for (MusicStyle musicStyle : musicStyles) {
                if (id != -3 && musicStyle.id == id) {
                    musicStyle.isSelected = true;
                    break;
                }
            }
            styles = musicStyles;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MusicStyleViewHolder holder, int position) {
        final MusicStyle musicStyle = styles.get(position);
        if (!TextUtils.isEmpty(musicStyle.style)) {
            holder.titleView.setText(musicStyle.style);
        }
        holder.imgArrow.setVisibility(musicStyle.isSelected ? View.VISIBLE : View.GONE);
        if (holder.imgArrow.getVisibility() == View.VISIBLE) {
            prePosition = position;
        }
        // The divider is hidden on the last row only.
        holder.vLine.setVisibility(position == styles.size() - 1 ? View.GONE : View.VISIBLE);
        holder.titleView.setSelected(musicStyle.isSelected);

        holder.itemView.setOnClickListener(v -> {
            // Clicking the row that is already selected does nothing.
            if (!musicStyle.isSelected) {
                // Row 0 means random play. Row 1 means liked music only when its id is -2; a style
                // with another id at row 1 clears both flags like any other row.
                if (position == 0) {
                    CommonConstants.isRandomMusic = true;
                    CommonConstants.isPraiseMusic = false;
                } else if (position == 1 && musicStyle.id == -2) {
                    CommonConstants.isRandomMusic = false;
                    CommonConstants.isPraiseMusic = true;
                } else {
                    CommonConstants.isRandomMusic = false;
                    CommonConstants.isPraiseMusic = false;
                }
                for (MusicStyle item : styles) {
                    // Comparison by reference, so only this exact object becomes selected, even if
                    // another entry shares its id.
                    item.isSelected = item == musicStyle;
                }
                prePosition = position;
                // The listener is required here, since the click path calls it with no null check.
                // It runs before notifyDataSetChanged.
                onItemClickListener.onItemClick(v, styles.get(position));
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public MusicStyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_style, parent, false);
        MusicStyleViewHolder musicStyleViewHolder = new MusicStyleViewHolder(view);
        // initDefault must run here, because the holder's view fields stay null until it does.
        musicStyleViewHolder.initDefault();
        return musicStyleViewHolder;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, MusicStyle style);
    }
}
