/*
 * Holds typed references into the c_vp_speed_match_anim layout: an SLNGiftView, two RingAvatarView
 * instances kept apart as left and right, and a content TextView. The layout is inflated detached,
 * optionally added to a parent, and its root is handed to bind. bind fetches the four children by
 * id in field order and builds the holder only when all of them exist. A missing child ends in a
 * NullPointerException carrying the resource name of the id that failed.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.quarolor.slplayer.slgift.SLNGiftView;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class CVpSpeedMatchAnimBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SLNGiftView animView;

    @NonNull
    public final RingAvatarView imgLeftAvatar;

    @NonNull
    public final RingAvatarView imgRightAvatar;

    @NonNull
    public final TextView tvAnimContent;

    /**
     * Private, so bind is the only path that creates an instance, and bind passes only non-null
     * children.
     */
    private CVpSpeedMatchAnimBinding(@NonNull ConstraintLayout rootView, @NonNull SLNGiftView animView,
                                     @NonNull RingAvatarView imgLeftAvatar, @NonNull RingAvatarView imgRightAvatar,
                                     @NonNull TextView tvAnimContent) {
        this.rootView = rootView;
        this.animView = animView;
        this.imgLeftAvatar = imgLeftAvatar;
        this.imgRightAvatar = imgRightAvatar;
        this.tvAnimContent = tvAnimContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSpeedMatchAnimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the root is added as the last child of parent. parent must then
     * be non-null, since addView is called on it directly.
     */
    @NonNull
    public static CVpSpeedMatchAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_speed_match_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSpeedMatchAnimBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each lookup so that, after a break, it identifies exactly which
        // view was not found.
        missingId:
        {
            id = R.id.animView;
            SLNGiftView animView = (SLNGiftView) ViewBindings.findChildViewById(rootView, id);
            if (animView == null) {
                break missingId;
            }

            id = R.id.imgLeftAvatar;
            RingAvatarView imgLeftAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (imgLeftAvatar == null) {
                break missingId;
            }

            // Both avatars have the same type, so swapping their ids in the layout would still
            // bind without error. Only the ids keep left and right apart.
            id = R.id.imgRightAvatar;
            RingAvatarView imgRightAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (imgRightAvatar == null) {
                break missingId;
            }

            id = R.id.tvAnimContent;
            TextView tvAnimContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnimContent == null) {
                break missingId;
            }

            return new CVpSpeedMatchAnimBinding((ConstraintLayout) rootView, animView, imgLeftAvatar,
                                                imgRightAvatar, tvAnimContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
