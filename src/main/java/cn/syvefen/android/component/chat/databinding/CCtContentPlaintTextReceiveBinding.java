/*
 * Binds the received plain-text message layout: a ConstraintLayout root with emoji-capable main
 * text and a reply-quote block made of a Group, two plain views and a quote text. bind looks up
 * five children by id in a fixed order and builds the binding from them plus the root. The two
 * inflate overloads inflate the layout and delegate to bind. Every field is final and captured at
 * bind time, so a binding always refers to the single view tree it was built from.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CCtContentPlaintTextReceiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group, which applies visibility and elevation changes to all the views it
     * references at once.
     */
    @NonNull
    public final Group cCtReplyQuote;

    @NonNull
    public final EmojiTextView contentText;

    /**
     * Not found by id: bind stores the root view itself here, so this field and getRoot() return
     * the same object.
     */
    @NonNull
    public final ConstraintLayout contentTextContainer;

    @NonNull
    public final View quoteContentLine;

    @NonNull
    public final View quoteContentStartLine;

    @NonNull
    public final EmojiTextView quoteContentText;

    private CCtContentPlaintTextReceiveBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group cCtReplyQuote, @NonNull EmojiTextView contentText,
            @NonNull ConstraintLayout contentTextContainer, @NonNull View quoteContentLine,
            @NonNull View quoteContentStartLine, @NonNull EmojiTextView quoteContentText) {
        this.rootView = rootView;
        this.cCtReplyQuote = cCtReplyQuote;
        this.contentText = contentText;
        this.contentTextContainer = contentTextContainer;
        this.quoteContentLine = quoteContentLine;
        this.quoteContentStartLine = quoteContentStartLine;
        this.quoteContentText = quoteContentText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtContentPlaintTextReceiveBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing id is reported below.
        int id;
        // Lookups run in the order c_ct_reply_quote, content_text, quote_content_line,
        // quote_content_start_line, quote_content_text. The first null result breaks out with id
        // still set to that entry, so only the earliest missing view is reported, even if later
        // ones are missing too.
        missingId: {
          id = R.id.c_ct_reply_quote;
          Group cCtReplyQuote = ViewBindings.findChildViewById(rootView, id);
          if (cCtReplyQuote == null) {
            break missingId;
          }

          id = R.id.content_text;
          EmojiTextView contentText = ViewBindings.findChildViewById(rootView, id);
          if (contentText == null) {
            break missingId;
          }

          // This step neither changes id nor breaks out. A root that is not a ConstraintLayout
          // throws ClassCastException here before the remaining lookups run.
          ConstraintLayout contentTextContainer = (ConstraintLayout) rootView;

          id = R.id.quote_content_line;
          View quoteContentLine = ViewBindings.findChildViewById(rootView, id);
          if (quoteContentLine == null) {
            break missingId;
          }

          id = R.id.quote_content_start_line;
          View quoteContentStartLine = ViewBindings.findChildViewById(rootView, id);
          if (quoteContentStartLine == null) {
            break missingId;
          }

          id = R.id.quote_content_text;
          EmojiTextView quoteContentText = ViewBindings.findChildViewById(rootView, id);
          if (quoteContentText == null) {
            break missingId;
          }

          return new CCtContentPlaintTextReceiveBinding((ConstraintLayout) rootView, cCtReplyQuote,
              contentText, contentTextContainer, quoteContentLine, quoteContentStartLine,
              quoteContentText);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message. The failure surfaces as a NullPointerException rather than a null binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtContentPlaintTextReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtContentPlaintTextReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets a non-null parent provide layout parameters without attaching.
        // Attachment is done manually before bind, so a bind failure happens after the view has
        // already been added to the parent.
        View root = inflater.inflate(R.layout.c_ct_content_plaint_text_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
