/*
 * Binds the c_vp_dialog_push_guest_seat layout, whose root is a ConstraintLayout, to typed fields.
 * inflate creates the tree and hands it to bind. bind looks up the seven required children by ID,
 * in a fixed order, and passes them to the private constructor. Unlike the pk-seat binding above,
 * tslLayout here is a child found under its own ID, so rootView and tslLayout are different views.
 * The first absent child stops the lookups and raises an exception naming that ID.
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

public final class CVpDialogPushGuestSeatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout container;
    /**
     * Typed as plain View, so any view class under this ID passes bind without a cast.
     */
    @NonNull
    public final View space;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final View touchClose;
    /**
     * A descendant found by ID, not the root. Code that wants the root must use getRoot() instead.
     */
    @NonNull
    public final TouchSlideLinearLayout tslLayout;
    @NonNull
    public final TextView tvChaDui;

    private CVpDialogPushGuestSeatBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout container, @NonNull View space, @NonNull TextView subtitle,
            @NonNull TextView title, @NonNull View touchClose,
            @NonNull TouchSlideLinearLayout tslLayout, @NonNull TextView tvChaDui) {
        this.rootView = rootView;
        this.container = container;
        this.space = space;
        this.subtitle = subtitle;
        this.title = title;
        this.touchClose = touchClose;
        this.tslLayout = tslLayout;
        this.tvChaDui = tvChaDui;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogPushGuestSeatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogPushGuestSeatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.c_vp_dialog_push_guest_seat, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CVpDialogPushGuestSeatBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one ends in an exception naming its ID.
        int id;
        // The block returns on success, so the lines after it run only when a break fires. Each
        // break leaves id set to the lookup that failed.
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

            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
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

            // findChildViewById searches only below rootView, so this always finds a child and
            // never the root, even if the root carried the same ID.
            id = R.id.tslLayout;
            TouchSlideLinearLayout tslLayout = (TouchSlideLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tslLayout == null) {
                break missingId;
            }

            id = R.id.tvChaDui;
            TextView tvChaDui = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChaDui == null) {
                break missingId;
            }

            // The root cast happens only here, after all seven lookups. A root that is not a
            // ConstraintLayout throws ClassCastException at this point, not NullPointerException.
            return new CVpDialogPushGuestSeatBinding((ConstraintLayout) rootView, container, space, subtitle, title,
                    touchClose, tslLayout, tvChaDui);
        }
        // getResourceName gives the package:id/entry form. For example, a missing subtitle yields
        // a message ending in id/subtitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
