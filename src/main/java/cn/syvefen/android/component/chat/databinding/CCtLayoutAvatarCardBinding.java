/*
 * Inflates or wraps the avatar card layout and resolves its thirteen child views into final
 * fields, failing fast if any is absent. Both inflate overloads funnel into bind, which looks up
 * each child under the root in a fixed order and only then calls the private constructor, so a
 * constructed binding always holds every view. Callers read the public fields directly and use
 * getRoot to place the card; the binding keeps no other state.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, the sole caller of the private constructor, so no binding exists
 * with a missing view.
 */
public final class CCtLayoutAvatarCardBinding implements ViewBinding {
    /**
     * The layout's outermost view, returned by getRoot; bind casts the view it receives to
     * FrameLayout, so the layout root must be one.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView ivDiscount;

    @NonNull
    public final ImageView ivSaleIcon;

    @NonNull
    public final LottieAnimationView lavImg;

    @NonNull
    public final LinearLayout llDiscount;

    @NonNull
    public final LinearLayout llPrice;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final RelativeLayout rlBg;

    @NonNull
    public final TextView tvCardName;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvOriginPrice;

    @NonNull
    public final TextView tvPrice;

    /**
     * Stores the views exactly as bind found them and performs no checks of its own, so the
     * non-null guarantee rests entirely on bind.
     */
    private CCtLayoutAvatarCardBinding(@NonNull FrameLayout rootView, @NonNull TextView ivDiscount,
            @NonNull ImageView ivSaleIcon, @NonNull LottieAnimationView lavImg,
            @NonNull LinearLayout llDiscount, @NonNull LinearLayout llPrice,
            @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlBg,
            @NonNull TextView tvCardName, @NonNull TextView tvConfirm, @NonNull TextView tvDesc,
            @NonNull TextView tvLocation, @NonNull TextView tvOriginPrice,
            @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.ivDiscount = ivDiscount;
        this.ivSaleIcon = ivSaleIcon;
        this.lavImg = lavImg;
        this.llDiscount = llDiscount;
        this.llPrice = llPrice;
        this.llTitle = llTitle;
        this.rlBg = rlBg;
        this.tvCardName = tvCardName;
        this.tvConfirm = tvConfirm;
        this.tvDesc = tvDesc;
        this.tvLocation = tvLocation;
        this.tvOriginPrice = tvOriginPrice;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutAvatarCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are not resolved against any
        // container and nothing is attached; the caller adds getRoot somewhere later.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because addView is then called on it.
     */
    @NonNull
    public static CCtLayoutAvatarCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for parent
        // while still returning the inflated card itself rather than parent, which is what bind
        // needs as its search root.
        View root = inflater.inflate(R.layout.c_ct_layout_avatar_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a view inflated elsewhere, as long as it is a FrameLayout with every required
     * id somewhere below it.
     */
    @NonNull
    public static CCtLayoutAvatarCardBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Every failed lookup breaks out of this labeled block and skips the return; id still
        // holds the failing id because it is assigned just before each lookup. Example: if tv_desc
        // is absent, the first nine lookups succeed, id is R.id.tv_desc at the break, and the last
        // three views are never searched.
        missingId: {
            id = R.id.iv_discount;
            // findChildViewById searches only below rootView, never rootView itself, and returns
            // null on a miss; the cast throws ClassCastException if a view with this id has
            // another type.
            TextView ivDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ivDiscount == null) {
                break missingId;
            }

            id = R.id.iv_sale_icon;
            ImageView ivSaleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSaleIcon == null) {
                break missingId;
            }

            id = R.id.lav_img;
            LottieAnimationView lavImg = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lavImg == null) {
                break missingId;
            }

            id = R.id.ll_discount;
            LinearLayout llDiscount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llDiscount == null) {
                break missingId;
            }

            id = R.id.ll_price;
            LinearLayout llPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPrice == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.rl_bg;
            RelativeLayout rlBg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBg == null) {
                break missingId;
            }

            id = R.id.tv_cardName;
            TextView tvCardName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_origin_price;
            TextView tvOriginPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOriginPrice == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeeded; the root cast assumes the
            // layout's top view is a FrameLayout.
            return new CCtLayoutAvatarCardBinding((FrameLayout) rootView, ivDiscount, ivSaleIcon,
                    lavImg, llDiscount, llPrice, llTitle, rlBg, tvCardName, tvConfirm, tvDesc,
                    tvLocation, tvOriginPrice, tvPrice);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // NullPointerException tells which layout id could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
