/*
 * Holds the views of the c_usr_dialog_gravity_tag layout: the ConstraintLayout root, a FlowLayout
 * for tags, a close image, a scroll view and three text views. bind treats the root itself as the
 * container, then looks up the six children by id in a fixed order and throws on the first one
 * missing, so returned instances have every field set. Both inflate overloads inflate the layout
 * and then delegate to bind.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.platform.view.FlowLayout;

import androidx.viewbinding.ViewBindings;

public final class CUsrDialogGravityTagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the root, taken by casting the root rather than by searching for a child.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final FlowLayout flTags;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvPublish;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind is the only caller and passes the root twice, once as root and once as
     * container.
     */
    private CUsrDialogGravityTagBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContainer, @NonNull FlowLayout flTags,
            @NonNull ImageView ivClose, @NonNull ScrollView scrollView, @NonNull TextView tvEdit,
            @NonNull TextView tvPublish, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.flTags = flTags;
        this.ivClose = ivClose;
        this.scrollView = scrollView;
        this.tvEdit = tvEdit;
        this.tvPublish = tvPublish;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrDialogGravityTagBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up id, so a missing view can be reported by name.
        int id;
        // A lookup that returns null breaks out of this block, skipping the return and reaching
        // the throw.
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any child is checked.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            id = R.id.fl_tags;
            // Searches the root's descendants, returning null when absent; a view with this id
            // that is not a FlowLayout throws ClassCastException.
            FlowLayout flTags = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (flTags == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tvPublish;
            TextView tvPublish = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPublish == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast a second time here; it is the same object as clContainer.
            return new CUsrDialogGravityTagBinding((ConstraintLayout) rootView, clContainer, flTags,
                    ivClose, scrollView, tvEdit, tvPublish, tvTitle);
        }
        // Example: if tv_edit is missing, fl_tags, iv_close and scrollView are found, id holds
        // R.id.tv_edit, the message names it, and tvPublish and tv_title are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CUsrDialogGravityTagBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogGravityTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout's own root, which bind needs, while still letting
        // parent supply layout params.
        View root = inflater.inflate(R.layout.c_usr_dialog_gravity_tag, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
