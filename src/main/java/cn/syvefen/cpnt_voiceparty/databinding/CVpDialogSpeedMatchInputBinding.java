/*
 * Binds the children of R.layout.c_vp_dialog_speed_match_input to typed fields, including a
 * MentionEditText input. inflate inflates the layout and hands its root to bind. bind looks up six
 * children by id in order, throwing at the first missing one, and reuses the root itself as
 * inputContainer. Instances are created only through bind, so no field is ever null.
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
import cn.syvefen.cpnt_voiceparty.widget.MentionEditText;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogSpeedMatchInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnSend;

    @NonNull
    public final MentionEditText etInputView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ConstraintLayout inputContainer;

    @NonNull
    public final ImageView ivEmoji;

    @NonNull
    public final ImageView ivInputTag;

    @NonNull
    public final TextView tvInputCount;

    /**
     * rootView and inputContainer receive the same object from bind; both references point at one
     * view.
     */
    private CVpDialogSpeedMatchInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSend, @NonNull MentionEditText etInputView, @NonNull FrameLayout flContainer, @NonNull ConstraintLayout inputContainer, @NonNull ImageView ivEmoji, @NonNull ImageView ivInputTag, @NonNull TextView tvInputCount) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.etInputView = etInputView;
        this.flContainer = flContainer;
        this.inputContainer = inputContainer;
        this.ivEmoji = ivEmoji;
        this.ivInputTag = ivInputTag;
        this.tvInputCount = tvInputCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching; the caller places getRoot() in a view tree.
     */
    @NonNull
    public static CVpDialogSpeedMatchInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Layout params come from parent when it is given, but attaching happens only through addView,
     * so parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static CVpDialogSpeedMatchInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_speed_match_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogSpeedMatchInputBinding bind(@NonNull View rootView) {
        // Assigned just before each lookup, so after a break it identifies the missing view for
        // the message below.
        int id;
        missingId: {
            id = R.id.btnSend;
            TextView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.etInputView;
            MentionEditText etInputView = ViewBindings.findChildViewById(rootView, id);
            if (etInputView == null) {
                break missingId;
            }

            id = R.id.flContainer;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            // The root carries this field's role, so it is cast rather than searched:
            // findChildViewById searches only descendants of the root and would not find the
            // root's own id. A non-ConstraintLayout root fails here with ClassCastException.
            ConstraintLayout inputContainer = (ConstraintLayout) rootView;

            id = R.id.ivEmoji;
            ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
            if (ivEmoji == null) {
                break missingId;
            }

            id = R.id.ivInputTag;
            ImageView ivInputTag = ViewBindings.findChildViewById(rootView, id);
            if (ivInputTag == null) {
                break missingId;
            }

            id = R.id.tvInputCount;
            TextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
            if (tvInputCount == null) {
                break missingId;
            }

            // The root is cast again for rootView, so it appears twice in the argument list.
            return new CVpDialogSpeedMatchInputBinding((ConstraintLayout) rootView, btnSend,
                    etInputView, flContainer, inputContainer, ivEmoji, ivInputTag, tvInputCount);
        }
        // Only the first missing child in lookup order is named. For example, if ivEmoji and
        // tvInputCount are both absent, the message names ivEmoji.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
