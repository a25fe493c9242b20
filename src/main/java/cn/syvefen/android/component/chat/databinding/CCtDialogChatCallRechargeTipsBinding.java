/*
 * Binds the c_ct_dialog_chat_call_recharge_tips layout into non-null fields: two images, a
 * LinearLayout, a RelativeLayout and five text views under a ConstraintLayout root. inflate
 * creates the view tree and forwards its root to bind; bind can also be used on a root inflated
 * elsewhere. bind resolves the nine children one after another and throws on the first one that is
 * absent, so a binding is either complete or never created.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds only view references taken from one inflated tree.
 */
public final class CCtDialogChatCallRechargeTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout llMiddle;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView tvBalanceTip;
    @NonNull
    public final TextView tvCoin;
    @NonNull
    public final TextView tvRecharge;
    @NonNull
    public final TextView tvSecond;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded.
     */
    private CCtDialogChatCallRechargeTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
            @NonNull ImageView icon, @NonNull LinearLayout llMiddle, @NonNull RelativeLayout rlTitle,
            @NonNull TextView tvBalanceTip, @NonNull TextView tvCoin, @NonNull TextView tvRecharge,
            @NonNull TextView tvSecond, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.icon = icon;
        this.llMiddle = llMiddle;
        this.rlTitle = rlTitle;
        this.tvBalanceTip = tvBalanceTip;
        this.tvCoin = tvCoin;
        this.tvRecharge = tvRecharge;
        this.tvSecond = tvSecond;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attachment, giving a detached
     * root.
     */
    @NonNull
    public static CCtDialogChatCallRechargeTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to inflate only for layout params; attachment happens through addView
     * when attachToParent is true, which requires parent to be non-null.
     */
    @NonNull
    public static CCtDialogChatCallRechargeTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_dialog_chat_call_recharge_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order decides which id the exception names when several children are missing.
     */
    @NonNull
    public static CCtDialogChatCallRechargeTipsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        missingId: {
            id = R.id.close_icon;
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            // The bare id icon is looked up like any other, and its view must be an ImageView or
            // the cast throws.
            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.ll_middle;
            LinearLayout llMiddle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMiddle == null) {
                break missingId;
            }

            // rl_title must resolve to a RelativeLayout; a plain View or another layout type under
            // that id throws ClassCastException.
            id = R.id.rl_title;
            RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tv_balance_tip;
            TextView tvBalanceTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceTip == null) {
                break missingId;
            }

            id = R.id.tvCoin;
            TextView tvCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tv_recharge;
            TextView tvRecharge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRecharge == null) {
                break missingId;
            }

            id = R.id.tv_second;
            TextView tvSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSecond == null) {
                break missingId;
            }

            // tvTitle is the last check, so it is reported only when every earlier child was
            // found.
            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All nine children exist at this point; the root cast requires a ConstraintLayout.
            return new CCtDialogChatCallRechargeTipsBinding((ConstraintLayout) rootView, closeIcon, icon, llMiddle,
                    rlTitle, tvBalanceTip, tvCoin, tvRecharge, tvSecond, tvTitle);
        }
        // id holds the id from the step that broke out, for example R.id.tv_second when only that
        // text view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
