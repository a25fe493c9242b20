/*
 * Binds eight child views of the publish rich top layout to typed fields: two FrameLayout
 * containers, three images and three text views. Both inflate overloads inflate that layout and
 * pass its root to bind. bind checks each id in turn and throws NullPointerException naming the
 * first one it cannot find. When all eight are found, it wraps them with the root
 * ConstraintLayout, and getRoot returns that root.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutPublishRichTopViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up as a FrameLayout; bind casts the view under fl_switch_card, so a different view
     * class there fails with ClassCastException.
     */
    @NonNull
    public final FrameLayout flSwitchCard;

    @NonNull
    public final FrameLayout flSwitchVoice;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCard;

    @NonNull
    public final ImageView ivVoice;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvSwitchMusic;

    @NonNull
    public final TextView tvSwitchQuestion;

    /**
     * Private, so instances come only from bind once all eight children have been found.
     */
    private LayoutPublishRichTopViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flSwitchCard, @NonNull FrameLayout flSwitchVoice,
            @NonNull ImageView ivBack, @NonNull ImageView ivCard, @NonNull ImageView ivVoice,
            @NonNull TextView tvNext, @NonNull TextView tvSwitchMusic,
            @NonNull TextView tvSwitchQuestion) {
        this.rootView = rootView;
        this.flSwitchCard = flSwitchCard;
        this.flSwitchVoice = flSwitchVoice;
        this.ivBack = ivBack;
        this.ivCard = ivCard;
        this.ivVoice = ivVoice;
        this.tvNext = tvNext;
        this.tvSwitchMusic = tvSwitchMusic;
        this.tvSwitchQuestion = tvSwitchQuestion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPublishRichTopViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPublishRichTopViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment stays off so inflate returns the layout's root, not the parent. Passing
        // parent still lets the inflater derive layout params from it.
        View root = inflater.inflate(R.layout.layout_publish_rich_top_view, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPublishRichTopViewBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order fl_switch_card, fl_switch_voice, iv_back, iv_card,
        // iv_voice, tv_next, tv_switch_music, tv_switch_question. The first null breaks out with
        // id set to that entry. For example, if iv_back is missing, the error names iv_back, later
        // ids are not checked, and the two containers already found are discarded.
        missingId: {
            id = R.id.fl_switch_card;
            FrameLayout flSwitchCard = (FrameLayout) ViewBindings.findChildViewById(rootView,id);
            if (flSwitchCard == null) {
                break missingId;
            }

            id = R.id.fl_switch_voice;
            FrameLayout flSwitchVoice = (FrameLayout) ViewBindings.findChildViewById(rootView,id);
            if (flSwitchVoice == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView,id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_card;
            ImageView ivCard = (ImageView) ViewBindings.findChildViewById(rootView,id);
            if (ivCard == null) {
                break missingId;
            }

            id = R.id.iv_voice;
            ImageView ivVoice = (ImageView) ViewBindings.findChildViewById(rootView,id);
            if (ivVoice == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView,id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_switch_music;
            TextView tvSwitchMusic = (TextView) ViewBindings.findChildViewById(rootView,id);
            if (tvSwitchMusic == null) {
                break missingId;
            }

            id = R.id.tv_switch_question;
            TextView tvSwitchQuestion = (TextView) ViewBindings.findChildViewById(rootView,id);
            if (tvSwitchQuestion == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; a root that is not a ConstraintLayout
            // fails at this cast with ClassCastException.
            return new LayoutPublishRichTopViewBinding((ConstraintLayout) rootView, flSwitchCard,
                    flSwitchVoice, ivBack, ivCard, ivVoice, tvNext, tvSwitchMusic,
                    tvSwitchQuestion);
        }
        // Converts the id left by the break into its resource name, so the exception names the
        // missing view instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
