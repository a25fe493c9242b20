/*
 * Binds layout c_ct_activity_dice_game, whose root is a DropFinishLayout, to fifteen public final
 * fields. Both inflate overloads inflate the layout and pass its root to bind. bind takes the root
 * itself as finishLayout, then looks up fourteen child views by id in a fixed order. The first
 * absent view stops the lookups and is reported by resource name in a NullPointerException.
 * Otherwise the private constructor stores every view, and none of them can change afterwards.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.view.DropFinishLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtActivityDiceGameBinding implements ViewBinding {
    /**
     * This is the same object as finishLayout; both come from the single root passed to bind.
     */
    @NonNull
    private final DropFinishLayout rootView;

    /**
     * This field is not looked up by id. bind casts the root to DropFinishLayout, so this field
     * and getRoot return the same instance.
     */
    @NonNull
    public final DropFinishLayout finishLayout;

    @NonNull
    public final FrameLayout flExchange;

    @NonNull
    public final FrameLayout flInvide;

    @NonNull
    public final FrameLayout flInviteState;

    @NonNull
    public final FrameLayout flReceive;

    @NonNull
    public final FrameLayout flState;

    @NonNull
    public final ImageView imgBar;

    @NonNull
    public final RelativeLayout rlInvite;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RecyclerView rvDiceRole;

    @NonNull
    public final NestedScrollView scTip;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvReState;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTips;

    /**
     * Receives the root twice, as rootView and as finishLayout, plus the fourteen children that
     * bind has already checked are non-null.
     */
    private CCtActivityDiceGameBinding(@NonNull DropFinishLayout rootView, @NonNull DropFinishLayout finishLayout, @NonNull FrameLayout flExchange, @NonNull FrameLayout flInvide, @NonNull FrameLayout flInviteState, @NonNull FrameLayout flReceive, @NonNull FrameLayout flState, @NonNull ImageView imgBar, @NonNull RelativeLayout rlInvite, @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvDiceRole, @NonNull NestedScrollView scTip, @NonNull TextView tvClose, @NonNull TextView tvReState, @NonNull TextView tvState, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.finishLayout = finishLayout;
        this.flExchange = flExchange;
        this.flInvide = flInvide;
        this.flInviteState = flInviteState;
        this.flReceive = flReceive;
        this.flState = flState;
        this.imgBar = imgBar;
        this.rlInvite = rlInvite;
        this.rlTitle = rlTitle;
        this.rvDiceRole = rvDiceRole;
        this.scTip = scTip;
        this.tvClose = tvClose;
        this.tvReState = tvReState;
        this.tvState = tvState;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public DropFinishLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActivityDiceGameBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        DropFinishLayout finishLayout = (DropFinishLayout) rootView;
        // The root cast just above runs before any lookup. A root of the wrong type therefore
        // fails with ClassCastException before any missing child is checked.
        int id;
        // A break skips the return and lands on the error path, with id set to the failing view.
        // Of the fourteen lookups, only the first missing one in this order is reported.
        missingId: {
            id = R.id.fl_exchange;
            FrameLayout flExchange = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flExchange == null) {
                break missingId;
            }
            id = R.id.fl_invide;
            FrameLayout flInvide = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flInvide == null) {
                break missingId;
            }
            id = R.id.fl_invite_state;
            FrameLayout flInviteState = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flInviteState == null) {
                break missingId;
            }
            id = R.id.fl_receive;
            FrameLayout flReceive = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flReceive == null) {
                break missingId;
            }
            id = R.id.fl_state;
            FrameLayout flState = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flState == null) {
                break missingId;
            }
            id = R.id.img_bar;
            ImageView imgBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBar == null) {
                break missingId;
            }
            id = R.id.rl_invite;
            RelativeLayout rlInvite = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlInvite == null) {
                break missingId;
            }
            id = R.id.rl_title;
            RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // The RecyclerView is only found here; no adapter or layout manager is set on it.
            id = R.id.rv_dice_role;
            RecyclerView rvDiceRole = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvDiceRole == null) {
                break missingId;
            }
            id = R.id.sc_tip;
            // The cast throws ClassCastException if the view with id sc_tip is not a
            // NestedScrollView.
            NestedScrollView scTip = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scTip == null) {
                break missingId;
            }
            id = R.id.tv_close;
            TextView tvClose = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }
            id = R.id.tv_re_state;
            TextView tvReState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReState == null) {
                break missingId;
            }
            id = R.id.tv_state;
            TextView tvState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }
            id = R.id.tv_tips;
            TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            // The root is cast again for the rootView argument; it is the same object already held
            // as finishLayout.
            return new CCtActivityDiceGameBinding((DropFinishLayout) rootView, finishLayout, flExchange, flInvide, flInviteState, flReceive, flState, imgBar, rlInvite, rlTitle, rvDiceRole, scTip, tvClose, tvReState, tvState, tvTips);
        }
        // This is reached only through a break, so id always holds the id whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtActivityDiceGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityDiceGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root, which bind needs, instead
        // of the parent.
        View rootView = inflater.inflate(R.layout.c_ct_activity_dice_game, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
