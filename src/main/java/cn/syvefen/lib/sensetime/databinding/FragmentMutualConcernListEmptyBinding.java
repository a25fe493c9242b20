/*
 * Holds the FrameLayout root of R.layout.fragment_mutual_concern_list_empty together with its
 * single TextView, empty_text. Inflating goes through bind. bind either returns a binding with
 * both views set or throws a NullPointerException naming the id when the TextView cannot be found
 * below the root.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentMutualConcernListEmptyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView emptyText;

    private FragmentMutualConcernListEmptyBinding(@NonNull FrameLayout rootView,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMutualConcernListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must add getRoot to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMutualConcernListEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mutual_concern_list_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMutualConcernListEmptyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Only one id is checked, so the failure message can only ever name empty_text.
            id = R.id.empty_text;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other root class makes this cast throw
            // ClassCastException.
            return new FragmentMutualConcernListEmptyBinding((FrameLayout) rootView, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
