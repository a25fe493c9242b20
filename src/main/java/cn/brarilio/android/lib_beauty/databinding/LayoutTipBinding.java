/*
 * Binds a tip layout to an object with one public final field for each of its three children: a
 * divider view, a description text and a title text. inflate builds the tree and delegates to
 * bind. bind looks the children up in field-name order and throws, naming the first absent ID, if
 * any is missing.
 */
package cn.brarilio.android.lib_beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.lib_beauty.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View tipDivider;

  @NonNull
  public final TextView tvTipDesc;

  @NonNull
  public final TextView tvTipTitle;

  private LayoutTipBinding(@NonNull FrameLayout rootView, @NonNull View tipDivider,
      @NonNull TextView tvTipDesc, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.tipDivider = tipDivider;
    this.tvTipDesc = tvTipDesc;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent only supplies layout parameters. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that failed.
      id = R.id.tip_divider;
      // tipDivider is typed as a plain View, so any view class with this ID is accepted without a
      // cast failure.
      View tipDivider = ViewBindings.findChildViewById(rootView, id);
      if (tipDivider == null) {
        break missingId;
      }

      id = R.id.tv_tip_desc;
      TextView tvTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a wrong root type only surfaces once all three
      // children have been found.
      return new LayoutTipBinding((FrameLayout) rootView, tipDivider, tvTipDesc, tvTipTitle);
    }
    // Example: with tv_tip_desc absent, the search stops there and tv_tip_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
