/*
 * Renders board-extension entries as icon-and-label cells on top of BaseViewHolderAdapter, which
 * supplies the mDataList, mContext and mLayoutId that the methods here read. onCreateViewHolder
 * inflates the layout into a BoardExtendViewHolder, and bindView casts every holder back to that
 * type, so the two must stay paired. getDataByType lets callers look up an entry by its type code.
 */
package cn.syvefen.lib_input.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseViewHolderAdapter;
import cn.syvefen.lib.utils.ext.ViewExtKt;
import cn.syvefen.lib_input.R;
import cn.syvefen.lib_input.bean.BoardExtendData;

import java.util.List;

public class BoardExtendAdapter extends BaseViewHolderAdapter<BoardExtendData> {


    public BoardExtendAdapter(Context context) {
        super(context, R.layout.item_boardextend, null);
    }


    /**
     * Linear scan that returns the first entry whose type matches, so with duplicate types the
     * later entries are never found; returns null when nothing matches or the list is empty.
     */
    public BoardExtendData getDataByType(int type){
        for (BoardExtendData boardExtendData : mDataList) {
            if (boardExtendData.type == type) {
                return boardExtendData;
            }
        }
        return null;
    }

    @Override
    public void bindView(@NonNull EasyViewHolder holder, BoardExtendData item, int position, @NonNull List<Object> payloads) {
        BoardExtendViewHolder viewHolder = (BoardExtendViewHolder) holder;
        viewHolder.ivIcon.setImageResource(item.iconId);
        // The badge is set back to GONE in the else branch so a recycled holder that showed it for
        // an earlier item does not keep it.
        if (item.showNew) {
            viewHolder.ivNewTip.setVisibility(View.VISIBLE);
            viewHolder.ivNewTip.setImageResource(item.newTextId);
        }else {
            viewHolder.ivNewTip.setVisibility(View.GONE);
        }
        ViewExtKt.showOrGone(viewHolder.ivTimeLimitedTip, item.showTimeLimited);
        viewHolder.tvText.setText(item.desc);
    }

    @NonNull
    @Override
    public EasyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the item the parent's layout params,
        // while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new BoardExtendViewHolder(view);
    }

    static class BoardExtendViewHolder extends EasyViewHolder {
        public ImageView ivIcon;
        public ImageView ivNewTip;
        public TextView tvText;
        public ImageView ivTimeLimitedTip;

        public BoardExtendViewHolder(@NonNull View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            ivNewTip = view.findViewById(R.id.iv_new_tip);
            tvText = view.findViewById(R.id.tv_text);
            ivTimeLimitedTip = (ImageView) view.findViewById(R.id.iv_time_limited_tip);
        }
    }
}
