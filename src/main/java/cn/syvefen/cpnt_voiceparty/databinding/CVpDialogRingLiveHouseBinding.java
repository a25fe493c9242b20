/*
 * Wraps an inflated c_vp_dialog_ring_live_house layout and exposes thirteen of its child views as
 * public final fields. These include two nested ConstraintLayouts, a RingAvatarView, a
 * RoundImageView, a plain View and several TextViews. Both inflate overloads delegate to bind,
 * which finds every child under the root in a fixed order. A missing id ends the search and raises
 * a NullPointerException naming that id. When all are found, bind hands them to the private
 * constructor in the same order they are declared.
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
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogRingLiveHouseBinding implements ViewBinding {
    /**
     * The root is cast to ConstraintLayout only after every child lookup has succeeded, so a wrong
     * root type shows up as ClassCastException, not as a missing-view error.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ConstraintLayout clTicketContainer;

    /**
     * Held as the library's own avatar type, so bind's cast fails with ClassCastException if the
     * layout puts a different view under the head id.
     */
    @NonNull
    public final RingAvatarView head;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RoundImageView ivContent;

    /**
     * Kept as a plain View because bind applies no cast to it; any view class under the lineH id
     * is accepted.
     */
    @NonNull
    public final View lineH;

    @NonNull
    public final TextView tvBuyTicket;

    @NonNull
    public final TextView tvFetchMoreInfo;

    @NonNull
    public final TextView tvTicketFirst;

    @NonNull
    public final TextView tvTicketLast;

    @NonNull
    public final TextView tvTicketPrice;

    @NonNull
    public final TextView tvTicketTitle;

    @NonNull
    public final TextView tvTitle;

    private CVpDialogRingLiveHouseBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContainer,
            @NonNull ConstraintLayout clTicketContainer,
            @NonNull RingAvatarView head,
            @NonNull ImageView ivClose,
            @NonNull RoundImageView ivContent,
            @NonNull View lineH,
            @NonNull TextView tvBuyTicket,
            @NonNull TextView tvFetchMoreInfo,
            @NonNull TextView tvTicketFirst,
            @NonNull TextView tvTicketLast,
            @NonNull TextView tvTicketPrice,
            @NonNull TextView tvTicketTitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.clTicketContainer = clTicketContainer;
        this.head = head;
        this.ivClose = ivClose;
        this.ivContent = ivContent;
        this.lineH = lineH;
        this.tvBuyTicket = tvBuyTicket;
        this.tvFetchMoreInfo = tvFetchMoreInfo;
        this.tvTicketFirst = tvTicketFirst;
        this.tvTicketLast = tvTicketLast;
        this.tvTicketPrice = tvTicketPrice;
        this.tvTicketTitle = tvTicketTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogRingLiveHouseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogRingLiveHouseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation always uses attachToRoot false so that bind receives the layout's own root
        // rather than the parent. Attaching, when asked, is done afterwards with addView and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_dialog_ring_live_house, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogRingLiveHouseBinding bind(@NonNull View rootView) {
        int id;
        // The lookups below share one id variable. Each assignment happens before its search, so
        // after a break id names the first view that was not found. With thirteen lookups the
        // order matters: if clContainer and tvTitle are both absent, clContainer is reported.
        missingId: {
            id = R.id.clContainer;
            ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.clTicketContainer;
            ConstraintLayout clTicketContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTicketContainer == null) {
                break missingId;
            }

            id = R.id.head;
            RingAvatarView head = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivContent;
            RoundImageView ivContent = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.lineH;
            // No cast here, unlike the other lookups, since the field type is View.
            View lineH = ViewBindings.findChildViewById(rootView, id);
            if (lineH == null) {
                break missingId;
            }

            id = R.id.tvBuyTicket;
            TextView tvBuyTicket = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBuyTicket == null) {
                break missingId;
            }

            id = R.id.tvFetchMoreInfo;
            TextView tvFetchMoreInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFetchMoreInfo == null) {
                break missingId;
            }

            id = R.id.tvTicketFirst;
            TextView tvTicketFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTicketFirst == null) {
                break missingId;
            }

            id = R.id.tvTicketLast;
            TextView tvTicketLast = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTicketLast == null) {
                break missingId;
            }

            id = R.id.tvTicketPrice;
            TextView tvTicketPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTicketPrice == null) {
                break missingId;
            }

            id = R.id.tvTicketTitle;
            TextView tvTicketTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTicketTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; swapping two views of the same
            // type, such as tvTicketFirst and tvTicketLast, would compile but bind the wrong
            // views.
            return new CVpDialogRingLiveHouseBinding((ConstraintLayout) rootView, clContainer,
                    clTicketContainer, head, ivClose, ivContent, lineH, tvBuyTicket, tvFetchMoreInfo,
                    tvTicketFirst, tvTicketLast, tvTicketPrice, tvTicketTitle, tvTitle);
        }
        // getResourceName gives the id's full resource name, making the message identify which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
