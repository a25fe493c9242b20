/*
 * Binds the fragment_user_square layout, a FrameLayout root holding a NetErrorView and a
 * RecyclerView, to typed fields. inflate always funnels into bind, which looks up both children by
 * id, netListErrorView first. It either builds the binding or throws a NullPointerException naming
 * the first id it could not find.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.NetErrorView;

import androidx.viewbinding.ViewBindings;

public final class FragmentUserSquareBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NetErrorView netListErrorView;

    @NonNull
    public final RecyclerView userSquare;

    private FragmentUserSquareBinding(@NonNull FrameLayout rootView,
            @NonNull NetErrorView netListErrorView, @NonNull RecyclerView userSquare) {
        this.rootView = rootView;
        this.netListErrorView = netListErrorView;
        this.userSquare = userSquare;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserSquareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserSquareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so bind gets the layout root; the parent, if
        // given, only supplies LayoutParams, and attachToParent true needs it non-null.
        View root = inflater.inflate(R.layout.fragment_user_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserSquareBinding bind(@NonNull View rootView) {
        // On the first missing child, fall through and report its resource name.
        int id;
        // If netListErrorView is present but user_square is absent, id is R.id.user_square when
        // the block exits, so that is the id reported.
        missingId: {
            id = R.id.netListErrorView;
            NetErrorView netListErrorView = (NetErrorView) ViewBindings.findChildViewById(rootView, id);
            if (netListErrorView == null) {
                break missingId;
            }

            id = R.id.user_square;
            RecyclerView userSquare = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (userSquare == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout root is a FrameLayout.
            return new FragmentUserSquareBinding((FrameLayout) rootView, netListErrorView,
                    userSquare);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
