/*
 * Wraps the received voice message row layout. It exposes the voice bubble, a play icon, a length
 * text, a read marker, and an audio content text with its container and progress bar. The inflate
 * overloads inflate the layout and hand the root to bind. bind looks up seven children by id in a
 * fixed order and builds the binding only when all are found; otherwise it throws, naming the
 * first missing one. Its fields match the send-row binding apart from messageRead.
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

public final class CCtItemChatRowVoiceReceiveBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView audioContent;

    @NonNull
    public final RelativeLayout audioContentLayout;

    @NonNull
    public final ImageView ivVoice;

    /**
     * Held as a plain View with no cast in bind, so any view type placed under message_read in the
     * layout satisfies the lookup.
     */
    @NonNull
    public final View messageRead;

    @NonNull
    public final ProgressBar pbConvert;

    @NonNull
    public final TextView tvLength;

    @NonNull
    public final RelativeLayout voiceBubble;

    private CCtItemChatRowVoiceReceiveBinding(@NonNull RelativeLayout rootView, @NonNull TextView audioContent,
                                              @NonNull RelativeLayout audioContentLayout, @NonNull ImageView ivVoice, @NonNull View messageRead,
                                              @NonNull ProgressBar pbConvert, @NonNull TextView tvLength, @NonNull RelativeLayout voiceBubble) {
        this.rootView = rootView;
        this.audioContent = audioContent;
        this.audioContentLayout = audioContentLayout;
        this.ivVoice = ivVoice;
        this.messageRead = messageRead;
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
    public static CCtItemChatRowVoiceReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatRowVoiceReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the parent only provides layout params. The view is
        // added to the parent only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.c_ct_item_chat_row_voice_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatRowVoiceReceiveBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. For example, if audioContent and audioContentLayout
        // are found but iv_voice is not, the remaining checks are skipped and the exception
        // reports the iv_voice resource name.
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

            id = R.id.message_read;
            View messageRead = ViewBindings.findChildViewById(rootView, id);
            if (messageRead == null) {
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

            // The root cast happens only after every child lookup succeeded. A root of the wrong
            // type therefore raises a ClassCastException here rather than the missing-view error.
            return new CCtItemChatRowVoiceReceiveBinding((RelativeLayout) rootView, audioContent,
                    audioContentLayout, ivVoice, messageRead, pbConvert, tvLength, voiceBubble);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
