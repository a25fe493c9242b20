/*
 * Item provider for a user or group cell in the share row. It binds the conversation into
 * ShareRingerItemView and shows its selected state from a flag array shared by reference with
 * ShareRingerAdapter, so writes to that array show on the next bind.
 */
package cn.syvefen.android.square.share.adapter;

import cn.syvefen.android.square.bean.IUserConversation;
import cn.syvefen.android.square.share.view.ShareRingerItemView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvefen.android.share.R;

import org.jetbrains.annotations.NotNull;

/**
 * 分享－Ringer
 */
public class ItemShareRingerProvide extends BaseItemProvider<IUserConversation> {

    /**
     * Indexed by layout position, so the list must not hold more entries than the array has slots.
     */
    private boolean[] selects;

    public ItemShareRingerProvide(boolean[] selects) {
        this.selects = selects;
    }

    @Override
    public int getItemViewType() {
        return ShareRingerAdapter.ITEM_TYPE_USER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_share_ringer;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, IUserConversation data) {
        ShareRingerItemView shareView = holder.getView(R.id.ringer_share_view);
        shareView.setRingerInfo(data);
        shareView.setSelect(selects[holder.getLayoutPosition()]);
    }
}
