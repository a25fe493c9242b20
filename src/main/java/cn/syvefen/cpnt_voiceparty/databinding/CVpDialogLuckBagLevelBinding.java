/*
 * Binds the c_vp_dialog_luck_bag_level layout into final fields: a RelativeLayout root with two
 * ImageViews, two LottieAnimationViews, a nested RelativeLayout and three TextViews. bind looks up
 * the eight children by id in a fixed order and uses the root itself for rlAll. It builds the
 * binding only when nothing is missing; otherwise it throws a NullPointerException with the first
 * missing id's resource name. Both inflate overloads inflate the layout and pass its root to bind.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogLuckBagLevelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivGift;
    @NonNull
    public final ImageView lotBg;
    @NonNull
    public final LottieAnimationView lotLuckBag;
    @NonNull
    public final LottieAnimationView lotOpenLuckBag;
    /**
     * Same object as rootView, filled from the root rather than by lookup.
     */
    @NonNull
    public final RelativeLayout rlAll;
    /**
     * Looked up by id, unlike rlAll.
     */
    @NonNull
    public final RelativeLayout rlOpenResult;
    @NonNull
    public final TextView tvGiftDes;
    @NonNull
    public final TextView tvGiftDesChild;
    @NonNull
    public final TextView tvOpenLuckBag;

    /**
     * Private; bind calls it once all eight lookups have succeeded, passing the root as both
     * rootView and rlAll.
     */
    private CVpDialogLuckBagLevelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGift,
                                         @NonNull ImageView lotBg, @NonNull LottieAnimationView lotLuckBag,
                                         @NonNull LottieAnimationView lotOpenLuckBag, @NonNull RelativeLayout rlAll,
                                         @NonNull RelativeLayout rlOpenResult, @NonNull TextView tvGiftDes,
                                         @NonNull TextView tvGiftDesChild, @NonNull TextView tvOpenLuckBag) {
        this.rootView = rootView;
        this.ivGift = ivGift;
        this.lotBg = lotBg;
        this.lotLuckBag = lotLuckBag;
        this.lotOpenLuckBag = lotOpenLuckBag;
        this.rlAll = rlAll;
        this.rlOpenResult = rlOpenResult;
        this.tvGiftDes = tvGiftDes;
        this.tvGiftDesChild = tvGiftDesChild;
        this.tvOpenLuckBag = tvOpenLuckBag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a RelativeLayout. The rlAll cast runs after four lookups, so a wrong root
     * type throws ClassCastException there only when those four views were found.
     */
    @NonNull
    public static CVpDialogLuckBagLevelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.iv_gift;
            ImageView ivGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.lot_bg;
            // Cast to ImageView, while lot_luck_bag and lot_open_luck_bag below are cast to
            // LottieAnimationView. A LottieAnimationView, being an ImageView subclass, would also
            // pass this cast.
            ImageView lotBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (lotBg == null) {
                break missingId;
            }

            id = R.id.lot_luck_bag;
            LottieAnimationView lotLuckBag = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lotLuckBag == null) {
                break missingId;
            }

            id = R.id.lot_open_luck_bag;
            LottieAnimationView lotOpenLuckBag = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lotOpenLuckBag == null) {
                break missingId;
            }

            // Taken from the root with no lookup, so id still holds lot_open_luck_bag's id here
            // and no gap can arise at this step.
            RelativeLayout rlAll = (RelativeLayout) rootView;

            id = R.id.rl_open_result;
            RelativeLayout rlOpenResult = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlOpenResult == null) {
                break missingId;
            }

            id = R.id.tv_gift_des;
            TextView tvGiftDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGiftDes == null) {
                break missingId;
            }

            id = R.id.tv_gift_des_child;
            TextView tvGiftDesChild = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGiftDesChild == null) {
                break missingId;
            }

            id = R.id.tv_open_luck_bag;
            TextView tvOpenLuckBag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOpenLuckBag == null) {
                break missingId;
            }

            return new CVpDialogLuckBagLevelBinding((RelativeLayout) rootView, ivGift, lotBg,
                    lotLuckBag, lotOpenLuckBag, rlAll, rlOpenResult, tvGiftDes, tvGiftDesChild,
                    tvOpenLuckBag);
        }
        // getResourceName renders the int id left by the block as package:type/entry for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpDialogLuckBagLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogLuckBagLevelBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, which bind needs; the
        // parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.c_vp_dialog_luck_bag_level, parent, false);
        // Calling with attachToParent true and a null parent throws at addView, so a parent is
        // required then.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
