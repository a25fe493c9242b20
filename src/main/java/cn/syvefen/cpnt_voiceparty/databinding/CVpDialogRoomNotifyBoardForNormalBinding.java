/*
 * Wraps an inflated c_vp_dialog_room_notify_board_for_normal layout and keeps typed references to
 * two TextViews inside it. Both inflate overloads end in bind, which finds the two views by id and
 * either builds the binding or throws naming the one it could not find.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogRoomNotifyBoardForNormalBinding implements ViewBinding {
    /**
     * Cast to ConstraintLayout in bind only after both text views are found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvBoardContent;

    @NonNull
    public final TextView tvName;

    private CVpDialogRoomNotifyBoardForNormalBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvBoardContent,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvBoardContent = tvBoardContent;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogRoomNotifyBoardForNormalBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogRoomNotifyBoardForNormalBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes the root's layout params. Attaching is done by addView
        // afterwards and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_dialog_room_notify_board_for_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogRoomNotifyBoardForNormalBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so if both views are absent, tv_board_content is the one
        // reported, because it is checked first.
        missingId: {
            id = R.id.tv_board_content;
            TextView tvBoardContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBoardContent == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new CVpDialogRoomNotifyBoardForNormalBinding((ConstraintLayout) rootView,
                    tvBoardContent, tvName);
        }
        // Runs only after a break, when id still names the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
