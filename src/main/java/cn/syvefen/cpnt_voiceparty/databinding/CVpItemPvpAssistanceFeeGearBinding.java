/*
 * Wraps a layout whose root is a single text view, so the binding's one public field and its root
 * are the same TextView object.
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

public final class CVpItemPvpAssistanceFeeGearBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNumName;

  private CVpItemPvpAssistanceFeeGearBinding(@NonNull TextView rootView,
      @NonNull TextView tvNumName) {
    this.rootView = rootView;
    this.tvNumName = tvNumName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemPvpAssistanceFeeGearBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemPvpAssistanceFeeGearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view. The explicit addView then attaches it, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.c_vp_item_pvp_assistance_fee_gear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemPvpAssistanceFeeGearBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the tvNumName view itself, and a root that is not a TextView fails this cast
    // with ClassCastException.
    TextView tvNumName = (TextView) rootView;

    return new CVpItemPvpAssistanceFeeGearBinding((TextView) rootView, tvNumName);
  }
}
