/*
 * Binds the tag item layout, whose root is itself the TextView exposed as tvTagName, so bind needs
 * no child lookups and no id can be missing.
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

public final class CVpTagItemLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final TextView tvTagName;

  private CVpTagItemLayoutBinding(@NonNull TextView rootView, @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpTagItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpTagItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the TextView root is returned; addView then attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_tag_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpTagItemLayoutBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null argument at run time, so this check fails early
    // with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a TextView.
    TextView tvTagName = (TextView) rootView;
    return new CVpTagItemLayoutBinding((TextView) rootView, tvTagName);
  }
}
