/*
 * Wraps the c_ct_view_text_link_bg layout in a holder of its RelativeLayout root and one TextView;
 * both inflate overloads end in bind, which returns the holder only if the text child exists.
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

public final class CCtViewTextLinkBgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  private CCtViewTextLinkBgBinding(@NonNull RelativeLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtViewTextLinkBgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned loose, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtViewTextLinkBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_view_text_link_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtViewTextLinkBgBinding bind(@NonNull View rootView) {
    int id = R.id.text;
    // If a view with id text exists but is not a TextView, this cast throws ClassCastException
    // before the null check runs.
    TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a RelativeLayout fails here, after the child has been found.
    return new CCtViewTextLinkBgBinding((RelativeLayout) rootView, text);
  }
}
