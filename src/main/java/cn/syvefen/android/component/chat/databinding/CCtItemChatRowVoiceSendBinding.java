/*
 * Wraps the sent voice message row layout, exposing the voice bubble, a play icon, a length text,
 * and an audio content text with its container and progress bar. The inflate overloads inflate the
 * layout and pass the root to bind. bind finds six children by id in order and either constructs
 * the binding or throws, naming the first child not found. Unlike the received-row binding, it has
 * no read-marker view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatRowVoiceSendBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView audioContent;

    @NonNull
    public final RelativeLayout audioContentLayout;

    @NonNull
    public final ImageView ivVoice;

    /**
     * Resolved from pb_convert. Like every field here, it is set once in the constructor and is
     * non-null whenever bind returns.
     */
    @NonNull
    public final ProgressBar pbConvert;

    @NonNull
    public final TextView tvLength;

    @NonNull
    public final RelativeLayout voiceBubble;

    private CCtItemChatRowVoiceSendBinding(@NonNull RelativeLayout rootView, @NonNull TextView audioContent,
                                           @NonNull RelativeLayout audioContentLayout, @NonNull ImageView ivVoice,
                                           @NonNull ProgressBar pbConvert, @NonNull TextView tvLength, @NonNull RelativeLayout voiceBubble) {
        this.rootView = rootView;
        this.audioContent = audioContent;
        this.audioContentLayout = audioContentLayout;
        this.ivVoice = ivVoice;
        this.pbConvert = pbConvert;
        this.tvLength = tvLength;
        this.voiceBubble = voiceBubble;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatRowVoiceSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatRowVoiceSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout params, with attach set to false.
        // Attaching happens here under attachToParent, and a true flag with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.c_ct_item_chat_row_voice_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatRowVoiceSendBinding bind(@NonNull View rootView) {
        int id;
        // Set before each lookup so the throw below reports the right view. For example, a layout
        // that has the first four views but lacks tv_length yields a message with the tv_length
        // resource name.
        missingId:
        {
            id = R.id.audioContent;
            TextView audioContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (audioContent == null) {
                break missingId;
            }

            id = R.id.audioContentLayout;
            RelativeLayout audioContentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (audioContentLayout == null) {
                break missingId;
            }

            id = R.id.iv_voice;
            ImageView ivVoice = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVoice == null) {
                break missingId;
            }

            id = R.id.pb_convert;
            ProgressBar pbConvert = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbConvert == null) {
                break missingId;
            }

            id = R.id.tv_length;
            TextView tvLength = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLength == null) {
                break missingId;
            }

            id = R.id.voice_bubble;
            RelativeLayout voiceBubble = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (voiceBubble == null) {
                break missingId;
            }

            // Reached only when all six lookups returned a view; the root is cast to
            // RelativeLayout here.
            return new CCtItemChatRowVoiceSendBinding((RelativeLayout) rootView, audioContent,
                    audioContentLayout, ivVoice, pbConvert, tvLength, voiceBubble);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
