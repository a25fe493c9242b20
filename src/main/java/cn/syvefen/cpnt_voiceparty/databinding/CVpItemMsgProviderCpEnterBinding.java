/*
 * Wraps the c_vp_item_msg_provider_cp_enter layout, a ConstraintLayout root holding an avatar
 * view, a medal container and two emoji text views. inflate always inflates the layout detached,
 * adds the root to the parent only on request, and then hands off to bind. bind resolves the four
 * children in a fixed order. The first id that cannot be found is reported through a
 * NullPointerException. When all four are present, the binding is built with every field set and
 * never reassigned.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderCpEnterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final MedalContainerView medalContainer;

    @NonNull
    public final EmojiTextView tvCpEnter;

    @NonNull
    public final EmojiTextView tvNickname;

    private CVpItemMsgProviderCpEnterBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView ivAvatar, @NonNull MedalContainerView medalContainer,
            @NonNull EmojiTextView tvCpEnter, @NonNull EmojiTextView tvNickname) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.medalContainer = medalContainer;
        this.tvCpEnter = tvCpEnter;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemMsgProviderCpEnterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegating with a null parent and no attaching means the root gets no layout params from
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderCpEnterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the root itself rather than the parent. The
        // addView call below does the attaching, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_cp_enter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderCpEnterBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        // The lookup order is ivAvatar, medalContainer, tvCpEnter, tvNickname. A null at any step
        // skips every later lookup.
        missingId: {
            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar != null) {
                id = R.id.medalContainer;
                MedalContainerView medalContainer = ViewBindings.findChildViewById(rootView, id);
                if (medalContainer != null) {
                    id = R.id.tvCpEnter;
                    EmojiTextView tvCpEnter = ViewBindings.findChildViewById(rootView, id);
                    if (tvCpEnter != null) {
                        id = R.id.tvNickname;
                        EmojiTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
                        if (tvNickname != null) {
                            // The root is cast to ConstraintLayout, so binding a view of a
                            // different type fails here.
                            return new CVpItemMsgProviderCpEnterBinding((ConstraintLayout) rootView, ivAvatar, medalContainer, tvCpEnter, tvNickname);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the failing int id into a readable name. For example, a missing
        // tvNickname after three successful lookups reports a name ending in id/tvNickname.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
