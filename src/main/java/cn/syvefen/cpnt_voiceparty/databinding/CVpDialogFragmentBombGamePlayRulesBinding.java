/*
 * Inflates c_vp_dialog_fragment_bomb_game_play_rules and binds its root FrameLayout to two
 * children: a MateImageView and a close control typed as plain View. inflate hands the new root to
 * bind, which finds both children in order and throws, naming the id, if either is missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogFragmentBombGamePlayRulesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MateImageView imgBombPlayRules;

    /**
     * Typed as View, so any widget the layout puts at imgClose is accepted, and only View methods
     * such as a click listener are available without a cast.
     */
    @NonNull
    public final View imgClose;

    private CVpDialogFragmentBombGamePlayRulesBinding(@NonNull FrameLayout rootView,
            @NonNull MateImageView imgBombPlayRules, @NonNull View imgClose) {
        this.rootView = rootView;
        this.imgBombPlayRules = imgBombPlayRules;
        this.imgClose = imgClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogFragmentBombGamePlayRulesBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, returning a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogFragmentBombGamePlayRulesBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the FrameLayout root as the return value that bind casts; a given
        // parent still shapes its LayoutParams.
        View root = inflater.inflate(R.layout.c_vp_dialog_fragment_bomb_game_play_rules, parent, false);
        // Requires a non-null parent when attachToParent is true, since parent receives addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogFragmentBombGamePlayRulesBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this labeled block, leaving id set to the missing view's id.
        missingId: {
            id = R.id.imgBombPlayRules;
            MateImageView imgBombPlayRules = ViewBindings.findChildViewById(rootView, id);
            if (imgBombPlayRules == null) {
                break missingId;
            }

            id = R.id.imgClose;
            View imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            // Throws ClassCastException if the view passed to bind is not a FrameLayout.
            return new CVpDialogFragmentBombGamePlayRulesBinding((FrameLayout) rootView,
                    imgBombPlayRules, imgClose);
        }
        // Example: if imgBombPlayRules is found but imgClose is not, id is R.id.imgClose and the
        // message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
