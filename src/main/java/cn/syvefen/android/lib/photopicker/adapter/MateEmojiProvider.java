/*
 * Item provider for item type 4 that starts the emoji Lottie animation when a cell is bound and
 * clears it when the view detaches. It shades the cell with the same selection rules as the other
 * Mate providers.
 */
package cn.syvefen.android.lib.photopicker.adapter;

import android.view.View;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.interfaces.OnMatePhotoListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class MateEmojiProvider extends MatePhotoItemProvider {

    public MateEmojiProvider(AlbumConfig albumConfig, OnMatePhotoListener listener) {
        super(albumConfig, listener);
        // iv_shadow is registered so that taps on the overlay are delivered as child clicks.
        addChildClickViewIds(R.id.iv_shadow);
    }

    @Override
    public int getItemViewType() {
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_media_type_emoji;
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        //清除lottie
        LottieAnimationView lottieAnimationView = holder.getView(R.id.emoji_lottie);
        // Only a view that is animating is cleared; a stopped one is left as it is.
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.clearAnimation();
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, Photo data) {
        //动态表情
        LottieAnimationView lottieAnimationView = helper.getView(R.id.emoji_lottie);

        // A non-null tag is set on the first bind only; later binds of the same recycled view
        // leave it unchanged.
        if(lottieAnimationView.getTag()==null){
            lottieAnimationView.setTag("animationsource");
        }
        // The isAnimating check keeps a rebind from restarting an animation already in progress.
        if (!lottieAnimationView.isAnimating()) {
            lottieAnimationView.playAnimation();
        }

        //遮罩
        View viewShadow = helper.getView(R.id.iv_shadow);
        // Checked in order: disabled media shadows every cell, and a full selection or a long
        // video selected first shadows only unselected cells. Otherwise no shadow shows.
        if (!isMediaEnable()) {
            viewShadow.setVisibility(View.VISIBLE);
        } else if (isMaxNum()) {
            viewShadow.setVisibility(isSelected(data) ? View.GONE : View.VISIBLE);
        } else if (getSelectCount() > 0 && isFirstSelectLongVideo()) {
            viewShadow.setVisibility(isSelected(data) ? View.GONE : View.VISIBLE);
        } else {
            viewShadow.setVisibility(View.GONE);
        }
    }
}
