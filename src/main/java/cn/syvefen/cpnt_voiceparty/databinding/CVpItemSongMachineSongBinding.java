/*
 * Binds the views of the song list item layout, R.layout.c_vp_item_song_machine_song, to typed
 * final fields. inflate creates the tree and passes its root to bind. bind walks eleven child ids
 * in order and casts each view it finds to its field type. A missing view stops the walk and
 * raises NullPointerException with that id's resource name. When all are found, the private
 * constructor stores them, so the fields of a returned binding are never null.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemSongMachineSongBinding implements ViewBinding {
    @NonNull
    public final ImageView imgHot;
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final ImageView ivCollect;
    @NonNull
    public final ImageView ivIcon;
    /**
     * Held as a TextView because bind casts the view under ivIconPendant to TextView, so the
     * layout must declare a TextView or a subclass there.
     */
    @NonNull
    public final TextView ivIconPendant;
    /**
     * Also a TextView, because of the same kind of cast in bind.
     */
    @NonNull
    public final TextView ivSign;
    @NonNull
    public final LottieAnimationView lotPlay;
    /**
     * Public alias of the root, holding the same instance as rootView_.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * A ConstraintLayout Group. Changing its visibility applies to every view it references, so
     * setting this one field can show or hide several views at once.
     */
    @NonNull
    public final Group songPendantView;
    @NonNull
    public final TextView tvAdd;
    @NonNull
    public final TextView tvSingerName;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final ConstraintLayout rootView_;

    /**
     * Reached only from bind, after all lookups have passed.
     */
    private CVpItemSongMachineSongBinding(@NonNull ConstraintLayout rootView_, @NonNull ImageView imgHot, @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivCollect, @NonNull ImageView ivIcon, @NonNull TextView ivIconPendant, @NonNull TextView ivSign, @NonNull LottieAnimationView lotPlay, @NonNull ConstraintLayout rootView, @NonNull Group songPendantView, @NonNull TextView tvAdd, @NonNull TextView tvSingerName, @NonNull TextView tvTitle) {
        this.rootView_ = rootView_;
        this.imgHot = imgHot;
        this.ivAvatar = ivAvatar;
        this.ivCollect = ivCollect;
        this.ivIcon = ivIcon;
        this.ivIconPendant = ivIconPendant;
        this.ivSign = ivSign;
        this.lotPlay = lotPlay;
        this.rootView = rootView;
        this.songPendantView = songPendantView;
        this.tvAdd = tvAdd;
        this.tvSingerName = tvSingerName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView_;
    }

    @NonNull
    public static CVpItemSongMachineSongBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflate, so the root's layout_ attributes have no parent to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemSongMachineSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only to build LayoutParams. The explicit addView below does the
        // attaching, so inflate returns the item root.
        View root = inflater.inflate(R.layout.c_vp_item_song_machine_song, parent, false);
        // A non-null parent is required when this is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemSongMachineSongBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. Because the null checks are nested, no later lookup
        // runs once one fails.
        int id = R.id.imgHot;
        ImageView imgHot = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgHot != null) {
            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar != null) {
                id = R.id.ivCollect;
                ImageView ivCollect = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivCollect != null) {
                    id = R.id.ivIcon;
                    ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivIcon != null) {
                        id = R.id.ivIconPendant;
                        TextView ivIconPendant = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (ivIconPendant != null) {
                            id = R.id.ivSign;
                            TextView ivSign = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (ivSign != null) {
                                id = R.id.lotPlay;
                                LottieAnimationView lotPlay = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                if (lotPlay != null) {
                                    // The root is cast at this point, and a root that is not a
                                    // ConstraintLayout throws ClassCastException. This happens
                                    // only if the seven earlier views were found.
                                    ConstraintLayout rootView2 = (ConstraintLayout) rootView;
                                    id = R.id.songPendantView;
                                    // The Group is a child of the root and is found like any other
                                    // view.
                                    Group songPendantView = (Group) ViewBindings.findChildViewById(rootView, id);
                                    if (songPendantView != null) {
                                        id = R.id.tvAdd;
                                        TextView tvAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvAdd != null) {
                                            id = R.id.tvSingerName;
                                            TextView tvSingerName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvSingerName != null) {
                                                id = R.id.tvTitle;
                                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvTitle != null) {
                                                    // The root goes in twice, as rootView_ and as the
                                                    // public rootView.
                                                    return new CVpItemSongMachineSongBinding(rootView2, imgHot, ivAvatar, ivCollect, ivIcon, ivIconPendant, ivSign, lotPlay, rootView2, songPendantView, tvAdd, tvSingerName, tvTitle);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout lacking songPendantView passes the first seven checks and fails at
        // the Group, and the message carries the resource name for R.id.songPendantView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
