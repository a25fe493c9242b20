/*
 * Holds a bubble layout: a FrameLayout root holding one MateImageView. Both inflate overloads
 * build the layout and pass it to bind. bind finds the image by id and wraps both views, or throws
 * an exception naming the missing id.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrVirtualDressBubbleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by id below the root, not the root itself, so the layout must nest it inside the
     * FrameLayout.
     */
    @NonNull
    public final MateImageView ivVirtualDressBubble;

    private CUsrVirtualDressBubbleBinding(@NonNull FrameLayout rootView,
                                          @NonNull MateImageView ivVirtualDressBubble) {
        this.rootView = rootView;
        this.ivVirtualDressBubble = ivVirtualDressBubble;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrVirtualDressBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form: no layout params from a parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrVirtualDressBubbleBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the check below rather than to the inflater, and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_virtual_dress_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrVirtualDressBubbleBinding bind(@NonNull View rootView) {
        // id keeps the looked-up view id so a missing view can be named in the error.
        int id;
        missingId:
        {
            // The only lookup, so a failure here always reports iv_virtual_dress_bubble.
            id = R.id.iv_virtual_dress_bubble;
            MateImageView ivVirtualDressBubble = ViewBindings.findChildViewById(rootView, id);
            if (ivVirtualDressBubble == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after the image is found, so a wrong root type throws
            // ClassCastException here, not the missing-view exception.
            return new CUsrVirtualDressBubbleBinding((FrameLayout) rootView, ivVirtualDressBubble);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
