/*
 * Binds the views of c_sq_layout_rec_card_multi_attachment to typed fields. Both inflate overloads
 * produce the view tree and pass its root to bind, which resolves four children by ID and builds
 * the binding through the private constructor. Any absent child makes bind throw rather than
 * return. The root serves twice, as rootView and as layoutAttachment, so both fields refer to the
 * same ConstraintLayout.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds final references only, so one instance stays tied to the single view tree it was bound to.
 */
public final class CSqLayoutRecCardMultiAttachmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layoutAttachment;

    @NonNull
    public final FrameLayout layoutContentContainer1;

    @NonNull
    public final FrameLayout layoutContentContainer2;

    @NonNull
    public final FrameLayout layoutContentContainer3;

    @NonNull
    public final TextView tvContentTitle;

    private CSqLayoutRecCardMultiAttachmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layoutAttachment,
            @NonNull FrameLayout layoutContentContainer1,
            @NonNull FrameLayout layoutContentContainer2,
            @NonNull FrameLayout layoutContentContainer3, @NonNull TextView tvContentTitle) {
        this.rootView = rootView;
        this.layoutAttachment = layoutAttachment;
        this.layoutContentContainer1 = layoutContentContainer1;
        this.layoutContentContainer2 = layoutContentContainer2;
        this.layoutContentContainer3 = layoutContentContainer3;
        this.tvContentTitle = tvContentTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static CSqLayoutRecCardMultiAttachmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it.
     */
    @NonNull
    public static CSqLayoutRecCardMultiAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the returned view is the layout root, not parent, before
        // bind runs.
        View root = inflater.inflate(R.layout.c_sq_layout_rec_card_multi_attachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqLayoutRecCardMultiAttachmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // No lookup is made for layoutAttachment: the root itself is used, cast once here and
            // again at the constructor call, so a root that is not a ConstraintLayout fails with
            // ClassCastException before any ID is checked.
            ConstraintLayout layoutAttachment = (ConstraintLayout) rootView;

            // Each id assignment comes before its lookup, so the break leaves id naming the first
            // missing child; layout_content_container_1 is checked first, then 2 and 3, then
            // tv_content_title.
            id = R.id.layout_content_container_1;
            FrameLayout layoutContentContainer1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutContentContainer1 == null) {
                break missingId;
            }

            id = R.id.layout_content_container_2;
            FrameLayout layoutContentContainer2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutContentContainer2 == null) {
                break missingId;
            }

            id = R.id.layout_content_container_3;
            FrameLayout layoutContentContainer3 = ViewBindings.findChildViewById(rootView, id);
            if (layoutContentContainer3 == null) {
                break missingId;
            }

            id = R.id.tv_content_title;
            TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvContentTitle == null) {
                break missingId;
            }

            return new CSqLayoutRecCardMultiAttachmentBinding((ConstraintLayout) rootView,
                    layoutAttachment, layoutContentContainer1, layoutContentContainer2,
                    layoutContentContainer3, tvContentTitle);
        }
        // Maps the ID back to its resource name for the message, for example one ending in
        // id/tv_content_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
