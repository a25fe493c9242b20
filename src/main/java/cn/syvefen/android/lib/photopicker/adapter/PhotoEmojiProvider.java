/*
 * Binds the emoji tile: it starts its Lottie animation, decides whether a shadow mask covers it,
 * and passes item and child clicks to the shared MediaClickListener. Settings come from the
 * AlbumConfig fetched once from PhotoPickerManager at construction. Its photo-only flag and
 * maximum select count feed the mask rules, while selection state is read through
 * BasePhotoItemProvider.
 */
package cn.syvefen.android.lib.photopicker.adapter;

import android.view.View;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.interfaces.MediaClickListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class PhotoEmojiProvider extends BasePhotoItemProvider {
    private final AlbumConfig photoPickerConfig;
    private MediaClickListener mMediaClickListener;


    public PhotoEmojiProvider(PhotoAdapter photoAdapter, MediaClickListener mediaClickListener) {
        super(photoAdapter);
        mMediaClickListener = mediaClickListener;
        addChildClickViewIds(R.id.iv_shadow);
        photoPickerConfig = PhotoPickerManager.instance().getPhotoPickerConfig();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_media_type_emoji;
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        LottieAnimationView lottieAnimationView = holder.getView(R.id.emoji_lottie);
        // The animation is cleared on detach only while it is still running.
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.clearAnimation();
        }
    }

    @Override
    public int getItemViewType() {
        return 4;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Photo item) {
        LottieAnimationView lottieAnimationView = holder.getView(R.id.emoji_lottie);
        // The marker tag is written only when the view has none, so rebinding leaves it unchanged.
        if (null == lottieAnimationView.getTag()) {
            lottieAnimationView.setTag("animationsource");
        }
        // Checking isAnimating first keeps a rebind from restarting an animation that is already
        // running.
        if (!lottieAnimationView.isAnimating()) {
            lottieAnimationView.playAnimation();
        }
        View shadowView = holder.getView(R.id.iv_shadow);
        // Photo-only mode masks this tile in the same way disabled media does, before any
        // selection rule is checked.
        if (!isMediaEnable() || photoPickerConfig.getOnlySelectPhoto()) {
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
        // Unlike the camera tile, every registered child click is forwarded without checking the
        // view id.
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
