/*
 * Presents mosaic styles as round thumbnails and reports the chosen MosaicUtil.MosaicStyle to an
 * onMosaicChangeListener. The list starts empty, so addData must run before anything shows, and
 * reset moves the highlight back to the first style. Each click clears every selected flag, sets
 * the clicked one and redraws the whole list, so only that one border is highlighted. Each item
 * gets a right margin computed so that six items fit across the screen width.
 */
package cn.syvefen.android.mediaedit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.utils.MosaicUtil;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.android.view.CircleImageView;

import java.util.ArrayList;

public class MosaicAdapter extends RecyclerView.Adapter<MosaicAdapter.ViewHolder> {
    private Context context;
    /**
     * Backing list. Its index also picks the thumbnail from imageIds, so it must never hold more
     * than six entries.
     */
    private ArrayList<MosaicData> styles = new ArrayList<MosaicData>();
    private onMosaicChangeListener onMosaicChangeListener;
    /**
     * ARGB border colors: the first for the selected style, the second for the rest.
     */
    private int selectedColor = 0xff25d4d0;
    private int unSelectedColor = 0xfff4f4f4;

    /**
     * Thumbnails in the same order as the styles added by addData; position n shows imageIds[n].
     */
    private int[] imageIds = new int[] {
            R.drawable.mosaic_btn_1,
            R.drawable.mosaic_btn_2,
            R.drawable.mosaic_btn_3,
            R.drawable.mosaic_btn_4,
            R.drawable.mosaic_btn_5,
            R.drawable.mosaic_btn_6
    };
    public MosaicAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rebuilds the list; only NORMAL starts selected, so a single border is highlighted.
     */
    public void addData() {
        styles.clear();
        styles.add(new MosaicData(true, MosaicUtil.MosaicStyle.NORMAL));
        styles.add(new MosaicData(false, MosaicUtil.MosaicStyle.NORMAL0));
        styles.add(new MosaicData(false, MosaicUtil.MosaicStyle.NORMAL1));
        styles.add(new MosaicData(false, MosaicUtil.MosaicStyle.NORMAL2));
        styles.add(new MosaicData(false, MosaicUtil.MosaicStyle.NORMAL3));
        styles.add(new MosaicData(false, MosaicUtil.MosaicStyle.NORMAL4));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    /**
     * Selects index 0 and clears the rest. On an empty list nothing changes, but the list still
     * refreshes.
     */
    public void reset() {
        for (int i = 0; i < styles.size(); i++) {
            if (i == 0) {
                styles.get(i).selected = true;
            } else {
                styles.get(i).selected = false;
            }
        }
        notifyDataSetChanged();
    }

    public void setOnMosaicChangeListener(MosaicAdapter.onMosaicChangeListener onMosaicChangeListener) {
        this.onMosaicChangeListener = onMosaicChangeListener;
    }

    @Override
    public void onBindViewHolder(MosaicAdapter.ViewHolder holder, final int position) {
        // The unselected color is set first so a recycled holder never keeps a highlighted border.
        holder.ivMosaic.setBorderColor(unSelectedColor);
        if (styles.get(position).selected) {
            holder.ivMosaic.setBorderColor(selectedColor);
        }
        holder.ivMosaic.setImageResource(imageIds[position]);
        // position is captured when the row is bound. After each click, notifyDataSetChanged
        // rebinds every row, which sets new listeners with current positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < styles.size(); i++) {
                    styles.get(i).selected = false;
                }
                styles.get(position).selected = true;
                if (onMosaicChangeListener != null) {
                    onMosaicChangeListener.onMosaicChange(styles.get(position).style);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public MosaicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so its layout params are built here rather than
        // taken from item_mosaic.
        View inflate = View.inflate(context, R.layout.item_mosaic, null);
        float screenWidth = ScreenUtils.getScreenWidth(context);
        float horizontalPadding = ScreenUtils.dpToPx(context, 19);
        float sideSpacing = ScreenUtils.dpToPx(context, 36);
        float dotSize = ScreenUtils.dpToPx(context, 38);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The width left after padding on both sides, side spacing and six 38 dp dots is split
        // into six margins. For example, on a 1080 px screen where the dp values convert to 52.25,
        // 99 and 104.5 px: 1080 − 104.5 − 99 − 627 = 249.5, the cast gives 249, and integer
        // division gives 41 px.
        int marginRight = (int) (screenWidth - horizontalPadding * 2 - sideSpacing - dotSize * 6) / 6;
        rlp.rightMargin = marginRight;
        inflate.setLayoutParams(rlp);
        return new ViewHolder(inflate);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView ivMosaic;

        public ViewHolder(View itemView) {
            super(itemView);
            ivMosaic = (CircleImageView) itemView.findViewById(R.id.iv_mosaic);
        }
    }

    /**
     * One style and whether its border is highlighted.
     */
    static class MosaicData {
        MosaicUtil.MosaicStyle   style;
        boolean      selected;

        public MosaicData(boolean selected,MosaicUtil.MosaicStyle style) {
            this.selected = selected;
            this.style = style;
        }
    }

    public interface onMosaicChangeListener {
        void onMosaicChange(MosaicUtil.MosaicStyle style);
    }
}
