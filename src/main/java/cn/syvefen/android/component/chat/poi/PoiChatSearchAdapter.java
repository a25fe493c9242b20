/*
 * Shows POI search results in the same row layout and with the same click pattern as
 * PoiChatAdapter. On each bind, the title and address views are given to the shared
 * TextHighLightUtil and re-highlighted with the matcher. Unlike PoiChatAdapter, the selection flag
 * depends only on identity with selectedPoi, and there is no city-name rule or color change.
 */
package cn.syvefen.android.component.chat.poi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.utils.TextHighLightUtil;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiChatSearchAdapter extends RecyclerView.Adapter<PoiChatViewHolder> implements View.OnClickListener {
    private List<PoiInfo> pois = new ArrayList<>();
    private PoiInfo selectedPoi;
    public OnPoiItemClickListener listener;
    private Context context;
    private TextHighLightUtil textHighlighter;
    private TextHighLightUtil.Matcher matcher;

    /**
     * The list is held by reference, so the caller fills it and then calls loaded().
     */
    public PoiChatSearchAdapter(Context context, List<PoiInfo> pois, TextHighLightUtil textHighlighter, TextHighLightUtil.Matcher matcher) {
        this.context = context;
        this.pois = pois;
        this.textHighlighter = textHighlighter;
        this.matcher = matcher;
    }

    @Override
    public PoiChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi_default, parent, false);
        PoiChatViewHolder vh = new PoiChatViewHolder(view);
        vh.initNormal();
        view.setOnClickListener(this);
        view.setTag(R.id.key_hold, vh);
        return vh;
    }

    @Override
    public void onBindViewHolder(PoiChatViewHolder holder, int position) {
        // Out-of-range positions clear the POI but do not redraw, so the row keeps its previous
        // text.
        if (position >= 0 && position < pois.size()) {
            holder.poi = pois.get(position);
            setView(holder, holder.poi);
        } else {
            new StringBuilder().append("PoiAdapter position is error :").append(position);
            holder.poi = null;
        }
    }

    private void setView(PoiChatViewHolder vh, PoiInfo poi) {
        // Identity comparison, so only the exact selected object is flagged.
        if (selectedPoi == poi) {
            vh.flagView.setVisibility(View.VISIBLE);
        } else {
            vh.flagView.setVisibility(View.INVISIBLE);
        }
        if (poi != null) {
            vh.titleView.setText("" + poi.name);
            // A missing address is shown as empty text.
            vh.subTitleView.setText(poi.address == null ? "" : poi.address);
            // Both views of this row are added as targets on every bind, then highlighting is
            // recomputed with the matcher.
            textHighlighter.addTarget(vh.titleView);
            textHighlighter.addTarget(vh.subTitleView);
            textHighlighter.invalidate(matcher);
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
        // A view without a holder tag reports null to the listener.
        PoiInfo poi = holder == null ? null : holder.poi;
        if (listener != null) {
            listener.onPoiItemClick(poi);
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
