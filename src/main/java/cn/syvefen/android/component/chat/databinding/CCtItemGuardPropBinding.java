/*
 * Binds the views of the c_ct_item_guard_prop layout, a LinearLayout root holding eleven child
 * views, to final fields so callers reach them without repeated lookups. Both inflate methods end
 * in bind, and callers that already hold an inflated root can call bind directly. bind resolves
 * each child id in a fixed order and either returns a fully populated instance or throws, so a
 * returned binding never holds a null view. The instance keeps no state beyond these references.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.platform.view.UISquaredImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemGuardPropBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout flSuperDiscountTip;
    @NonNull
    public final ImageView ivDisableReason;
    @NonNull
    public final UISquaredImageView ivIcon;
    /**
     * Typed as the platform's UISquaredImageView, so bind casts the found view to that class and
     * fails with ClassCastException if iv_icon in the layout is a plain ImageView.
     */
    @NonNull
    public final ImageView ivInfo;
    @NonNull
    public final LinearLayout llBg;
    @NonNull
    public final LinearLayout llTime;
    /**
     * This is a child FrameLayout found by id, not the root. The root is the LinearLayout held in
     * rootView.
     */
    @NonNull
    public final FrameLayout rootLay;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvTime;

    /**
     * Private so that instances come only from bind, which has checked every argument for null
     * before calling it.
     */
    private CCtItemGuardPropBinding(@NonNull LinearLayout rootView,
                                    @NonNull FrameLayout flSuperDiscountTip, @NonNull ImageView ivDisableReason,
                                    @NonNull UISquaredImageView ivIcon, @NonNull ImageView ivInfo, @NonNull LinearLayout llBg,
                                    @NonNull LinearLayout llTime, @NonNull FrameLayout rootLay, @NonNull TextView tvDuration,
                                    @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.flSuperDiscountTip = flSuperDiscountTip;
        this.ivDisableReason = ivDisableReason;
        this.ivIcon = ivIcon;
        this.ivInfo = ivInfo;
        this.llBg = llBg;
        this.llTime = llTime;
        this.rootLay = rootLay;
        this.tvDuration = tvDuration;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemGuardPropBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater builds no layout params for the root's layout_ attributes,
        // and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemGuardPropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The inflater gets attachToParent as false, so parent only supplies LayoutParams and the
        // view is added by hand below. If the flag is true and parent is null, addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.c_ct_item_guard_prop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a view whose root is a LinearLayout. A different root type fails with
     * ClassCastException at the final cast, after all children have been found.
     */
    @NonNull
    public static CCtItemGuardPropBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // Lookups run in this fixed order, so when several views are missing the message names
            // only the first. For example, if iv_icon and tv_time are both absent, the exception
            // names iv_icon. The search covers only the views below rootView, not rootView itself.
            id = R.id.fl_super_discount_tip;
            FrameLayout flSuperDiscountTip = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flSuperDiscountTip == null) {
                break missingId;
            }

            id = R.id.iv_disable_reason;
            ImageView ivDisableReason = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDisableReason == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            UISquaredImageView ivIcon = (UISquaredImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_info;
            ImageView ivInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }

            id = R.id.ll_bg;
            LinearLayout llBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBg == null) {
                break missingId;
            }

            id = R.id.ll_time;
            LinearLayout llTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTime == null) {
                break missingId;
            }

            id = R.id.rootLay;
            FrameLayout rootLay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (rootLay == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            return new CCtItemGuardPropBinding((LinearLayout) rootView, flSuperDiscountTip,
                    ivDisableReason, ivIcon, ivInfo, llBg, llTime, rootLay, tvDuration, tvName,
                    tvPrice, tvTime);
        }
        // Reached only through a break, when id still holds the id that was not found.
        // getResourceName turns that id into its package:type/entry name for the message, and
        // throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
