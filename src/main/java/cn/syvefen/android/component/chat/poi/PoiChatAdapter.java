/*
 * Shows nearby POIs for the map list. Each row shows the name and an optional address. A row is
 * highlighted when its POI is the selected one or its name equals the city name stored under
 * "my_city_name". Row clicks report the row's POI to listener. The owner picks the selection with
 * setSelectedPoi, which redraws all rows.
 */
package cn.syvefen.android.component.chat.poi;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib.basic.utils.SPUtils;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiChatAdapter extends RecyclerView.Adapter<PoiChatViewHolder> implements View.OnClickListener {
    /**
     * Replaced in the constructor by the caller's list itself, so the caller's changes appear
     * after loaded().
     */
    private List<PoiInfo> pois = new ArrayList<>();
    /**
     * Compared by identity in setView, so it must be the same object as an entry of pois.
     */
    private PoiInfo selectedPoi;
    public OnPoiItemClickListener listener;

    public PoiChatAdapter(List<PoiInfo> pois) {
        this.pois = pois;
    }

    @Override
    public PoiChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi_default, parent, false);
        PoiChatViewHolder vh = new PoiChatViewHolder(view);
        vh.initNormal();
        // One listener serves all rows; the holder stored under key_hold lets onClick find the
        // row's bound POI.
        view.setOnClickListener(this);
        view.setTag(R.id.key_hold, vh);
        return vh;
    }

    @Override
    public void onBindViewHolder(PoiChatViewHolder holder, int position) {
        // An out-of-range position binds a null POI, and setView then leaves the row's views as
        // they were.
        if (position >= 0 && position < pois.size()) {
            holder.poi = pois.get(position);
        } else {
            new StringBuilder().append("PoiAdapter position is error :").append(position);
            holder.poi = null;
        }
        setView(holder, holder.poi);
    }

    private void setView(PoiChatViewHolder vh, PoiInfo poi) {
        if (poi != null) {
            vh.titleView.setText("" + poi.getName());
            if (TextUtils.isEmpty(poi.address)) {
                vh.subTitleView.setVisibility(View.GONE);
            } else {
                vh.subTitleView.setVisibility(View.VISIBLE);
                vh.subTitleView.setText("" + poi.address);
            }
            // The city-name check highlights a row even when another POI is selected.
            if (selectedPoi == poi || poi.getName().equals(SPUtils.getString("my_city_name"))) {
                vh.flagView.setVisibility(View.VISIBLE);
                vh.titleView.setTextColor(CornerStone.getContext().getResources().getColor(R.color.color_s_01));
                vh.ivLocation.setImageResource(R.drawable.icon_location_list_selected);
            } else {
                vh.ivLocation.setImageResource(R.drawable.icon_location_list_defalut);
                vh.flagView.setVisibility(View.INVISIBLE);
                // Night mode picks the lighter grey for unselected titles.
                vh.titleView.setTextColor(SPUtils.getBoolean(R.string.sp_night_mode) ? Color.parseColor("#686881") : Color.parseColor("#282828"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return pois.size();
    }


    public void loaded() {
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        PoiChatViewHolder holder = (PoiChatViewHolder) v.getTag(R.id.key_hold);
        // If the view has no holder tag, the listener receives null.
        PoiInfo model = holder != null ? holder.poi : null;
        if (listener != null) {
            listener.onPoiItemClick(model);
        }
    }

    public PoiInfo getSelectedPoi() {
        return selectedPoi;
    }

    public void setSelectedPoi(PoiInfo selectedPoi) {
        this.selectedPoi = selectedPoi;
        notifyDataSetChanged();
    }

    public void setListener(OnPoiItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnPoiItemClickListener {
        void onPoiItemClick(PoiInfo poi);
    }
}
