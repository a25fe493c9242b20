/*
 * Binds the c_vp_dialog_pk_seat_users layout, whose root is a TouchSlideLinearLayout, to typed
 * fields. inflate creates the tree and passes it to bind. bind finds the three required children
 * by ID and then builds the binding. The root is stored twice, as rootView and as tslLayout, so
 * both names refer to one view.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogPkSeatUsersBinding implements ViewBinding {
    @NonNull
    private final TouchSlideLinearLayout rootView;
    @NonNull
    public final RecyclerView rvPkSeat;
    @NonNull
    public final TextView title;
    @NonNull
    public final View touchClose;
    @NonNull
    public final TouchSlideLinearLayout tslLayout;

    private CVpDialogPkSeatUsersBinding(@NonNull TouchSlideLinearLayout rootView,
            @NonNull RecyclerView rvPkSeat, @NonNull TextView title, @NonNull View touchClose,
            @NonNull TouchSlideLinearLayout tslLayout) {
        this.rootView = rootView;
        this.rvPkSeat = rvPkSeat;
        this.title = title;
        this.touchClose = touchClose;
        this.tslLayout = tslLayout;
    }

    @Override
    @NonNull
    public TouchSlideLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogPkSeatUsersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogPkSeatUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false returns the layout root itself and still
        // gives it parent-based layout params. Attaching is done separately, and a true
        // attachToParent needs a non-null parent.
        View view = inflater.inflate(R.layout.c_vp_dialog_pk_seat_users, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CVpDialogPkSeatUsersBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one ends in an exception naming its ID.
        int id;
        // Only a break reaches the throw below. id holds the last ID tried, so if title is missing
        // after rvPkSeat was found, the message names title.
        missingId: {
            id = R.id.rvPkSeat;
            RecyclerView rvPkSeat = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvPkSeat == null) {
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

            // The root is cast rather than looked up, because findChildViewById only searches
            // descendants. A root of another class throws ClassCastException here, after all three
            // lookups succeed.
            TouchSlideLinearLayout tslLayout = (TouchSlideLinearLayout) rootView;

            return new CVpDialogPkSeatUsersBinding((TouchSlideLinearLayout) rootView, rvPkSeat, title, touchClose,
                    tslLayout);
        }
        // Converts the failed ID to its package:id/entry resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
