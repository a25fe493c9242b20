/*
 * Wraps the c_ct_view_text_link_no_image layout in a holder of its RelativeLayout root and two
 * TextViews. inflate builds the tree and passes its root to bind, which looks up text and then
 * text_link and returns the holder only when both exist.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtViewTextLinkNoImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textLink;

  /**
   * Private, so a holder exists only after bind has found both children.
   */
  private CCtViewTextLinkNoImageBinding(@NonNull RelativeLayout rootView, @NonNull TextView text,
      @NonNull TextView textLink) {
    this.rootView = rootView;
    this.text = text;
    this.textLink = textLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtViewTextLinkNoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtViewTextLinkNoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params without adding the view; the lines below attach
    // it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.c_ct_view_text_link_no_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtViewTextLinkNoImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when text was found; a missing text_link makes the thrown message end in
      // id/text_link.
      id = R.id.text_link;
      TextView textLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLink == null) {
        break missingId;
      }

      // The root is cast last, after both children were found.
      return new CCtViewTextLinkNoImageBinding((RelativeLayout) rootView, text, textLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
