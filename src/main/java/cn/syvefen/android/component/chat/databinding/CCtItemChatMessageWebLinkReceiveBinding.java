/*
 * Binds the views of the received web-link chat item layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind looks up nine required children in a fixed order and builds the binding only when
 * every one is found. All fields are set once in the private constructor and never reassigned, so
 * a binding stays tied to one inflated view tree.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chat.view.ShimmerTextViewPro;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Every public field is final and non-null once bind succeeds; the root stays private and is
 * reached only through getRoot.
 */
public final class CCtItemChatMessageWebLinkReceiveBinding implements ViewBinding {
    /**
     * Top-level view of the layout; bind casts it to ConstraintLayout, so a layout whose root is
     * another type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final RoundImageView image;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView title;

    @NonNull
    public final ShimmerTextViewPro tvLink;

    @NonNull
    public final EmojiTextView tvLinkEnd;

    @NonNull
    public final TextView tvRecognizeState;

    @NonNull
    public final ConstraintLayout webLinkRecognize;

    /**
     * Both link containers are required for bind to succeed; this class does not choose which of
     * them is visible.
     */
    @NonNull
    public final ConstraintLayout webLinkUnRecognize;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private CCtItemChatMessageWebLinkReceiveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc, @NonNull RoundImageView image, @NonNull TextView label, @NonNull TextView title, @NonNull ShimmerTextViewPro tvLink, @NonNull EmojiTextView tvLinkEnd, @NonNull TextView tvRecognizeState, @NonNull ConstraintLayout webLinkRecognize, @NonNull ConstraintLayout webLinkUnRecognize) {
        this.rootView = rootView;
        this.desc = desc;
        this.image = image;
        this.label = label;
        this.title = title;
        this.tvLink = tvLink;
        this.tvLinkEnd = tvLinkEnd;
        this.tvRecognizeState = tvRecognizeState;
        this.webLinkRecognize = webLinkRecognize;
        this.webLinkUnRecognize = webLinkUnRecognize;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatMessageWebLinkReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and the root is added by hand afterwards, so bind
     * receives the item root rather than the parent. Passing parent still lets the inflater build
     * layout params from it. When attachToParent is true, parent must be non-null or addView
     * throws NullPointerException.
     */
    @NonNull
    public static CCtItemChatMessageWebLinkReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_message_web_link_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatMessageWebLinkReceiveBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so a failed lookup reports exactly the
        // first missing view.
        int id;
        id = R.id.desc;
        // findChildViewById searches the descendants of rootView and returns null when none has
        // the id; each null check skips all later lookups.
        TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (desc != null) {
            id = R.id.image;
            RoundImageView image = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.label;
                TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    id = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        id = R.id.tvLink;
                        ShimmerTextViewPro tvLink = (ShimmerTextViewPro) ViewBindings.findChildViewById(rootView, id);
                        if (tvLink != null) {
                            id = R.id.tvLinkEnd;
                            EmojiTextView tvLinkEnd = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvLinkEnd != null) {
                                id = R.id.tvRecognizeState;
                                TextView tvRecognizeState = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvRecognizeState != null) {
                                    id = R.id.webLinkRecognize;
                                    ConstraintLayout webLinkRecognize = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (webLinkRecognize != null) {
                                        id = R.id.webLinkUnRecognize;
                                        ConstraintLayout webLinkUnRecognize = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (webLinkUnRecognize != null) {
                                            // Reached only when all nine lookups succeed; the cast
                                            // still throws ClassCastException if the root is not a
                                            // ConstraintLayout.
                                            return new CCtItemChatMessageWebLinkReceiveBinding((ConstraintLayout) rootView, desc, image, label, title, tvLink, tvLinkEnd, tvRecognizeState, webLinkRecognize, webLinkUnRecognize);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any missing view falls through to here. For example, if desc is found but image is not,
        // id still equals R.id.image and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
