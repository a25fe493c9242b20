/*
 * Wraps the inflated group-announcement layout, whose root is a ConstraintLayout holding an
 * emoji-capable text view and a notice image. Both inflate overloads inflate the layout and then
 * hand the root to bind. Code that already has the view can call bind directly. bind resolves each
 * child once and fails fast if one is absent, so the public fields are set when construction
 * finishes and never change afterwards.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CCtContentGroupAnnouncementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EmojiTextView contentText;

    @NonNull
    public final ImageView ivNotice;

    private CCtContentGroupAnnouncementBinding(@NonNull ConstraintLayout rootView,
            @NonNull EmojiTextView contentText, @NonNull ImageView ivNotice) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.ivNotice = ivNotice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtContentGroupAnnouncementBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing id is reported below.
        int id;
        // The labeled block lets any failed lookup jump straight to the error code with id still
        // holding the id being searched. If content_text resolves but iv_notice does not, the
        // break happens after id was set to R.id.iv_notice, so the message names iv_notice.
        missingId: {
          id = R.id.content_text;
          EmojiTextView contentText = ViewBindings.findChildViewById(rootView, id);
          if (contentText == null) {
            break missingId;
          }

          id = R.id.iv_notice;
          ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
          if (ivNotice == null) {
            break missingId;
          }

          // The cast throws ClassCastException instead of the missing-view exception when the root
          // is not a ConstraintLayout.
          return new CCtContentGroupAnnouncementBinding((ConstraintLayout) rootView, contentText,
              ivNotice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtContentGroupAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtContentGroupAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false so a non-null parent only supplies
        // layout parameters. It is added by hand afterwards, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.c_ct_content_group_announcement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
