/*
 * Wraps the chat report item, a FrameLayout root holding one required TextView, so callers reach
 * that view through rbContent. inflate reads the layout and hands its root to bind, which looks
 * the text view up by id and throws, naming rb_content, if it is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout {@code c_ct_item_chat_report}.
 */
public final class CCtItemChatReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView rbContent;

  private CCtItemChatReportBinding(@NonNull FrameLayout rootView, @NonNull TextView rbContent) {
    this.rootView = rootView;
    this.rbContent = rbContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemChatReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemChatReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the FrameLayout root; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.c_ct_item_chat_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemChatReportBinding bind(@NonNull View rootView) {
    // A single lookup needs no labelled block, so the throw sits inside the null check.
    int id = R.id.rb_content;
    TextView rbContent = ViewBindings.findChildViewById(rootView, id);
    if (rbContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast of the root to FrameLayout throws ClassCastException if the layout root is of
    // another type.
    return new CCtItemChatReportBinding((FrameLayout) rootView, rbContent);
  }
}
