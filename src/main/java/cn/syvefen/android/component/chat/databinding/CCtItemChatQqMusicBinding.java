/*
 * Binds the c_ct_item_chat_qq_music layout to typed fields for its author, cover, duration, name,
 * platform frame and play icon. The inflate overloads inflate the layout and pass its root to
 * bind. bind checks six child ids in order and throws naming the first one that is missing. The
 * bubble field is not looked up by id: it is the root view itself, so bubble and getRoot return
 * the same ConstraintLayout.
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

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatQqMusicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView author;

    /**
     * Same object as rootView, so any change made through bubble applies to the whole item.
     */
    @NonNull
    public final ConstraintLayout bubble;

    @NonNull
    public final RoundImageView cover;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView name;

    @NonNull
    public final FrameLayout platform;

    @NonNull
    public final ImageView playIcon;

    private CCtItemChatQqMusicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView author, @NonNull ConstraintLayout bubble, @NonNull RoundImageView cover, @NonNull TextView duration, @NonNull TextView name, @NonNull FrameLayout platform, @NonNull ImageView playIcon) {
        this.rootView = rootView;
        this.author = author;
        this.bubble = bubble;
        this.cover = cover;
        this.duration = duration;
        this.name = name;
        this.platform = platform;
        this.playIcon = playIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatQqMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent by hand only when attachToParent is true, and parent must then
     * be non-null. Passing parent still supplies layout params during inflation.
     */
    @NonNull
    public static CCtItemChatQqMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_qq_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatQqMusicBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so the exception names the first missing view.
        int id;
        id = R.id.author;
        TextView author = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (author != null) {
            // Taken from rootView with no lookup and no change to id, so it can never be the view
            // reported as missing. The cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            ConstraintLayout bubble = (ConstraintLayout) rootView;
            id = R.id.cover;
            RoundImageView cover = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (cover != null) {
                id = R.id.duration;
                TextView duration = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (duration != null) {
                    id = R.id.name;
                    TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (name != null) {
                        id = R.id.platform;
                        FrameLayout platform = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (platform != null) {
                            // The resource id is play_icon while the field is named playIcon; the
                            // id must match the layout.
                            id = R.id.play_icon;
                            ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (playIcon != null) {
                                // Reached only when all six lookups return non-null views.
                                return new CCtItemChatQqMusicBinding((ConstraintLayout) rootView, author, bubble, cover, duration, name, platform, playIcon);
                            }
                        }
                    }
                }
            }
        }
        // For example, if author and cover exist but duration does not, id was last set to
        // R.id.duration and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
