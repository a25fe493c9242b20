/*
 * Item provider for the trailing "More" cell of the recent-chat share row. ShareRingerAdapter
 * routes each entry with neither user nor group here. The provider reuses the generic share item
 * layout, makes the row wrap its content height, and draws a fixed icon titled "更多".
 */
package cn.syvefen.android.square.share.adapter;

import android.view.ViewGroup;

import cn.syvefen.android.square.bean.IUserConversation;
import cn.syvefen.android.square.share.view.ShareItemView;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvefen.android.share.R;

import org.jetbrains.annotations.NotNull;

/**
 * 分享－更多
 */
public class ItemShareRingerMoreProvide extends BaseItemProvider<IUserConversation> {

    @Override
    public int getItemViewType() {
        return ShareRingerAdapter.ITEM_TYPE_MORE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_share;
    }

    @Override
    public void onViewHolderCreated(@NotNull BaseViewHolder holder, int viewType) {
        super.onViewHolderCreated(holder, viewType);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, IUserConversation data) {
        ShareItemView shareView = holder.getView(R.id.share_view);
        // Padding is one eighth of 64dp in pixels. For example, at density 2, 128px times 0.25 is
        // 32, halved to 16px per side, so the image fills the inner three quarters of the icon.
        shareView.setIcon(R.drawable.icon_share_more, 64, (int) ((Dp2pxUtils.dip2px(64F) * 0.25F) / 2F));
        shareView.setTitle("更多");
    }
}
