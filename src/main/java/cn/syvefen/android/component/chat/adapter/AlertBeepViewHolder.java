/*
 * Holds the title, selection arrow and divider views of one alert-sound row; the fields stay null
 * until initDefault looks them up, which the adapter does right after constructing each holder.
 */
package cn.syvefen.android.component.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.component.chat.R;

class AlertBeepViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public ImageView imgArrow;
    public View vLine;

    AlertBeepViewHolder(View itemView) {
        super(itemView);
    }

    void initDefault() {
        vLine = itemView.findViewById(R.id.v_line);
        titleView = itemView.findViewById(R.id.tv_style);
        imgArrow = itemView.findViewById(R.id.img_arrow);
    }
}
