/*
 * Wraps the c_ct_view_text_emoji layout in a holder of its RelativeLayout root and one TextView;
 * inflate builds the tree and bind checks for that child before returning the holder.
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

public final class CCtViewTextEmojiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  private CCtViewTextEmojiBinding(@NonNull RelativeLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtViewTextEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtViewTextEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params; adding to it is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c_ct_view_text_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtViewTextEmojiBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: a missing text throws at once, and the root
    // cast runs only after text is found.
    int id = R.id.text;
    TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CCtViewTextEmojiBinding((RelativeLayout) rootView, text);
  }
}
