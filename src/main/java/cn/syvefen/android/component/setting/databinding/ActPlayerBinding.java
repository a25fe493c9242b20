/*
 * Binds the act_player layout, whose root is a ScaleView, to fields for a blur overlay, a prompt
 * container, a video player and a RelativeLayout. inflate builds the tree and hands its root to
 * bind. bind finds six children by id in order and fails on the first absent one. scaleView is not
 * looked up by id; it is the root itself, so getRoot and scaleView return the same object.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.view.ScaleView;
import cn.syvefen.lib.sensetime.view.VideoView;

import androidx.viewbinding.ViewBindings;

public final class ActPlayerBinding implements ViewBinding {
    /**
     * Top view of the layout, typed as the custom ScaleView rather than a platform container.
     */
    @NonNull
    private final ScaleView rootView;

    @NonNull
    public final RelativeLayout blurlayout;

    @NonNull
    public final LinearLayout containerPrompt;

    @NonNull
    public final ImageView ivBlur;

    @NonNull
    public final VideoView player;

    @NonNull
    public final TextView promptLongClick;

    @NonNull
    public final RelativeLayout rlRoot;

    /**
     * Same instance as rootView. bind fills it from the cast root, not from a child lookup, so no
     * view id backs this field.
     */
    @NonNull
    public final ScaleView scaleView;

    private ActPlayerBinding(@NonNull ScaleView rootView, @NonNull RelativeLayout blurlayout,
            @NonNull LinearLayout containerPrompt, @NonNull ImageView ivBlur, @NonNull VideoView player,
            @NonNull TextView promptLongClick, @NonNull RelativeLayout rlRoot, @NonNull ScaleView scaleView) {
        this.rootView = rootView;
        this.blurlayout = blurlayout;
        this.containerPrompt = containerPrompt;
        this.ivBlur = ivBlur;
        this.player = player;
        this.promptLongClick = promptLongClick;
        this.rlRoot = rlRoot;
        this.scaleView = scaleView;
    }

    @Override
    @NonNull
    public ScaleView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation. The root is added to parent below
        // only when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.act_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActPlayerBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported.
        int id;
        missingId: {
            // Six lookups run in order: blurlayout, container_prompt, iv_blur, player,
            // prompt_long_click, rl_root. The first one that returns null stops the rest and
            // leaves its id in id for the error message.
            id = R.id.blurlayout;
            RelativeLayout blurlayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (blurlayout == null) {
                break missingId;
            }

            id = R.id.container_prompt;
            LinearLayout containerPrompt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerPrompt == null) {
                break missingId;
            }

            id = R.id.iv_blur;
            ImageView ivBlur = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBlur == null) {
                break missingId;
            }

            id = R.id.player;
            // VideoView is imported from the sensetime view package, not from android.widget, so
            // the layout's player view must be that class or a subclass of it.
            VideoView player = (VideoView) ViewBindings.findChildViewById(rootView, id);
            if (player == null) {
                break missingId;
            }

            id = R.id.prompt_long_click;
            TextView promptLongClick = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (promptLongClick == null) {
                break missingId;
            }

            id = R.id.rl_root;
            RelativeLayout rlRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlRoot == null) {
                break missingId;
            }

            // The root is cast once here and passed twice, as rootView and as scaleView. A root
            // that is not a ScaleView throws ClassCastException after all six children were
            // already found.
            ScaleView rootView_ = (ScaleView) rootView;

            return new ActPlayerBinding((ScaleView) rootView, blurlayout, containerPrompt, ivBlur,
                    player, promptLongClick, rlRoot, rootView_);
        }
        // Only a break reaches here, so the resource name describes the first missing child among
        // the six.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
