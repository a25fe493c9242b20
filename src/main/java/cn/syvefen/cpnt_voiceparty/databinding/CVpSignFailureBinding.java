/*
 * Binds the c_vp_sign_failure layout, rooted at a FrameLayout, to two
 * MusicMarketSignRingAvatarView instances, the LinearLayout holding them and three TextViews. Both
 * inflate overloads lead into bind, which fetches all six children by id in field order and either
 * returns a complete binding or throws for the first id it cannot find.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.MusicMarketSignRingAvatarView;

import androidx.viewbinding.ViewBindings;

public final class CVpSignFailureBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Declared with the custom view class, so the layout must place a
     * MusicMarketSignRingAvatarView, or a subclass of it, at this id.
     */
    @NonNull
    public final MusicMarketSignRingAvatarView avatar1;

    @NonNull
    public final MusicMarketSignRingAvatarView avatar2;

    /**
     * Held as LinearLayout, so callers can change the container's orientation or children without
     * casting.
     */
    @NonNull
    public final LinearLayout avatarContainer;

    @NonNull
    public final TextView signFailureTitle;

    @NonNull
    public final TextView signUpTips;

    @NonNull
    public final TextView tvConfirm;

    private CVpSignFailureBinding(@NonNull FrameLayout rootView,
                                  @NonNull MusicMarketSignRingAvatarView avatar1,
                                  @NonNull MusicMarketSignRingAvatarView avatar2,
                                  @NonNull LinearLayout avatarContainer, @NonNull TextView signFailureTitle,
                                  @NonNull TextView signUpTips, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatarContainer = avatarContainer;
        this.signFailureTitle = signFailureTitle;
        this.signUpTips = signUpTips;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSignFailureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSignFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The false flag stops the inflater from attaching; the root is added to parent only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_sign_failure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSignFailureBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // id is assigned before each lookup so that, after a break, it names the child that
            // was not found.
            id = R.id.avatar1;
            // findChildViewById is generic, so the type check happens at this assignment: a view
            // of another class at avatar1 throws ClassCastException instead of being reported as
            // missing.
            MusicMarketSignRingAvatarView avatar1 = ViewBindings.findChildViewById(rootView, id);
            if (avatar1 == null) {
                break missingId;
            }

            id = R.id.avatar2;
            MusicMarketSignRingAvatarView avatar2 = ViewBindings.findChildViewById(rootView, id);
            if (avatar2 == null) {
                break missingId;
            }

            id = R.id.avatarContainer;
            LinearLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            // Field names and resource names differ here: signFailureTitle is found under
            // sign_failure_title, and that resource name is what an error message would show.
            id = R.id.sign_failure_title;
            TextView signFailureTitle = ViewBindings.findChildViewById(rootView, id);
            if (signFailureTitle == null) {
                break missingId;
            }

            id = R.id.sign_up_tips;
            TextView signUpTips = ViewBindings.findChildViewById(rootView, id);
            if (signUpTips == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast still requires a FrameLayout
            // root and throws ClassCastException for any other type.
            return new CVpSignFailureBinding((FrameLayout) rootView, avatar1, avatar2, avatarContainer,
                    signFailureTitle, signUpTips, tvConfirm);
        }
        // Example: if avatar1 exists but avatar2 does not, id holds R.id.avatar2 and the exception
        // ends in package:id/avatar2, with avatarContainer and the later ids left unchecked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
