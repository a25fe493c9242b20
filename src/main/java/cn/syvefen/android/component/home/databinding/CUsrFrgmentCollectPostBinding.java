/*
 * Binds the collect-post fragment layout: a FrameLayout root containing a NetListErrorView and a
 * SuperRecyclerView. The inflate overloads inflate the layout and hand the root to bind. bind
 * finds netListErrorView and then recyclerView among the root's children and casts each to its
 * widget class. It throws a NullPointerException naming the first id that is missing.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.view.NetListErrorView;

import com.belnonor.lightadapter.view.SuperRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CUsrFrgmentCollectPostBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found under the id netListErrorView; its cast in bind throws ClassCastException if that id
     * sits on another widget class.
     */
    @NonNull
    public final NetListErrorView netListErrorView;

    @NonNull
    public final SuperRecyclerView recyclerView;

    private CUsrFrgmentCollectPostBinding(@NonNull FrameLayout rootView,
        @NonNull NetListErrorView netListErrorView, @NonNull SuperRecyclerView recyclerView) {
        this.rootView = rootView;
        this.netListErrorView = netListErrorView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrFrgmentCollectPostBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the returned root is not inside any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFrgmentCollectPostBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_usr_frgment_collect_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrFrgmentCollectPostBinding bind(@NonNull View rootView) {
        int id;
        // The two lookups share one id variable so that, on a break, the message below names
        // whichever lookup failed; netListErrorView is tried first.
        missingId: {
            id = R.id.netListErrorView;
            NetListErrorView netListErrorView = (NetListErrorView) ViewBindings.findChildViewById(rootView, id);
            if (netListErrorView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            SuperRecyclerView recyclerView = (SuperRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new CUsrFrgmentCollectPostBinding((FrameLayout) rootView, netListErrorView,
                recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
