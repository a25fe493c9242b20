/*
 * Binds the game match chat item: a ConstraintLayout root with a copy ImageView, game name and
 * nickname TextViews, a RoundImageView logo and a copy-tip TextView. inflate produces the tree and
 * hands it to bind. bind resolves each child once into final fields. The content field is not
 * looked up; it is the root itself.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatGameMatchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, so changes made through either field affect one view.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView copy;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final TextView gameNike;

    @NonNull
    public final RoundImageView logoGame;

    @NonNull
    public final TextView tipCopy;

    private CCtItemChatGameMatchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content, @NonNull ImageView copy,
            @NonNull TextView gameName, @NonNull TextView gameNike,
            @NonNull RoundImageView logoGame, @NonNull TextView tipCopy) {
        this.rootView = rootView;
        this.content = content;
        this.copy = copy;
        this.gameName = gameName;
        this.gameNike = gameNike;
        this.logoGame = logoGame;
        this.tipCopy = tipCopy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached: no parent and no attachment.
     */
    @NonNull
    public static CCtItemChatGameMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is handled by addView after inflation, so a true value with a null parent
     * fails there.
     */
    @NonNull
    public static CCtItemChatGameMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_game_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The content step never fails. The five id lookups that follow run in order: copy, game_name,
     * game_nike, logo_game, tip_copy.
     */
    @NonNull
    public static CCtItemChatGameMatchBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below once a required child view is missing.
        int id;
        missingId: {
            // Casting here means a root that is not a ConstraintLayout throws ClassCastException
            // before any child is searched.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = R.id.copy;
            ImageView copy = ViewBindings.findChildViewById(rootView, id);
            if (copy == null) {
                break missingId;
            }

            id = R.id.game_name;
            TextView gameName = ViewBindings.findChildViewById(rootView, id);
            if (gameName == null) {
                break missingId;
            }

            id = R.id.game_nike;
            TextView gameNike = ViewBindings.findChildViewById(rootView, id);
            if (gameNike == null) {
                break missingId;
            }

            id = R.id.logo_game;
            RoundImageView logoGame = ViewBindings.findChildViewById(rootView, id);
            if (logoGame == null) {
                break missingId;
            }

            id = R.id.tip_copy;
            TextView tipCopy = ViewBindings.findChildViewById(rootView, id);
            if (tipCopy == null) {
                break missingId;
            }

            // content and the first argument are the same cast root.
            return new CCtItemChatGameMatchBinding((ConstraintLayout) rootView, content, copy,
                    gameName, gameNike, logoGame, tipCopy);
        }
        // id names the first lookup that returned null. If copy exists but game_name does not,
        // game_name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
