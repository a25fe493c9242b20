/*
 * Binds the c_usr_next_view layout, whose ConstraintLayout root holds an image view, a Lottie
 * animation view, an icon view and three unread-count views, and exposes each one as a final
 * field. inflate builds the view tree and hands it to bind. bind looks up the children in a fixed
 * order, then either builds the binding with all of them or throws a NullPointerException naming
 * the first id it failed to find. getRoot and cUsrNextViewRoot return the same object.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CUsrNextViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MateImageView cUsrHeadUserView;

    @NonNull
    public final LottieAnimationView cUsrHeadUsersView;

    @NonNull
    public final View cUsrNextIcon;

    /**
     * This is the same object as rootView: bind fills it by casting the root, because the root
     * carries this id itself.
     */
    @NonNull
    public final ConstraintLayout cUsrNextViewRoot;

    @NonNull
    public final TextView cUsrRemainUnreadCount;

    @NonNull
    public final TextView cUsrRemainUnreadCountHead;

    @NonNull
    public final View cUsrRemainUnreadCountRedView;

    private CUsrNextViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull MateImageView cUsrHeadUserView,
            @NonNull LottieAnimationView cUsrHeadUsersView, @NonNull View cUsrNextIcon,
            @NonNull ConstraintLayout cUsrNextViewRoot, @NonNull TextView cUsrRemainUnreadCount,
            @NonNull TextView cUsrRemainUnreadCountHead, @NonNull View cUsrRemainUnreadCountRedView) {
        this.rootView = rootView;
        this.cUsrHeadUserView = cUsrHeadUserView;
        this.cUsrHeadUsersView = cUsrHeadUsersView;
        this.cUsrNextIcon = cUsrNextIcon;
        this.cUsrNextViewRoot = cUsrNextViewRoot;
        this.cUsrRemainUnreadCount = cUsrRemainUnreadCount;
        this.cUsrRemainUnreadCountHead = cUsrRemainUnreadCountHead;
        this.cUsrRemainUnreadCountRedView = cUsrRemainUnreadCountRedView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrNextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrNextViewBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; addView does the attaching, so
        // attachToParent true with a null parent fails.
        View root = inflater.inflate(R.layout.c_usr_next_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrNextViewBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before its lookup, so after a break id names the missing view.
        // Lookups run in field order: if both c_usr_next_icon and c_usr_remain_unread_count were
        // absent, only c_usr_next_icon would be reported.
        missingId: {
            id = R.id.c_usr_head_user_view;
            MateImageView cUsrHeadUserView = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (cUsrHeadUserView == null) {
                break missingId;
            }

            id = R.id.c_usr_head_users_view;
            LottieAnimationView cUsrHeadUsersView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (cUsrHeadUsersView == null) {
                break missingId;
            }

            id = R.id.c_usr_next_icon;
            // These icon and red-dot views are kept as plain View, so any view type under these
            // ids passes without a cast.
            View cUsrNextIcon = ViewBindings.findChildViewById(rootView, id);
            if (cUsrNextIcon == null) {
                break missingId;
            }

            // The root is cast, not searched for. findChildViewById only searches the root's
            // children, so the root's own id would not be found that way.
            ConstraintLayout cUsrNextViewRoot = (ConstraintLayout) rootView;

            id = R.id.c_usr_remain_unread_count;
            TextView cUsrRemainUnreadCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cUsrRemainUnreadCount == null) {
                break missingId;
            }

            id = R.id.c_usr_remain_unread_count_head;
            TextView cUsrRemainUnreadCountHead = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cUsrRemainUnreadCountHead == null) {
                break missingId;
            }

            id = R.id.c_usr_remain_unread_count_red_view;
            View cUsrRemainUnreadCountRedView = ViewBindings.findChildViewById(rootView, id);
            if (cUsrRemainUnreadCountRedView == null) {
                break missingId;
            }

            // All lookups have succeeded by this point. A root that is not a ConstraintLayout
            // throws ClassCastException here instead, and a root that is not a ViewGroup never
            // gets this far because each lookup returns null.
            return new CUsrNextViewBinding((ConstraintLayout) rootView, cUsrHeadUserView,
                    cUsrHeadUsersView, cUsrNextIcon, cUsrNextViewRoot, cUsrRemainUnreadCount,
                    cUsrRemainUnreadCountHead, cUsrRemainUnreadCountRedView);
        }
        // Converts the id left by the break into its resource name, for example one ending in
        // id/c_usr_remain_unread_count_head, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
