/*
 * Keeps final references to the views of the post_audio_photo_view layout, so callers can use them
 * without looking up ids again. An instance comes from inflate, which inflates the layout and then
 * calls bind, or from bind on a view tree that is already inflated. bind looks up every required
 * child by id in a fixed order and throws at the first one it cannot find, so a binding that gets
 * built never holds a null view. The root view must be a RelativeLayout.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class PostAudioPhotoViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView_;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final RoundImageView ivAudioPhoto;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivMakeMusic;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final RelativeLayout llBottom;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final RecyclerView musicBarrageRv;

    /**
     * Points at the same RelativeLayout that getRoot() returns, because bind passes the cast root
     * view for both constructor parameters.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvPhoto;

    private PostAudioPhotoViewBinding(@NonNull RelativeLayout rootView_,
            @NonNull ConstraintLayout constraintLayout, @NonNull RoundImageView ivAudioPhoto,
            @NonNull ImageView ivDelete, @NonNull ImageView ivMakeMusic, @NonNull ImageView ivPlay,
            @NonNull RelativeLayout llBottom, @NonNull LottieAnimationView lottieView,
            @NonNull RecyclerView musicBarrageRv, @NonNull RelativeLayout rootView,
            @NonNull TextView tvDuration, @NonNull TextView tvPhoto) {
        this.rootView_ = rootView_;
        this.constraintLayout = constraintLayout;
        this.ivAudioPhoto = ivAudioPhoto;
        this.ivDelete = ivDelete;
        this.ivMakeMusic = ivMakeMusic;
        this.ivPlay = ivPlay;
        this.llBottom = llBottom;
        this.lottieView = lottieView;
        this.musicBarrageRv = musicBarrageRv;
        this.rootView = rootView;
        this.tvDuration = tvDuration;
        this.tvPhoto = tvPhoto;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static PostAudioPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater builds no layout params for the root, and the root is not
        // attached to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostAudioPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build the root's layout params from it, but
        // attaching is always false here. The optional attach happens by hand below, so bind sees
        // the same detached-or-added tree in both cases.
        View root = inflater.inflate(R.layout.post_audio_photo_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostAudioPhotoViewBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup fails, the labelled block is left
        // with this still set, which is how the error message knows which view was missing.
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first miss. If both iv_delete and
            // tv_photo were absent, id would stop at R.id.iv_delete, and only that name would be
            // reported.
            id = R.id.constraint_layout;
            // findChildViewById returns null when no view with this id exists under rootView. If a
            // view with the id exists but is not a ConstraintLayout, the assignment throws
            // ClassCastException instead of taking the missing-id path.
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.iv_audio_photo;
            RoundImageView ivAudioPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioPhoto == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.ivMakeMusic;
            ImageView ivMakeMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivMakeMusic == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.music_barrage_rv;
            RecyclerView musicBarrageRv = ViewBindings.findChildViewById(rootView, id);
            if (musicBarrageRv == null) {
                break missingId;
            }

            // This cast does not change id, so a root that is not a RelativeLayout fails here with
            // ClassCastException rather than a missing-view error.
            RelativeLayout rootView_ = (RelativeLayout) rootView;

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_photo;
            TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoto == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed.
            return new PostAudioPhotoViewBinding((RelativeLayout) rootView, constraintLayout,
                    ivAudioPhoto, ivDelete, ivMakeMusic, ivPlay, llBottom, lottieView, musicBarrageRv,
                    rootView_, tvDuration, tvPhoto);
        }
        // getResourceName turns the numeric id into its full resource name in package:type/entry
        // form, which the NullPointerException message then carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
