/*
 * Binds option tiles, each showing either a Lottie animation or a static image with a text label.
 * A shadow mask is applied with the shared selection rules, and clicks are forwarded to the
 * MediaClickListener. The Photo's lottieRes and imageRes fields decide which visual appears, and
 * lottieRes wins when both are set. The AlbumConfig read once from PhotoPickerManager supplies the
 * maximum select count.
 */
package cn.syvefen.android.lib.photopicker.adapter;

import android.view.View;
import android.widget.TextView;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.interfaces.MediaClickListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class PhotoOptionProvider extends BasePhotoItemProvider {
    private final AlbumConfig photoPickerConfig;
    private MediaClickListener mMediaClickListener;

    public PhotoOptionProvider(PhotoAdapter photoAdapter, MediaClickListener mediaClickListener) {
        super(photoAdapter);
        mMediaClickListener = mediaClickListener;
        addChildClickViewIds(R.id.iv_shadow);
        photoPickerConfig = PhotoPickerManager.instance().getPhotoPickerConfig();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_media_type_option;
    }

    @Override
    public int getItemViewType() {
        // Must equal Photo.getItemType() for the entries this provider renders.
        return 6;
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        LottieAnimationView lottieAnimationView = holder.getView(R.id.image_lottie);
        // The animation is cleared on detach only while it is still running.
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.clearAnimation();
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Photo item) {
        LottieAnimationView lottieAnimationView = holder.getView(R.id.image_lottie);
        // A nonzero lottieRes wins: the static image is cleared first, then the animation is
        // loaded and started unless it is already running.
        if(item.lottieRes != 0){
            lottieAnimationView.setImageResource(0);
            lottieAnimationView.setAnimation(item.lottieRes);
            if (!lottieAnimationView.isAnimating()) {
                lottieAnimationView.playAnimation();
            }
        } else if(item.imageRes != 0){
            // The static-image branch cancels any animation left over from an earlier binding of
            // the recycled view. When both fields are 0, neither branch runs and the view keeps
            // whatever it showed before.
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.setImageResource(item.imageRes);
        }
        TextView selectText = holder.getView(R.id.tv_tag);
        // The label comes from the item's name field.
        selectText.setText(item.name);
        View shadowView = holder.getView(R.id.iv_shadow);
        // Same priority order as the other tiles: disabled media, then the selection limit, then a
        // long first selection. Only the last two leave selected tiles clear.
        if (!isMediaEnable()) {
            shadowView.setVisibility(View.VISIBLE);
        } else if (isMaxNum(photoPickerConfig.getMaxSelectNum())) {
            shadowView.setVisibility(isSelected(item) ? View.GONE : View.VISIBLE);
        } else if (getSelectCount() > 0 && isFirstSelectLongVideo()) {
            shadowView.setVisibility(isSelected(item) ? View.GONE : View.VISIBLE);
        } else {
            shadowView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, Photo data, int position) {
        // Every registered child click, which here is only the shadow view, is forwarded when a
        // listener is set.
        if (mMediaClickListener != null) {
            mMediaClickListener.onChildClick(helper, view, data, position);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, Photo data, int position) {
        if (mMediaClickListener != null) {
            mMediaClickListener.onItemClick(helper, view, data, position);
        }
    }
}
