/*
 * Gives typed access to the c_vp_turtle_soup_tag_item layout, whose root is itself the single
 * TextView, so bind needs no child lookup and cannot fail with a missing-view error.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

public final class CVpTurtleSoupTagItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSoupTagName;

  private CVpTurtleSoupTagItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvSoupTagName) {
    this.rootView = rootView;
    this.tvSoupTagName = tvSoupTagName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpTurtleSoupTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpTurtleSoupTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_turtle_soup_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpTurtleSoupTagItemBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with the message rootView rather than later at a
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view doubles as the tag-name text, so a layout whose top element is not a TextView
    // throws ClassCastException.
    TextView tvSoupTagName = (TextView) rootView;

    // Both fields hold the same TextView, so tvSoupTagName and getRoot() refer to one view.
    return new CVpTurtleSoupTagItemBinding((TextView) rootView, tvSoupTagName);
  }
}
