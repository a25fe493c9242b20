/*
 * Binds a tip layout about a group owner's party: a ConstraintLayout root with the owner's avatar,
 * a plain view named hundanIcon, a title text view and a Lottie animation view. inflate builds the
 * tree and passes its root to bind. bind checks the four children in order and either returns the
 * binding or throws an exception naming the first absent ID.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupOwnerPartyTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView groupOwnerAvatar;

    /**
     * Typed only as View, so any view class with this ID satisfies the binding.
     */
    @NonNull
    public final View hundanIcon;

    @NonNull
    public final TextView title;

    @NonNull
    public final LottieAnimationView voiceParty;

    private CCtGroupOwnerPartyTipsBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView groupOwnerAvatar, @NonNull View hundanIcon, @NonNull TextView title, @NonNull LottieAnimationView voiceParty) {
        this.rootView = rootView;
        this.groupOwnerAvatar = groupOwnerAvatar;
        this.hundanIcon = hundanIcon;
        this.title = title;
        this.voiceParty = voiceParty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupOwnerPartyTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupOwnerPartyTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the value passed to bind is the layout root. It is
        // attached below only if requested, and parent must then be non-null.
        View root = inflater.inflate(R.layout.c_ct_group_owner_party_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupOwnerPartyTipsBinding bind(@NonNull View rootView) {

        // id holds the first required view that could not be found
        int id;
        missingId: {
            id = R.id.group_owner_avatar;
            RingAvatarView groupOwnerAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (groupOwnerAvatar == null) {
                break missingId;
            }

            id = R.id.hundan_icon;
            // No cast here, only a presence check, so unlike the other three lookups this one
            // cannot raise ClassCastException.
            View hundanIcon = ViewBindings.findChildViewById(rootView, id);
            if (hundanIcon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Checked last. If title is missing, this lookup is skipped and the message names
            // title.
            id = R.id.voice_party;
            LottieAnimationView voiceParty = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (voiceParty == null) {
                break missingId;
            }

            return new CCtGroupOwnerPartyTipsBinding((ConstraintLayout) rootView, groupOwnerAvatar, hundanIcon, title, voiceParty);
        }
        // Reached only by break, with id still set to the failed lookup. getResourceName yields a
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
