/*
 * Binds the speed-match online-user item layout, R.layout.c_vp_item_speed_match_online_user, to
 * typed fields. inflate produces the tree and delegates to bind. bind resolves seven child views
 * in order and throws NullPointerException naming the first id that is absent. The root is stored
 * only in a private field, so callers reach it through getRoot.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemSpeedMatchOnlineUserBinding implements ViewBinding {
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final MedalContainerView medalContainer;
    @NonNull
    public final RelativeLayout rlAction;
    /**
     * The only access to this field is getRoot, since no public alias of the root exists in this
     * binding.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvFollowFlag;
    @NonNull
    public final TextView tvHasPermission;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTurnOver;

    /**
     * Invoked only by bind, with views that all passed their null checks.
     */
    private CVpItemSpeedMatchOnlineUserBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView ivAvatar, @NonNull MedalContainerView medalContainer, @NonNull RelativeLayout rlAction, @NonNull TextView tvFollowFlag, @NonNull TextView tvHasPermission, @NonNull TextView tvName, @NonNull TextView tvTurnOver) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.medalContainer = medalContainer;
        this.rlAction = rlAction;
        this.tvFollowFlag = tvFollowFlag;
        this.tvHasPermission = tvHasPermission;
        this.tvName = tvName;
        this.tvTurnOver = tvTurnOver;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemSpeedMatchOnlineUserBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes do not get container-specific
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemSpeedMatchOnlineUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always done by hand below, so the method returns the item root rather than
        // the parent.
        View root = inflater.inflate(R.layout.c_vp_item_speed_match_online_user, parent, false);
        // parent must be non-null when this is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemSpeedMatchOnlineUserBinding bind(@NonNull View rootView) {
        // id is updated before each lookup and left at the one that fails. Each later lookup runs
        // only if all earlier ones returned a view.
        int id = R.id.ivAvatar;
        RingAvatarView ivAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar != null) {
            id = R.id.medalContainer;
            // This cast needs the view under medalContainer to be a MedalContainerView or a
            // subclass.
            MedalContainerView medalContainer = (MedalContainerView) ViewBindings.findChildViewById(rootView, id);
            if (medalContainer != null) {
                id = R.id.rlAction;
                RelativeLayout rlAction = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (rlAction != null) {
                    id = R.id.tvFollowFlag;
                    TextView tvFollowFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvFollowFlag != null) {
                        id = R.id.tvHasPermission;
                        TextView tvHasPermission = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvHasPermission != null) {
                            id = R.id.tvName;
                            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvName != null) {
                                id = R.id.tvTurnOver;
                                TextView tvTurnOver = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvTurnOver != null) {
                                    // The root is cast only here, after all seven lookups, so a
                                    // missing child is reported before any ClassCastException from
                                    // a root that is not a ConstraintLayout.
                                    return new CVpItemSpeedMatchOnlineUserBinding((ConstraintLayout) rootView, ivAvatar, medalContainer, rlAction, tvFollowFlag, tvHasPermission, tvName, tvTurnOver);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tvHasPermission is absent, the four earlier lookups succeed, id stays
        // R.id.tvHasPermission, and the message gives its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
