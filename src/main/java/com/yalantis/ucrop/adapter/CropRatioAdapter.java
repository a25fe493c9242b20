/*
 * Shows a list of AspectRatio choices in a RecyclerView, each item an icon plus an
 * AspectRatioTextView. The item at currentPosition is tinted in the active widget color and the
 * rest in the default crop-frame color. onCreateViewHolder inflates each item and attaches a click
 * handler that passes the clicked ratio and its index to the listener. The caller then chooses the
 * highlight through setCurrentPosition.
 */
package com.yalantis.ucrop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.R;
import com.yalantis.ucrop.callback.OnItemClickListener;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import java.util.List;

public class CropRatioAdapter extends RecyclerView.Adapter<CropRatioAdapter.ViewHolder> {

    private Context context;
    private List<AspectRatio> aspectRatios;
    /**
     * Index of the highlighted item; it starts at the first item, which gets the free-crop icon.
     */
    private int currentPosition = 0;
    private OnItemClickListener onItemClickListener;

    public CropRatioAdapter(Context context, List<AspectRatio> aspectRatios) {
        this.aspectRatios = aspectRatios;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return aspectRatios == null ? 0 : aspectRatios.size();
    }

    /**
     * Only stores the index; the tint changes once items are bound again, for example after the
     * caller notifies the adapter of a change.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AspectRatio aspectRatio = aspectRatios.get(position);

        // Icons are picked by position in a fixed order (free, 1:1, 4:3, 3:4, 16:9, 9:16), while
        // the text comes from the list, so the list must follow the same order for icon and text
        // to match.
        if (position == 0) {
            holder.ivRatio.setImageResource(R.drawable.l_cm_icon_edit_func_cut_free);
        } else if (position == 1) {
            holder.ivRatio.setImageResource(R.drawable.l_cm_icon_edit_func_cut_1_1);
        } else if (position == 2) {
            holder.ivRatio.setImageResource(R.drawable.l_cm_icon_edit_func_cut_4_3);
        } else if (position == 3) {
            holder.ivRatio.setImageResource(R.drawable.l_cm_icon_edit_func_cut_3_4);
        } else if (position == 4) {
            holder.ivRatio.setImageResource(R.drawable.l_cm_icon_edit_func_cut_16_9);
        } else if (position == 5) {
            holder.ivRatio.setImageResource(R.drawable.l_cm_icon_edit_func_cut_9_16);
        }

        holder.ratioTextView.setAspectRatio(aspectRatio);

        // Icon tint and text color use the same comparison, so the selected item has both in the
        // active color and every other item has both in the default color.
        holder.ivRatio.setColorFilter(currentPosition == position ? context.getResources().getColor(R.color.ucrop_color_widget_active) : context.getResources().getColor(R.color.ucrop_color_default_crop_frame));
        holder.ratioTextView.setTextColor(currentPosition == position ? context.getResources().getColor(R.color.ucrop_color_widget_active) : context.getResources().getColor(R.color.ucrop_color_default_crop_frame));

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parents, int viewType) {

        View view = LayoutInflater.from(parents.getContext()).inflate(R.layout.ucrop_aspect_ratio_new, parents, false);
        ViewHolder holder = new ViewHolder(view);
        // The listener field is read at click time, so a listener set after the holders are
        // created still receives clicks.
        view.setOnClickListener(v -> {
            if (onItemClickListener == null) {
                return;
            }

            int index = holder.getBindingAdapterPosition();
            // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is
            // not bound to a position, for example during removal, so such clicks are ignored
            // instead of reading the list at -1.
            if (index < 0) {
                return;
            }

            onItemClickListener.onItemClick(this, aspectRatios.get(index), index);
        });
        return holder;
    }

    /**
     * Looks up the icon and ratio text views once per inflated item, so binding does not search
     * the layout each time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        AspectRatioTextView ratioTextView;
        ImageView ivRatio;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivRatio = itemView.findViewById(R.id.ivRatio);
            ratioTextView = itemView.findViewById(R.id.tvRatio);
        }
    }

}
