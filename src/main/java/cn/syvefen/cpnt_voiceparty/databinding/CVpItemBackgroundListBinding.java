/*
 * Binds the c_vp_item_background_list layout to a holder with ten child references: a Group, a
 * rounded image, two icons, a preview container and five text views. bind resolves them in
 * declaration order, groupBuy through tvUseAction, and constructs the holder only if all ten are
 * present. The first absent view is named in a NullPointerException. Both inflate overloads
 * inflate the layout and pass its root to bind, and that root must be a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemBackgroundListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group helper, which applies visibility to the views it references; it is
     * found by id like any other child.
     */
    @NonNull
    public final Group groupBuy;

    @NonNull
    public final RoundImageView ivBgImage;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final RelativeLayout rlPreview;

    @NonNull
    public final TextView tvDayFlag;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvPreview;

    @NonNull
    public final TextView tvRemainTime;

    @NonNull
    public final TextView tvUseAction;

    /**
     * Private; every instance comes from bind, so all ten fields are non-null once constructed.
     */
    private CVpItemBackgroundListBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group groupBuy, @NonNull RoundImageView ivBgImage, @NonNull ImageView ivCoin,
            @NonNull ImageView ivSelect, @NonNull RelativeLayout rlPreview,
            @NonNull TextView tvDayFlag, @NonNull TextView tvMoney, @NonNull TextView tvPreview,
            @NonNull TextView tvRemainTime, @NonNull TextView tvUseAction) {
        this.rootView = rootView;
        this.groupBuy = groupBuy;
        this.ivBgImage = ivBgImage;
        this.ivCoin = ivCoin;
        this.ivSelect = ivSelect;
        this.rlPreview = rlPreview;
        this.tvDayFlag = tvDayFlag;
        this.tvMoney = tvMoney;
        this.tvPreview = tvPreview;
        this.tvRemainTime = tvRemainTime;
        this.tvUseAction = tvUseAction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemBackgroundListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is inflated without parent layout params and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemBackgroundListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the item root that bind expects, while the
        // parent still supplies layout params; the parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.c_vp_item_background_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemBackgroundListBinding bind(@NonNull View rootView) {
        int id;
        // One id variable spans all ten lookups, and each step sets it just before searching, so
        // on break it names the view that failed.
        missingId: {
            id = R.id.groupBuy;
            Group groupBuy = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupBuy == null) {
                break missingId;
            }

            id = R.id.ivBgImage;
            RoundImageView ivBgImage = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBgImage == null) {
                break missingId;
            }

            // Example: if both ivCoin and tvMoney are absent, the break after ivCoin fires first,
            // so the message names ivCoin and never tvMoney.
            id = R.id.ivCoin;
            ImageView ivCoin = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            // rlPreview and every view after it is searched only once the four earlier lookups
            // have succeeded.
            id = R.id.rlPreview;
            RelativeLayout rlPreview = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlPreview == null) {
                break missingId;
            }

            id = R.id.tvDayFlag;
            TextView tvDayFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDayFlag == null) {
                break missingId;
            }

            id = R.id.tvMoney;
            TextView tvMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tvPreview;
            TextView tvPreview = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPreview == null) {
                break missingId;
            }

            id = R.id.tvRemainTime;
            TextView tvRemainTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRemainTime == null) {
                break missingId;
            }

            id = R.id.tvUseAction;
            TextView tvUseAction = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUseAction == null) {
                break missingId;
            }

            // A root of another type throws ClassCastException here, even after all ten children
            // were found.
            return new CVpItemBackgroundListBinding((ConstraintLayout) rootView, groupBuy, ivBgImage,
                    ivCoin, ivSelect, rlPreview, tvDayFlag, tvMoney, tvPreview, tvRemainTime,
                    tvUseAction);
        }
        // Reached only by a break; getResourceName turns the stored id into a package:type/name
        // string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
