/*
 * Holds typed references to the views of the hot-topic item layout, so callers need no lookups of
 * their own. Either inflate overload turns the layout into a view tree and passes its root to
 * bind. bind finds each required child by id and then calls the private constructor. bind can also
 * be called on a view tree inflated elsewhere. The root is a ConstraintLayout and is exposed
 * twice, through getRoot and through the container field.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpMusicHotTopicItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bgView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout vgTitle;

    /**
     * Private, so bind is the only way to build an instance, and every field it receives has
     * already passed bind's null check.
     */
    private CVpMusicHotTopicItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
            @NonNull ConstraintLayout container, @NonNull ImageView imgIcon,
            @NonNull TextView tvContent, @NonNull TextView tvTitle,
            @NonNull LinearLayout vgTitle) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.container = container;
        this.imgIcon = imgIcon;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vgTitle = vgTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpMusicHotTopicItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so the root gets layout parameters from parent without
     * being added to it, then adds the root itself when attachToParent is true; that case needs a
     * non-null parent, because addView is called on it.
     */
    @NonNull
    public static CVpMusicHotTopicItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_music_hot_topic_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CVpMusicHotTopicItemViewBinding.bind(root);
    }

    @NonNull
    public static CVpMusicHotTopicItemViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step stores its id before searching, so after a break, id names the missing view.
        // For example, with tv_content absent, bg_view and img_icon are found, id is left at
        // R.id.tv_content, and tv_title and vg_title are never tried.
        missingId: {
            id = R.id.bg_view;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            // container is the root view itself, cast rather than looked up; a root that is not a
            // ConstraintLayout fails here with a ClassCastException instead of the missing-view
            // error.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.img_icon;
            ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vg_title;
            LinearLayout vgTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (vgTitle == null) {
                break missingId;
            }

            return new CVpMusicHotTopicItemViewBinding((ConstraintLayout) rootView, bgView,
                    container, imgIcon, tvContent, tvTitle, vgTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the layout id, for example one ending in id/tv_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
