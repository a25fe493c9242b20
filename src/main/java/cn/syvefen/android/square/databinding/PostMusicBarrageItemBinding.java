/*
 * Binds the post_music_barrage_item layout: a LinearLayout root with a RingAvatarView and a
 * TextView. inflate creates the tree and forwards it to bind, which looks up the avatar and then
 * the text by id. The binding is returned only when both exist; otherwise bind throws with the
 * missing id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class PostMusicBarrageItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RingAvatarView musicBarrageAvatar;

    @NonNull
    public final TextView musicBarrageText;

    private PostMusicBarrageItemBinding(@NonNull LinearLayout rootView,
            @NonNull RingAvatarView musicBarrageAvatar, @NonNull TextView musicBarrageText) {
        this.rootView = rootView;
        this.musicBarrageAvatar = musicBarrageAvatar;
        this.musicBarrageText = musicBarrageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostMusicBarrageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostMusicBarrageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with parent for layout parameters but not attached. addView below
        // performs the attach, which requires a non-null parent.
        View root = inflater.inflate(R.layout.post_music_barrage_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostMusicBarrageItemBinding bind(@NonNull View rootView) {
        // A missing child breaks out to the error below, which names its id.
        int id;
        missingId: {
            // The avatar is looked up first, so if both views are missing the error names
            // music_barrage_avatar.
            id = R.id.music_barrage_avatar;
            RingAvatarView musicBarrageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (musicBarrageAvatar != null) {
                id = R.id.music_barrage_text;
                TextView musicBarrageText = ViewBindings.findChildViewById(rootView, id);
                if (musicBarrageText != null) {
                    // The root is cast to LinearLayout only here, after both lookups succeed.
                    return new PostMusicBarrageItemBinding((LinearLayout) rootView,
                            musicBarrageAvatar, musicBarrageText);
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its resource name for the message. An id
        // unknown to these Resources would throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
