/*
 * Gives typed, non-null access to the eleven views of the c_vp_dialog_song_machine_added layout
 * under a ConstraintLayout root. The inflate overloads inflate the layout and pass the root to
 * bind. bind resolves every child by id in a fixed order and hands all of them to the private
 * constructor, so each public field is final and belongs to that one view tree. If any one lookup
 * fails, bind throws rather than returning a partly filled binding.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.SongMachineLogicBar;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogSongMachineAddedBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so a root of any
     * other type throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by R.id.flContainer and cast to FrameLayout.
     */
    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView imgBack;

    /**
     * Found by R.id.loadingView; bind casts it to RingLoadingView, so the XML must declare that
     * type under this id.
     */
    @NonNull
    public final RingLoadingView loadingView;

    /**
     * Found by R.id.logicBar; bind casts it to SongMachineLogicBar, which must be the declared
     * type in the layout.
     */
    @NonNull
    public final SongMachineLogicBar logicBar;

    /**
     * Found by R.id.refreshLayout and cast to SwipeRefreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvKtvSong;

    /**
     * Found by R.id.slide_bar. It is the one snake-case id in this binding, and it is typed as a
     * plain View.
     */
    @NonNull
    public final View slideBar;

    /**
     * Found by R.id.space and cast to android.widget.Space.
     */
    @NonNull
    public final Space space;

    @NonNull
    public final TextView tvGoChooseSong;

    @NonNull
    public final TextView tvSongNum;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so no field is ever
     * assigned null.
     */
    private CVpDialogSongMachineAddedBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContainer, @NonNull ImageView imgBack, @NonNull RingLoadingView loadingView, @NonNull SongMachineLogicBar logicBar, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvKtvSong, @NonNull View slideBar, @NonNull Space space, @NonNull TextView tvGoChooseSong, @NonNull TextView tvSongNum, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.imgBack = imgBack;
        this.loadingView = loadingView;
        this.logicBar = logicBar;
        this.refreshLayout = refreshLayout;
        this.rvKtvSong = rvKtvSong;
        this.slideBar = slideBar;
        this.space = space;
        this.tvGoChooseSong = tvGoChooseSong;
        this.tvSongNum = tvSongNum;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves flContainer, imgBack, loadingView, logicBar, refreshLayout, rvKtvSong, slide_bar,
     * space, tvGoChooseSong, tvSongNum and tvTitle in that order. The first null result breaks out
     * of the block while id still holds that id. For example, if loadingView and tvTitle were both
     * missing, the error would name loadingView, and the later lookups would not run.
     */
    @NonNull
    public static CVpDialogSongMachineAddedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.flContainer;
            FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.loadingView;
            // A view under this id that is not a RingLoadingView throws ClassCastException here,
            // before any null check runs.
            RingLoadingView loadingView = (RingLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.logicBar;
            SongMachineLogicBar logicBar = (SongMachineLogicBar) ViewBindings.findChildViewById(rootView, id);
            if (logicBar == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvKtvSong;
            RecyclerView rvKtvSong = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvKtvSong == null) {
                break missingId;
            }

            id = R.id.slide_bar;
            // There is no cast here, so any widget type declared under slide_bar is accepted.
            View slideBar = ViewBindings.findChildViewById(rootView, id);
            if (slideBar == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = (Space) ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tvGoChooseSong;
            TextView tvGoChooseSong = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGoChooseSong == null) {
                break missingId;
            }

            id = R.id.tvSongNum;
            TextView tvSongNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSongNum == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only once all eleven lookups have succeeded.
            return new CVpDialogSongMachineAddedBinding((ConstraintLayout) rootView, flContainer, imgBack, loadingView, logicBar, refreshLayout, rvKtvSong, slideBar, space, tvGoChooseSong, tvSongNum, tvTitle);
        }
        // Gets the resource name of the failing id so the NullPointerException identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root comes back detached and its XML layout parameters are
     * not applied against a container.
     */
    @NonNull
    public static CVpDialogSongMachineAddedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false even when a parent is supplied, so bind receives the layout root
     * itself. The root is added to parent only when requested, and a null parent with true throws
     * at addView.
     */
    @NonNull
    public static CVpDialogSongMachineAddedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_song_machine_added, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
