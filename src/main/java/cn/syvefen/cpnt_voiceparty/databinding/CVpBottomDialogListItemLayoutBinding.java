/*
 * Binds a list item layout whose root is itself the TextView label. There are no child lookups, so
 * bind can fail only on a null root or a root that is not a TextView.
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

public final class CVpBottomDialogListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLabel;

  private CVpBottomDialogListItemLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpBottomDialogListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpBottomDialogListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching. addView below attaches the root
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.c_vp_bottom_dialog_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpBottomDialogListItemLayoutBinding bind(@NonNull View rootView) {
    // The only possible failure besides a wrong root type, since no child ids are required.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvLabel and rootView are the same object, so the cast throws ClassCastException if the
    // layout root is not a TextView.
    TextView tvLabel = (TextView) rootView;

    return new CVpBottomDialogListItemLayoutBinding((TextView) rootView, tvLabel);
  }
}
