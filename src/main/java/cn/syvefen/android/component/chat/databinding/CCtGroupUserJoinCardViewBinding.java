/*
 * Holds typed references to the views of the c_ct_group_user_join_card_view layout. Its only
 * inflate method adds the layout's views straight into a caller-given parent and then binds the
 * parent itself. As a result getRoot returns the parent, not a view the layout created. bind looks
 * up seven required descendants by id in order and throws, naming the first one it cannot find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupUserJoinCardViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RelativeLayout cardView;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final EmojiTextView descTv;

    @NonNull
    public final ImageView fold;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final RingAvatarView userAvatar;

    @NonNull
    public final TextView welcomeView;

    private CCtGroupUserJoinCardViewBinding(@NonNull View rootView,
            @NonNull RelativeLayout cardView,
            @NonNull LinearLayout contentContainer,
            @NonNull EmojiTextView descTv,
            @NonNull ImageView fold,
            @NonNull TextView tvTime,
            @NonNull RingAvatarView userAvatar,
            @NonNull TextView welcomeView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.contentContainer = contentContainer;
        this.descTv = descTv;
        this.fold = fold;
        this.tvTime = tvTime;
        this.userAvatar = userAvatar;
        this.welcomeView = welcomeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupUserJoinCardViewBinding bind(@NonNull View rootView) {
        // Keeps the id under lookup so the code after the labeled block can name it.
        int id;
        missingId: {
            // Checked first, so if cardView is absent it is reported even when later ids are
            // missing too.
            id = R.id.cardView;
            RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.content_container;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.descTv;
            EmojiTextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.fold;
            ImageView fold = ViewBindings.findChildViewById(rootView, id);
            if (fold == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.user_avatar;
            RingAvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.welcomeView;
            TextView welcomeView = ViewBindings.findChildViewById(rootView, id);
            if (welcomeView == null) {
                break missingId;
            }

            // No cast of rootView is made, so any view type works as root as long as all seven ids
            // are found beneath it.
            return new CCtGroupUserJoinCardViewBinding(rootView, cardView, contentContainer, descTv,
                fold, tvTime, userAvatar, welcomeView);
        }
        // For example, with only tvTime absent, the message ends with a name of the form
        // package:id/tvTime.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtGroupUserJoinCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation does not stop null at run time, so this fails early with the parameter
        // name.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Given a non-null parent, this inflate form adds the inflated views to it.
        inflater.inflate(R.layout.c_ct_group_user_join_card_view, parent);
        // Lookups then search everything under parent, including views it held before this call.
        return bind(parent);
    }
}
