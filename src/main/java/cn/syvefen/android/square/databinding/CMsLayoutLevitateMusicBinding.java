/*
 * Binds the floating music player layout. Its root is a LinearLayout holding a cover avatar,
 * playback controls, a progress bar with current and total time texts, a loading view and a menu
 * area. inflate creates the layout and hands its root to bind. bind resolves sixteen children by
 * id in declaration order and returns a binding only when all are present. The first missing id
 * stops the process with a NullPointerException carrying that id's resource name. After all
 * lookups, the root is cast to LinearLayout.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CMsLayoutLevitateMusicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView bg;
    @NonNull
    public final TextView currentText;
    @NonNull
    public final ImageView filter;
    @NonNull
    public final ImageView gift;
    @NonNull
    public final RingLoadingView loading;
    @NonNull
    public final ConstraintLayout menuLayout;
    @NonNull
    public final RingAvatarView musicCover;
    @NonNull
    public final ImageView next;
    @NonNull
    public final ImageView play;
    @NonNull
    public final ImageView praiseMusic;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView qqMark;
    /**
     * A ConstraintLayout found by id among the descendants. It is distinct from rootView, the
     * LinearLayout that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView stylus;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final TextView totalText;

    /**
     * Private, so instances come only from bind, after all sixteen lookups have succeeded.
     */
    private CMsLayoutLevitateMusicBinding(@NonNull LinearLayout rootView, @NonNull ImageView bg,
            @NonNull TextView currentText, @NonNull ImageView filter, @NonNull ImageView gift,
            @NonNull RingLoadingView loading, @NonNull ConstraintLayout menuLayout,
            @NonNull RingAvatarView musicCover, @NonNull ImageView next, @NonNull ImageView play,
            @NonNull ImageView praiseMusic, @NonNull ProgressBar progressBar,
            @NonNull TextView qqMark, @NonNull ConstraintLayout root, @NonNull ImageView stylus,
            @NonNull LinearLayout topLayout, @NonNull TextView totalText) {
        this.rootView = rootView;
        this.bg = bg;
        this.currentText = currentText;
        this.filter = filter;
        this.gift = gift;
        this.loading = loading;
        this.menuLayout = menuLayout;
        this.musicCover = musicCover;
        this.next = next;
        this.play = play;
        this.praiseMusic = praiseMusic;
        this.progressBar = progressBar;
        this.qqMark = qqMark;
        this.root = root;
        this.stylus = stylus;
        this.topLayout = topLayout;
        this.totalText = totalText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CMsLayoutLevitateMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment. The caller places getRoot() into a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CMsLayoutLevitateMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This local root is the inflated top-level view. It is unrelated to the root field, which
        // bind finds among its children.
        View root = inflater.inflate(R.layout.c_ms_layout_levitate_music, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CMsLayoutLevitateMusicBinding bind(@NonNull View rootView) {
        int id;
        // Sixteen lookups, each setting id first, so a break leaves id on the missing view. For
        // example, if progress_bar is absent, the ten views before it are found, the eleventh
        // lookup returns null, and the remaining five are never searched.
        missingId: {
            id = R.id.bg;
            ImageView bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.current_text;
            TextView currentText = ViewBindings.findChildViewById(rootView, id);
            if (currentText == null) {
                break missingId;
            }

            id = R.id.filter;
            ImageView filter = ViewBindings.findChildViewById(rootView, id);
            if (filter == null) {
                break missingId;
            }

            id = R.id.gift;
            ImageView gift = ViewBindings.findChildViewById(rootView, id);
            if (gift == null) {
                break missingId;
            }

            id = R.id.loading;
            // The result is cast to RingLoadingView. A view with this id of another type throws a
            // ClassCastException rather than the missing-view error.
            RingLoadingView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.menu_layout;
            ConstraintLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuLayout == null) {
                break missingId;
            }

            id = R.id.music_cover;
            // Cast to RingAvatarView. As with loading, a type mismatch here is a
            // ClassCastException, not a missing-view error.
            RingAvatarView musicCover = ViewBindings.findChildViewById(rootView, id);
            if (musicCover == null) {
                break missingId;
            }

            id = R.id.next;
            ImageView next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.play;
            ImageView play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.praise_music;
            ImageView praiseMusic = ViewBindings.findChildViewById(rootView, id);
            if (praiseMusic == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.qq_mark;
            TextView qqMark = ViewBindings.findChildViewById(rootView, id);
            if (qqMark == null) {
                break missingId;
            }

            id = R.id.root;
            // findChildViewById searches only the root's children and their descendants. The id
            // root must therefore belong to a view inside the layout, not to the top-level
            // LinearLayout.
            ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.stylus;
            ImageView stylus = ViewBindings.findChildViewById(rootView, id);
            if (stylus == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.total_text;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            // The root is cast only after every child is found. A root that is not a LinearLayout
            // throws a ClassCastException here.
            return new CMsLayoutLevitateMusicBinding((LinearLayout) rootView, bg, currentText,
                    filter, gift, loading, menuLayout, musicCover, next, play, praiseMusic,
                    progressBar, qqMark, root, stylus, topLayout, totalText);
        }
        // Reached only by a break. getResourceName turns the failed id into its resource name for
        // the message, and throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
