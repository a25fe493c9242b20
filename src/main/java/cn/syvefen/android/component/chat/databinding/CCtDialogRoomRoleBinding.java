/*
 * Holds direct references to the views of the c_ct_dialog_room_role layout, whose root is a
 * LinearLayout. inflate builds the layout and passes the root to bind. bind resolves each of the
 * three child views by id, in order, and throws a NullPointerException naming the first one it
 * cannot find. Fields are final and set once by the private constructor.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogRoomRoleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llRole;
    @NonNull
    public final LinearLayout llRoomRole;
    @NonNull
    public final TextView tvConfirm;

    private CCtDialogRoomRoleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRole,
            @NonNull LinearLayout llRoomRole, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.llRole = llRole;
        this.llRoomRole = llRoomRole;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogRoomRoleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogRoomRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is created against parent for its layout params but not attached yet; attaching
        // here instead would make inflate return parent, and bind would then cast the wrong view.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_dialog_room_role, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogRoomRoleBinding bind(@NonNull View rootView) {
        // When a lookup fails, id still holds the id of the missing view for the error message.
        int id;
        // A failed lookup breaks to the throw with id still set to that view's id. For example, if
        // ll_role is found but ll_room_role is not, the message names ll_room_role.
        missingId: {
            id = R.id.ll_role;
            LinearLayout llRole = ViewBindings.findChildViewById(rootView, id);
            if (llRole == null) {
                break missingId;
            }

            id = R.id.ll_room_role;
            LinearLayout llRoomRole = ViewBindings.findChildViewById(rootView, id);
            if (llRoomRole == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // Reached only when all three lookups found views. The cast throws ClassCastException
            // if the layout root is not a LinearLayout.
            return new CCtDialogRoomRoleBinding((LinearLayout) rootView, llRole, llRoomRole, tvConfirm);
        }
        // getResourceName converts the failed id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
