/*
 * Binds sticker category tabs in a single-selection list and adds a red dot on tabs of type 2
 * until a per-user preference flag is set. onBindViewHolder resets each row through bindView,
 * reapplies the selected look for mSelectedIndex, and installs a click handler that may block one
 * position in GIF mode, reports the tab, and then moves the selection. The type callback is
 * dereferenced on every new selection, so setOnTypeItemClick must run before any tab is clicked.
 */
package cn.syvefen.lib.sensetime.ui.page.launch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.StickerType;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class StickerTypeAdapter extends BaseSingleSelectAdapter<StickerType, EasyViewHolder> {


    private boolean isGifMode;
    /**
     * The value -1 matches no adapter position, so no tab is blocked until setM3dFacePos is
     * called.
     */
    private int m3dFacePos = -1;
    OnTypeItemClick onTypeItemClick;

    public StickerTypeAdapter(Context context, int layoutId) {
        super(context, layoutId,null);
    }

    @Override
    protected EasyViewHolder onCreateViewHolder(View view) {
        return EasyViewHolder.newInstance(view);
    }

    /**
     * Runs only when a tab that is not already selected is clicked, and unlike onItemSetSelected
     * it also reports the tab to onTypeItemClick.
     */
    @Override
    protected void onItemSelected(@NonNull EasyViewHolder holder, int position) {
        TextView tv = (TextView) holder.obtainView(R.id.tv_type);
        tv.setSelected(true);
        holder.obtainView(R.id.v_type).setVisibility(View.VISIBLE);
        onTypeItemClick.onTypeClick(holder.itemView, position);
    }

    /**
     * Used while binding, so restoring the selected look after a rebind or scroll does not fire
     * the type callback again.
     */
    private void onItemSetSelected(EasyViewHolder holder, int position) {
        TextView tv = (TextView) holder.obtainView(R.id.tv_type);
        tv.setSelected(true);
        holder.obtainView(R.id.v_type).setVisibility(View.VISIBLE);
    }

    public void setM3dFacePos(boolean isGifMode, int m3dFacePos) {
       this.m3dFacePos = m3dFacePos;
       this.isGifMode = isGifMode;
    }

    @Override
    protected void bindItemClickListener(@NonNull EasyViewHolder holder, StickerType data, int position) {
    }

    /**
     * Every row is first reset to the unselected look, because recycled holders keep the state of
     * the row they showed before.
     */
    @Override
    public void bindView(@NonNull EasyViewHolder holder, StickerType data, int position, @NonNull List<Object> payloads) {
        TextView tv = (TextView) holder.obtainView(R.id.tv_type);
        tv.setText(data.desc);
        tv.setSelected(false);
        holder.obtainView(R.id.v_type).setVisibility(View.INVISIBLE);
        View redView = holder.obtainView(R.id.iv_red);
        redView.setVisibility(View.GONE);
        // The preference key is DataCenter.getUserIdEcpt() concatenated with
        // DataBaseName.HasCreateOrEdit, so each user has a separate flag.
        if (data.tabType == 2 && !SPUtils.getBoolean((DataCenter.getUserIdEcpt()) + DataBaseName.HasCreateOrEdit, false)) {
            //尚未创建或编辑过时显示红点
            redView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull EasyViewHolder h, int position, @NotNull List<Object> payloads) {
        StickerType data = mDataList.get(position);
        h.itemView.setOnClickListener(v -> {
            // With isGifMode true and m3dFacePos 3, a tap on position 3 only shows a toast and
            // leaves the selection unchanged.
            if (isGifMode && position == m3dFacePos) {
                ToastUtils.show("录制表情包不支持使用该类贴纸");
                return;
            }
            if (position != mSelectedIndex) {
                onItemSelected(h, position);
            }
            //已经选择了，不再响应点击
            if (position != mSelectedIndex || responseClickWhenSelected()) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(data, v, position);
                }
            }
            // The old row is refreshed with an empty payload so that its rebind clears its
            // highlight, and the new index comes from the holder's current adapter position.
            if (h.getAdapterPosition() != mSelectedIndex) {
                if (mSelectedIndex != -1) {
                    notifyItemChanged(mSelectedIndex, "");
                }
                mSelectedIndex = h.getAdapterPosition();

            }
        });
        // bindView runs before the selection check so that the selected look overrides its reset.
        bindView(h, data, position, payloads);
        if (position == mSelectedIndex) {
            onItemSetSelected(h,position);
        }
        bindItemClickListener(h,data,position);
    }

    public void setOnTypeItemClick(OnTypeItemClick onTypeItemClick) {
        this.onTypeItemClick = onTypeItemClick;
    }

    public interface OnTypeItemClick {
        void onTypeClick(View view, int position);
    }

}
