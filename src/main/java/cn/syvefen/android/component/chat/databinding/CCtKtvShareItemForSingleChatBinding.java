/*
 * Holds typed references to the views of the c_ct_ktv_share_item_for_single_chat layout: a
 * play-status icon, score texts, a level image, the song name and a rounded thumbnail. Callers can
 * inflate the layout through either inflate overload, or pass an already inflated tree to bind.
 * Both paths end in bind, which resolves every child by id and only then calls the private
 * constructor. The root must be a ConstraintLayout, and it is exposed both through getRoot and as
 * itemView, so those two references point at the same view.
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

public final class CCtKtvShareItemForSingleChatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imagePlayStatus;
    /**
     * Not a child lookup: bind assigns the cast root here, so the layout needs no separate child
     * for this field and itemView is the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout itemView;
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
     * Only bind calls this, and only after every lookup has succeeded, so each field is non-null
     * once an instance exists.
     */
    private CCtKtvShareItemForSingleChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imagePlayStatus, @NonNull ConstraintLayout itemView, @NonNull TextView scoreLevel, @NonNull ImageView scoreLevelImage, @NonNull TextView scoreText, @NonNull TextView scoreTextTitle, @NonNull TextView songName, @NonNull RoundImageView songThumb) {
        this.rootView = rootView;
        this.imagePlayStatus = imagePlayStatus;
        this.itemView = itemView;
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
    public static CCtKtvShareItemForSingleChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtKtvShareItemForSingleChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // parent while still returning the layout root itself. The optional addView below does the
        // attaching, so bind always receives that root.
        View root = inflater.inflate(R.layout.c_ct_ktv_share_item_for_single_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtKtvShareItemForSingleChatBinding bind(@NonNull View rootView) {
        // A missing required child breaks out with its id for the error below.
        int id;
        // Lookups run in a fixed order, and the first missing child ends the block. For example,
        // if both score_level and songName are absent, id still holds R.id.score_level when the
        // error is built, so only that name is reported.
        missingId: {
            id = R.id.imagePlayStatus;
            ImageView imagePlayStatus = ViewBindings.findChildViewById(rootView, id);
            if (imagePlayStatus == null) {
                break missingId;
            }

            // This cast runs after the imagePlayStatus lookup. A root that is not a
            // ConstraintLayout fails here with a ClassCastException rather than the missing-view
            // error.
            ConstraintLayout itemView = (ConstraintLayout) rootView;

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

            return new CCtKtvShareItemForSingleChatBinding((ConstraintLayout) rootView, imagePlayStatus,
                    itemView, scoreLevel, scoreLevelImage, scoreText, scoreTextTitle, songName,
                    songThumb);
        }
        // Turns the numeric id left by the failed lookup into its resource name, so the message
        // names the exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
