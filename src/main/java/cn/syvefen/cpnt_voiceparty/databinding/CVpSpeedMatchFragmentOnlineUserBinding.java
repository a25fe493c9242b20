/*
 * Binds the c_vp_speed_match_fragment_online_user layout: a ConstraintLayout root and a single
 * RecyclerView exposed as rvOnlineUser. Both inflate overloads inflate the layout detached and end
 * in bind. bind looks up the RecyclerView by id and returns a new holder, or throws
 * NullPointerException with that id's resource name when it is missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class CVpSpeedMatchFragmentOnlineUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvOnlineUser;

    private CVpSpeedMatchFragmentOnlineUserBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvOnlineUser) {
        this.rootView = rootView;
        this.rvOnlineUser = rvOnlineUser;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root gets no parent-specific layout params and stays detached.
     */
    @NonNull
    public static CVpSpeedMatchFragmentOnlineUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it after
     * inflation.
     */
    @NonNull
    public static CVpSpeedMatchFragmentOnlineUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_speed_match_fragment_online_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSpeedMatchFragmentOnlineUserBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block gives the single failed-lookup case one exit to the error path below.
        missingId:
        {
            id = R.id.rvOnlineUser;
            RecyclerView rvOnlineUser = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvOnlineUser == null) {
                break missingId;
            }

            return new CVpSpeedMatchFragmentOnlineUserBinding((ConstraintLayout) rootView, rvOnlineUser);
        }
        // getResourceName converts the id into a readable package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
