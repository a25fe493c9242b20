/*
 * Binds an empty-state layout whose root is a NestedScrollView containing two TextViews. Both
 * inflate overloads create the tree and pass it to bind. bind finds the two texts by id and stores
 * the root twice, as rootView and as refreshEmpty. If either text is missing, it throws naming
 * that id.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrLayoutUserFollowEmptyBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView btnClick;

    @NonNull
    public final TextView headerEmpty;

    /**
     * This is the root scroll view itself, the same object returned by getRoot().
     */
    @NonNull
    public final NestedScrollView refreshEmpty;

    private CUsrLayoutUserFollowEmptyBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnClick, @NonNull TextView headerEmpty,
            @NonNull NestedScrollView refreshEmpty) {
        this.rootView = rootView;
        this.btnClick = btnClick;
        this.headerEmpty = headerEmpty;
        this.refreshEmpty = refreshEmpty;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrLayoutUserFollowEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is returned unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrLayoutUserFollowEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent with a null parent fails at addView, so a parent is needed
        // whenever attaching is requested.
        View root = inflater.inflate(R.layout.c_usr_layout_user_follow_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutUserFollowEmptyBinding bind(@NonNull View rootView) {
        // id records the lookup being tried; a failure leaves it set for the message below.
        int id;
        missingId: {
            id = R.id.btn_click;
            TextView btnClick = ViewBindings.findChildViewById(rootView, id);
            if (btnClick == null) {
                break missingId;
            }

            id = R.id.header_empty;
            TextView headerEmpty = ViewBindings.findChildViewById(rootView, id);
            if (headerEmpty == null) {
                break missingId;
            }

            // The root is cast, not looked up, so it adds no missing-id case; a different root
            // type throws ClassCastException.
            NestedScrollView refreshEmpty = (NestedScrollView) rootView;

            return new CUsrLayoutUserFollowEmptyBinding((NestedScrollView) rootView, btnClick, headerEmpty, refreshEmpty);
        }
        // For example, if btn_click is found but header_empty is not, the message names
        // header_empty.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
