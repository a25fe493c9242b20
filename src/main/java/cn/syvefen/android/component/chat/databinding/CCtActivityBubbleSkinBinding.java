/*
 * Binds the back ImageView and the RecyclerView of layout c_ct_activity_bubble_skin, under a
 * LinearLayout root, to final fields. inflate creates the layout and passes its root to bind,
 * which requires both children and otherwise throws NullPointerException.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActivityBubbleSkinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final RecyclerView skipRecyclerView;

    private CCtActivityBubbleSkinBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backIv,
            @NonNull RecyclerView skipRecyclerView) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.skipRecyclerView = skipRecyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActivityBubbleSkinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityBubbleSkinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent here only supplies layout params. Attachment, when requested, is done by
        // addView, so the returned binding wraps the inflated root and not the parent.
        View root = inflater.inflate(R.layout.c_ct_activity_bubble_skin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityBubbleSkinBinding bind(@NonNull View rootView) {
        int id = R.id.backIv;
        ImageView backIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (backIv != null) {
            // Updated before the lookup, so the exception names skipRecyclerView when it is
            // absent; it still names backIv when the first lookup failed.
            id = R.id.skipRecyclerView;
            RecyclerView skipRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (skipRecyclerView != null) {
                // The root is cast without a lookup, so a root that is not a LinearLayout throws
                // ClassCastException here.
                return new CCtActivityBubbleSkinBinding((LinearLayout) rootView, backIv, skipRecyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
