/*
 * Inflates a LinearLayout holding a ColorListView and a ProgressBar from this package's own view
 * classes, and exposes them with the root. bind checks color_list_above and then pb1. If either
 * lookup returns null it throws a NullPointerException naming that id, so a returned holder always
 * has both references set.
 */
package cn.brarilio.android.lib_beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.beauty.view.ColorListView;
import cn.brarilio.android.beauty.view.ProgressBar;
import cn.brarilio.android.lib_beauty.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorListView colorListAbove;

  /**
   * This ProgressBar is the cn.brarilio view class imported above, not android.widget.ProgressBar.
   */
  @NonNull
  public final ProgressBar pb1;

  private FragmentEffectBinding(@NonNull LinearLayout rootView,
      @NonNull ColorListView colorListAbove, @NonNull ProgressBar pb1) {
    this.rootView = rootView;
    this.colorListAbove = colorListAbove;
    this.pb1 = pb1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below when asked, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEffectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.color_list_above;
      ColorListView colorListAbove = (ColorListView) ViewBindings.findChildViewById(rootView, id);
      if (colorListAbove == null) {
        break missingId;
      }

      // Reached only when color_list_above was found, so a message naming pb1 means the first view
      // was present.
      id = R.id.pb1;
      ProgressBar pb1 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pb1 == null) {
        break missingId;
      }

      return new FragmentEffectBinding((LinearLayout) rootView, colorListAbove, pb1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
