/*
 * Keeps typed references to the children of the c_ct_ktv_share_provider layout. It has the same
 * song-share card fields as the single-chat item, but no extra reference to the root beyond
 * getRoot. Both inflate overloads lead into bind. Bind looks up each of the seven children by id
 * and only then calls the private constructor, so a returned instance never holds a null view. The
 * root must be a ConstraintLayout, and getRoot returns it as that type.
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

public final class CCtKtvShareProviderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imagePlayStatus;
    @NonNull
    public final TextView scoreLevel;
    @NonNull
    public final ImageView scoreLevelImage;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView scoreTextTitle;
    @NonNull
    public final TextView songName;
    @NonNull
    public final RoundImageView songThumb;

    /**
     * Reached only from bind, with every view already resolved and checked for null.
     */
    private CCtKtvShareProviderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imagePlayStatus, @NonNull TextView scoreLevel, @NonNull ImageView scoreLevelImage, @NonNull TextView scoreText, @NonNull TextView scoreTextTitle, @NonNull TextView songName, @NonNull RoundImageView songThumb) {
        this.rootView = rootView;
        this.imagePlayStatus = imagePlayStatus;
        this.scoreLevel = scoreLevel;
        this.scoreLevelImage = scoreLevelImage;
        this.scoreText = scoreText;
        this.scoreTextTitle = scoreTextTitle;
        this.songName = songName;
        this.songThumb = songThumb;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtKtvShareProviderBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: inflates detached and without a parent, so the root gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtKtvShareProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout params from
        // parent while keeping the returned view the layout root. The addView below attaches it
        // only when asked.
        View root = inflater.inflate(R.layout.c_ct_ktv_share_provider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtKtvShareProviderBinding bind(@NonNull View rootView) {
        // A missing required child breaks out with its id for the error below.
        int id;
        // The seven lookups run in field order, and the first one that returns null breaks out
        // with id still set to that child. For example, a layout missing only score_text_title
        // yields an error naming score_text_title.
        missingId: {
            id = R.id.imagePlayStatus;
            ImageView imagePlayStatus = ViewBindings.findChildViewById(rootView, id);
            if (imagePlayStatus == null) {
                break missingId;
            }

            id = R.id.score_level;
            TextView scoreLevel = ViewBindings.findChildViewById(rootView, id);
            if (scoreLevel == null) {
                break missingId;
            }

            id = R.id.score_level_Image;
            ImageView scoreLevelImage = ViewBindings.findChildViewById(rootView, id);
            if (scoreLevelImage == null) {
                break missingId;
            }

            id = R.id.score_text;
            TextView scoreText = ViewBindings.findChildViewById(rootView, id);
            if (scoreText == null) {
                break missingId;
            }

            id = R.id.score_text_title;
            TextView scoreTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (scoreTextTitle == null) {
                break missingId;
            }

            id = R.id.songName;
            TextView songName = ViewBindings.findChildViewById(rootView, id);
            if (songName == null) {
                break missingId;
            }

            id = R.id.songThumb;
            RoundImageView songThumb = ViewBindings.findChildViewById(rootView, id);
            if (songThumb == null) {
                break missingId;
            }

            // The root is cast only here, after all children are found. A root of the wrong type
            // therefore fails with a ClassCastException, not the missing-view error.
            return new CCtKtvShareProviderBinding((ConstraintLayout) rootView, imagePlayStatus,
                    scoreLevel, scoreLevelImage, scoreText, scoreTextTitle, songName, songThumb);
        }
        // Converts the id of the failed lookup into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
