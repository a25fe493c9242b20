/*
 * Binds c_ct_item_friend_moment_menber, whose ConstraintLayout root is also exposed as the itemAll
 * field, to twelve public view fields. bind looks up eleven children by id in a fixed order, from
 * avatar to user_name, and throws for the first one missing. itemAll is not looked up but taken
 * from the root itself. Both inflate methods end in bind, so every route produces a fully
 * populated binding.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.SwitchView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import pl.droidsonroids.gif.GifImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemFriendMomentMenberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final FrameLayout avatarContainer;

    @NonNull
    public final ImageView checkBox;

    /**
     * The same object as rootView, so itemAll and getRoot() always return one and the same
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout itemAll;

    @NonNull
    public final ImageView ivBirth;

    @NonNull
    public final GifImageView ivRingmate;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final SwitchView switchView;

    @NonNull
    public final TextView tvCare;

    @NonNull
    public final TextView tvChat;

    @NonNull
    public final TextView tvCloseFriend;

    @NonNull
    public final TextView userName;

    /**
     * Receives the root twice, once as rootView and once as itemAll; bind passes the same cast
     * reference for both.
     */
    private CCtItemFriendMomentMenberBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView avatar,
                                             @NonNull FrameLayout avatarContainer, @NonNull ImageView checkBox,
                                             @NonNull ConstraintLayout itemAll, @NonNull ImageView ivBirth,
                                             @NonNull GifImageView ivRingmate, @NonNull ImageView ivVip,
                                             @NonNull SwitchView switchView, @NonNull TextView tvCare,
                                             @NonNull TextView tvChat, @NonNull TextView tvCloseFriend,
                                             @NonNull TextView userName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarContainer = avatarContainer;
        this.checkBox = checkBox;
        this.itemAll = itemAll;
        this.ivBirth = ivBirth;
        this.ivRingmate = ivRingmate;
        this.ivVip = ivVip;
        this.switchView = switchView;
        this.tvCare = tvCare;
        this.tvChat = tvChat;
        this.tvCloseFriend = tvCloseFriend;
        this.userName = userName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemFriendMomentMenberBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are ignored and the view is left detached
        // for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemFriendMomentMenberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Attach is false so that inflate returns the new root for bind; attaching to the parent
        // is done by hand below.
        View root = inflater.inflate(R.layout.c_ct_item_friend_moment_menber, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemFriendMomentMenberBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, when the nested checks fall through, id names the first
        // view not found.
        int id;
        missingId:
        {
            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = R.id.avatar_container;
                FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
                if (avatarContainer != null) {
                    id = R.id.check_box;
                    ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
                    if (checkBox != null) {
                        // Taken from rootView rather than looked up, because findChildViewById
                        // searches only the root's descendants and would never match the root. The
                        // cast throws ClassCastException if the root is not a ConstraintLayout,
                        // and it runs only after avatar, avatar_container and check_box were
                        // found.
                        ConstraintLayout itemAll = (ConstraintLayout) rootView;

                        id = R.id.iv_birth;
                        ImageView ivBirth = ViewBindings.findChildViewById(rootView, id);
                        if (ivBirth != null) {
                            id = R.id.iv_ringmate;
                            GifImageView ivRingmate = ViewBindings.findChildViewById(rootView, id);
                            if (ivRingmate != null) {
                                id = R.id.iv_vip;
                                ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
                                if (ivVip != null) {
                                    id = R.id.switchView;
                                    SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
                                    if (switchView != null) {
                                        id = R.id.tv_care;
                                        TextView tvCare = ViewBindings.findChildViewById(rootView, id);
                                        if (tvCare != null) {
                                            id = R.id.tv_chat;
                                            TextView tvChat = ViewBindings.findChildViewById(rootView, id);
                                            if (tvChat != null) {
                                                id = R.id.tv_close_friend;
                                                TextView tvCloseFriend = ViewBindings.findChildViewById(rootView, id);
                                                if (tvCloseFriend != null) {
                                                    id = R.id.user_name;
                                                    TextView userName = ViewBindings.findChildViewById(rootView, id);
                                                    if (userName != null) {
                                                        // itemAll is passed both as the root and as its own
                                                        // field, so the two stay identical.
                                                        return new CCtItemFriendMomentMenberBinding(itemAll, avatar,
                                                                avatarContainer, checkBox, itemAll, ivBirth, ivRingmate,
                                                                ivVip, switchView, tvCare, tvChat, tvCloseFriend,
                                                                userName);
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
            }
        }
        // For example, if iv_vip is absent while avatar through iv_ringmate were found, id holds
        // R.id.iv_vip and the message ends with that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
