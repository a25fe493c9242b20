/*
 * Single-type adapter that renders ShareBean entries as icon-and-title cells. Icons are dimmed to
 * half opacity at creation when the stored night-mode flag is set. When animation is enabled, each
 * new cell starts fully transparent so that SharePlatformView can fade it in.
 */
package cn.syvefen.android.square.share.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.syvefen.android.square.share.bean.ShareBean;
import cn.syvefen.android.square.share.view.ShareItemView;
import cn.syvefen.lib.basic.utils.SPUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvefen.android.share.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {
    /**
     * Read only when a holder is created, so it must be set before the list is shown; holders that
     * already exist keep their alpha.
     */
    private boolean showAnimation;

    public ShareAdapter(@Nullable List<ShareBean> data) {
        super(R.layout.item_share, data);
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        ShareItemView shareView = holder.getView(R.id.share_view);
        if (SPUtils.getBoolean(R.string.sp_night_mode)) {
            shareView.ivIcon.setAlpha(0.5f);
        }
        // 需要动画时，item 先保持透明，由动画再显示出来
        if (showAnimation) {
            shareView.setAlpha(0);
        }
        return holder;
    }

    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ShareBean data) {
        ShareItemView shareView = holder.getView(R.id.share_view);
        shareView.setIcon(data.iconRes, data.iconSize);
        shareView.setTitle(data.title);
        // Positions 0 to 5 keep their alpha and are left to the caller's animation. Later
        // positions, such as one at 7 scrolled into view, are made opaque here because nothing in
        // this adapter fades them in.
        if (holder.getBindingAdapterPosition() > 5 && shareView.getAlpha() != 1f) {
            shareView.setAlpha(1f);
        }
    }
}
