/*
 * A view holder for one music style row, holding the title, divider and selection arrow views. The
 * three fields stay null until initDefault looks them up, so the adapter calls it right after
 * construction.
 */
package cn.syvefen.android.component.music.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.square.R;

class MusicStyleViewHolder extends RecyclerView.ViewHolder{
    public TextView titleView;
    public View vLine;
    public ImageView imgArrow;

    MusicStyleViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    void initDefault() {
        vLine = itemView.findViewById(R.id.v_line);
        titleView = itemView.findViewById(R.id.tv_style);
        imgArrow = itemView.findViewById(R.id.img_arrow);
    }
}
