/*
 * Binds the c_vp_activity_room_close layout, with its three required children, to final typed
 * fields. inflate creates the tree and passes its root to bind. bind finds btnChangeParty,
 * btnReturn and rvRoomUser in that order, then either builds the binding or throws a
 * NullPointerException naming the first one missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * 房间关闭页 ViewBinding
 */
public final class CVpActivityRoomCloseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnChangeParty;

    @NonNull
    public final TextView btnReturn;

    @NonNull
    public final RecyclerView rvRoomUser;

    /**
     * Called only from bind, once all three views are known to be non-null.
     */
    private CVpActivityRoomCloseBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnChangeParty, @NonNull TextView btnReturn,
            @NonNull RecyclerView rvRoomUser) {
        this.rootView = rootView;
        this.btnChangeParty = btnChangeParty;
        this.btnReturn = btnReturn;
        this.rvRoomUser = rvRoomUser;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpActivityRoomCloseBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached root; the caller adds getRoot() to a window or parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpActivityRoomCloseBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root; parent only supplies layout
        // parameters.
        View root = inflater.inflate(R.layout.c_vp_activity_room_close, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpActivityRoomCloseBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so the error path below can name the view that was
        // not found.
        missingId: {
            id = R.id.btnChangeParty;
            TextView btnChangeParty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnChangeParty == null) {
                break missingId;
            }

            id = R.id.btnReturn;
            TextView btnReturn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnReturn == null) {
                break missingId;
            }

            id = R.id.rvRoomUser;
            RecyclerView rvRoomUser = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvRoomUser == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new CVpActivityRoomCloseBinding((ConstraintLayout) rootView, btnChangeParty,
                    btnReturn, rvRoomUser);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // If only rvRoomUser is absent, id equals R.id.rvRoomUser and its resource name ends the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
