/*
 * Inflates the c_vp_dialog_guest_seat_users layout and holds its ConstraintLayout root with five
 * required children: a FrameLayout container, a TextView title, a TouchSlideLinearLayout and two
 * views typed only as View. Both inflate overloads pass the new root to bind, which resolves every
 * child by id in order and builds the binding only if none is missing. Otherwise it throws with
 * the missing id's name.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogGuestSeatUsersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    /**
     * Space and touchClose are stored as plain View and bind applies no cast to them, so a view of
     * any type with that id satisfies the lookup.
     */
    @NonNull
    public final View space;

    @NonNull
    public final TextView title;

    @NonNull
    public final View touchClose;

    /**
     * Bind casts the found view to TouchSlideLinearLayout, so the layout must use that class or a
     * subclass for this id.
     */
    @NonNull
    public final TouchSlideLinearLayout tslLayout;

    private CVpDialogGuestSeatUsersBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout container, @NonNull View space, @NonNull TextView title,
            @NonNull View touchClose, @NonNull TouchSlideLinearLayout tslLayout) {
        this.rootView = rootView;
        this.container = container;
        this.space = space;
        this.title = title;
        this.touchClose = touchClose;
        this.tslLayout = tslLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogGuestSeatUsersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so parent only supplies layout params, then calls addView when
     * attachToParent is true. That path requires a non-null parent.
     */
    @NonNull
    public static CVpDialogGuestSeatUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_guest_seat_users, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves container, space, title, touch_close and tslLayout in that order. If title is
     * missing, container and space are found first, id is R.id.title at the break, and the
     * exception names title while touch_close and tslLayout are never looked up.
     */
    @NonNull
    public static CVpDialogGuestSeatUsersBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.space;
            View space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.touch_close;
            View touchClose = ViewBindings.findChildViewById(rootView, id);
            if (touchClose == null) {
                break missingId;
            }

            id = R.id.tslLayout;
            TouchSlideLinearLayout tslLayout = (TouchSlideLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tslLayout == null) {
                break missingId;
            }

            return new CVpDialogGuestSeatUsersBinding((ConstraintLayout) rootView, container, space,
                    title, touchClose, tslLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
