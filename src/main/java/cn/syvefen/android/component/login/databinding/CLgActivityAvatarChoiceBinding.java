/*
 * Ties the views of the avatar choice layout to typed fields. bind looks up five children by id in
 * a fixed order and throws on the first one missing, and casts the root to
 * HandleDispatchConstraintLayout right after the first lookup, so a wrong root type is reported
 * only when iv_back exists. The root is exposed both through getRoot and as rootLayout.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.login.R;
import cn.syvefen.android.platform.view.HandleDispatchConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class CLgActivityAvatarChoiceBinding implements ViewBinding {
    @NonNull
    private final HandleDispatchConstraintLayout rootView;
    @NonNull
    public final ImageView ivBack;
    /**
     * Same instance as rootView; bind takes it from the root cast, not from an id lookup.
     */
    @NonNull
    public final HandleDispatchConstraintLayout rootLayout;
    /**
     * Only the reference is bound; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvAvatar;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitle1;

    /**
     * Private, so only bind creates instances, after every lookup has returned non-null.
     */
    private CLgActivityAvatarChoiceBinding(@NonNull HandleDispatchConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull HandleDispatchConstraintLayout rootLayout, @NonNull RecyclerView rvAvatar, @NonNull TextView tvNext, @NonNull TextView tvTitle, @NonNull TextView tvTitle1) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rootLayout = rootLayout;
        this.rvAvatar = rvAvatar;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
        this.tvTitle1 = tvTitle1;
    }

    @NonNull
    public static CLgActivityAvatarChoiceBinding bind(@NonNull View rootView) {
        int id = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivBack != null) {
            // Throws ClassCastException if the root passed in is another type.
            HandleDispatchConstraintLayout rootLayout = (HandleDispatchConstraintLayout) rootView;
            id = R.id.rv_avatar;
            RecyclerView rvAvatar = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvAvatar != null) {
                id = R.id.tv_next;
                TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvNext != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        id = R.id.tv_title1;
                        TextView tvTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle1 != null) {
                            return new CLgActivityAvatarChoiceBinding(rootLayout, ivBack, rootLayout, rvAvatar, tvNext, tvTitle, tvTitle1);
                        }
                    }
                }
            }
        }
        // id holds the last looked-up id, for example R.id.tv_next when iv_back and rv_avatar were
        // found but tv_next was not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CLgActivityAvatarChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgActivityAvatarChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching, when asked, happens through addView
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.c_lg_activity_avatar_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HandleDispatchConstraintLayout getRoot() {
        return this.rootView;
    }
}
