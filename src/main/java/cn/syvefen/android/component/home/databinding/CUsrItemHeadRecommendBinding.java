/*
 * Binds the c_usr_item_head_recommend layout, which has a single required child, a RingAvatarView
 * with id avatar, under a ConstraintLayout root. Both inflate overloads inflate without attaching,
 * attach by hand if asked, and then pass the view to bind. bind throws a NullPointerException
 * naming the avatar id if that child is absent.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrItemHeadRecommendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    private CUsrItemHeadRecommendBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView avatar) {
        this.rootView = rootView;
        this.avatar = avatar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItemHeadRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItemHeadRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only shapes layout params. Attaching with
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_item_head_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItemHeadRecommendBinding bind(@NonNull View rootView) {
        // Look up the required child; on a miss, report its resource name.
        int id;
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // The root is cast only after the avatar lookup succeeds, so a missing avatar is
            // reported before a wrong root type would be.
            return new CUsrItemHeadRecommendBinding((ConstraintLayout) rootView, avatar);
        }
        // Only one id is assigned in the block, so the error message always names avatar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
