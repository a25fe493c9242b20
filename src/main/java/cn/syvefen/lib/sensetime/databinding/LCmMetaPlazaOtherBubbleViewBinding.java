/*
 * Wraps the view tree of the l_cm_meta_plaza_other_bubble_view layout: a RelativeLayout root and
 * nine typed child views, held as final public fields so callers can use them without repeated
 * lookups. Callers either build a new tree through one of the two inflate methods, which both end
 * in bind, or pass an existing root straight to bind. bind resolves every child up front and
 * either returns a fully populated binding or throws, so a constructed instance never holds a null
 * view.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaPlazaOtherBubbleViewBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding root type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clOtherBubble;

    @NonNull
    public final ConstraintLayout clOtherBubbleStatusContainer;

    @NonNull
    public final TextView ivChatMsg;

    @NonNull
    public final FrameLayout llOtherBubbleContainer;

    @NonNull
    public final MateImageView mivOtherBubbleImage;

    @NonNull
    public final MateImageView mivOtherBubbleStatus;

    @NonNull
    public final TextView tvBubbleState;

    @NonNull
    public final TextView tvOtherBubbleContent;

    @NonNull
    public final TextView tvOtherBubbleDesc;

    /**
     * Private, so bind is the only way to build an instance; it stores views that bind has already
     * resolved and does no checking of its own.
     */
    private LCmMetaPlazaOtherBubbleViewBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout clOtherBubble,
            @NonNull ConstraintLayout clOtherBubbleStatusContainer, @NonNull TextView ivChatMsg,
            @NonNull FrameLayout llOtherBubbleContainer,
            @NonNull MateImageView mivOtherBubbleImage,
            @NonNull MateImageView mivOtherBubbleStatus, @NonNull TextView tvBubbleState,
            @NonNull TextView tvOtherBubbleContent, @NonNull TextView tvOtherBubbleDesc) {
        this.rootView = rootView;
        this.clOtherBubble = clOtherBubble;
        this.clOtherBubbleStatusContainer = clOtherBubbleStatusContainer;
        this.ivChatMsg = ivChatMsg;
        this.llOtherBubbleContainer = llOtherBubbleContainer;
        this.mivOtherBubbleImage = mivOtherBubbleImage;
        this.mivOtherBubbleStatus = mivOtherBubbleStatus;
        this.tvBubbleState = tvBubbleState;
        this.tvOtherBubbleContent = tvOtherBubbleContent;
        this.tvOtherBubbleDesc = tvOtherBubbleDesc;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaPlazaOtherBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached and the caller must add getRoot() to
        // a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaPlazaOtherBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but
        // attachment is always off here and done by addView below. When attachToParent is true the
        // parent must not be null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.l_cm_meta_plaza_other_bubble_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaPlazaOtherBubbleViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in field order. If several views are absent, only the first missing one is
        // named, for example clOtherBubble before ivChatMsg. Reaching the return means all nine
        // were found.
        missingId: {
            id = R.id.clOtherBubble;
            // The cast assumes the view with this id is a ConstraintLayout; a view of another type
            // raises ClassCastException rather than the missing-view error.
            ConstraintLayout clOtherBubble = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clOtherBubble == null) {
                break missingId;
            }

            id = R.id.clOtherBubbleStatusContainer;
            ConstraintLayout clOtherBubbleStatusContainer =
                    (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clOtherBubbleStatusContainer == null) {
                break missingId;
            }

            id = R.id.ivChatMsg;
            TextView ivChatMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ivChatMsg == null) {
                break missingId;
            }

            id = R.id.llOtherBubbleContainer;
            FrameLayout llOtherBubbleContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (llOtherBubbleContainer == null) {
                break missingId;
            }

            id = R.id.mivOtherBubbleImage;
            MateImageView mivOtherBubbleImage = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (mivOtherBubbleImage == null) {
                break missingId;
            }

            id = R.id.mivOtherBubbleStatus;
            MateImageView mivOtherBubbleStatus = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (mivOtherBubbleStatus == null) {
                break missingId;
            }

            id = R.id.tvBubbleState;
            TextView tvBubbleState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBubbleState == null) {
                break missingId;
            }

            id = R.id.tvOtherBubbleContent;
            TextView tvOtherBubbleContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOtherBubbleContent == null) {
                break missingId;
            }

            id = R.id.tvOtherBubbleDesc;
            TextView tvOtherBubbleDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOtherBubbleDesc == null) {
                break missingId;
            }

            // Binding a root that is not a RelativeLayout fails here with ClassCastException, even
            // when every child was found.
            return new LCmMetaPlazaOtherBubbleViewBinding((RelativeLayout) rootView, clOtherBubble,
                    clOtherBubbleStatusContainer, ivChatMsg, llOtherBubbleContainer, mivOtherBubbleImage,
                    mivOtherBubbleStatus, tvBubbleState, tvOtherBubbleContent, tvOtherBubbleDesc);
        }
        // id still holds the value assigned just before the break, which is the lookup that found
        // nothing; getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
