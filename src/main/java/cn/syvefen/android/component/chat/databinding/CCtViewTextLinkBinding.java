/*
 * Wraps the c_ct_view_text_link layout in a holder of its RelativeLayout root, an ImageView and
 * two TextViews. inflate builds the tree and hands its root to bind. bind looks up img_head, text
 * and text_link in that order and returns the holder, or throws NullPointerException naming the
 * first id not found.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtViewTextLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textLink;

  /**
   * Private, so every holder comes from bind with all three children present.
   */
  private CCtViewTextLinkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgHead,
      @NonNull TextView text, @NonNull TextView textLink) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.text = text;
    this.textLink = textLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtViewTextLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtViewTextLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching is left to the check below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c_ct_view_text_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtViewTextLinkBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_head;
      ImageView imgHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all three ids matched a child.
      id = R.id.text_link;
      TextView textLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLink == null) {
        break missingId;
      }

      return new CCtViewTextLinkBinding((RelativeLayout) rootView, imgHead, text, textLink);
    }
    // id is still the id of the lookup that broke out; with img_head present and text absent, the
    // message ends in id/text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
