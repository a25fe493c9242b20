/*
 * Binds a layout that is inflated straight into a caller-supplied parent, which then becomes the
 * binding's root. inflate adds the layout's views to the parent and calls bind on the parent
 * itself. bind finds six required children by id, or throws a NullPointerException naming the
 * first one missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpSlideRoomRecTabBottomBinding implements ViewBinding {
    /**
     * Typed as a plain View because it is whatever bind received; after inflate it is the parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final View bg;

    @NonNull
    public final TextView btnCreateRoom;

    @NonNull
    public final TextView btnRefresh;

    @NonNull
    public final LinearLayout createRoomContainer;

    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout refreshRoomContainer;

    private CVpSlideRoomRecTabBottomBinding(@NonNull View rootView, @NonNull View bg,
            @NonNull TextView btnCreateRoom, @NonNull TextView btnRefresh,
            @NonNull LinearLayout createRoomContainer, @NonNull View line,
            @NonNull LinearLayout refreshRoomContainer) {
        this.rootView = rootView;
        this.bg = bg;
        this.btnCreateRoom = btnCreateRoom;
        this.btnRefresh = btnRefresh;
        this.createRoomContainer = createRoomContainer;
        this.line = line;
        this.refreshRoomContainer = refreshRoomContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSlideRoomRecTabBottomBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent", before the inflater is called.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root the two-argument inflate attaches, so the views are already
        // children of parent when bind searches it.
        inflater.inflate(R.layout.c_vp_slide_room_rec_tab_bottom, parent);
        return bind(parent);
    }

    @NonNull
    public static CVpSlideRoomRecTabBottomBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        // The first null leaves the block with id still set to that view; if line and
        // refreshRoomContainer are both missing, only line is named.
        missingId: {
            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.btnCreateRoom;
            TextView btnCreateRoom = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateRoom == null) {
                break missingId;
            }

            id = R.id.btnRefresh;
            TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.createRoomContainer;
            LinearLayout createRoomContainer = ViewBindings.findChildViewById(rootView, id);
            if (createRoomContainer == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.refreshRoomContainer;
            LinearLayout refreshRoomContainer = ViewBindings.findChildViewById(rootView, id);
            if (refreshRoomContainer == null) {
                break missingId;
            }

            // No cast is made, so any view holding these six children can be bound.
            return new CVpSlideRoomRecTabBottomBinding(rootView, bg, btnCreateRoom, btnRefresh,
                    createRoomContainer, line, refreshRoomContainer);
        }
        // getResourceName gives id in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
