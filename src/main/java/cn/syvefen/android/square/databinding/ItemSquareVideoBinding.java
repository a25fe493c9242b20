/*
 * Binds the square video card layout. inflate expands the layout, optionally attaches it, and
 * passes the root to bind, which finds the play-mark text view and the MyJzvdStd player below the
 * CardView root. A missing child ends binding with a NullPointerException naming its resource. A
 * root that is not a CardView fails the cast.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.MyJzvdStd;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSquareVideoBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView videoPlayMark;

    @NonNull
    public final MyJzvdStd videoPlayer;

    private ItemSquareVideoBinding(@NonNull CardView rootView, @NonNull TextView videoPlayMark,
            @NonNull MyJzvdStd videoPlayer) {
        this.rootView = rootView;
        this.videoPlayMark = videoPlayMark;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSquareVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSquareVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout parameters only; attaching is done by addView and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_square_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSquareVideoBinding bind(@NonNull View rootView) {
        int id;
        // The play mark is searched before the player, so if both are absent the first break wins
        // and the message names video_play_mark.
        missingId: {
            id = R.id.video_play_mark;
            TextView videoPlayMark = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoPlayMark == null) {
                break missingId;
            }

            id = R.id.videoPlayer;
            MyJzvdStd videoPlayer = (MyJzvdStd) ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            // Only reached when both children were found; the holder keeps the root cast to
            // CardView for getRoot().
            return new ItemSquareVideoBinding((CardView) rootView, videoPlayMark, videoPlayer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
