/*
 * Binds the group-entry layout, whose root is a ConstraintLayout. The inflate overloads build the
 * view tree from the layout resource and pass its root to bind. bind casts the root, looks up five
 * required children by ID in a fixed order and returns an instance holding them. A missing child
 * ends the lookup with an exception naming its ID.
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

public final class CCtLayoutGroupEnterBinding implements ViewBinding {

    /**
     * Refers to the same object as rootView, since bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout groupEnterContainer;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvEnterGroup;

    private CCtLayoutGroupEnterBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout groupEnterContainer, @NonNull ImageView ivBackground, @NonNull ImageView ivClose, @NonNull ImageView ivIcon, @NonNull TextView tvDesc, @NonNull TextView tvEnterGroup) {
        this.rootView = rootView;
        this.groupEnterContainer = groupEnterContainer;
        this.ivBackground = ivBackground;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.tvDesc = tvDesc;
        this.tvEnterGroup = tvEnterGroup;
    }

    /**
     * The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
     * ClassCastException even if all children exist. The root is reused as groupEnterContainer
     * because ViewBindings.findChildViewById searches only beneath the view it is given.
     */
    @NonNull
    public static CCtLayoutGroupEnterBinding bind(@NonNull View rootView) {
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        int id = R.id.ivBackground;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.ivClose;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 != null) {
                id = R.id.ivIcon;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView3 != null) {
                    id = R.id.tvDesc;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        id = R.id.tvEnterGroup;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView2 != null) {
                            return new CCtLayoutGroupEnterBinding(constraintLayout, constraintLayout, imageView, imageView2, imageView3, textView, textView2);
                        }
                    }
                }
            }
        }
        // id still holds the ID of the first child that was not found, such as R.id.ivClose when
        // only ivBackground was present.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passing a null parent means the inflated root gets no layout parameters from a parent and is
     * left detached.
     */
    @NonNull
    public static CCtLayoutGroupEnterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the parent's layout parameters are applied to the root, then
     * adds the root only when asked. Passing attachToParent as true with a null parent fails on
     * addView with a NullPointerException.
     */
    @NonNull
    public static CCtLayoutGroupEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.c_ct_layout_group_enter, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
