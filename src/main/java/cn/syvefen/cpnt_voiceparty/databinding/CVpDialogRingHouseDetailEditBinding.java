/*
 * Wraps an inflated c_vp_dialog_ring_house_detail_edit layout and keeps direct references to six
 * of its child views, so callers need no findViewById calls. Both inflate overloads end in bind,
 * which finds each child by id, casts it to its declared type and hands all of them to the private
 * constructor. bind can also be called on its own for a view inflated elsewhere. Every field is
 * final and set once, so the binding holds the views that existed at bind time.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogRingHouseDetailEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivRandom;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    private CVpDialogRingHouseDetailEditBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etContent,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivRandom,
            @NonNull TextView tvConfirm,
            @NonNull TextView tvTip,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.ivBack = ivBack;
        this.ivRandom = ivRandom;
        this.tvConfirm = tvConfirm;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogRingHouseDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogRingHouseDetailEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params for the root.
        // Attaching happens in the addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_dialog_ring_house_detail_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogRingHouseDetailEditBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so a break leaves id holding the first
        // missing view. Because the lookups run in this order, a layout lacking both et_content
        // and tv_tip reports et_content.
        missingId: {
            id = R.id.et_content;
            EditText etContent = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_random;
            ImageView ivRandom = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRandom == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CVpDialogRingHouseDetailEditBinding((LinearLayout) rootView, etContent,
                    ivBack, ivRandom, tvConfirm, tvTip, tvTitle);
        }
        // Converts the numeric id into its resource name, so the exception names the missing view
        // rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
