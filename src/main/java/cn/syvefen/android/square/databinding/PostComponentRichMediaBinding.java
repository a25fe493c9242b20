/*
 * Gives typed access to the views of the post_component_rich_media layout, whose root is a
 * FrameLayout. The children are three LinearLayout containers, a SquareRoomView, a text view and a
 * VoteOperateView. The inflate overloads produce the layout and delegate to bind. bind checks each
 * child in sequence and throws on the first ID it cannot find, so a constructed binding always
 * holds all six views. The constructor is private, so instances come only from bind.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.SquareRoomView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.VoteOperateView;

import androidx.viewbinding.ViewBindings;

public final class PostComponentRichMediaBinding implements ViewBinding {
    /**
     * Root view handed out by getRoot, typed to match the cast in bind.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout postAttachment;

    @NonNull
    public final LinearLayout postPrivate;

    @NonNull
    public final LinearLayout postPublic;
    /**
     * View type from a separate ring_view library package; the lookup in bind casts to it, so the
     * view carrying this ID must be that class or a subclass.
     */
    @NonNull
    public final SquareRoomView squareRoomView;
    @NonNull
    public final TextView tvVotedNumberOfPeople;

    /**
     * Custom vote view from the square view package, found last among the six lookups.
     */
    @NonNull
    public final VoteOperateView vovVote;

    private PostComponentRichMediaBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout postAttachment, @NonNull LinearLayout postPrivate, @NonNull LinearLayout postPublic, @NonNull SquareRoomView squareRoomView, @NonNull TextView tvVotedNumberOfPeople, @NonNull VoteOperateView vovVote) {
        this.rootView = rootView;
        this.postAttachment = postAttachment;
        this.postPrivate = postPrivate;
        this.postPublic = postPublic;
        this.squareRoomView = squareRoomView;
        this.tvVotedNumberOfPeople = tvVotedNumberOfPeople;
        this.vovVote = vovVote;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PostComponentRichMediaBinding bind(@NonNull View view) {

        // Set before every lookup so the error reports the first failure; if post_public and
        // vov_vote are both missing, the message names post_public, since later lookups are
        // skipped.
        int id;
        missingId:
        {
            id = R.id.post_attachment;
            LinearLayout postAttachment = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (postAttachment == null) {
                break missingId;
            }

            id = R.id.post_private;
            LinearLayout postPrivate = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (postPrivate == null) {
                break missingId;
            }

            id = R.id.post_public;
            LinearLayout postPublic = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (postPublic == null) {
                break missingId;
            }

            id = R.id.squareRoomView;
            // A view of another type under this ID would make the cast throw ClassCastException
            // instead of reaching the null check.
            SquareRoomView squareRoomView = (SquareRoomView) ViewBindings.findChildViewById(view, id);
            if (squareRoomView == null) {
                break missingId;
            }

            id = R.id.tv_voted_number_of_people;
            TextView tvVotedNumberOfPeople = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvVotedNumberOfPeople == null) {
                break missingId;
            }

            id = R.id.vov_vote;
            VoteOperateView vovVote = (VoteOperateView) ViewBindings.findChildViewById(view, id);
            if (vovVote == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the bound view must be a FrameLayout for
            // the root cast.
            return new PostComponentRichMediaBinding((FrameLayout) view, postAttachment, postPrivate, postPublic, squareRoomView, tvVotedNumberOfPeople, vovVote);
        }
        // Turns the numeric ID into a readable resource name for the exception text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PostComponentRichMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout parameters and remains
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostComponentRichMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent, if given, contributes layout parameters only.
        View root = inflater.inflate(R.layout.post_component_rich_media, parent, false);
        // With the flag true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any of the six IDs missing from the inflated layout surfaces here as the
        // NullPointerException thrown by bind.
        return bind(root);
    }

}
