/*
 * Binds the views of the layout c_ct_layout_common_chat_music_room_view to typed fields so callers
 * can use them without their own lookups. inflate puts the layout's content straight into a given
 * parent and then hands that parent to bind. bind looks up twelve descendant views by id in a
 * fixed order and casts each one to its expected type. It passes them to the private constructor
 * only when every lookup succeeds, so any instance that exists holds a non-null reference for
 * every field.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.FlipperImageLayout;
import cn.syvefen.android.chatroom.view.RingAvatarContainView;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutCommonChatMusicRoomViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RingAvatarContainView avatarLayout;
    @NonNull
    public final FlipperImageLayout flipperLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivBorder;
    @NonNull
    public final View ivMask;
    @NonNull
    public final ImageView ivSign;
    @NonNull
    public final LinearLayout llState;
    @NonNull
    public final TextView tvClimate;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvOnline;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind, which calls it only after all lookups have
     * returned views.
     */
    private CCtLayoutCommonChatMusicRoomViewBinding(@NonNull View rootView, @NonNull RingAvatarContainView avatarLayout, @NonNull FlipperImageLayout flipperLayout, @NonNull ImageView iconView, @NonNull ImageView ivBg, @NonNull ImageView ivBorder, @NonNull View ivMask, @NonNull ImageView ivSign, @NonNull LinearLayout llState, @NonNull TextView tvClimate, @NonNull TextView tvLabel, @NonNull TextView tvOnline, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.avatarLayout = avatarLayout;
        this.flipperLayout = flipperLayout;
        this.iconView = iconView;
        this.ivBg = ivBg;
        this.ivBorder = ivBorder;
        this.ivMask = ivMask;
        this.ivSign = ivSign;
        this.llState = llState;
        this.tvClimate = tvClimate;
        this.tvLabel = tvLabel;
        this.tvOnline = tvOnline;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Needs a parent because the content is added into it rather than returned as a standalone
     * view; calling it twice on one parent adds the content twice.
     */
    @NonNull
    public static CCtLayoutCommonChatMusicRoomViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked explicitly because @NonNull does not stop a null at runtime; this fails before
        // any inflation work is done.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        int id;
        id = R.layout.c_ct_layout_common_chat_music_room_view;
        // With a non-null root and no attach flag, LayoutInflater attaches the content to parent,
        // so the returned view is not needed and the following bind can find the new views under
        // parent.
        inflater.inflate(id, parent);
        return bind(parent);
    }

    @NonNull
    public static CCtLayoutCommonChatMusicRoomViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.avatarLayout;
            // A view with this id but of another class fails here with ClassCastException, not
            // with the missing-view message at the end.
            RingAvatarContainView avatarLayout = (RingAvatarContainView) ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout == null) {
                break missingId;
            }

            id = R.id.flipperLayout;
            FlipperImageLayout flipperLayout = (FlipperImageLayout) ViewBindings.findChildViewById(rootView, id);
            if (flipperLayout == null) {
                break missingId;
            }

            id = R.id.iconView;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivBorder;
            ImageView ivBorder = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBorder == null) {
                break missingId;
            }

            id = R.id.ivMask;
            // Kept as plain View, so no cast is made and a view of any class under this id is
            // accepted.
            View ivMask = ViewBindings.findChildViewById(rootView, id);
            if (ivMask == null) {
                break missingId;
            }

            id = R.id.ivSign;
            ImageView ivSign = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSign == null) {
                break missingId;
            }

            id = R.id.llState;
            LinearLayout llState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llState == null) {
                break missingId;
            }

            id = R.id.tvClimate;
            TextView tvClimate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClimate == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tvOnline;
            TextView tvOnline = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOnline == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CCtLayoutCommonChatMusicRoomViewBinding(rootView, avatarLayout, flipperLayout,
                    iconView, ivBg, ivBorder, ivMask, ivSign, llState, tvClimate, tvLabel, tvOnline,
                    tvTitle);
        }
        // Converts the numeric id into its resource name, in package:type/entry form, so the
        // message names the view. For example, if ivBg is absent, the text ends in id/ivBg and the
        // lookups after it are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
