/*
 * Shows a single-choice list of alert sounds: each row has the alert name, an arrow on the
 * selected alert and a divider below every row but the last. A tap moves the isSelected flag from
 * the previous choice to the tapped alert, tells the listener, rebinds all rows and plays the
 * alert's sound through SoundManager. The index of the current choice is cached in prePosition,
 * which binding and tapping both update.
 */
package cn.syvefen.android.component.chat.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.bean.ConcernAlert;
import cn.syvefen.android.client.component.middle.platform.utils.audio.play.SoundManager;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib.basic.utils.ListUtils;

import java.util.List;

public class AlertBeepAdapter extends RecyclerView.Adapter<AlertBeepViewHolder> {
    private List<ConcernAlert> concernAlerts;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 means no selected index is known yet.
     */
    private int prePosition = -1;

    public AlertBeepAdapter(List<ConcernAlert> concernAlerts, OnItemClickListener onItemClickListener) {
        this.concernAlerts = concernAlerts;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty list, as ListUtils judges it, shows no rows.
        if (ListUtils.isEmpty(concernAlerts)) {
            return 0;
        }
        return concernAlerts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AlertBeepViewHolder holder, int pos) {
        ConcernAlert t = concernAlerts.get(pos);
        if (!TextUtils.isEmpty(t.getAlertName())) {
            holder.titleView.setText(t.getAlertName());
        } else {
            // Clearing the title stops a reused holder from showing the previous row's name.
            holder.titleView.setText("");
        }

        holder.imgArrow.setVisibility(t.isSelected() ? View.VISIBLE : View.GONE);

        if (holder.imgArrow.getVisibility() == View.VISIBLE) {
            prePosition = pos;
        }



        holder.vLine.setVisibility(pos == concernAlerts.size() - 1 ? View.GONE : View.VISIBLE);

        holder.titleView.setSelected(t.isSelected());
        holder.itemView.setOnClickListener(v -> {
            // If no selected row has been bound yet, scan the list for the selected item; when
            // several items are flagged, the last one wins.
            if (prePosition == -1) {
                for (int i = 0; i < concernAlerts.size(); i++) {
                    if (concernAlerts.get(i).isSelected()) {
                        prePosition = i;
                    }
                }
            }
            // Example: with item 2 selected, tapping item 0 flags 0, clears 2, sets prePosition to
            // 0 and rebinds so the arrow moves. Tapping the current choice skips all of this,
            // including the listener call.
            if (prePosition != pos) {
                t.setSelected(true);
                if (prePosition != -1) {
                    concernAlerts.get(prePosition).setSelected(false);
                }
                prePosition = pos;
                onItemClickListener.onItemClick(v, concernAlerts.get(pos));
                notifyDataSetChanged();
            }

            // The sound plays on every tap, even when the selection does not change.
            SoundManager.getInstance().testSpecialAlert(t.getIndexMusic());
        });
    }


    @Override
    public AlertBeepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.c_ct_item_alert_beep, parent, false);
        AlertBeepViewHolder holder = new AlertBeepViewHolder(view);
        holder.initDefault();
        return holder;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, ConcernAlert t);
    }
}
