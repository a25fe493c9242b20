/*
 * Wraps layout c_ct_view_head_l in a binding whose public fields give typed access to its views,
 * one of which is the root. inflate builds the view tree and passes it to bind. bind resolves each
 * ID in a fixed order and either constructs the binding with every reference filled or throws,
 * naming the first ID it could not find. rlOtherInfo is not searched for: it is the
 * ConstraintLayout root itself, so it and getRoot() return the same object.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtViewHeadLBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView cCtCheckDistance;
    @NonNull
    public final ConstraintLayout llOtherInfo;
    @NonNull
    public final RoundImageView otherAvatar;
    @NonNull
    public final FrameLayout otherLogo;
    /**
     * Refers to the same ConstraintLayout as rootView. It is taken by casting the root, not by an
     * ID search.
     */
    @NonNull
    public final ConstraintLayout rlOtherInfo;
    @NonNull
    public final TextView tvDis;
    @NonNull
    public final TextView tvOtherAgeInfo;

    private CCtViewHeadLBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cCtCheckDistance, @NonNull ConstraintLayout llOtherInfo,
            @NonNull RoundImageView otherAvatar,
            @NonNull FrameLayout otherLogo, @NonNull ConstraintLayout rlOtherInfo,
            @NonNull TextView tvDis, @NonNull TextView tvOtherAgeInfo) {
        this.rootView = rootView;
        this.cCtCheckDistance = cCtCheckDistance;
        this.llOtherInfo = llOtherInfo;
        this.otherAvatar = otherAvatar;
        this.otherLogo = otherLogo;
        this.rlOtherInfo = rlOtherInfo;
        this.tvDis = tvDis;
        this.tvOtherAgeInfo = tvOtherAgeInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewHeadLBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewHeadLBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only provides layout params. The optional
        // addView follows, so bind always gets the new root and never the parent. A null parent
        // combined with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.c_ct_view_head_l, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewHeadLBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first stores its ID in id, so a break leaves the name of the missing view
        // behind. For example, if c_ct_check_distance, ll_other_info and other_avatar are found
        // but other_logo is not, id equals R.id.other_logo and later lookups are skipped.
        missingId: {
            id = R.id.c_ct_check_distance;
            // findChildViewById searches the root's descendants and skips the root itself, so only
            // child views can satisfy these lookups.
            TextView cCtCheckDistance = ViewBindings.findChildViewById(rootView, id);
            if (cCtCheckDistance == null) {
                break missingId;
            }

            id = R.id.ll_other_info;
            ConstraintLayout llOtherInfo = ViewBindings.findChildViewById(rootView, id);
            if (llOtherInfo == null) {
                break missingId;
            }

            id = R.id.other_avatar;
            RoundImageView otherAvatar = ViewBindings.findChildViewById(rootView, id);
            if (otherAvatar == null) {
                break missingId;
            }

            id = R.id.other_logo;
            FrameLayout otherLogo = ViewBindings.findChildViewById(rootView, id);
            if (otherLogo == null) {
                break missingId;
            }

            // The root needs a cast instead of a lookup, because the child search would never
            // return it. A root of another type throws ClassCastException here.
            ConstraintLayout rlOtherInfo = (ConstraintLayout) rootView;

            id = R.id.tv_dis;
            TextView tvDis = ViewBindings.findChildViewById(rootView, id);
            if (tvDis == null) {
                break missingId;
            }

            id = R.id.tv_other_age_info;
            TextView tvOtherAgeInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherAgeInfo == null) {
                break missingId;
            }

            return new CCtViewHeadLBinding((ConstraintLayout) rootView, cCtCheckDistance,
                    llOtherInfo, otherAvatar, otherLogo,
                    rlOtherInfo, tvDis, tvOtherAgeInfo);
        }
        // getResourceName turns the stored int back into its package:id/name form, so the message
        // reads "Missing required view with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
