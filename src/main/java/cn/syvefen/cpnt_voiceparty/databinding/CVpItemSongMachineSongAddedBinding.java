/*
 * References the child views of the song-added list item layout so they can be used without
 * repeated lookups. inflate builds R.layout.c_vp_item_song_machine_song_added and passes the
 * result to bind, and bind can also wrap a tree that was inflated elsewhere. bind looks up eight
 * child views by id in a fixed order and throws at the first one missing. Otherwise it hands all
 * of them to the private constructor, so each field of a returned binding is non-null.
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
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemSongMachineSongAddedBinding implements ViewBinding {
    @NonNull
    public final ImageView btn2Top;
    @NonNull
    public final ImageView imgUserFlag;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final RingAvatarView ivSingerAvatar;
    @NonNull
    public final LottieAnimationView lotPlay;
    /**
     * Same object as rootView_, because bind supplies rootView2 for both.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvIndex;
    @NonNull
    public final TextView tvSingerName;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final ConstraintLayout rootView_;

    /**
     * Called only from bind, once every lookup has returned a view.
     */
    private CVpItemSongMachineSongAddedBinding(@NonNull ConstraintLayout rootView_, @NonNull ImageView btn2Top, @NonNull ImageView imgUserFlag, @NonNull ImageView ivIcon, @NonNull RingAvatarView ivSingerAvatar, @NonNull LottieAnimationView lotPlay, @NonNull ConstraintLayout rootView, @NonNull TextView tvIndex, @NonNull TextView tvSingerName, @NonNull TextView tvTitle) {
        this.rootView_ = rootView_;
        this.btn2Top = btn2Top;
        this.imgUserFlag = imgUserFlag;
        this.ivIcon = ivIcon;
        this.ivSingerAvatar = ivSingerAvatar;
        this.lotPlay = lotPlay;
        this.rootView = rootView;
        this.tvIndex = tvIndex;
        this.tvSingerName = tvSingerName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView_;
    }

    @NonNull
    public static CVpItemSongMachineSongAddedBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the layout file are not applied
        // against any container type.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemSongMachineSongAddedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater. The root is added by hand below, so
        // the returned View is the layout root and not the parent.
        View root = inflater.inflate(R.layout.c_vp_item_song_machine_song_added, parent, false);
        // parent must not be null when attachToParent is true, or addView fails with
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemSongMachineSongAddedBinding bind(@NonNull View rootView) {
        // Each step overwrites id before its lookup, so id always names the view being tried. A
        // null result skips every enclosing block and falls through to the throw below.
        int id = R.id.btn2Top;
        ImageView btn2Top = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (btn2Top != null) {
            id = R.id.imgUserFlag;
            ImageView imgUserFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgUserFlag != null) {
                id = R.id.ivIcon;
                ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivIcon != null) {
                    id = R.id.ivSingerAvatar;
                    RingAvatarView ivSingerAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
                    if (ivSingerAvatar != null) {
                        id = R.id.lotPlay;
                        LottieAnimationView lotPlay = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                        if (lotPlay != null) {
                            // The root is cast, not looked up, because findChildViewById searches
                            // only beneath the root. The root's class must therefore be
                            // ConstraintLayout.
                            ConstraintLayout rootView2 = (ConstraintLayout) rootView;
                            id = R.id.tvIndex;
                            TextView tvIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvIndex != null) {
                                id = R.id.tvSingerName;
                                TextView tvSingerName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvSingerName != null) {
                                    id = R.id.tvTitle;
                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvTitle != null) {
                                        // The only path that returns, reached when all eight
                                        // lookups succeed.
                                        return new CVpItemSongMachineSongAddedBinding(rootView2, btn2Top, imgUserFlag, ivIcon, ivSingerAvatar, lotPlay, rootView2, tvIndex, tvSingerName, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if btn2Top and every later view are present except tvTitle, id is
        // R.id.tvTitle here and the exception message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
