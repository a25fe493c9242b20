/*
 * Binds the dress-up page layout, whose ChatPageLayout root holds a loading view and a
 * RecyclerView field named tvProduct. The inflate overloads create c_vp_fragment_my_dress_up_page
 * and hand the root to bind. bind looks up both children and builds the immutable binding only
 * when both exist. Otherwise it reports the first missing one by resource name.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.android.chatroom.view.ChatPageLayout;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentMyDressUpPageBinding implements ViewBinding {
    @NonNull
    private final ChatPageLayout rootView;

    @NonNull
    public final RingLoadingView loadingView;

    @NonNull
    public final RecyclerView tvProduct;

    private CVpFragmentMyDressUpPageBinding(@NonNull ChatPageLayout rootView,
                                            @NonNull RingLoadingView loadingView, @NonNull RecyclerView tvProduct) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.tvProduct = tvProduct;
    }

    @Override
    @NonNull
    public ChatPageLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentMyDressUpPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation. The result must be attached by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentMyDressUpPageBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is handled by hand below instead of by the inflater. A true attachToParent with a
        // null parent therefore throws at addView.
        View root = inflater.inflate(R.layout.c_vp_fragment_my_dress_up_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentMyDressUpPageBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported
        int id;
        // loadingView is checked before tvProduct, so a layout missing both reports loadingView.
        missingId: {
            id = R.id.loadingView;
            RingLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.tvProduct;
            RecyclerView tvProduct = ViewBindings.findChildViewById(rootView, id);
            if (tvProduct == null) {
                break missingId;
            }

            // The root is cast without a check, so a root of any type other than ChatPageLayout
            // throws ClassCastException here.
            return new CVpFragmentMyDressUpPageBinding((ChatPageLayout) rootView, loadingView, tvProduct);
        }
        // id names whichever lookup broke out of the block above. It is converted to a readable
        // resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
