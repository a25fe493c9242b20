/*
 * Wraps the l_cm_meta_plaza_self_bubble_view layout: a LinearLayout root with three MateImageView
 * views, a status LinearLayout and two TextViews as public fields, plus selfBubbleView, which is
 * the root itself. inflate builds the tree and passes it to bind. bind resolves the six views by
 * id in a fixed order. It either returns a binding with no null fields or throws a
 * NullPointerException naming the first id it could not find.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaPlazaSelfBubbleViewBinding implements ViewBinding {
    /**
     * The same object as selfBubbleView; exposed through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MateImageView ivActionStatus;

    @NonNull
    public final LinearLayout llSelfStatus;

    @NonNull
    public final MateImageView mivEdit;

    @NonNull
    public final MateImageView mivSelfBubbleStatus;

    @NonNull
    public final LinearLayout selfBubbleView;

    @NonNull
    public final TextView tvSelfBubbleContent;

    @NonNull
    public final TextView tvSelfBubbleDesc;

    /**
     * Private, so every instance comes from bind with its views already resolved.
     */
    private LCmMetaPlazaSelfBubbleViewBinding(
            @NonNull LinearLayout rootView,
            @NonNull MateImageView ivActionStatus,
            @NonNull LinearLayout llSelfStatus,
            @NonNull MateImageView mivEdit,
            @NonNull MateImageView mivSelfBubbleStatus,
            @NonNull LinearLayout selfBubbleView,
            @NonNull TextView tvSelfBubbleContent,
            @NonNull TextView tvSelfBubbleDesc) {
        this.rootView = rootView;
        this.ivActionStatus = ivActionStatus;
        this.llSelfStatus = llSelfStatus;
        this.mivEdit = mivEdit;
        this.mivSelfBubbleStatus = mivSelfBubbleStatus;
        this.selfBubbleView = selfBubbleView;
        this.tvSelfBubbleContent = tvSelfBubbleContent;
        this.tvSelfBubbleDesc = tvSelfBubbleDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaPlazaSelfBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaPlazaSelfBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, supplies layout params during inflation. Attachment happens only
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.l_cm_meta_plaza_self_bubble_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaPlazaSelfBubbleViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups go ivActionStatus, llSelfStatus, mivEdit, mivSelfBubbleStatus, then the two text
        // views. With mivEdit and tvSelfBubbleDesc both absent, for example, the error names
        // mivEdit.
        missingId: {
            id = R.id.ivActionStatus;
            MateImageView ivActionStatus = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivActionStatus == null) {
                break missingId;
            }

            id = R.id.llSelfStatus;
            LinearLayout llSelfStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSelfStatus == null) {
                break missingId;
            }

            id = R.id.mivEdit;
            MateImageView mivEdit = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (mivEdit == null) {
                break missingId;
            }

            id = R.id.mivSelfBubbleStatus;
            MateImageView mivSelfBubbleStatus = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (mivSelfBubbleStatus == null) {
                break missingId;
            }

            // The root is taken as selfBubbleView directly instead of being searched for, so it
            // needs no id and no null check. A root that is not a LinearLayout throws
            // ClassCastException here, before the last two lookups run.
            LinearLayout selfBubbleView = (LinearLayout) rootView;

            id = R.id.tvSelfBubbleContent;
            TextView tvSelfBubbleContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelfBubbleContent == null) {
                break missingId;
            }

            id = R.id.tvSelfBubbleDesc;
            TextView tvSelfBubbleDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelfBubbleDesc == null) {
                break missingId;
            }

            return new LCmMetaPlazaSelfBubbleViewBinding((LinearLayout) rootView, ivActionStatus,
                    llSelfStatus, mivEdit, mivSelfBubbleStatus, selfBubbleView, tvSelfBubbleContent, tvSelfBubbleDesc);
        }
        // The resource name of the failing id is joined to the fixed prefix to form the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
