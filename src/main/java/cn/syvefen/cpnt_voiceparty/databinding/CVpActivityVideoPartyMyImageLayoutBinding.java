/*
 * Gives typed access to the c_vp_activity_video_party_my_image_layout layout: a ConstraintLayout
 * root with four required children. inflate builds the tree and passes its root to bind. bind
 * looks up ctlTitle, flContent, ivBack and tvSave in that order and builds the binding only if all
 * are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpActivityVideoPartyMyImageLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ctlTitle;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvSave;

    /**
     * Private, with bind as the only caller, so the four view fields are never null.
     */
    private CVpActivityVideoPartyMyImageLayoutBinding(@NonNull ConstraintLayout rootView,
                                                      @NonNull ConstraintLayout ctlTitle, @NonNull FrameLayout flContent,
                                                      @NonNull ImageView ivBack, @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.ctlTitle = ctlTitle;
        this.flContent = flContent;
        this.ivBack = ivBack;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpActivityVideoPartyMyImageLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpActivityVideoPartyMyImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the layout root, not the parent. Attaching happens by
        // hand below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_activity_video_party_my_image_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpActivityVideoPartyMyImageLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // A failed lookup breaks here with id still set to that view. For example, if the first
        // three lookups succeed and tvSave is missing, id equals R.id.tvSave.
        missingId:
        {
            id = R.id.ctlTitle;
            ConstraintLayout ctlTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (ctlTitle == null) {
                break missingId;
            }

            id = R.id.flContent;
            FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new CVpActivityVideoPartyMyImageLayoutBinding((ConstraintLayout) rootView, ctlTitle,
                    flContent, ivBack, tvSave);
        }
        // getResourceName gives the id's package:type/entry form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
