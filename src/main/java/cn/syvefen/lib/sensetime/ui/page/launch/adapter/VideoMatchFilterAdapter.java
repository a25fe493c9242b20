/*
 * Lists video filters as rounded thumbnails with names and highlights the one at currentPosition.
 * Each holder compares its adapter position with currentPosition to set colours and selected
 * states, loads the thumbnail, and wires a click on the icon. That click reports the filter and
 * then moves the highlight by refreshing the old and the new row. setCurrentPosition only stores
 * the index, so rows already on screen keep their look until they are rebound.
 */
package cn.syvefen.lib.sensetime.ui.page.launch.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.FilterParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import logging.Logger2;


public class VideoMatchFilterAdapter extends RecyclerArrayAdapter<FilterParams> {

    /**
     * Starts at 0, so the first filter shows as selected before any click.
     */
    private int currentPosition= 0;
    private Context context;
    private OnItemClick onItemClick;

    public VideoMatchFilterAdapter(Context context){
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MartianAdapterViewHolder<FilterParams>(parent, R.layout.item_video_match_beautify_filter) {
            @Override
            public void setData(FilterParams item) {
                super.setData(item);
                Logger2.d(String.valueOf(item));
                // These tags let code that holds only the item view find the bound filter and its
                // position at bind time.
                itemView.setTag(R.id.item_view_tag,item);
                itemView.setTag(R.id.item_view_position,getAdapterPosition());
                RelativeLayout rlAvatar = getView(R.id.rl_avatar);
                TextView text =  getView(R.id.text);
                ImageView iv = getView(R.id.icon);
                // The highlight is recomputed on every bind because holders are recycled between
                // rows.
                if(currentPosition == getAdapterPosition()){
                    rlAvatar.setSelected(true);
                    text.setTextColor(context.getResources().getColor(R.color.col_25d4d0_sixty));
                }else {
                    rlAvatar.setSelected(false);
                    text.setTextColor(context.getResources().getColor(R.color.white_sixty));
                }
                iv.setSelected(currentPosition == getAdapterPosition());

                RequestOptions options = new RequestOptions()
                        .placeholder(R.color.transparent)
                        .transform(new GlideRoundTransform(6));
                Glide.with(context)
                        .asBitmap()
                        .load(TextUtils.isEmpty(item.filterImageUrl)?item.resID:item.filterImageUrl)
                        .apply(options)
                        .into(iv);

                text.setText(item.nameCN);
                // The listener runs before currentPosition changes, so a callback that reads
                // getCurrentPosition() still sees the previous filter.
                RxUtils.clicks(o -> {
                    if(onItemClick!=null){
                        onItemClick.onItemClick(itemView,item);
                    }
                    int old = currentPosition;
                    currentPosition = getAdapterPosition();
                    // Both rows are notified so the old one loses its highlight and the new one
                    // gains it; tapping the filter that is already selected notifies the same row
                    // twice.
                    notifyItemChanged(old);
                    notifyItemChanged(currentPosition);
                },getView(R.id.icon));
            }
        };

    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Only the field changes; the caller has to refresh the affected rows for the new highlight to
     * appear.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onItemClick(View view, FilterParams params);
    }
}
