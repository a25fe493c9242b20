/*
 * Binds a grid tile that plays a Lottie animation and shows a "new" badge until the tile is first
 * tapped. It also covers the tile with a shadow view, based on selection state read through
 * MatePhotoItemProvider. The badge flag is stored in SPUtils under "TUYA_NEW" plus
 * DataCenter.getUserIdEcpt(), so convert reads what onClick writes, and each user id gets its own
 * flag.
 */
package cn.syvefen.android.lib.photopicker.adapter;

import android.view.View;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.interfaces.OnMatePhotoListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.lib.basic.utils.SPUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class MateScrawlProvider extends MatePhotoItemProvider {

    public MateScrawlProvider(AlbumConfig albumConfig, OnMatePhotoListener onMatePhotoListener) {
        super(albumConfig, onMatePhotoListener);
        addChildClickViewIds(R.id.iv_shadow);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_media_type_scrawl;
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Runs after the base detach handling; clearAnimation is called only while the Lottie view
        // still reports that it is animating.
        LottieAnimationView lottieAnimationView = holder.getView(R.id.scraw_lottie);
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.clearAnimation();
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Photo item) {
        LottieAnimationView lottieAnimationView = holder.getView(R.id.scraw_lottie);
        // The marker tag is written only when the view has none, so later bindings of the same
        // view leave it alone.
        if (null == lottieAnimationView.getTag()) {
            lottieAnimationView.setTag("animationsource");
        }
        // Playback starts only when it is not already running, so rebinding a visible tile does
        // not restart the animation.
        if (!lottieAnimationView.isAnimating()) {
            lottieAnimationView.playAnimation();
        }
        View shadowView = holder.getView(R.id.iv_shadow);
        // The first matching rule wins: disabled media masks every tile; at the selection limit
        // only selected tiles stay clear; a selection whose first item is a long video does the
        // same; otherwise there is no mask.
        if (!isMediaEnable()) {
            shadowView.setVisibility(View.VISIBLE);
        } else if (isMaxNum()) {
            shadowView.setVisibility(isSelected(item) ? View.GONE : View.VISIBLE);
        } else if (getSelectCount() > 0 && isFirstSelectLongVideo()) {
            shadowView.setVisibility(isSelected(item) ? View.GONE : View.VISIBLE);
        } else {
            shadowView.setVisibility(View.GONE);
        }
        boolean isNew = SPUtils.getBoolean("TUYA_NEW" + DataCenter.getUserIdEcpt(), false);
        // A missing flag reads as false, so a user who has never tapped this tile sees the badge.
        if (!isNew) {
            holder.getView(R.id.iv_new).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, Photo data, int position) {
        // Hiding the badge right away and saving the flag means convert does not show the badge
        // again for this user.
        holder.getView(R.id.iv_new).setVisibility(View.GONE);
        SPUtils.put("TUYA_NEW" + DataCenter.getUserIdEcpt(), Boolean.TRUE);
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, Photo data, int position) {
    }


    @Override
    public int getItemViewType() {
        // Must equal Photo.getItemType() for the entries this provider renders.
        return 5;
    }
}
