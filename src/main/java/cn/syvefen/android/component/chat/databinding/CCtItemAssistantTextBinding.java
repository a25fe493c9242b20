/*
 * Holds typed references to the twelve views of the c_ct_item_assistant_text layout, rooted at a
 * LinearLayout. The one-argument inflate delegates to the three-argument overload with no parent.
 * That overload inflates without attaching, optionally adds the root to the parent, and then calls
 * bind. bind looks up each id in a fixed order and hands all the views to the private constructor;
 * at the first absent id it leaves its labeled block and throws a NullPointerException carrying
 * that id's resource name.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemAssistantTextBinding implements ViewBinding {
    /**
     * Private root kept for getRoot. bind casts its argument to LinearLayout, so binding a view of
     * another type throws ClassCastException instead of producing a binding.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final RelativeLayout bubble;
    @NonNull
    public final RelativeLayout bubbleFeedback;
    @NonNull
    public final TextView change;
    @NonNull
    public final LinearLayout choiceLayout;
    @NonNull
    public final ImageView imageTemp;
    @NonNull
    public final ImageView ivUserhead;
    @NonNull
    public final ImageView resolve;
    @NonNull
    public final TextView sendTopic;
    @NonNull
    public final TextView textResolve;
    /**
     * Typed as the emoji library's EmojiTextView, so the tv_chatcontent entry in the layout must
     * be that class for the cast in bind to succeed.
     */
    @NonNull
    public final EmojiTextView tvChatcontent;
    @NonNull
    public final ImageView unresolved;

    /**
     * Only bind calls this, after checking each view for null, which is what makes the NonNull
     * annotations on the public fields hold.
     */
    private CCtItemAssistantTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLayout,
            @NonNull RelativeLayout bubble, @NonNull RelativeLayout bubbleFeedback, @NonNull TextView change,
            @NonNull LinearLayout choiceLayout, @NonNull ImageView imageTemp, @NonNull ImageView ivUserhead,
            @NonNull ImageView resolve, @NonNull TextView sendTopic, @NonNull TextView textResolve,
            @NonNull EmojiTextView tvChatcontent, @NonNull ImageView unresolved) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.bubble = bubble;
        this.bubbleFeedback = bubbleFeedback;
        this.change = change;
        this.choiceLayout = choiceLayout;
        this.imageTemp = imageTemp;
        this.ivUserhead = ivUserhead;
        this.resolve = resolve;
        this.sendTopic = sendTopic;
        this.textResolve = textResolve;
        this.tvChatcontent = tvChatcontent;
        this.unresolved = unresolved;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemAssistantTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and false, so the returned
        // root is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemAssistantTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. The parent, if any, only provides layout
        // parameters, and attaching is left to the explicit step below.
        View root = inflater.inflate(R.layout.c_ct_item_assistant_text, parent, false);
        if (attachToParent) {
            // Runs only when attaching. With attachToParent true the parent must be non-null,
            // otherwise this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemAssistantTextBinding bind(@NonNull View rootView) {
        // Carries the id of the current lookup out of the labeled block, so the exception below
        // can name the view that was missing.
        int id;
        missingId: {
            // The order of the lookups decides which id is reported. If both bubble_feedback and
            // unresolved are missing, bubble_feedback is named, because it is checked third and
            // the block exits there.
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.bubble;
            RelativeLayout bubble = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.bubble_feedback;
            RelativeLayout bubbleFeedback = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bubbleFeedback == null) {
                break missingId;
            }

            id = R.id.change;
            TextView change = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (change == null) {
                break missingId;
            }

            id = R.id.choice_layout;
            LinearLayout choiceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (choiceLayout == null) {
                break missingId;
            }

            id = R.id.image_temp;
            ImageView imageTemp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageTemp == null) {
                break missingId;
            }

            id = R.id.iv_userhead;
            ImageView ivUserhead = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUserhead == null) {
                break missingId;
            }

            id = R.id.resolve;
            ImageView resolve = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (resolve == null) {
                break missingId;
            }

            id = R.id.send_topic;
            TextView sendTopic = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sendTopic == null) {
                break missingId;
            }

            id = R.id.text_resolve;
            TextView textResolve = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textResolve == null) {
                break missingId;
            }

            id = R.id.tv_chatcontent;
            EmojiTextView tvChatcontent = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChatcontent == null) {
                break missingId;
            }

            id = R.id.unresolved;
            ImageView unresolved = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (unresolved == null) {
                break missingId;
            }

            // Reached only when all twelve lookups found their views; the root is cast to
            // LinearLayout for the private field.
            return new CCtItemAssistantTextBinding((LinearLayout) rootView, bottomLayout, bubble,
                    bubbleFeedback, change, choiceLayout, imageTemp, ivUserhead, resolve, sendTopic,
                    textResolve, tvChatcontent, unresolved);
        }
        // Turns the id stored by the failed lookup into its resource name, so the message shows a
        // readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
