/*
 * Binds the views of the sent web-link chat item layout to typed fields that mirror the receive
 * variant. Each inflate overload inflates the send layout and hands its root to bind. bind checks
 * nine child ids in a fixed order and creates the binding only if all exist; otherwise it throws
 * naming the first absent one. The fields are final and assigned only by the private constructor.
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
 * A successful bind guarantees that every public field refers to a live child of the root returned
 * by getRoot.
 */
public final class CCtItemChatMessageWebLinkSendBinding implements ViewBinding {
    /**
     * Root of the inflated layout, which must be a ConstraintLayout because bind casts it to that
     * type.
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

    /**
     * The layout must declare this id as a ShimmerTextViewPro, or the cast in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final ShimmerTextViewPro tvLink;

    @NonNull
    public final EmojiTextView tvLinkEnd;

    @NonNull
    public final TextView tvRecognizeState;

    @NonNull
    public final ConstraintLayout webLinkRecognize;

    @NonNull
    public final ConstraintLayout webLinkUnRecognize;

    /**
     * Only bind calls this, after each view has passed its null check.
     */
    private CCtItemChatMessageWebLinkSendBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc, @NonNull RoundImageView image, @NonNull TextView label, @NonNull TextView title, @NonNull ShimmerTextViewPro tvLink, @NonNull EmojiTextView tvLinkEnd, @NonNull TextView tvRecognizeState, @NonNull ConstraintLayout webLinkRecognize, @NonNull ConstraintLayout webLinkUnRecognize) {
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
    public static CCtItemChatMessageWebLinkSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is applied by a manual addView, so the returned binding's root is the item
     * itself, not the parent. A true flag with a null parent throws NullPointerException at
     * addView.
     */
    @NonNull
    public static CCtItemChatMessageWebLinkSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_message_web_link_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatMessageWebLinkSendBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so at the throw it identifies the lookup that returned null.
        int id;
        id = R.id.desc;
        // A null result means no descendant of rootView carries this id; the nested checks stop at
        // the first such miss.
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
                                            // Reached only when all nine views are present.
                                            return new CCtItemChatMessageWebLinkSendBinding((ConstraintLayout) rootView, desc, image, label, title, tvLink, tvLinkEnd, tvRecognizeState, webLinkRecognize, webLinkUnRecognize);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with every view present except webLinkUnRecognize, the first eight checks
        // pass, id is R.id.webLinkUnRecognize, and the message carries its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
