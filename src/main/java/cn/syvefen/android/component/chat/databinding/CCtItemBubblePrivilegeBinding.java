/*
 * Binds the c_ct_item_bubble_privilege layout, a ConstraintLayout with two ImageViews, a title
 * TextView and a plain View, to typed fields. inflate creates the tree and passes it to bind,
 * which searches for the four children in declaration order and constructs the binding only after
 * all are found, otherwise throwing with the first missing id's name.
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

public final class CCtItemBubblePrivilegeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgBubble;
    @NonNull
    public final ImageView imgRadio;
    @NonNull
    public final TextView tvBubbleTitle;
    @NonNull
    public final View vSelectBg;

    private CCtItemBubblePrivilegeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBubble,
                                          @NonNull ImageView imgRadio, @NonNull TextView tvBubbleTitle, @NonNull View vSelectBg) {
        this.rootView = rootView;
        this.imgBubble = imgBubble;
        this.imgRadio = imgRadio;
        this.tvBubbleTitle = tvBubbleTitle;
        this.vSelectBg = vSelectBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemBubblePrivilegeBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it names the child that was not found.
        int id;
        missingId:
        {
            id = R.id.imgBubble;
            ImageView imgBubble = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBubble == null) {
                break missingId;
            }

            id = R.id.imgRadio;
            ImageView imgRadio = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgRadio == null) {
                break missingId;
            }

            id = R.id.tvBubbleTitle;
            TextView tvBubbleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBubbleTitle == null) {
                break missingId;
            }

            id = R.id.vSelectBg;
            View vSelectBg = ViewBindings.findChildViewById(rootView, id);
            if (vSelectBg == null) {
                break missingId;
            }

            // Every required child was found; the root is cast to ConstraintLayout and throws
            // ClassCastException if it is another type.
            return new CCtItemBubblePrivilegeBinding((ConstraintLayout) rootView, imgBubble, imgRadio,
                    tvBubbleTitle, vSelectBg);
        }
        // Example: with imgBubble and imgRadio present but tvBubbleTitle missing, id is
        // R.id.tvBubbleTitle and vSelectBg is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtItemBubblePrivilegeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated detached, added to parent by hand when asked, and only then bound.
        View root = inflater.inflate(R.layout.c_ct_item_bubble_privilege, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemBubblePrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
