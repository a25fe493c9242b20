/*
 * Item provider for item type 6 that shows a Photo's Lottie animation or static image, with its
 * name as a caption, plus the shared selection shadow. The animation is started on bind and
 * cleared on detach if it is still running.
 */
package cn.syvefen.android.lib.photopicker.adapter;

import android.view.View;
import android.widget.TextView;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.interfaces.OnMatePhotoListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class MateOptionProvider extends MatePhotoItemProvider {

    public MateOptionProvider(AlbumConfig albumConfig, OnMatePhotoListener listener) {
        super(albumConfig, listener);
        // Only the shadow is registered for child clicks.
        addChildClickViewIds(R.id.iv_shadow);
    }

    @Override
    public int getItemViewType() {
        return 6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_media_type_option;
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        LottieAnimationView lottieAnimationView = holder.getView(R.id.image_lottie);
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.clearAnimation();
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, Photo data) {
        LottieAnimationView lottieAnimationView = helper.getView(R.id.image_lottie);
        // A nonzero lottieRes takes priority over imageRes, and the static image is cleared first.
        // If both are 0, neither branch runs and the view keeps whatever an earlier bind set.
        if (data.lottieRes != 0) {
            lottieAnimationView.setImageResource(0);
            lottieAnimationView.setAnimation(data.lottieRes);
            // Skipping playAnimation while it is running keeps a rebind from restarting the
            // animation.
            if (!lottieAnimationView.isAnimating()) {
                lottieAnimationView.playAnimation();
            }
        } else if (data.imageRes != 0) {
            // The animation source is reset before the static drawable is set, for a view that may
            // have played an animation in an earlier bind.
            lottieAnimationView.setAnimation(0);
            lottieAnimationView.setImageResource(data.imageRes);
        }
        TextView textView = helper.getView(R.id.tv_tag);
        // The caption comes straight from the Photo's name field; a null name shows as empty text.
        textView.setText(data.name);
        //遮罩
        View viewShadow = helper.getView(R.id.iv_shadow);
        // Same shadow order as the other Mate providers: disabled media, then a full selection,
        // then a long video selected first.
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
