/*
 * Binds the l_cm_meta_plaza_guest_demo_activity layout: a FrameLayout root and one TextView,
 * tvPlaza. inflate creates the tree and passes the root to bind. bind uses the root itself as
 * llContent and looks up only tvPlaza. If that lookup fails, bind throws with the id name.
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

public final class LCmMetaPlazaGuestDemoActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout llContent;

    @NonNull
    public final TextView tvPlaza;

    private LCmMetaPlazaGuestDemoActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout llContent,
                                                 @NonNull TextView tvPlaza) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.tvPlaza = tvPlaza;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaPlazaGuestDemoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaPlazaGuestDemoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the returned view is the layout root, then
        // attaches it by hand when asked.
        View root = inflater.inflate(R.layout.l_cm_meta_plaza_guest_demo_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaPlazaGuestDemoActivityBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        missingId:
        {
            // The root doubles as llContent, so a root of another type fails on this cast before
            // tvPlaza is searched.
            FrameLayout llContent = (FrameLayout) rootView;

            id = R.id.tvPlaza;
            // tvPlaza is the only child lookup, so this id is the only one the error path can
            // report.
            TextView tvPlaza = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlaza == null) {
                break missingId;
            }

            return new LCmMetaPlazaGuestDemoActivityBinding((FrameLayout) rootView, llContent, tvPlaza);
        }
        // Reached only when tvPlaza is absent, so the message always names R.id.tvPlaza.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
