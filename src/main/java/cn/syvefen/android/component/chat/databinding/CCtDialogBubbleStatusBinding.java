/*
 * Binds the views of the c_ct_dialog_bubble_status layout into typed, non-null fields so callers
 * can reach them without their own lookups. Either inflate builds the layout and hands the root to
 * bind, or a caller passes an already inflated root straight to bind. bind checks eight required
 * children in a fixed order and either returns a filled binding or throws naming the first child
 * it could not find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogBubbleStatusBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind sets it to the same RelativeLayout object as the public
     * rootView field.
     */
    @NonNull
    private final RelativeLayout rootView_;
    @NonNull
    public final TextView bubbleContent;
    @NonNull
    public final ImageView bubbleIcon;
    @NonNull
    public final TextView bubbleName;
    @NonNull
    public final TextView bubbleTime;
    @NonNull
    public final TextView bubbleTimes;
    @NonNull
    public final ConstraintLayout dialogView;
    @NonNull
    public final TextView goBubble;
    @NonNull
    public final TextView operateBubble;
    /**
     * Same object as rootView_, because bind fills both from the single root it is given.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Only bind calls this constructor, after every lookup has succeeded, so no field is stored as
     * null.
     */
    private CCtDialogBubbleStatusBinding(@NonNull RelativeLayout rootView_, @NonNull TextView bubbleContent,
            @NonNull ImageView bubbleIcon, @NonNull TextView bubbleName, @NonNull TextView bubbleTime,
            @NonNull TextView bubbleTimes, @NonNull ConstraintLayout dialogView, @NonNull TextView goBubble,
            @NonNull TextView operateBubble, @NonNull RelativeLayout rootView) {
        this.rootView_ = rootView_;
        this.bubbleContent = bubbleContent;
        this.bubbleIcon = bubbleIcon;
        this.bubbleName = bubbleName;
        this.bubbleTime = bubbleTime;
        this.bubbleTimes = bubbleTimes;
        this.dialogView = dialogView;
        this.goBubble = goBubble;
        this.operateBubble = operateBubble;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static CCtDialogBubbleStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent with attach set to false, so the parent supplies layout params, then
     * adds the root itself only when asked; parent must be non-null when attachToParent is true
     * because addView is called on it.
     */
    @NonNull
    public static CCtDialogBubbleStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_dialog_bubble_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a RelativeLayout holding each listed child with its exact widget
     * type; a missing child leads to the exception below, while a wrong child type or root type
     * fails with ClassCastException.
     */
    @NonNull
    public static CCtDialogBubbleStatusBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        missingId: {
            // Each step stores its id before searching, so if bubble_content is missing the error
            // names bubble_content, and if only bubble_icon is missing it names bubble_icon.
            id = R.id.bubble_content;
            TextView bubbleContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bubbleContent == null) {
                break missingId;
            }

            id = R.id.bubble_icon;
            ImageView bubbleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bubbleIcon == null) {
                break missingId;
            }

            id = R.id.bubble_name;
            TextView bubbleName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bubbleName == null) {
                break missingId;
            }

            id = R.id.bubble_time;
            TextView bubbleTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bubbleTime == null) {
                break missingId;
            }

            id = R.id.bubble_times;
            TextView bubbleTimes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bubbleTimes == null) {
                break missingId;
            }

            id = R.id.dialog_view;
            ConstraintLayout dialogView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (dialogView == null) {
                break missingId;
            }

            id = R.id.go_bubble;
            TextView goBubble = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (goBubble == null) {
                break missingId;
            }

            id = R.id.operate_bubble;
            TextView operateBubble = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (operateBubble == null) {
                break missingId;
            }

            // Reached only when all eight children were found; the root is cast twice to fill
            // rootView_ and rootView with the same object.
            RelativeLayout rootView2 = (RelativeLayout) rootView;
            return new CCtDialogBubbleStatusBinding((RelativeLayout) rootView, bubbleContent, bubbleIcon, bubbleName,
                    bubbleTime, bubbleTimes, dialogView, goBubble, operateBubble, rootView2);
        }
        // Turns the numeric id left by the failed step into its resource name, so the message says
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
