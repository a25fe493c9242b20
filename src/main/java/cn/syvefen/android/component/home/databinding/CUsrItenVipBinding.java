/*
 * Binds a layout with a RelativeLayout root and one required LottieAnimationView child. inflate
 * builds the tree; bind resolves lot_super by ID and reuses the root itself for rlSuperEntrance;
 * the constructor stores both.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CUsrItenVipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView lotSuper;

    /**
     * Same object as the root returned by getRoot, not a separate child, so changes made through
     * either reference affect one view.
     */
    @NonNull
    public final RelativeLayout rlSuperEntrance;

    private CUsrItenVipBinding(@NonNull RelativeLayout rootView, @NonNull LottieAnimationView lotSuper,
            @NonNull RelativeLayout rlSuperEntrance) {
        this.rootView = rootView;
        this.lotSuper = lotSuper;
        this.rlSuperEntrance = rlSuperEntrance;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItenVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItenVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so root is the inflated view; when attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.c_usr_iten_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItenVipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lot_super;
            LottieAnimationView lotSuper = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lotSuper == null) {
                break missingId;
            }

            // Taken from the root rather than looked up, so this step cannot trigger the
            // missing-ID exception.
            RelativeLayout rlSuperEntrance = (RelativeLayout) rootView;

            return new CUsrItenVipBinding((RelativeLayout) rootView, lotSuper, rlSuperEntrance);
        }
        // Reached only when lot_super is absent, so the message always names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
