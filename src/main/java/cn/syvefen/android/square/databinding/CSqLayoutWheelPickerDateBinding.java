/*
 * Binds the six children of the c_sq_layout_wheel_picker_date layout under a LinearLayout root: a
 * label TextView and a WheelView for each of day, month and year. inflate builds the view tree and
 * hands its root to bind, which finds every child by id before calling the private constructor. A
 * binding therefore either holds all six views or is never created, and its final fields are set
 * once and not changed.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.datepicker.WheelView;

import androidx.viewbinding.ViewBindings;

public final class CSqLayoutWheelPickerDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wheelPickerDateDayLabel;

  @NonNull
  public final WheelView wheelPickerDateDayWheel;

  @NonNull
  public final TextView wheelPickerDateMonthLabel;

  @NonNull
  public final WheelView wheelPickerDateMonthWheel;

  @NonNull
  public final TextView wheelPickerDateYearLabel;

  @NonNull
  public final WheelView wheelPickerDateYearWheel;

  private CSqLayoutWheelPickerDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wheelPickerDateDayLabel, @NonNull WheelView wheelPickerDateDayWheel,
      @NonNull TextView wheelPickerDateMonthLabel, @NonNull WheelView wheelPickerDateMonthWheel,
      @NonNull TextView wheelPickerDateYearLabel, @NonNull WheelView wheelPickerDateYearWheel) {
    this.rootView = rootView;
    this.wheelPickerDateDayLabel = wheelPickerDateDayLabel;
    this.wheelPickerDateDayWheel = wheelPickerDateDayWheel;
    this.wheelPickerDateMonthLabel = wheelPickerDateMonthLabel;
    this.wheelPickerDateMonthWheel = wheelPickerDateMonthWheel;
    this.wheelPickerDateYearLabel = wheelPickerDateYearLabel;
    this.wheelPickerDateYearWheel = wheelPickerDateYearWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSqLayoutWheelPickerDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSqLayoutWheelPickerDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, yet parent is still passed
    // so the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.c_sq_layout_wheel_picker_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSqLayoutWheelPickerDateBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id for the error below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so if both the day label and the
      // year wheel are absent, the error names only the day label.
      id = R.id.wheel_picker_date_day_label;
      TextView wheelPickerDateDayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDateDayLabel == null) {
        break missingId;
      }

      id = R.id.wheel_picker_date_day_wheel;
      WheelView wheelPickerDateDayWheel = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDateDayWheel == null) {
        break missingId;
      }

      id = R.id.wheel_picker_date_month_label;
      TextView wheelPickerDateMonthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDateMonthLabel == null) {
        break missingId;
      }

      id = R.id.wheel_picker_date_month_wheel;
      WheelView wheelPickerDateMonthWheel = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDateMonthWheel == null) {
        break missingId;
      }

      id = R.id.wheel_picker_date_year_label;
      TextView wheelPickerDateYearLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDateYearLabel == null) {
        break missingId;
      }

      id = R.id.wheel_picker_date_year_wheel;
      WheelView wheelPickerDateYearWheel = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDateYearWheel == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the LinearLayout cast comes last, so a wrong
      // root type surfaces as ClassCastException only when every child is present.
      return new CSqLayoutWheelPickerDateBinding((LinearLayout) rootView, wheelPickerDateDayLabel,
          wheelPickerDateDayWheel, wheelPickerDateMonthLabel, wheelPickerDateMonthWheel,
          wheelPickerDateYearLabel, wheelPickerDateYearWheel);
    }
    // The id holds whichever step failed, so the message reads, for example, Missing required view
    // with ID: package:id/wheel_picker_date_day_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
