/*
 * Binds the sent plain-text message layout: a ConstraintLayout root with a plain TextView for the
 * message and a reply-quote block of a Group, two line views and a quote TextView. Unlike the
 * receive layout, its text views are typed as plain TextView. bind resolves five children in a
 * fixed order and reuses the root as the content container. Each inflate overload inflates the
 * layout and ends in bind, so both construction paths apply the same missing-view checks.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtContentPlaintTextSendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group; setting its visibility applies to every view it references.
     */
    @NonNull
    public final Group cCtReplyQuote;

    @NonNull
    public final TextView contentText;

    /**
     * Same object as rootView: bind assigns the root here instead of looking up a child.
     */
    @NonNull
    public final ConstraintLayout contentTextContainer;

    @NonNull
    public final View quoteContentLine;

    @NonNull
    public final View quoteContentStartLine;

    @NonNull
    public final TextView quoteContentText;

    private CCtContentPlaintTextSendBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group cCtReplyQuote, @NonNull TextView contentText,
            @NonNull ConstraintLayout contentTextContainer, @NonNull View quoteContentLine,
            @NonNull View quoteContentStartLine, @NonNull TextView quoteContentText) {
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
    public static CCtContentPlaintTextSendBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing id is reported below.
        int id;
        // Each failed lookup breaks out of this block with id naming the view that was not found.
        // If c_ct_reply_quote and content_text resolve but quote_content_line does not, id is
        // R.id.quote_content_line when the error message is built, and the two later lookups are
        // skipped.
        missingId: {
          id = R.id.c_ct_reply_quote;
          Group cCtReplyQuote = ViewBindings.findChildViewById(rootView, id);
          if (cCtReplyQuote == null) {
            break missingId;
          }

          id = R.id.content_text;
          TextView contentText = ViewBindings.findChildViewById(rootView, id);
          if (contentText == null) {
            break missingId;
          }

          // Needs no id lookup and cannot break out. It throws ClassCastException if the inflated
          // root is some other layout type.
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
          TextView quoteContentText = ViewBindings.findChildViewById(rootView, id);
          if (quoteContentText == null) {
            break missingId;
          }

          // Reached only when all five lookups returned non-null views, which keeps the @NonNull
          // field contract.
          return new CCtContentPlaintTextSendBinding((ConstraintLayout) rootView, cCtReplyQuote,
              contentText, contentTextContainer, quoteContentLine, quoteContentStartLine,
              quoteContentText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name is resolved only on failure, so a successful bind never touches
        // Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtContentPlaintTextSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtContentPlaintTextSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false in the inflate call and done by hand below. attachToParent
        // true therefore needs a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.c_ct_content_plaint_text_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
