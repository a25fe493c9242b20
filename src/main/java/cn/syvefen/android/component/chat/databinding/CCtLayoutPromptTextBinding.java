/*
 * Binds the prompt layout, whose root is a ConstraintLayout, to eleven typed children. These
 * include containers for an attachment, audio and video thumbnails and a post prompt, image and
 * text views such as the close button, content, duration and thumbnails, and a RecyclerView of
 * text prompts. Both inflate overloads end in bind. bind looks up the eleven IDs in a fixed order
 * and then either builds the binding through the private constructor or throws, naming the first
 * ID not found. The fields are final and public, so callers read views directly but cannot swap
 * them after binding.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutPromptTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout attachment;

    @NonNull
    public final ImageView audioThumb;

    @NonNull
    public final FrameLayout audioThumbLayout;

    @NonNull
    public final TextView duration;

    @NonNull
    public final ImageView promptClose;

    @NonNull
    public final TextView promptContent;

    @NonNull
    public final RelativeLayout rlPostPrompt;

    @NonNull
    public final RecyclerView rvTextPrompt;

    @NonNull
    public final ImageView thumb;

    @NonNull
    public final ImageView videoPlay;

    @NonNull
    public final FrameLayout videoThumbLayout;

    private CCtLayoutPromptTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout attachment, @NonNull ImageView audioThumb,
            @NonNull FrameLayout audioThumbLayout, @NonNull TextView duration,
            @NonNull ImageView promptClose, @NonNull TextView promptContent,
            @NonNull RelativeLayout rlPostPrompt, @NonNull RecyclerView rvTextPrompt,
            @NonNull ImageView thumb, @NonNull ImageView videoPlay,
            @NonNull FrameLayout videoThumbLayout) {
        this.rootView = rootView;
        this.attachment = attachment;
        this.audioThumb = audioThumb;
        this.audioThumbLayout = audioThumbLayout;
        this.duration = duration;
        this.promptClose = promptClose;
        this.promptContent = promptContent;
        this.rlPostPrompt = rlPostPrompt;
        this.rvTextPrompt = rvTextPrompt;
        this.thumb = thumb;
        this.videoPlay = videoPlay;
        this.videoThumbLayout = videoThumbLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutPromptTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment, so the returned root has no layout
        // params derived from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutPromptTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the layout root that bind
        // expects. When attachToParent is true the view is added to parent afterwards, which fails
        // with NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.c_ct_layout_prompt_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutPromptTextBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up ID so a missing view can be reported by name.
        int id;
        // Any null lookup leaves this block through break with id still set to that lookup, so the
        // views after it are never searched. If audio_thumb and video_play are both missing, the
        // message names audio_thumb.
        missingId: {
            id = R.id.attachment;
            FrameLayout attachment = ViewBindings.findChildViewById(rootView, id);
            if (attachment == null) {
                break missingId;
            }

            id = R.id.audio_thumb;
            ImageView audioThumb = ViewBindings.findChildViewById(rootView, id);
            if (audioThumb == null) {
                break missingId;
            }

            id = R.id.audio_thumb_layout;
            FrameLayout audioThumbLayout = ViewBindings.findChildViewById(rootView, id);
            if (audioThumbLayout == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.prompt_close;
            ImageView promptClose = ViewBindings.findChildViewById(rootView, id);
            if (promptClose == null) {
                break missingId;
            }

            id = R.id.prompt_content;
            TextView promptContent = ViewBindings.findChildViewById(rootView, id);
            if (promptContent == null) {
                break missingId;
            }

            id = R.id.rl_post_prompt;
            RelativeLayout rlPostPrompt = ViewBindings.findChildViewById(rootView, id);
            if (rlPostPrompt == null) {
                break missingId;
            }

            id = R.id.rv_text_prompt;
            // A view with this ID that is not a RecyclerView fails with ClassCastException at this
            // assignment, not with the missing-view message.
            RecyclerView rvTextPrompt = ViewBindings.findChildViewById(rootView, id);
            if (rvTextPrompt == null) {
                break missingId;
            }

            id = R.id.thumb;
            ImageView thumb = ViewBindings.findChildViewById(rootView, id);
            if (thumb == null) {
                break missingId;
            }

            id = R.id.video_play;
            ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
            if (videoPlay == null) {
                break missingId;
            }

            id = R.id.video_thumb_layout;
            FrameLayout videoThumbLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoThumbLayout == null) {
                break missingId;
            }

            // All eleven lookups have succeeded by this point; the root must still be a
            // ConstraintLayout for the cast to succeed.
            return new CCtLayoutPromptTextBinding((ConstraintLayout) rootView, attachment,
                    audioThumb, audioThumbLayout, duration, promptClose, promptContent,
                    rlPostPrompt, rvTextPrompt, thumb, videoPlay, videoThumbLayout);
        }
        // getResourceName converts the failing numeric ID into its name, so the
        // NullPointerException message identifies the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
