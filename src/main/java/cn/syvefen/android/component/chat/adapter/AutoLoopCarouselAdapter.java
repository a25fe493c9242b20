/*
 * Supplies the pages of an auto-looping carousel from a list of image sources: each page is a new
 * ImageView with 24dp side padding, and Glide loads its image from the string at that position.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.syvefen.lib.basic.utils.Dp2pxUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class AutoLoopCarouselAdapter extends AutoLoopCarouselBaseAdapter {
    private LayoutInflater inflater;
    private List<String> mDatas;
    private Context mContext;

    public AutoLoopCarouselAdapter(Context context, List<String> datas) {
        mContext = context;
        mDatas = datas;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getDataCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions, and any position when the list is null, give null instead of
        // throwing.
        if (position < 0 || position >= getDataCount()) {
            return null;
        }

        return mDatas.get(position);
    }

    /**
     * Indexes the list directly, so the position must lie within getDataCount.
     */
    @Override
    public View getView(int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setPadding(Dp2pxUtils.dip2px(24), 0, Dp2pxUtils.dip2px(24), 0);
        imageView.setAdjustViewBounds(true);

        Glide.with(mContext)
                .load(mDatas.get(position))
                .into(imageView);

        return imageView;
    }

    /**
     * Pages are not re-bound here, so a page keeps whatever getView loaded when it was created.
     */
    @Override
    public void updateView(View view, int position) {
    }
}
