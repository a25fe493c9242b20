/*
 * Binds the mask-info pia row, a ConstraintLayout root with a title, an icon and content text.
 * inflate builds the root, and bind resolves the three children in content, icon, title order
 * before building the binding. A missing child ends in a NullPointerException naming that child's
 * id by its resource name rather than its integer value.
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

public final class CCtMaskInfoPiaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView piaContent;

    @NonNull
    public final ImageView piaIcon;

    @NonNull
    public final TextView piaTitle;

    /**
     * Only bind calls this constructor, after each of the three lookups has returned non-null.
     */
    private CCtMaskInfoPiaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView piaContent,
            @NonNull ImageView piaIcon, @NonNull TextView piaTitle) {
        this.rootView = rootView;
        this.piaContent = piaContent;
        this.piaIcon = piaIcon;
        this.piaTitle = piaTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtMaskInfoPiaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtMaskInfoPiaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_mask_info_pia, parent, false);
        // With attachToParent true, the root is added as the parent's last child; a null parent
        // here would throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtMaskInfoPiaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.pia_content;
            // findChildViewById searches the root's descendants, not the root itself, and the
            // result is inferred as TextView; a view of another class under this id would fail
            // with ClassCastException.
            TextView piaContent = ViewBindings.findChildViewById(rootView, id);
            if (piaContent == null) {
                break missingId;
            }

            id = R.id.pia_icon;
            ImageView piaIcon = ViewBindings.findChildViewById(rootView, id);
            if (piaIcon == null) {
                break missingId;
            }

            id = R.id.pia_title;
            TextView piaTitle = ViewBindings.findChildViewById(rootView, id);
            if (piaTitle == null) {
                break missingId;
            }

            return new CCtMaskInfoPiaBinding((ConstraintLayout) rootView, piaContent, piaIcon, piaTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
