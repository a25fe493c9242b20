/*
 * Binds the six child views of the c_ms_new_music_adapter_item layout, whose root is a
 * LinearLayout, into typed fields. inflate inflates the layout detached, adds it to parent when
 * asked, then calls bind. bind checks each id in order and throws a NullPointerException naming
 * the first one that is missing, so only a full set of views reaches the private constructor.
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

import cn.syvefen.android.component.music.dialog.AudioMarqueeTextView;
import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CMsNewMusicAdapterItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View bottomSpace;

    @NonNull
    public final TextView musicName;

    @NonNull
    public final AudioMarqueeTextView musicOrCategoryName;

    /**
     * A LottieAnimationView from the Lottie library. It is kept as its concrete type so callers
     * can drive its animation without casting.
     */
    @NonNull
    public final LottieAnimationView musicPlayIcon;

    @NonNull
    public final TextView musicSinger;

    @NonNull
    public final TextView onlySimilar;

    private CMsNewMusicAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull View bottomSpace,
            @NonNull TextView musicName, @NonNull AudioMarqueeTextView musicOrCategoryName,
            @NonNull LottieAnimationView musicPlayIcon, @NonNull TextView musicSinger,
            @NonNull TextView onlySimilar) {
        this.rootView = rootView;
        this.bottomSpace = bottomSpace;
        this.musicName = musicName;
        this.musicOrCategoryName = musicOrCategoryName;
        this.musicPlayIcon = musicPlayIcon;
        this.musicSinger = musicSinger;
        this.onlySimilar = onlySimilar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CMsNewMusicAdapterItemBinding bind(@NonNull View view) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Order decides the error message. If both bottom_space and only_similar were absent,
            // the exception would name bottom_space.
            id = R.id.bottom_space;
            View bottomSpace = ViewBindings.findChildViewById(view, id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.music_name;
            TextView musicName = ViewBindings.findChildViewById(view, id);
            if (musicName == null) {
                break missingId;
            }

            id = R.id.music_or_category_name;
            AudioMarqueeTextView musicOrCategoryName = ViewBindings.findChildViewById(view, id);
            if (musicOrCategoryName == null) {
                break missingId;
            }

            id = R.id.music_play_icon;
            LottieAnimationView musicPlayIcon = ViewBindings.findChildViewById(view, id);
            if (musicPlayIcon == null) {
                break missingId;
            }

            id = R.id.music_singer;
            TextView musicSinger = ViewBindings.findChildViewById(view, id);
            if (musicSinger == null) {
                break missingId;
            }

            id = R.id.only_similar;
            TextView onlySimilar = ViewBindings.findChildViewById(view, id);
            if (onlySimilar == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds, so a root that is not a
            // LinearLayout shows up as ClassCastException, not as a missing-view error.
            return new CMsNewMusicAdapterItemBinding((LinearLayout) view, bottomSpace, musicName,
                    musicOrCategoryName, musicPlayIcon, musicSinger, onlySimilar);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CMsNewMusicAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CMsNewMusicAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true while parent is null, the addView call below throws
        // NullPointerException. Binding happens after attaching, so a failed bind can leave the
        // root already inside parent.
        View root = inflater.inflate(R.layout.c_ms_new_music_adapter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
