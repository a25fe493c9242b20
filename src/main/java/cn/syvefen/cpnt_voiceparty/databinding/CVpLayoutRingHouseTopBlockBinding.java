/*
 * Wraps the ring house top block layout, a ConstraintLayout root holding animation views, music
 * and chat icons, two barriers and several text labels, and exposes each of those views as a final
 * field. Callers either use inflate, which inflates the layout resource and hands the new root to
 * bind, or call bind directly on a root they already hold. bind looks up every required child by
 * id in a fixed order and builds the instance only when all are found. The first absent id ends
 * the lookups and is reported by its resource name in a NullPointerException. The root also serves
 * as the topContainer field, so both references point at one object.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutRingHouseTopBlockBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind stores the same object in
     * topContainer, so the two refer to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView atmosphereAnimView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final Barrier barrierEnd;

    @NonNull
    public final ImageView ivChatMore;

    @NonNull
    public final ImageView ivChatZoomIn;

    @NonNull
    public final ImageView ivLikeMusic;

    @NonNull
    public final ImageView ivNextMusic;

    @NonNull
    public final ImageView ivRoomLevel;

    @NonNull
    public final LottieAnimationView musicAnimView;

    /**
     * Held as a plain View, so bind does no cast on it and any view class under this id is
     * accepted.
     */
    @NonNull
    public final View redPoint;

    @NonNull
    public final RelativeLayout rlAtmosphere;

    @NonNull
    public final RelativeLayout rlMusic;

    @NonNull
    public final ConstraintLayout titleContainer;

    /**
     * Not a child: bind assigns the root view here, so this is the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout topContainer;

    @NonNull
    public final TextView tvAtmosphereName;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvChatRoomTitle;

    @NonNull
    public final TextView tvFollowOwner;

    @NonNull
    public final TextView tvHighQuality;

    @NonNull
    public final TextView tvRadioName;

    @NonNull
    public final TextView tvRoomId;

    /**
     * Private, so instances come only from bind, which has already checked that every view exists;
     * the constructor only stores them.
     */
    private CVpLayoutRingHouseTopBlockBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView atmosphereAnimView, @NonNull Barrier barrier,
            @NonNull Barrier barrierEnd, @NonNull ImageView ivChatMore,
            @NonNull ImageView ivChatZoomIn, @NonNull ImageView ivLikeMusic,
            @NonNull ImageView ivNextMusic, @NonNull ImageView ivRoomLevel,
            @NonNull LottieAnimationView musicAnimView, @NonNull View redPoint,
            @NonNull RelativeLayout rlAtmosphere, @NonNull RelativeLayout rlMusic,
            @NonNull ConstraintLayout titleContainer, @NonNull ConstraintLayout topContainer,
            @NonNull TextView tvAtmosphereName, @NonNull TextView tvAuthor,
            @NonNull TextView tvChatRoomTitle, @NonNull TextView tvFollowOwner,
            @NonNull TextView tvHighQuality, @NonNull TextView tvRadioName,
            @NonNull TextView tvRoomId) {
        this.rootView = rootView;
        this.atmosphereAnimView = atmosphereAnimView;
        this.barrier = barrier;
        this.barrierEnd = barrierEnd;
        this.ivChatMore = ivChatMore;
        this.ivChatZoomIn = ivChatZoomIn;
        this.ivLikeMusic = ivLikeMusic;
        this.ivNextMusic = ivNextMusic;
        this.ivRoomLevel = ivRoomLevel;
        this.musicAnimView = musicAnimView;
        this.redPoint = redPoint;
        this.rlAtmosphere = rlAtmosphere;
        this.rlMusic = rlMusic;
        this.titleContainer = titleContainer;
        this.topContainer = topContainer;
        this.tvAtmosphereName = tvAtmosphereName;
        this.tvAuthor = tvAuthor;
        this.tvChatRoomTitle = tvChatRoomTitle;
        this.tvFollowOwner = tvFollowOwner;
        this.tvHighQuality = tvHighQuality;
        this.tvRadioName = tvRadioName;
        this.tvRoomId = tvRoomId;
    }

    /**
     * Returns the ConstraintLayout the binding was built on, the view to place in a hierarchy or
     * set as content.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no parent-derived layout
     * params and the caller must add getRoot to a container itself.
     */
    @NonNull
    public static CVpLayoutRingHouseTopBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with attachToParent true and a null
     * parent, the addView call below throws NullPointerException.
     */
    @NonNull
    public static CVpLayoutRingHouseTopBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params that match it, but
        // attachToRoot stays false so attaching is decided by the flag below.
        View root = inflater.inflate(R.layout.c_vp_layout_ring_house_top_block, parent, false);
        // Attaching by hand adds root as the last child of parent, using the layout params built
        // from parent during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups run after attaching, so if a child is missing the exception is thrown with
        // root already added to parent.
        return bind(root);
    }

    /**
     * Works on any view whose descendants carry the expected ids; rootView itself must be a
     * ConstraintLayout or the casts for topContainer and the constructor call throw
     * ClassCastException.
     */
    @NonNull
    public static CVpLayoutRingHouseTopBlockBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below, with id
        // still holding the id that failed.
        missingId: {
            // id is set before each lookup so the error names the view that was not found; if only
            // tvAuthor is absent, the fourteen lookups before it succeed and the message names
            // tvAuthor.
            id = R.id.atmosphereAnimView;
            // findChildViewById searches the root's children rather than the root itself and
            // returns null when the id is absent; if the found view is of another class, the cast
            // throws ClassCastException instead.
            LottieAnimationView atmosphereAnimView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (atmosphereAnimView == null) {
                break missingId;
            }

            id = R.id.barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.barrierEnd;
            Barrier barrierEnd = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierEnd == null) {
                break missingId;
            }

            id = R.id.ivChatMore;
            ImageView ivChatMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivChatMore == null) {
                break missingId;
            }

            id = R.id.ivChatZoomIn;
            ImageView ivChatZoomIn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivChatZoomIn == null) {
                break missingId;
            }

            id = R.id.ivLikeMusic;
            ImageView ivLikeMusic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLikeMusic == null) {
                break missingId;
            }

            id = R.id.ivNextMusic;
            ImageView ivNextMusic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNextMusic == null) {
                break missingId;
            }

            id = R.id.ivRoomLevel;
            ImageView ivRoomLevel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRoomLevel == null) {
                break missingId;
            }

            id = R.id.musicAnimView;
            LottieAnimationView musicAnimView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (musicAnimView == null) {
                break missingId;
            }

            id = R.id.redPoint;
            View redPoint = ViewBindings.findChildViewById(rootView, id);
            if (redPoint == null) {
                break missingId;
            }

            id = R.id.rlAtmosphere;
            RelativeLayout rlAtmosphere = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlAtmosphere == null) {
                break missingId;
            }

            id = R.id.rlMusic;
            RelativeLayout rlMusic = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlMusic == null) {
                break missingId;
            }

            id = R.id.titleContainer;
            ConstraintLayout titleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            // No lookup here: the root itself fills topContainer, so this step cannot fail and id
            // is left unchanged.
            ConstraintLayout topContainer = (ConstraintLayout) rootView;

            id = R.id.tvAtmosphereName;
            TextView tvAtmosphereName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAtmosphereName == null) {
                break missingId;
            }

            id = R.id.tvAuthor;
            TextView tvAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tvChatRoomTitle;
            TextView tvChatRoomTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChatRoomTitle == null) {
                break missingId;
            }

            id = R.id.tvFollowOwner;
            TextView tvFollowOwner = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFollowOwner == null) {
                break missingId;
            }

            id = R.id.tvHighQuality;
            TextView tvHighQuality = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHighQuality == null) {
                break missingId;
            }

            id = R.id.tvRadioName;
            TextView tvRadioName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRadioName == null) {
                break missingId;
            }

            id = R.id.tvRoomId;
            TextView tvRoomId = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRoomId == null) {
                break missingId;
            }

            // Reached only when every lookup found its view; arguments must follow the
            // constructor's parameter order, since many share a type and a swap would still
            // compile.
            return new CVpLayoutRingHouseTopBlockBinding((ConstraintLayout) rootView, atmosphereAnimView, barrier, barrierEnd, ivChatMore, ivChatZoomIn, ivLikeMusic, ivNextMusic, ivRoomLevel, musicAnimView, redPoint, rlAtmosphere, rlMusic, titleContainer, topContainer, tvAtmosphereName, tvAuthor, tvChatRoomTitle, tvFollowOwner, tvHighQuality, tvRadioName, tvRoomId);
        }
        // Turns the numeric id of the failed lookup into its full resource name, in the
        // package:type/entry form, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so neither bind nor the inflate overloads declare it; a layout lacking any
        // required id fails at runtime here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
