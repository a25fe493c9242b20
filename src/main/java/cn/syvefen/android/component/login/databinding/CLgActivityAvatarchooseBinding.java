/*
 * Ties the views of the avatar selection layout to typed fields. Either inflate overload inflates
 * the layout resource and hands the root to bind, which looks up ten children by id in a fixed
 * order and stops with an exception at the first one missing. The root is cast to
 * HandleDispatchConstraintLayout after the sixth lookup and stored twice, as the private root
 * returned by getRoot and as the public rootLayout. Because the constructor is private and only
 * bind calls it, every field of a returned binding is non-null.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.platform.view.HandleDispatchConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class CLgActivityAvatarchooseBinding implements ViewBinding {
    @NonNull
    private final HandleDispatchConstraintLayout rootView;
    @NonNull
    public final ImageView changeIcon;
    @NonNull
    public final FrameLayout flAvatarSelect;
    @NonNull
    public final ImageView ivAddIcon;
    @NonNull
    public final ImageView ivBack;
    /**
     * Typed as MateImageView, so bind requires the view with this id to be that class.
     */
    @NonNull
    public final MateImageView mivAvatar;
    @NonNull
    public final RelativeLayout rlAvatarSelect;
    /**
     * Same object as rootView, taken from the root cast in bind.
     */
    @NonNull
    public final HandleDispatchConstraintLayout rootLayout;
    /**
     * Plain View with no cast, so any view class carrying this id is accepted.
     */
    @NonNull
    public final View statusBarView;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitle1;

    /**
     * Argument order must line up with the call in bind, which passes the root twice.
     */
    private CLgActivityAvatarchooseBinding(@NonNull HandleDispatchConstraintLayout rootView, @NonNull ImageView changeIcon, @NonNull FrameLayout flAvatarSelect, @NonNull ImageView ivAddIcon, @NonNull ImageView ivBack, @NonNull MateImageView mivAvatar, @NonNull RelativeLayout rlAvatarSelect, @NonNull HandleDispatchConstraintLayout rootLayout, @NonNull View statusBarView, @NonNull TextView tvNext, @NonNull TextView tvTitle, @NonNull TextView tvTitle1) {
        this.rootView = rootView;
        this.changeIcon = changeIcon;
        this.flAvatarSelect = flAvatarSelect;
        this.ivAddIcon = ivAddIcon;
        this.ivBack = ivBack;
        this.mivAvatar = mivAvatar;
        this.rlAvatarSelect = rlAvatarSelect;
        this.rootLayout = rootLayout;
        this.statusBarView = statusBarView;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
        this.tvTitle1 = tvTitle1;
    }

    @NonNull
    public static CLgActivityAvatarchooseBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that the throw below can name whichever view was
        // missing.
        int id = R.id.change_icon;
        ImageView changeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (changeIcon != null) {
            id = R.id.fl_avatar_select;
            FrameLayout flAvatarSelect = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flAvatarSelect != null) {
                id = R.id.iv_add_icon;
                ImageView ivAddIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivAddIcon != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivBack != null) {
                        id = R.id.miv_avatar;
                        MateImageView mivAvatar = (MateImageView) ViewBindings.findChildViewById(rootView, id);
                        if (mivAvatar != null) {
                            id = R.id.rl_avatar_select;
                            RelativeLayout rlAvatarSelect = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (rlAvatarSelect != null) {
                                // This cast runs only after the first six lookups pass; if one of
                                // them fails, the NullPointerException is thrown before the root
                                // type is ever checked.
                                HandleDispatchConstraintLayout rootLayout = (HandleDispatchConstraintLayout) rootView;
                                id = R.id.statusBarView;
                                View statusBarView = ViewBindings.findChildViewById(rootView, id);
                                if (statusBarView != null) {
                                    id = R.id.tv_next;
                                    TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvNext != null) {
                                        id = R.id.tv_title;
                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvTitle != null) {
                                            id = R.id.tv_title1;
                                            TextView tvTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvTitle1 != null) {
                                                return new CLgActivityAvatarchooseBinding(rootLayout, changeIcon, flAvatarSelect, ivAddIcon, ivBack, mivAvatar, rlAvatarSelect, rootLayout, statusBarView, tvNext, tvTitle, tvTitle1);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with change_icon through rl_avatar_select present and statusBarView absent, id
        // is R.id.statusBarView and the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CLgActivityAvatarchooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgActivityAvatarchooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag given to the inflater is always false; parent contributes layout params
        // only.
        View root = inflater.inflate(R.layout.c_lg_activity_avatarchoose, parent, false);
        if (attachToParent) {
            // Runs before bind, so a bind failure leaves the root already added to parent; a null
            // parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the root with its concrete layout type rather than plain View.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HandleDispatchConstraintLayout getRoot() {
        return this.rootView;
    }
}
