/*
 * Holds typed references into the view_net_error layout, rooted at a FrameLayout: a back icon, a
 * reload image, a right-side text, an inner RelativeLayout and a title text. Both inflate
 * overloads end in bind, which looks up the five children in a fixed order. It builds the binding
 * only when all five are present; otherwise it throws, naming the first missing id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ViewNetErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView reload;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView title;

  private ViewNetErrorBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconBack,
      @NonNull ImageView reload, @NonNull TextView rightText, @NonNull RelativeLayout rootLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.reload = reload;
    this.rightText = rightText;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetErrorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id before searching, so a failed lookup leaves id pointing at the
    // missing view; the code after the labeled block is reached only through a break.
    int id;
    missingId: {
      id = R.id.icon_back;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.reload;
      ImageView reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewNetErrorBinding((FrameLayout) rootView, iconBack, reload, rightText,
          rootLayout, title);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; the
    // exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
