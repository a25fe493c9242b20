/*
 * Binds the c_ct_single_post layout: a ConstraintLayout root holding three ImageViews and three
 * TextViews, each looked up by id. inflate() inflates without attaching, optionally adds the view
 * to the parent, then calls bind(). bind() resolves every child before calling the private
 * constructor, so no binding exists with a missing child. consLayout and getRoot() refer to the
 * same root ConstraintLayout.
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
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtSinglePostBinding implements ViewBinding {
    /**
     * Same object as rootView; bind() passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout consLayout;
    @NonNull
    public final ImageView ivComment;
    @NonNull
    public final ImageView ivLike;
    @NonNull
    public final ImageView ivPostCover;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvLike;

    private CCtSinglePostBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.consLayout = constraintLayout2;
        this.ivComment = imageView;
        this.ivLike = imageView2;
        this.ivPostCover = imageView3;
        this.tvComment = textView;
        this.tvContent = textView2;
        this.tvLike = textView3;
    }

    @NonNull
    public static CCtSinglePostBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even if every child exists.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id is reassigned before each lookup, so on failure it holds the id of the first missing
        // child for the exception message. Example: if ivComment and ivLike are found but
        // ivPostCover is not, the message names ivPostCover and the later three lookups never run.
        int id = R.id.ivComment;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.ivLike;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.ivPostCover;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView3 != null) {
                    id = R.id.tvComment;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.tvContent;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.tvLike;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                // The root is passed twice, once as rootView and once as
                                // consLayout.
                                return new CCtSinglePostBinding(constraintLayout, constraintLayout, imageView, imageView2, imageView3, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtSinglePostBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtSinglePostBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed with attach false, so it supplies layout params while the returned
        // view is still the post root that bind() expects.
        View inflate = layoutInflater.inflate(R.layout.c_ct_single_post, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
