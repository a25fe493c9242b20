/*
 * Binds the ten child views of the auction bottom dialog layout to typed final fields. The inflate
 * methods build the tree from R.layout.c_vp_dialog_auction_bottom and pass its root to bind, and
 * bind can also be used on an existing tree. bind checks each child in turn and either returns a
 * complete binding or throws with the resource name of the first missing view. getRoot exposes the
 * ConstraintLayout root.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * Keeps only final references to views of one bound tree; a tree inflated again needs a new bind.
 */
public final class CVpDialogAuctionBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 auctionViewPager;

    @NonNull
    public final LinearLayout llContain;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RecyclerView rvAuctionRelation;

    /**
     * Held as plain View, so any view class with this id is accepted and no cast is made.
     */
    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvAuctionBtn;

    @NonNull
    public final TextView tvAuctionTitle;

    @NonNull
    public final TextView tvAuctionTitleDesc;

    @NonNull
    public final TextView tvEmptyDesc;

    @NonNull
    public final TextView tvPanelDesc;

    /**
     * Private, so bind, which has already rejected every null lookup, is the only caller; the
     * constructor just stores the references.
     */
    private CVpDialogAuctionBottomBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewPager2 auctionViewPager, @NonNull LinearLayout llContain,
            @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvAuctionRelation,
            @NonNull View topView, @NonNull TextView tvAuctionBtn,
            @NonNull TextView tvAuctionTitle, @NonNull TextView tvAuctionTitleDesc,
            @NonNull TextView tvEmptyDesc, @NonNull TextView tvPanelDesc) {
        this.rootView = rootView;
        this.auctionViewPager = auctionViewPager;
        this.llContain = llContain;
        this.llEmpty = llEmpty;
        this.rvAuctionRelation = rvAuctionRelation;
        this.topView = topView;
        this.tvAuctionBtn = tvAuctionBtn;
        this.tvAuctionTitle = tvAuctionTitle;
        this.tvAuctionTitleDesc = tvAuctionTitleDesc;
        this.tvEmptyDesc = tvEmptyDesc;
        this.tvPanelDesc = tvPanelDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogAuctionBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogAuctionBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here, so the inflater returns the new root for bind; parent
        // only supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.c_vp_dialog_auction_bottom, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogAuctionBottomBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block past the return, and id still holds the id
        // that failed.
        missingId: {
            id = R.id.auctionViewPager;
            // Only children of rootView are searched, not the root itself; a view with this id
            // that is not a ViewPager2 makes the cast throw ClassCastException.
            ViewPager2 auctionViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (auctionViewPager == null) {
                break missingId;
            }
            id = R.id.llContain;
            LinearLayout llContain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContain == null) {
                break missingId;
            }
            id = R.id.llEmpty;
            LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }
            id = R.id.rvAuctionRelation;
            // Example: with rvAuctionRelation and tvPanelDesc both missing, the break here leaves
            // id at R.id.rvAuctionRelation, so only that name appears in the exception.
            RecyclerView rvAuctionRelation = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvAuctionRelation == null) {
                break missingId;
            }
            id = R.id.topView;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }
            id = R.id.tvAuctionBtn;
            TextView tvAuctionBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAuctionBtn == null) {
                break missingId;
            }
            id = R.id.tvAuctionTitle;
            TextView tvAuctionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAuctionTitle == null) {
                break missingId;
            }
            id = R.id.tvAuctionTitleDesc;
            TextView tvAuctionTitleDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAuctionTitleDesc == null) {
                break missingId;
            }
            id = R.id.tvEmptyDesc;
            TextView tvEmptyDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyDesc == null) {
                break missingId;
            }
            id = R.id.tvPanelDesc;
            TextView tvPanelDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPanelDesc == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only after all ten children are found, so a
            // root of another class fails here with ClassCastException.
            return new CVpDialogAuctionBottomBinding((ConstraintLayout) rootView, auctionViewPager,
                llContain, llEmpty, rvAuctionRelation, topView, tvAuctionBtn, tvAuctionTitle,
                    tvAuctionTitleDesc, tvEmptyDesc, tvPanelDesc);
        }
        // Turns the failing id into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
