/*
 * Shows sticker categories as a single-select list: each row displays a type's desc text, and the
 * selected row gets its text view set to selected and its v_type view shown. onBindViewHolder
 * first resets a row to the unselected look through bindView, then reapplies the selected look if
 * the row's position equals mSelectedIndex. A click on a row that is not selected marks it, calls
 * OnTypeItemClick, and forwards to the item click listener. It then refreshes the previously
 * selected row with a payload so that row binds back to the unselected look.
 */
package cn.syvefen.android.mediaedit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.StickerType;

import java.util.List;

public class StickerTypeAdapter extends BaseSingleSelectAdapter<StickerType, EasyViewHolder> {
    public StickerTypeAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId, null);
    }

    @Override
    protected EasyViewHolder onCreateViewHolder(View view) {
        return EasyViewHolder.newInstance(view);
    }

    /**
     * Applies the selected look without calling OnTypeItemClick, so rebinding the already selected
     * row does not report a click again.
     */
    private void onItemSetSelected(EasyViewHolder holder, int position) {
        TextView textView = holder.obtainView(R.id.tv_type);
        textView.setSelected(true);
        holder.obtainView(R.id.v_type).setVisibility(View.VISIBLE);
    }

    /**
     * Runs only from the row click listener and only for a row that is not already selected;
     * setOnTypeItemClick must have been called before the first click.
     */
    @Override
    protected void onItemSelected(EasyViewHolder holder, int position) {
        TextView textView = holder.obtainView(R.id.tv_type);
        textView.setSelected(true);
        holder.obtainView(R.id.v_type).setVisibility(View.VISIBLE);
        onTypeItemClick.onTypeClick(holder.itemView, position);
    }

    OnTypeItemClick onTypeItemClick;
    public void setOnTypeItemClick(OnTypeItemClick onTypeItemClick){
        this.onTypeItemClick = onTypeItemClick;
    }

    @Override
    protected void bindItemClickListener(EasyViewHolder holder, StickerType data, int position) {
    }

    @Override
    public void bindView(EasyViewHolder holder, StickerType data, int position, List<Object> payloads) {
        TextView textView = holder.obtainView(R.id.tv_type);
        textView.setText(data.desc);
        // Holders are recycled, so every bind clears the selection state first; otherwise a reused
        // row could keep the highlight of the row it showed before.
        textView.setSelected(false);
        holder.obtainView(R.id.v_type).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBindViewHolder(@NonNull EasyViewHolder holder, int position, @NonNull List<Object> payloads) {
        StickerType data = mDataList.get(position);
        holder.itemView.setOnClickListener(view -> {

            if (position != mSelectedIndex) {
                onItemSelected(holder, position);
            }
            // The item click listener fires on a change of selection, and on a repeat click of the
            // selected row only when responseClickWhenSelected() returns true.
            if (position != mSelectedIndex || responseClickWhenSelected()) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(data, view, position);
                }
            }
            // Example: row 2 selected and row 5 clicked: row 5 is marked and reported, row 2 is
            // notified with a payload and rebinds unselected, then mSelectedIndex becomes 5.
            if (holder.getAdapterPosition() != mSelectedIndex) {
                if (mSelectedIndex != -1) {
                    notifyItemChanged(mSelectedIndex, "");
                }
                mSelectedIndex = holder.getAdapterPosition();
            }
        });

        bindView(holder, data, position, payloads);

        if (position == mSelectedIndex) {
            onItemSetSelected(holder, position);
        }
        // bindItemClickListener is empty here, so the click listener set above is the only one on
        // the row.
        bindItemClickListener(holder, data, position);
    }

    public interface OnTypeItemClick{
        void onTypeClick(View item, int position);
    }
}
