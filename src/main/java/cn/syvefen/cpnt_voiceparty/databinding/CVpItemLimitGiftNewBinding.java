package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * The type C vp item limit gift new binding.
 */
public final class CVpItemLimitGiftNewBinding implements ViewBinding {
    /**
     * Root of the inflated layout; the same object is also exposed as consItem.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout consItem;

    @NonNull
    public final ImageView ivLimitGift;

    @NonNull
    public final ImageView ivLimitGiftBg;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvLabel;

    private CVpItemLimitGiftNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout consItem,
            @NonNull ImageView ivLimitGift,
            @NonNull ImageView ivLimitGiftBg,
            @NonNull TextView tvContent,
            @NonNull TextView tvDate,
            @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.consItem = consItem;
        this.ivLimitGift = ivLimitGift;
        this.ivLimitGiftBg = ivLimitGiftBg;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate c vp item limit gift new binding.
     *
     * @param inflater the inflater
     * @return the c vp item limit gift new binding
     */
    @NonNull
    public static CVpItemLimitGiftNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attach false means the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate c vp item limit gift new binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the c vp item limit gift new binding
     */
    @NonNull
    public static CVpItemLimitGiftNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout params come from parent while bind runs on the
        // bare root; attaching happens afterwards only when asked.
        View root = inflater.inflate(R.layout.c_vp_item_limit_gift_new, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this throws
            // NullPointerException despite the Nullable annotation.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind c vp item limit gift new binding.
     *
     * @param rootView the root view
     * @return the c vp item limit gift new binding
     */
    @NonNull
    public static CVpItemLimitGiftNewBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // consItem is the root itself rather than a looked-up child, so it always refers to
            // the same view as rootView and is never null.
            ConstraintLayout consItem = (ConstraintLayout) rootView;

            // Each required id is set before its lookup so that a failed lookup leaves id naming
            // exactly the view that was missing.
            id = R.id.ivLimitGift;
            ImageView ivLimitGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLimitGift == null) {
                break missingId;
            }

            id = R.id.ivLimitGiftBg;
            ImageView ivLimitGiftBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLimitGiftBg == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            return new CVpItemLimitGiftNewBinding((ConstraintLayout) rootView, consItem, ivLimitGift,
                    ivLimitGiftBg, tvContent, tvDate, tvLabel);
        }
        // Only reached via break, so id holds the first required child that was not found, and its
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
