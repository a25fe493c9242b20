/*
 * Gives typed, non-null access to the four views of the c_vp_dialog_room_role layout, whose root
 * is a LinearLayout. The inflate overloads build the layout and hand the root to bind. bind finds
 * each required view by id and passes them all to the private constructor, so every field is final
 * and taken from one view tree.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogRoomRoleBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot. bind casts the passed view to LinearLayout, so a
     * different root type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * <p>身份列表</p>
     */
    @NonNull
    public final LinearLayout llRole;

    @NonNull
    public final LinearLayout llRoomRole;

    /**
     * 确认
     */
    @NonNull
    public final TextView tvConfirm;

    /**
     * <p>title</p>
     */
    @NonNull
    public final TextView tvTitle;

    private CVpDialogRoomRoleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRole, @NonNull LinearLayout llRoomRole, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llRole = llRole;
        this.llRoomRole = llRoomRole;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Checks ll_role, ll_room_role, tv_confirm and tv_title in that order and stops at the first
     * one not found. id keeps that value, so if tv_confirm and tv_title were both missing, the
     * error would name tv_confirm.
     */
    @NonNull
    public static CVpDialogRoomRoleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_role;
            LinearLayout llRole = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llRole == null) {
                break missingId;
            }

            id = R.id.ll_room_role;
            LinearLayout llRoomRole = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llRoomRole == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed.
            return new CVpDialogRoomRoleBinding((LinearLayout) rootView, llRole, llRoomRole, tvConfirm, tvTitle);
        }
        // Resolves the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Builds a detached root, because no parent is given to take layout parameters from.
     */
    @NonNull
    public static CVpDialogRoomRoleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent only to get its layout parameters. The root is added afterwards, and
     * only when attachToParent is true, in which case parent must not be null.
     */
    @NonNull
    public static CVpDialogRoomRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_room_role, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
