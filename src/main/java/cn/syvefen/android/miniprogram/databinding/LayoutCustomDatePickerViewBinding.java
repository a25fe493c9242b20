/*
 * Binds layout_custom_date_picker_view, a LinearLayout root holding a month wheel and a year wheel
 * whose types come from the app's picker package. The inflate overloads create the layout and pass
 * its root to bind, or bind wraps an existing tree. bind looks up the month wheel first, then the
 * year wheel, and throws with the name of the first id it cannot find.
 */
package cn.syvefen.android.miniprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.miniprogram.R;
import cn.syvefen.android.miniprogram.core.widget.picker.ex.MonthWheelView;
import cn.syvefen.android.miniprogram.core.widget.picker.ex.YearWheelView;

import androidx.viewbinding.ViewBindings;

public final class LayoutCustomDatePickerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The element at wv_custom_month must be a MonthWheelView or a subclass; any other view class
   * fails the assignment in bind.
   */
  @NonNull
  public final MonthWheelView wvCustomMonth;

  @NonNull
  public final YearWheelView wvCustomYear;

  private LayoutCustomDatePickerViewBinding(@NonNull LinearLayout rootView,
      @NonNull MonthWheelView wvCustomMonth, @NonNull YearWheelView wvCustomYear) {
    this.rootView = rootView;
    this.wvCustomMonth = wvCustomMonth;
    this.wvCustomYear = wvCustomYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomDatePickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomDatePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so layout params are built; attaching is a separate step so that the
    // inflated root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_custom_date_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomDatePickerViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if both wheels are missing the month wheel is the one
    // reported.
    missingId: {
      id = R.id.wv_custom_month;
      MonthWheelView wvCustomMonth = ViewBindings.findChildViewById(rootView, id);
      if (wvCustomMonth == null) {
        break missingId;
      }

      id = R.id.wv_custom_year;
      // As with the month wheel, the declared type must match the layout element, here a
      // YearWheelView.
      YearWheelView wvCustomYear = ViewBindings.findChildViewById(rootView, id);
      if (wvCustomYear == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even when both wheels were found.
      return new LayoutCustomDatePickerViewBinding((LinearLayout) rootView, wvCustomMonth,
          wvCustomYear);
    }
    // Reached only through a break; the message names the wheel id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
