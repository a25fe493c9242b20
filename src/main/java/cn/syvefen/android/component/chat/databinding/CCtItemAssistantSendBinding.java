/*
 * Holds typed references to the four views of the c_ct_item_assistant_send layout under a
 * LinearLayout root: a LottieAnimationView, a RelativeLayout, a TextView and an EmojiTextView.
 * Both inflate overloads inflate the layout and pass the result to bind. bind resolves the ids in
 * order and either constructs the binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;
import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemAssistantSendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LottieAnimationView audioInputting;
    @NonNull
    public final RelativeLayout bubble;
    @NonNull
    public final TextView editAgain;
    /**
     * Declared as the emoji library's EmojiTextView, so the view under tv_chatcontent must be that
     * class or the cast in bind fails.
     */
    @NonNull
    public final EmojiTextView tvChatcontent;

    private CCtItemAssistantSendBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView audioInputting,
            @NonNull RelativeLayout bubble, @NonNull TextView editAgain, @NonNull EmojiTextView tvChatcontent) {
        this.rootView = rootView;
        this.audioInputting = audioInputting;
        this.bubble = bubble;
        this.editAgain = editAgain;
        this.tvChatcontent = tvChatcontent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemAssistantSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemAssistantSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; parent only lends layout parameters.
        // Attaching happens in the next step when requested, and that step needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.c_ct_item_assistant_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemAssistantSendBinding bind(@NonNull View rootView) {
        // Set before each lookup so the error path after the labeled block knows which id was
        // missing. For example, if edit_again is absent, bind stops at the third lookup and the
        // message names edit_again.
        int id;
        missingId: {
            id = R.id.audio_inputting;
            LottieAnimationView audioInputting = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (audioInputting == null) {
                break missingId;
            }

            id = R.id.bubble;
            RelativeLayout bubble = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.edit_again;
            TextView editAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (editAgain == null) {
                break missingId;
            }

            id = R.id.tv_chatcontent;
            EmojiTextView tvChatcontent = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChatcontent == null) {
                break missingId;
            }

            // Reached only after all four lookups returned non-null views.
            return new CCtItemAssistantSendBinding((LinearLayout) rootView, audioInputting, bubble,
                    editAgain, tvChatcontent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
