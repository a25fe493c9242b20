/*
 * Inflates or binds the c_lg_frag_agreement layout, whose root must be a ConstraintLayout, and
 * exposes five children as non-null final fields, among them a nested ConstraintLayout and a
 * MateImageView. inflate always finishes in bind. bind looks up cs_card_container, imv_close,
 * tv_agreement, tv_agreement_title and tv_submit in that order and throws NullPointerException
 * with the first missing id's resource name.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.login.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view Binding class for the layout: [c_lg_frag_agreement.xml]
 */
public final class CLgFragAgreementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout inside the root, found by id, and distinct from the rootView returned by
     * getRoot.
     */
    @NonNull
    public final ConstraintLayout csCardContainer;
    @NonNull
    public final MateImageView imvClose;

    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvAgreementTitle;
    @NonNull
    public final TextView tvSubmit;

    private CLgFragAgreementBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout csCardContainer, @NonNull MateImageView imvClose,
            @NonNull TextView tvAgreement, @NonNull TextView tvAgreementTitle,
            @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.csCardContainer = csCardContainer;
        this.imvClose = imvClose;
        this.tvAgreement = tvAgreement;
        this.tvAgreementTitle = tvAgreementTitle;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CLgFragAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent with attachToParent false: the root is neither attached
        // nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgFragAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only layout params come from parent here; attachment is done by hand afterwards and
        // needs a non-null parent when attachToParent is true. Because bind runs after addView, a
        // missing child throws after root is already in parent.
        View root = inflater.inflate(R.layout.c_lg_frag_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgFragAgreementBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any null lookup breaks out with id naming that view. For example, with tv_agreement
        // present and tv_agreement_title absent, the error names tv_agreement_title and tv_submit
        // is never searched.
        missingId: {
            id = R.id.cs_card_container;
            ConstraintLayout csCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (csCardContainer == null) {
                break missingId;
            }

            id = R.id.imv_close;
            MateImageView imvClose = ViewBindings.findChildViewById(rootView, id);
            if (imvClose == null) {
                break missingId;
            }

            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_agreement_title;
            TextView tvAgreementTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreementTitle == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            return new CLgFragAgreementBinding((ConstraintLayout) rootView, csCardContainer,
                    imvClose, tvAgreement, tvAgreementTitle, tvSubmit);
        }
        // getResourceName yields a name of the form package:id/entry from the numeric id kept by
        // the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
