/*
 * Binds the c_vp_speed_match_fragment_my_follow layout, a ConstraintLayout root with one
 * RecyclerView exposed as rvMyFollow. inflate creates the tree from the resource and passes the
 * root to bind. bind finds the RecyclerView by id and builds the holder, or throws
 * NullPointerException naming the id if it is absent.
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
public final class CVpSpeedMatchFragmentMyFollowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvMyFollow;

    /**
     * Private, so every instance comes from bind with a non-null RecyclerView.
     */
    private CVpSpeedMatchFragmentMyFollowBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvMyFollow) {
        this.rootView = rootView;
        this.rvMyFollow = rvMyFollow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSpeedMatchFragmentMyFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by addView after inflation rather than by the inflater, so a true
     * attachToParent requires a non-null parent.
     */
    @NonNull
    public static CVpSpeedMatchFragmentMyFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_speed_match_fragment_my_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSpeedMatchFragmentMyFollowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // There is a single lookup, so any break here always reports rvMyFollow's id.
        missingId:
        {
            id = R.id.rvMyFollow;
            RecyclerView rvMyFollow = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvMyFollow == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if the layout's root
            // is another type.
            return new CVpSpeedMatchFragmentMyFollowBinding((ConstraintLayout) rootView, rvMyFollow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
