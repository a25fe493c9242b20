/*
 * Gives typed access to a room invite row whose ConstraintLayout root doubles as the bubble. The
 * row holds a cover background, a divider, a FrameLayout, a RoundImageView, a LottieAnimationView
 * and five TextViews. inflate creates the layout, optionally adds it to a parent, and passes it to
 * bind. bind searches ten children in a fixed order and builds the immutable binding only when all
 * are present. Otherwise it throws, naming the first missing id. Callers keep the binding and use
 * its public fields in place of id lookups.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * Layout {@code R.layout.c_ct_row_room_invite}
 * Binding class c_ct_row_room_invite
 **/
@SuppressWarnings("unused")
public final class CCtRowRoomInviteBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as bubble, because bind casts the root instead of
     * searching for a bubble child.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
    * id: @+id/bubble
    * View: ConstraintLayout
    **/
    @NonNull
    public final ConstraintLayout bubble;

    /**
    * id: @+id/cover_bg
    * View: View
    **/
    @NonNull
    public final View coverBg;

    /**
    * id: @+id/divider_bottom
    * View: View
    **/
    @NonNull
    public final View dividerBottom;

    /**
    * id: @+id/fl_user
    * View: FrameLayout
    **/
    @NonNull
    public final FrameLayout flUser;

    /**
    * id: @+id/iv_room_bg
    * View: RoundImageView
    **/
    @NonNull
    public final RoundImageView ivRoomBg;

    /**
    * id: @+id/iv_room_music
    * View: LottieAnimationView
    **/
    @NonNull
    public final LottieAnimationView ivRoomMusic;

    /**
    * id: @+id/tv_content
    * View: TextView
    **/
    @NonNull
    public final TextView tvContent;

    /**
    * id: @+id/tv_invite
    * View: TextView
    **/
    @NonNull
    public final TextView tvInvite;

    /**
    * id: @+id/tv_room_atmosphere
    * View: TextView
    **/
    @NonNull
    public final TextView tvRoomAtmosphere;

    /**
    * id: @+id/tvRoomId
    * View: TextView
    **/
    @NonNull
    public final TextView tvRoomId;

    /**
    * id: @+id/tv_tag
    * View: TextView
    **/
    @NonNull
    public final TextView tvTag;

    /**
     * Private, so instances exist only through bind, and each argument has already been checked
     * for null.
     */
    private CCtRowRoomInviteBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout bubble,
        @NonNull View coverBg,
        @NonNull View dividerBottom,
        @NonNull FrameLayout flUser,
        @NonNull RoundImageView ivRoomBg,
        @NonNull LottieAnimationView ivRoomMusic,
        @NonNull TextView tvContent,
        @NonNull TextView tvInvite,
        @NonNull TextView tvRoomAtmosphere,
        @NonNull TextView tvRoomId,
        @NonNull TextView tvTag
    ) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.coverBg = coverBg;
        this.dividerBottom = dividerBottom;
        this.flUser = flUser;
        this.ivRoomBg = ivRoomBg;
        this.ivRoomMusic = ivRoomMusic;
        this.tvContent = tvContent;
        this.tvInvite = tvInvite;
        this.tvRoomAtmosphere = tvRoomAtmosphere;
        this.tvRoomId = tvRoomId;
        this.tvTag = tvTag;
    }

    /**
     * Returns the root typed as ConstraintLayout, which is the same object stored in bubble.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtRowRoomInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent with attachToParent false, so nothing is added to
        // any view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowRoomInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that root is the inflated row itself, which bind needs. With
        // true, inflate would return the parent.
        View root = inflater.inflate(R.layout.c_ct_row_room_invite, parent, false);
        if (attachToParent) {
            // Adding here, after inflation, lets the method return the row binding in both cases.
            // If attachToParent is true and parent is null, this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowRoomInviteBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so a missing child can be reported below.
        int id;
        missingId: {
            // The root is cast first, so a non-ConstraintLayout root fails with ClassCastException
            // before any search.
            ConstraintLayout bubble = (ConstraintLayout) rootView;
            // The id is set before each search so the throw after the block can report which child
            // was absent.
            id = R.id.cover_bg;
            View coverBg = ViewBindings.findChildViewById(rootView, id);
            if (coverBg == null) {
                break missingId;
            }

            id = R.id.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.fl_user;
            FrameLayout flUser = ViewBindings.findChildViewById(rootView, id);
            if (flUser == null) {
                break missingId;
            }

            id = R.id.iv_room_bg;
            RoundImageView ivRoomBg = ViewBindings.findChildViewById(rootView, id);
            if (ivRoomBg == null) {
                break missingId;
            }

            id = R.id.iv_room_music;
            // The view under iv_room_music must be a LottieAnimationView. Another class throws
            // ClassCastException on assignment rather than leaving a null.
            LottieAnimationView ivRoomMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivRoomMusic == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_invite;
            TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvInvite == null) {
                break missingId;
            }

            id = R.id.tv_room_atmosphere;
            TextView tvRoomAtmosphere = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomAtmosphere == null) {
                break missingId;
            }

            // tvRoomId is the ninth of ten lookups, so it is reported only if the eight before it
            // were all found.
            id = R.id.tvRoomId;
            TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomId == null) {
                break missingId;
            }

            // tv_tag is searched last. If it alone is absent, every other child has already been
            // found, but no binding is returned.
            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // The root is cast again for the rootView field. The value is the same as bubble.
            return new CCtRowRoomInviteBinding((ConstraintLayout) rootView, bubble, coverBg, dividerBottom, flUser, ivRoomBg, ivRoomMusic, tvContent, tvInvite, tvRoomAtmosphere, tvRoomId, tvTag);
        }
        // For example, if fl_user and tv_tag are both absent, the block exits at fl_user. id then
        // holds R.id.fl_user, the message names only fl_user, and the six later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException with this message is the only failure signal, since bind never
        // returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
