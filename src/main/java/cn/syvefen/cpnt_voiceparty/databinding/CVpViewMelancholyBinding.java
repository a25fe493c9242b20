/*
 * Wraps the c_vp_view_melancholy layout in an object whose public final fields hold its panels,
 * avatar, buttons, tag container and texts, so callers reach them without repeated lookups. Both
 * inflate overloads route the inflated view into bind. bind resolves each required id in a fixed
 * order and either builds the binding or throws on the first id it cannot find. The root must be a
 * ConstraintLayout, because bind casts it both for the private root field and for melancholyRoot.
 * Every field is assigned once in the private constructor, so a binding keeps pointing at the view
 * tree it was built from.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpViewMelancholyBinding implements ViewBinding {

    /**
     * Returned by getRoot. It is the same object as melancholyRoot, because bind passes the one
     * cast root view for both.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBigPanel;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSmallPanel;

    @NonNull
    public final cn.melvono.lib.ring_view.userheader.RingAvatarView head;

    @NonNull
    public final android.widget.ImageView ivBtnDown;

    @NonNull
    public final android.widget.ImageView ivBtnUp;

    /**
     * Not looked up by id. bind fills it with the root view itself, so it is another reference to
     * getRoot() rather than a child view.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout melancholyRoot;

    @NonNull
    public final com.google.android.flexbox.FlexboxLayout tagContainer;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvRecord;

    private CVpViewMelancholyBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout clBigPanel,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout clSmallPanel,
            @NonNull cn.melvono.lib.ring_view.userheader.RingAvatarView head,
            @NonNull android.widget.ImageView ivBtnDown,
            @NonNull android.widget.ImageView ivBtnUp,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout melancholyRoot,
            @NonNull com.google.android.flexbox.FlexboxLayout tagContainer,
            @NonNull android.widget.TextView tvName,
            @NonNull android.widget.TextView tvRecord) {
        this.rootView = rootView;
        this.clBigPanel = clBigPanel;
        this.clSmallPanel = clSmallPanel;
        this.head = head;
        this.ivBtnDown = ivBtnDown;
        this.ivBtnUp = ivBtnUp;
        this.melancholyRoot = melancholyRoot;
        this.tagContainer = tagContainer;
        this.tvName = tvName;
        this.tvRecord = tvRecord;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewMelancholyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewMelancholyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the inflated layout rather than
        // the parent, and the parent only supplies layout params; the explicit addView below does
        // the attaching when requested.
        View root = inflater.inflate(R.layout.c_vp_view_melancholy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewMelancholyBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.clBigPanel;
            androidx.constraintlayout.widget.ConstraintLayout clBigPanel = ViewBindings.findChildViewById(rootView, id);
            if (clBigPanel == null) {
                break missingId;
            }

            id = R.id.clSmallPanel;
            androidx.constraintlayout.widget.ConstraintLayout clSmallPanel = ViewBindings.findChildViewById(rootView, id);
            if (clSmallPanel == null) {
                break missingId;
            }

            id = R.id.head;
            cn.melvono.lib.ring_view.userheader.RingAvatarView head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.ivBtnDown;
            android.widget.ImageView ivBtnDown = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnDown == null) {
                break missingId;
            }

            id = R.id.ivBtnUp;
            android.widget.ImageView ivBtnUp = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnUp == null) {
                break missingId;
            }

            // The root is cast rather than searched for, so a root that is not a ConstraintLayout
            // fails here with a ClassCastException before tagContainer is checked.
            androidx.constraintlayout.widget.ConstraintLayout melancholyRoot = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            id = R.id.tagContainer;
            com.google.android.flexbox.FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            id = R.id.tvName;
            android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvRecord;
            android.widget.TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvRecord == null) {
                break missingId;
            }

            return new CVpViewMelancholyBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, clBigPanel,
                    clSmallPanel, head, ivBtnDown, ivBtnUp, melancholyRoot, tagContainer, tvName,
                    tvRecord);
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
