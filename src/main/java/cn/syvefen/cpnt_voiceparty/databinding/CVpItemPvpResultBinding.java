/*
 * Wraps the c_vp_item_pvp_result layout, whose root is a ConstraintLayout, and exposes its
 * guideline, two image views and seven text views as final fields. An instance comes either from
 * inflate, which builds the view tree from the layout resource, or from bind on a tree that
 * already exists. Both paths end in bind, which finds every child by id in a fixed order and
 * throws rather than return a binding with any field left null. After construction the fields keep
 * pointing at the same views for the life of the instance.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemPvpResultBinding implements ViewBinding {
    /**
     * Private and handed out only through getRoot; typed as ConstraintLayout because bind casts
     * the layout's root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found like every other child, so a layout without this guideline makes bind throw, even
     * though a Guideline draws nothing itself.
     */
    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final ImageView ivCard;

    @NonNull
    public final ImageView ivWinIcon;

    @NonNull
    public final TextView tvMySupport;

    @NonNull
    public final TextView tvMySupportLabel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final TextView tvSupport;

    @NonNull
    public final TextView tvSupportLabel;

    private CVpItemPvpResultBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLine,
            @NonNull ImageView ivCard, @NonNull ImageView ivWinIcon, @NonNull TextView tvMySupport,
            @NonNull TextView tvMySupportLabel, @NonNull TextView tvName, @NonNull TextView tvNum,
            @NonNull TextView tvRate, @NonNull TextView tvSupport, @NonNull TextView tvSupportLabel) {
        this.rootView = rootView;
        this.guideLine = guideLine;
        this.ivCard = ivCard;
        this.ivWinIcon = ivWinIcon;
        this.tvMySupport = tvMySupport;
        this.tvMySupportLabel = tvMySupportLabel;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvRate = tvRate;
        this.tvSupport = tvSupport;
        this.tvSupportLabel = tvSupportLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemPvpResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemPvpResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent. When a parent is given, it is used only to build the root's layout params.
        View root = inflater.inflate(R.layout.c_vp_item_pvp_result, parent, false);
        // When attachToParent is true, parent must not be null, because the root is added with
        // addView on that parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemPvpResultBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Worked case: guideLine and ivCard are found, but ivWinIcon is not. The break leaves id
        // holding R.id.ivWinIcon, and the exception below names that view. The remaining seven
        // text views are never searched.
        missingId: {
            id = R.id.guideLine;
            Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.ivCard;
            ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) {
                break missingId;
            }

            id = R.id.ivWinIcon;
            ImageView ivWinIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivWinIcon == null) {
                break missingId;
            }

            id = R.id.tvMySupport;
            TextView tvMySupport = ViewBindings.findChildViewById(rootView, id);
            if (tvMySupport == null) {
                break missingId;
            }

            id = R.id.tvMySupportLabel;
            TextView tvMySupportLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvMySupportLabel == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvNum;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tvRate;
            TextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            id = R.id.tvSupport;
            TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
            if (tvSupport == null) {
                break missingId;
            }

            id = R.id.tvSupportLabel;
            TextView tvSupportLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSupportLabel == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned a view. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new CVpItemPvpResultBinding((ConstraintLayout) rootView, guideLine, ivCard,
                    ivWinIcon, tvMySupport, tvMySupportLabel, tvName, tvNum, tvRate, tvSupport,
                    tvSupportLabel);
        }
        // getResourceName turns the numeric id into its full resource name for the message. Only a
        // break reaches this line, so id always holds the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
