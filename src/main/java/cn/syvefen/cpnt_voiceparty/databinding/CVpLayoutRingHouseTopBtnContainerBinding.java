/*
 * Binds the ring house top button container layout, whose root is a HorizontalScrollView, to typed
 * fields for its auction, buff and rule views. inflate inflates the layout and passes the root to
 * bind, and bind also works on a root the caller already has. bind resolves nine child ids in
 * order and constructs the binding only if all resolve; otherwise it throws NullPointerException
 * naming the first missing id. The root is stored twice, as rootView and as hsvNoticeBand.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.ButtonWithRedTip;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutRingHouseTopBtnContainerBinding implements ViewBinding {
    @NonNull
    private final HorizontalScrollView rootView;

    /**
     * Same object as rootView; bind assigns the root here instead of looking up a child.
     */
    @NonNull
    public final HorizontalScrollView hsvNoticeBand;

    @NonNull
    public final ImageView ivAuctionHammer;

    @NonNull
    public final ImageView ivBuff;

    @NonNull
    public final ImageView ivBuffRect;

    @NonNull
    public final LinearLayout llAuctionRank;

    @NonNull
    public final RelativeLayout rlBuff;

    @NonNull
    public final TextView tvAuctionRank;

    @NonNull
    public final TextView tvBuff;

    @NonNull
    public final TextView tvBuffDes;

    /**
     * Declared as the app's ButtonWithRedTip, so the view under tvPKRule must be that class or a
     * subclass, or bind's cast throws ClassCastException.
     */
    @NonNull
    public final ButtonWithRedTip tvPKRule;

    private CVpLayoutRingHouseTopBtnContainerBinding(@NonNull HorizontalScrollView rootView,
            @NonNull HorizontalScrollView hsvNoticeBand, @NonNull ImageView ivAuctionHammer,
            @NonNull ImageView ivBuff, @NonNull ImageView ivBuffRect,
            @NonNull LinearLayout llAuctionRank, @NonNull RelativeLayout rlBuff,
            @NonNull TextView tvAuctionRank, @NonNull TextView tvBuff, @NonNull TextView tvBuffDes,
            @NonNull ButtonWithRedTip tvPKRule) {
        this.rootView = rootView;
        this.hsvNoticeBand = hsvNoticeBand;
        this.ivAuctionHammer = ivAuctionHammer;
        this.ivBuff = ivBuff;
        this.ivBuffRect = ivBuffRect;
        this.llAuctionRank = llAuctionRank;
        this.rlBuff = rlBuff;
        this.tvAuctionRank = tvAuctionRank;
        this.tvBuff = tvBuff;
        this.tvBuffDes = tvBuffDes;
        this.tvPKRule = tvPKRule;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutRingHouseTopBtnContainerBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent and no attaching, so adding getRoot to a container is left to the caller.
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null; addView runs before bind, so a missing
     * child throws after the root is already in parent.
     */
    @NonNull
    public static CVpLayoutRingHouseTopBtnContainerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater uses parent only to build layout params and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.c_vp_layout_ring_house_top_btn_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutRingHouseTopBtnContainerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // A failed lookup breaks out of this block to the throw below, carrying the id set just
        // before it.
        missingId: {
            // This cast runs before id is first set, so a root that is not a HorizontalScrollView
            // fails with ClassCastException rather than the missing-view error.
            HorizontalScrollView hsvNoticeBand = (HorizontalScrollView) rootView;

            // Each lookup updates id first; if only tvBuff is missing, the six lookups before it
            // succeed and the message names tvBuff.
            id = R.id.ivAuctionHammer;
            ImageView ivAuctionHammer = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAuctionHammer == null) {
                break missingId;
            }

            id = R.id.ivBuff;
            ImageView ivBuff = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBuff == null) {
                break missingId;
            }

            id = R.id.ivBuffRect;
            ImageView ivBuffRect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBuffRect == null) {
                break missingId;
            }

            id = R.id.llAuctionRank;
            LinearLayout llAuctionRank = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAuctionRank == null) {
                break missingId;
            }

            id = R.id.rlBuff;
            RelativeLayout rlBuff = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBuff == null) {
                break missingId;
            }

            id = R.id.tvAuctionRank;
            TextView tvAuctionRank = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAuctionRank == null) {
                break missingId;
            }

            id = R.id.tvBuff;
            TextView tvBuff = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBuff == null) {
                break missingId;
            }

            id = R.id.tvBuffDes;
            TextView tvBuffDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBuffDes == null) {
                break missingId;
            }

            id = R.id.tvPKRule;
            ButtonWithRedTip tvPKRule = (ButtonWithRedTip) ViewBindings.findChildViewById(rootView, id);
            if (tvPKRule == null) {
                break missingId;
            }

            // Reached only after all nine lookups returned views; rootView and hsvNoticeBand
            // receive the same object.
            return new CVpLayoutRingHouseTopBtnContainerBinding((HorizontalScrollView) rootView, hsvNoticeBand, ivAuctionHammer, ivBuff, ivBuffRect, llAuctionRank, rlBuff, tvAuctionRank, tvBuff, tvBuffDes, tvPKRule);
        }
        // Converts the failing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
