/*
 * Binds one list cell of type 5 in the photo picker's multi-type adapter. The cell holds a looping
 * Lottie animation, a shadow mask and a "new" badge. The mask follows the shared selection state,
 * read through the base provider helpers, and the max count from the global AlbumConfig. Clicking
 * the cell hides the badge, stores a per-user preference flag so later binds keep it hidden, and
 * forwards the click to the MediaClickListener. Taps on the shadow view go to the child-click
 * callback instead.
 */
package cn.syvefen.android.lib.photopicker.adapter;

import android.view.View;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.interfaces.MediaClickListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.lib.basic.utils.SPUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class PhotoScrawlProvider extends BasePhotoItemProvider {

    private MediaClickListener mMediaClickListener;
    private final AlbumConfig photoPickerConfig;

    public PhotoScrawlProvider(PhotoAdapter photoAdapter, MediaClickListener mediaClickListener) {
        super(photoAdapter);
        this.mMediaClickListener = mediaClickListener;
        // Registering iv_shadow here makes taps on the mask arrive in onChildClick instead of
        // onClick.
        addChildClickViewIds(R.id.iv_shadow);
        photoPickerConfig = PhotoPickerManager.instance().getPhotoPickerConfig();
    }

    @Override
    public int getItemViewType() {
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_media_type_scrawl;
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        LottieAnimationView lottieAnimationView = holder.getView(R.id.scraw_lottie);
        // Only a running animation is cleared, so a cell scrolled off screen stops animating.
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.clearAnimation();
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, Photo photo) {
        LottieAnimationView lottieAnimationView = baseViewHolder.getView(R.id.scraw_lottie);

        if (lottieAnimationView.getTag() == null) {
            lottieAnimationView.setTag("animationsource");
        }
        // Skipping playAnimation while it is already running keeps a rebind from restarting the
        // loop.
        if (!lottieAnimationView.isAnimating()) {
            lottieAnimationView.playAnimation();
        }
        View shadowView = baseViewHolder.getView(R.id.iv_shadow);
        // Mask rules run in order. If picking is disabled, the cell is masked. At the max
        // selection count, it is masked unless selected. If the first selection is a long video,
        // it is masked unless selected. Otherwise the mask is hidden. For example, with a max of 9
        // and 9 items chosen, an unselected cell shows the mask.
        if (!isMediaEnable()) {
            shadowView.setVisibility(View.VISIBLE);
        } else {
            boolean applyMaxNum = isMaxNum(photoPickerConfig.getMaxSelectNum());
            if (applyMaxNum) {
                shadowView.setVisibility(!isSelected(photo) ? View.VISIBLE : View.GONE);
            } else {
                if (getSelectCount() > 0) {
                    if (isFirstSelectLongVideo()) {
                        shadowView.setVisibility(!isSelected(photo) ? View.VISIBLE : View.GONE);
                    } else {
                        shadowView.setVisibility(View.GONE);
                    }
                } else {
                    shadowView.setVisibility(View.GONE);
                }
            }
        }
        // The badge stays until onClick stores this flag as true. The key joins the fixed prefix
        // with the current user's id, so each user has their own flag.
        if(!SPUtils.getBoolean("TUYA_NEW" + DataCenter.getUserIdEcpt(),false)){
            baseViewHolder.getView(R.id.iv_new).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View childView, Photo photo, int position) {
        //选择图片时的点击事件
        if (mMediaClickListener != null) {
            mMediaClickListener.onChildClick(baseViewHolder, childView, photo, position);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, Photo photo, int i) {
        // With no listener set, a click neither clears the badge nor stores the flag.
        if (mMediaClickListener != null) {
            baseViewHolder.getView(R.id.iv_new).setVisibility(View.GONE);
            SPUtils.put("TUYA_NEW" + DataCenter.getUserIdEcpt(), Boolean.TRUE);
            mMediaClickListener.onItemClick(baseViewHolder, view, photo, i);
        }
    }
}
