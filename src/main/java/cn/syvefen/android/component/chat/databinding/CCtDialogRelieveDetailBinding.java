/*
 * Holds direct references to the views of the c_ct_dialog_relieve_detail layout, so callers can
 * reach them without repeated lookups. An instance comes from inflate, which builds the layout and
 * hands its root to bind, or from bind alone when the layout already exists. bind looks up each
 * required child by id in a fixed order, stops at the first one not found, and throws a
 * NullPointerException naming it. An instance therefore exists only when every field is non-null.
 * All fields are final and are set once by the private constructor, and the class keeps no other
 * state.
 */
package cn.syvefen.android.component.chat.databinding;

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
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogRelieveDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clDetailContent;
    /**
     * Not found by id: bind fills this with the root view itself, so clDetailRoot and getRoot()
     * refer to the same view.
     */
    @NonNull
    public final ConstraintLayout clDetailRoot;
    @NonNull
    public final ConstraintLayout clDetailState;
    @NonNull
    public final RingAvatarView ivDetailAvatar;
    @NonNull
    public final ImageView ivDetailStar;
    @NonNull
    public final TextView tvDetailCall;
    @NonNull
    public final TextView tvDetailCategory;
    @NonNull
    public final TextView tvDetailContent;
    @NonNull
    public final TextView tvDetailLetter;
    @NonNull
    public final TextView tvDetailReport;
    @NonNull
    public final TextView tvDetailStarNum;
    @NonNull
    public final TextView tvDetailTime;
    @NonNull
    public final TextView tvDetailTitle;
    @NonNull
    public final TextView tvToWonderfulShop;
    @NonNull
    public final View vUserOnline;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor stores them without further checks.
     */
    private CCtDialogRelieveDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDetailContent,
            @NonNull ConstraintLayout clDetailRoot, @NonNull ConstraintLayout clDetailState,
            @NonNull RingAvatarView ivDetailAvatar, @NonNull ImageView ivDetailStar, @NonNull TextView tvDetailCall,
            @NonNull TextView tvDetailCategory, @NonNull TextView tvDetailContent, @NonNull TextView tvDetailLetter,
            @NonNull TextView tvDetailReport, @NonNull TextView tvDetailStarNum, @NonNull TextView tvDetailTime,
            @NonNull TextView tvDetailTitle, @NonNull TextView tvToWonderfulShop, @NonNull View vUserOnline) {
        this.rootView = rootView;
        this.clDetailContent = clDetailContent;
        this.clDetailRoot = clDetailRoot;
        this.clDetailState = clDetailState;
        this.ivDetailAvatar = ivDetailAvatar;
        this.ivDetailStar = ivDetailStar;
        this.tvDetailCall = tvDetailCall;
        this.tvDetailCategory = tvDetailCategory;
        this.tvDetailContent = tvDetailContent;
        this.tvDetailLetter = tvDetailLetter;
        this.tvDetailReport = tvDetailReport;
        this.tvDetailStarNum = tvDetailStarNum;
        this.tvDetailTime = tvDetailTime;
        this.tvDetailTitle = tvDetailTitle;
        this.tvToWonderfulShop = tvToWonderfulShop;
        this.vUserOnline = vUserOnline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogRelieveDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller decides where the returned
        // root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogRelieveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root from it, while false
        // stops the inflater from attaching. With true, inflate would return the parent instead,
        // and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.c_ct_dialog_relieve_detail, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogRelieveDetailBinding bind(@NonNull View rootView) {
        // When a lookup fails, id still holds the id of the missing view for the error message.
        int id;
        // Labeled block: each failed lookup breaks out to the throw after it, so the first missing
        // id in this order is the one reported. For example, if both tv_detail_time and
        // tv_detail_title are absent, the exception names tv_detail_time.
        missingId: {
            id = R.id.cl_detail_content;
            // findChildViewById searches the descendants of rootView. The generic result is cast
            // to the declared type on assignment, so a view of another class under this id throws
            // ClassCastException rather than giving null.
            ConstraintLayout clDetailContent = ViewBindings.findChildViewById(rootView, id);
            if (clDetailContent == null) {
                break missingId;
            }

            // The root itself serves as clDetailRoot, so no lookup is done. This cast throws
            // ClassCastException if the root is not a ConstraintLayout, and it runs only after
            // cl_detail_content was found.
            ConstraintLayout clDetailRoot = (ConstraintLayout) rootView;

            id = R.id.cl_detail_state;
            ConstraintLayout clDetailState = ViewBindings.findChildViewById(rootView, id);
            if (clDetailState == null) {
                break missingId;
            }

            id = R.id.iv_detail_avatar;
            RingAvatarView ivDetailAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailAvatar == null) {
                break missingId;
            }

            id = R.id.iv_detail_star;
            ImageView ivDetailStar = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailStar == null) {
                break missingId;
            }

            id = R.id.tv_detail_call;
            TextView tvDetailCall = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailCall == null) {
                break missingId;
            }

            id = R.id.tv_detail_category;
            TextView tvDetailCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailCategory == null) {
                break missingId;
            }

            id = R.id.tv_detail_content;
            TextView tvDetailContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailContent == null) {
                break missingId;
            }

            id = R.id.tv_detail_letter;
            TextView tvDetailLetter = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailLetter == null) {
                break missingId;
            }

            id = R.id.tv_detail_report;
            TextView tvDetailReport = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailReport == null) {
                break missingId;
            }

            id = R.id.tv_detail_star_num;
            TextView tvDetailStarNum = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailStarNum == null) {
                break missingId;
            }

            id = R.id.tv_detail_time;
            TextView tvDetailTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailTime == null) {
                break missingId;
            }

            id = R.id.tv_detail_title;
            TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailTitle == null) {
                break missingId;
            }

            id = R.id.tv_to_wonderful_shop;
            TextView tvToWonderfulShop = ViewBindings.findChildViewById(rootView, id);
            if (tvToWonderfulShop == null) {
                break missingId;
            }

            id = R.id.v_user_online;
            View vUserOnline = ViewBindings.findChildViewById(rootView, id);
            if (vUserOnline == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned views. The root goes in twice, once
            // as rootView and once as clDetailRoot.
            return new CCtDialogRelieveDetailBinding((ConstraintLayout) rootView, clDetailContent, clDetailRoot,
                    clDetailState, ivDetailAvatar, ivDetailStar, tvDetailCall, tvDetailCategory, tvDetailContent,
                    tvDetailLetter, tvDetailReport, tvDetailStarNum, tvDetailTime, tvDetailTitle, tvToWonderfulShop,
                    vUserOnline);
        }
        // id still holds the id of the lookup that failed; getResourceName turns it into the
        // package:type/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
