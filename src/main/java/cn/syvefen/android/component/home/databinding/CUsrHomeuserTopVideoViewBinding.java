/*
 * Binds the top video view layout, which is inflated straight into a caller-supplied parent rather
 * than under a root of its own. inflate requires a non-null parent, inflates the layout attached
 * to it, and then binds the parent itself, so getRoot() returns the parent. bind resolves sixteen
 * child ids in a fixed order, from bg_actionbar through view_top_mask, casting each to its widget
 * class. It throws a NullPointerException naming the first id that cannot be found.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.widgets.videoview.HmVideoView;

import androidx.viewbinding.ViewBindings;

public final class CUsrHomeuserTopVideoViewBinding implements ViewBinding {
    /**
     * Typed as plain View because it is the parent passed to inflate, or whatever view bind
     * received, not a view from this layout.
     */
    @NonNull
    private final View rootView;

    /**
     * bgActionbar, spaceBottom, viewHotarea and viewTopMask are kept as View, so no cast is
     * applied and any widget class with those ids is accepted.
     */
    @NonNull
    public final View bgActionbar;

    @NonNull
    public final ImageButton btnFullscreen;

    @NonNull
    public final ImageButton btnMute;

    @NonNull
    public final ImageButton btnPlay;

    @NonNull
    public final ImageButton btnPlayBig;

    @NonNull
    public final ImageButton btnUpload;

    @NonNull
    public final Group groupPlayerActionBar;

    @NonNull
    public final MateImageView imvBgMetaTopVideo;

    @NonNull
    public final SeekBar playerSeekbar;

    @NonNull
    public final View spaceBottom;

    @NonNull
    public final Space spacePlayerActionbar;

    @NonNull
    public final TextView tvCurProgressTime;

    @NonNull
    public final TextView tvTotalProgressTime;

    @NonNull
    public final HmVideoView videoView;

    @NonNull
    public final View viewHotarea;

    @NonNull
    public final View viewTopMask;

    private CUsrHomeuserTopVideoViewBinding(@NonNull View rootView, @NonNull View bgActionbar,
        @NonNull ImageButton btnFullscreen, @NonNull ImageButton btnMute,
        @NonNull ImageButton btnPlay, @NonNull ImageButton btnPlayBig,
        @NonNull ImageButton btnUpload, @NonNull Group groupPlayerActionBar,
        @NonNull MateImageView imvBgMetaTopVideo, @NonNull SeekBar playerSeekbar,
        @NonNull View spaceBottom, @NonNull Space spacePlayerActionbar,
        @NonNull TextView tvCurProgressTime, @NonNull TextView tvTotalProgressTime,
        @NonNull HmVideoView videoView, @NonNull View viewHotarea, @NonNull View viewTopMask) {
        this.rootView = rootView;
        this.bgActionbar = bgActionbar;
        this.btnFullscreen = btnFullscreen;
        this.btnMute = btnMute;
        this.btnPlay = btnPlay;
        this.btnPlayBig = btnPlayBig;
        this.btnUpload = btnUpload;
        this.groupPlayerActionBar = groupPlayerActionBar;
        this.imvBgMetaTopVideo = imvBgMetaTopVideo;
        this.playerSeekbar = playerSeekbar;
        this.spaceBottom = spaceBottom;
        this.spacePlayerActionbar = spacePlayerActionbar;
        this.tvCurProgressTime = tvCurProgressTime;
        this.tvTotalProgressTime = tvTotalProgressTime;
        this.videoView = videoView;
        this.viewHotarea = viewHotarea;
        this.viewTopMask = viewTopMask;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * This layout is always attached: the inflated views end up in parent, and the binding is
     * built on parent.
     */
    @NonNull
    public static CUsrHomeuserTopVideoViewBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        // parent is required because it becomes both the inflation target and the root of the
        // binding; a null parent fails here with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the result to parent, so the layout's views become
        // children of parent.
        inflater.inflate(R.layout.c_usr_homeuser_top_video_view, parent);
        // Binding parent means every lookup below searches all of parent's children, not only the
        // views this inflation added.
        return bind(parent);
    }

    @NonNull
    public static CUsrHomeuserTopVideoViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a break leaves id naming the view that was absent;
        // of the sixteen checks, only the first failure is reported.
        missingId: {
            id = R.id.bg_actionbar;
            View bgActionbar = ViewBindings.findChildViewById(rootView, id);
            if (bgActionbar == null) {
                break missingId;
            }

            id = R.id.btn_fullscreen;
            ImageButton btnFullscreen = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnFullscreen == null) {
                break missingId;
            }

            id = R.id.btn_mute;
            ImageButton btnMute = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnMute == null) {
                break missingId;
            }

            id = R.id.btn_play;
            ImageButton btnPlay = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.btn_play_big;
            ImageButton btnPlayBig = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnPlayBig == null) {
                break missingId;
            }

            id = R.id.btn_upload;
            ImageButton btnUpload = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnUpload == null) {
                break missingId;
            }

            id = R.id.group_player_action_bar;
            // Group is a ConstraintLayout helper that extends View, so it is found like any child;
            // a view of another class under this id fails the cast.
            Group groupPlayerActionBar = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupPlayerActionBar == null) {
                break missingId;
            }

            id = R.id.imv_bg_meta_top_video;
            MateImageView imvBgMetaTopVideo = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (imvBgMetaTopVideo == null) {
                break missingId;
            }

            id = R.id.player_seekbar;
            SeekBar playerSeekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (playerSeekbar == null) {
                break missingId;
            }

            id = R.id.space_bottom;
            View spaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
                break missingId;
            }

            id = R.id.space_player_actionbar;
            Space spacePlayerActionbar = (Space) ViewBindings.findChildViewById(rootView, id);
            if (spacePlayerActionbar == null) {
                break missingId;
            }

            id = R.id.tv_cur_progress_time;
            TextView tvCurProgressTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCurProgressTime == null) {
                break missingId;
            }

            id = R.id.tv_total_progress_time;
            TextView tvTotalProgressTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTotalProgressTime == null) {
                break missingId;
            }

            id = R.id.video_view;
            // The cast requires the view under video_view to be an HmVideoView or a subclass of
            // it, otherwise ClassCastException is thrown.
            HmVideoView videoView = (HmVideoView) ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.view_hotarea;
            View viewHotarea = ViewBindings.findChildViewById(rootView, id);
            if (viewHotarea == null) {
                break missingId;
            }

            id = R.id.view_top_mask;
            View viewTopMask = ViewBindings.findChildViewById(rootView, id);
            if (viewTopMask == null) {
                break missingId;
            }

            // rootView is passed uncast, so bind accepts any View as root, including the parent
            // from inflate.
            return new CUsrHomeuserTopVideoViewBinding(rootView, bgActionbar, btnFullscreen,
                btnMute, btnPlay, btnPlayBig, btnUpload, groupPlayerActionBar, imvBgMetaTopVideo,
                playerSeekbar, spaceBottom, spacePlayerActionbar, tvCurProgressTime,
                tvTotalProgressTime, videoView, viewHotarea, viewTopMask);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
