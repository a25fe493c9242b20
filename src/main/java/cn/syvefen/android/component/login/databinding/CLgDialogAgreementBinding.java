/*
 * Inflates or binds the c_lg_dialog_agreement layout, whose root must be a FrameLayout, and
 * exposes four child views as non-null final fields. inflate calls bind, which resolves
 * ll_warm_tip, tv_agree, tv_dis_agree and tv_tip in that order and throws NullPointerException
 * naming the first one absent, so a returned binding always has every field set.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.login.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view Binding class for the layout: [c_lg_dialog_agreement.xml]
 */
public final class CLgDialogAgreementBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout llWarmTip;
    @NonNull
    public final TextView tvAgree;
    @NonNull
    public final TextView tvDisAgree;
    @NonNull
    public final TextView tvTip;

    private CLgDialogAgreementBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout llWarmTip, @NonNull TextView tvAgree,
            @NonNull TextView tvDisAgree, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.llWarmTip = llWarmTip;
        this.tvAgree = tvAgree;
        this.tvDisAgree = tvDisAgree;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CLgDialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgDialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching happens below and requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_lg_dialog_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgDialogAgreementBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Example: if ll_warm_tip is found but tv_agree is not, the break leaves id as
        // R.id.tv_agree and the message ends with a name such as package:id/tv_agree; tv_dis_agree
        // and tv_tip are then never searched.
        missingId: {
            id = R.id.ll_warm_tip;
            LinearLayout llWarmTip = ViewBindings.findChildViewById(rootView, id);
            if (llWarmTip == null) {
                break missingId;
            }

            id = R.id.tv_agree;
            TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tv_dis_agree;
            TextView tvDisAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvDisAgree == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The FrameLayout cast happens only after all four lookups succeed, so a root of
            // another type surfaces here as ClassCastException, not as a missing-view error.
            return new CLgDialogAgreementBinding((FrameLayout) rootView, llWarmTip,
                    tvAgree, tvDisAgree, tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
