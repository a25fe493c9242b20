/*
 * Binds the music-link recognition layout under a LinearLayout root. It gives typed access to a
 * nested LinearLayout content area, close and music icons, and name and description TextViews.
 * inflate builds the tree and calls bind, which resolves the five IDs one by one. It then either
 * returns a binding holding all of them or throws, naming the ID that was absent. Every field is
 * final, so a binding never points at views other than those found at bind time.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutMusicUrlRecognizeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView iconClose;

    @NonNull
    public final ImageView musicIcon;

    @NonNull
    public final TextView tvMusicDesc;

    @NonNull
    public final TextView tvMusicName;

    private CCtLayoutMusicUrlRecognizeBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull ImageView iconClose,
            @NonNull ImageView musicIcon, @NonNull TextView tvMusicDesc,
            @NonNull TextView tvMusicName) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconClose = iconClose;
        this.musicIcon = musicIcon;
        this.tvMusicDesc = tvMusicDesc;
        this.tvMusicName = tvMusicName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutMusicUrlRecognizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutMusicUrlRecognizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attaching is done explicitly below and requires
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_layout_music_url_recognize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutMusicUrlRecognizeBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up ID so a missing view can be reported by name.
        int id;
        // Each null result jumps to the error path after this block, so lookups after the missing
        // one never run. If music_icon and tv_music_name are both absent, the message names
        // music_icon.
        missingId: {
            id = R.id.contentLayout;
            // contentLayout is found by ID beneath the root and is held separately from rootView,
            // even though both are LinearLayouts.
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.icon_close;
            ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
            if (iconClose == null) {
                break missingId;
            }

            id = R.id.music_icon;
            ImageView musicIcon = ViewBindings.findChildViewById(rootView, id);
            if (musicIcon == null) {
                break missingId;
            }

            id = R.id.tv_music_desc;
            TextView tvMusicDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicDesc == null) {
                break missingId;
            }

            id = R.id.tv_music_name;
            TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicName == null) {
                break missingId;
            }

            return new CCtLayoutMusicUrlRecognizeBinding((LinearLayout) rootView, contentLayout,
                    iconClose, musicIcon, tvMusicDesc, tvMusicName);
        }
        // id holds whichever lookup returned null, because every break follows its own assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
