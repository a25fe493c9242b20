/*
 * Wraps one dialog layout in typed fields: a FlexboxLayout, four text views and a plain
 * divider-like view under a ConstraintLayout. The inflate overloads feed the inflated root into
 * bind, and bind looks up the six children in a fixed order. It throws for the first missing one,
 * so a returned holder never contains a null field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogChatReportBinding implements ViewBinding {

    @NonNull
    public final FlexboxLayout flReportReason;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final TextView tvPrompt;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vSplit;
    @NonNull
    private final ConstraintLayout rootView;

    private CCtDialogChatReportBinding(@NonNull ConstraintLayout rootView, @NonNull FlexboxLayout flReportReason, @NonNull TextView tvCancel, @NonNull TextView tvNotice, @NonNull TextView tvPrompt, @NonNull TextView tvTitle, @NonNull View vSplit) {
        this.rootView = rootView;
        this.flReportReason = flReportReason;
        this.tvCancel = tvCancel;
        this.tvNotice = tvNotice;
        this.tvPrompt = tvPrompt;
        this.tvTitle = tvTitle;
        this.vSplit = vSplit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogChatReportBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as the long overload with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogChatReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the root itself. The parent, if any, only supplies layout
        // params here.
        View root = inflater.inflate(R.layout.c_ct_dialog_chat_report, parent, false);
        if (attachToParent) {
            // Here parent must be non-null when attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogChatReportBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each search. A break therefore reports exactly the view that
        // failed. For example, with tvNotice missing, the search stops before tvPrompt.
        missingId: {
            id = R.id.flReportReason;
            FlexboxLayout flReportReason = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (flReportReason == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvNotice;
            TextView tvNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotice == null) {
                break missingId;
            }

            id = R.id.tvPrompt;
            TextView tvPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vSplit;
            View vSplit = ViewBindings.findChildViewById(rootView, id);
            if (vSplit == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with a ClassCastException
            // rather than the missing-view error.
            return new CCtDialogChatReportBinding((ConstraintLayout) rootView, flReportReason,
                    tvCancel, tvNotice, tvPrompt, tvTitle, vSplit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message uses the resource name, not the raw integer id. A missing vSplit therefore
        // reads as a name ending in id/vSplit.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
