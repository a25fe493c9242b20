/*
 * Binds the meeting bubble prompt: a ConstraintLayout root with a head image and two text views.
 * The main container is not looked up; bind reuses the root for it, so getRoot() and clMain return
 * the same object. The remaining three children are resolved in order, and any absent one triggers
 * a NullPointerException naming its id.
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

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtMeetingBubblePromptBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same instance as rootView: bind passes the root for both constructor arguments.
     */
    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ImageView imgHead;

    @NonNull
    public final TextView tvClick;

    @NonNull
    public final TextView tvContent;

    private CCtMeetingBubblePromptBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull ImageView imgHead,
            @NonNull TextView tvClick, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.imgHead = imgHead;
        this.tvClick = tvClick;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtMeetingBubblePromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtMeetingBubblePromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_meeting_bubble_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtMeetingBubblePromptBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root layout doubles as the main container
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            // The cast above runs before every lookup, so a root that is not a ConstraintLayout
            // throws ClassCastException before any missing-id check; id is first assigned here,
            // which is why no break can happen earlier.
            id = R.id.imgHead;
            ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.tvClick;
            TextView tvClick = ViewBindings.findChildViewById(rootView, id);
            if (tvClick == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Passing clMain twice makes rootView and clMain aliases; changes made through either
            // field affect the one root view.
            return new CCtMeetingBubblePromptBinding(clMain, clMain, imgHead, tvClick, tvContent);
        }
        // Here id is imgHead, tvClick or tvContent, whichever lookup failed first in that order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
