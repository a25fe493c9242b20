/*
 * Gives typed access to the views of the view_location layout. inflate() builds the view tree from
 * that layout and hands its root to bind(). bind() looks up five required children by ID, in a
 * fixed order, and builds the binding only when every one is found. The root must be a
 * RelativeLayout, because bind() casts it to one. Lookup stops at the first ID that is missing and
 * throws a NullPointerException naming that resource.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.view.PostGiftView;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class ViewLocationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final PostGiftView headLayout;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivLocation;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvLocationName;

    private ViewLocationBinding(@NonNull RelativeLayout rootView, @NonNull PostGiftView headLayout,
            @NonNull ImageView ivArrow, @NonNull ImageView ivLocation, @NonNull ImageView ivMore,
            @NonNull TextView tvLocationName) {
        this.rootView = rootView;
        this.headLayout = headLayout;
        this.ivArrow = ivArrow;
        this.ivLocation = ivLocation;
        this.ivMore = ivMore;
        this.tvLocationName = tvLocationName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Calls the full overload with no parent and attachToParent false, so the new view is detached
     * and gets no layout params from a parent.
     */
    @NonNull
    public static ViewLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated with attach false and added afterwards. inflate(..., true)
        // would return the parent rather than the layout's own root, and bind() would then search
        // the wrong tree. If attachToParent is true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.view_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLocationBinding bind(@NonNull View rootView) {
        // Holds the ID of the last lookup tried, so after a break it names the view that was not
        // found.
        int id;
        // Any failed lookup breaks out of this labeled block and skips the constructor, landing on
        // the error path below.
        missingId: {
            id = R.id.headLayout;
            PostGiftView headLayout = ViewBindings.findChildViewById(rootView, id);
            if (headLayout == null) {
                break missingId;
            }
            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }
            id = R.id.ivLocation;
            ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivLocation == null) {
                break missingId;
            }
            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }
            id = R.id.tvLocationName;
            TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationName == null) {
                break missingId;
            }
            // Reached only when all five views are non-null. The cast throws ClassCastException if
            // the layout's root is not a RelativeLayout.
            return new ViewLocationBinding((RelativeLayout) rootView, headLayout, ivArrow, ivLocation, ivMore,
                    tvLocationName);
        }
        // Turns the numeric ID into its full resource name for the message. For example, if ivMore
        // is absent, the first three lookups succeed, id holds R.id.ivMore, and its resource name
        // ends the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
