/*
 * Holds typed references to the views of the c_ms_layout_levitate_new_music layout, whose root is
 * a LinearLayout. Both inflate overloads inflate that layout without attaching it, add it to a
 * parent when asked, and hand the result to bind. bind looks up each of the 24 child views by
 * resource id in a fixed order and, once all are found, passes them with the root to the private
 * constructor. A lookup that returns null stops binding with a NullPointerException naming that
 * id, so a returned binding never holds a null reference.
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
import cn.syvefen.android.component.music.dialog.AudioMarqueeTextView;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CMsLayoutLevitateNewMusicBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout, and what getRoot returns. It is a different
     * object from the public root field, which is a ConstraintLayout found inside it under
     * R.id.root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView audioMode;

    @NonNull
    public final AudioMarqueeTextView audioName;

    @NonNull
    public final LinearLayout audioNameLayout;

    @NonNull
    public final LinearLayout audioNameProgress;

    /**
     * Declared as plain View, as musicStyleSpace is, so the binding accepts any view type under
     * this id and callers get only View methods without a cast.
     */
    @NonNull
    public final View audioSpace;

    @NonNull
    public final ImageView bg;

    @NonNull
    public final TextView currentText;

    @NonNull
    public final ImageView gift;

    @NonNull
    public final RingLoadingView loading;

    @NonNull
    public final ConstraintLayout menuLayout;

    @NonNull
    public final RingAvatarView musicCover;

    @NonNull
    public final LinearLayout musicStyleLayout;

    @NonNull
    public final ImageView musicStyleListIcon;

    @NonNull
    public final View musicStyleSpace;

    @NonNull
    public final AudioMarqueeTextView musicStyleText;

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
     * Found under R.id.root beneath the layout root. Do not confuse it with getRoot(), which
     * returns the outer LinearLayout.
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
     * Private, so bind is the only path that builds an instance, and every argument has already
     * been null-checked there. The parameter order must match the call at the end of bind.
     */
    private CMsLayoutLevitateNewMusicBinding(@NonNull LinearLayout rootView, @NonNull ImageView audioMode,
            @NonNull AudioMarqueeTextView audioName, @NonNull LinearLayout audioNameLayout,
            @NonNull LinearLayout audioNameProgress, @NonNull View audioSpace, @NonNull ImageView bg,
            @NonNull TextView currentText, @NonNull ImageView gift, @NonNull RingLoadingView loading,
            @NonNull ConstraintLayout menuLayout, @NonNull RingAvatarView musicCover,
            @NonNull LinearLayout musicStyleLayout, @NonNull ImageView musicStyleListIcon,
            @NonNull View musicStyleSpace, @NonNull AudioMarqueeTextView musicStyleText, @NonNull ImageView next,
            @NonNull ImageView play, @NonNull ImageView praiseMusic, @NonNull ProgressBar progressBar,
            @NonNull TextView qqMark, @NonNull ConstraintLayout root, @NonNull ImageView stylus,
            @NonNull LinearLayout topLayout, @NonNull TextView totalText) {
        this.rootView = rootView;
        this.audioMode = audioMode;
        this.audioName = audioName;
        this.audioNameLayout = audioNameLayout;
        this.audioNameProgress = audioNameProgress;
        this.audioSpace = audioSpace;
        this.bg = bg;
        this.currentText = currentText;
        this.gift = gift;
        this.loading = loading;
        this.menuLayout = menuLayout;
        this.musicCover = musicCover;
        this.musicStyleLayout = musicStyleLayout;
        this.musicStyleListIcon = musicStyleListIcon;
        this.musicStyleSpace = musicStyleSpace;
        this.musicStyleText = musicStyleText;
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
    public static CMsLayoutLevitateNewMusicBinding bind(@NonNull View view) {
        // Breaks out with the id of the first missing view.
        int id;
        // The label has the same name as the String declared after the block. Java keeps labels in
        // a separate namespace, so the two do not clash. Any break skips the return and falls
        // through to the error path.
        missingId: {
            // Lookups run in the order written. If both gift and next were absent, the block would
            // break at gift first, and the exception would name only gift.
            id = R.id.audio_mode;
            ImageView audioMode = ViewBindings.findChildViewById(view, id);
            if (audioMode == null) {
                break missingId;
            }

            id = R.id.audio_name;
            AudioMarqueeTextView audioName = ViewBindings.findChildViewById(view, id);
            if (audioName == null) {
                break missingId;
            }

            id = R.id.audio_name_layout;
            LinearLayout audioNameLayout = ViewBindings.findChildViewById(view, id);
            if (audioNameLayout == null) {
                break missingId;
            }

            id = R.id.audio_name_progress;
            LinearLayout audioNameProgress = ViewBindings.findChildViewById(view, id);
            if (audioNameProgress == null) {
                break missingId;
            }

            id = R.id.audio_space;
            View audioSpace = ViewBindings.findChildViewById(view, id);
            if (audioSpace == null) {
                break missingId;
            }

            id = R.id.bg;
            ImageView bg = ViewBindings.findChildViewById(view, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.current_text;
            TextView currentText = ViewBindings.findChildViewById(view, id);
            if (currentText == null) {
                break missingId;
            }

            id = R.id.gift;
            ImageView gift = ViewBindings.findChildViewById(view, id);
            if (gift == null) {
                break missingId;
            }

            id = R.id.loading;
            RingLoadingView loading = ViewBindings.findChildViewById(view, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.menu_layout;
            ConstraintLayout menuLayout = ViewBindings.findChildViewById(view, id);
            if (menuLayout == null) {
                break missingId;
            }

            id = R.id.music_cover;
            RingAvatarView musicCover = ViewBindings.findChildViewById(view, id);
            if (musicCover == null) {
                break missingId;
            }

            id = R.id.music_style_layout;
            LinearLayout musicStyleLayout = ViewBindings.findChildViewById(view, id);
            if (musicStyleLayout == null) {
                break missingId;
            }

            id = R.id.music_style_list_icon;
            ImageView musicStyleListIcon = ViewBindings.findChildViewById(view, id);
            if (musicStyleListIcon == null) {
                break missingId;
            }

            id = R.id.music_style_space;
            View musicStyleSpace = ViewBindings.findChildViewById(view, id);
            if (musicStyleSpace == null) {
                break missingId;
            }

            id = R.id.music_style_text;
            AudioMarqueeTextView musicStyleText = ViewBindings.findChildViewById(view, id);
            if (musicStyleText == null) {
                break missingId;
            }

            id = R.id.next;
            ImageView next = ViewBindings.findChildViewById(view, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.play;
            ImageView play = ViewBindings.findChildViewById(view, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.praise_music;
            ImageView praiseMusic = ViewBindings.findChildViewById(view, id);
            if (praiseMusic == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.qq_mark;
            TextView qqMark = ViewBindings.findChildViewById(view, id);
            if (qqMark == null) {
                break missingId;
            }

            id = R.id.root;
            ConstraintLayout root = ViewBindings.findChildViewById(view, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.stylus;
            ImageView stylus = ViewBindings.findChildViewById(view, id);
            if (stylus == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout topLayout = ViewBindings.findChildViewById(view, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.total_text;
            TextView totalText = ViewBindings.findChildViewById(view, id);
            if (totalText == null) {
                break missingId;
            }

            // The root is cast only after all 24 lookups succeed. A root that is not a
            // LinearLayout therefore throws ClassCastException instead of the missing-view error.
            return new CMsLayoutLevitateNewMusicBinding((LinearLayout) view, audioMode, audioName,
                    audioNameLayout, audioNameProgress, audioSpace, bg, currentText, gift, loading,
                    menuLayout, musicCover, musicStyleLayout, musicStyleListIcon, musicStyleSpace,
                    musicStyleText, next, play, praiseMusic, progressBar, qqMark, root, stylus,
                    topLayout, totalText);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows a readable id rather than a raw integer.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CMsLayoutLevitateNewMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the layout params that the root's XML asks for are not
        // resolved against any container, and the caller must attach the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CMsLayoutLevitateNewMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params from
        // parent while the code below handles attachment. When attachToParent is true, parent must
        // be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.c_ms_layout_levitate_new_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after addView, so a missing child still throws even though the root has
        // already been added to parent.
        return bind(root);
    }
}
