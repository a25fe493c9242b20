/*
 * Holds typed references to the ConstraintLayout root and three child views of the
 * c_vp_dialog_transfer_red_packet_list layout. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up bg, ivBottomClose and recyclerView in that order and builds the
 * instance only when all three exist. Otherwise it throws, naming the first missing ID.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogTransferRedPacketListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView bg;
    @NonNull
    public final ImageView ivBottomClose;
    @NonNull
    public final RecyclerView recyclerView;

    private CVpDialogTransferRedPacketListBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull ImageView bg, @NonNull ImageView ivBottomClose, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.bg = bg;
        this.ivBottomClose = ivBottomClose;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpDialogTransferRedPacketListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogTransferRedPacketListBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets a non-null parent supply layout params and leaves
        // attaching to the check below. If attachToParent is true and parent is null, addView
        // throws.
        View root = inflater.inflate(R.layout.c_vp_dialog_transfer_red_packet_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogTransferRedPacketListBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when control falls through to the break it holds the
        // first missing view. For example, if bg is found but ivBottomClose is absent, id is left
        // equal to R.id.ivBottomClose.
        missingId: {
            id = R.id.bg;
            ImageView bg = ViewBindings.findChildViewById(rootView, id);
            if (bg != null) {
                id = R.id.ivBottomClose;
                ImageView ivBottomClose = ViewBindings.findChildViewById(rootView, id);
                if (ivBottomClose != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        // The cast requires the layout root to be a ConstraintLayout.
                        return new CVpDialogTransferRedPacketListBinding((ConstraintLayout) rootView, bg, ivBottomClose, recyclerView);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
