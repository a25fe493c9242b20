/*
 * Inflates or binds the alert-beep list item, a RelativeLayout root holding an arrow ImageView, a
 * style TextView and a line view. inflate delegates to bind, which finds the three children by id
 * in that order. The first missing id is turned into its resource name and thrown as a
 * NullPointerException; otherwise the four views are stored in final fields.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemAlertBeepBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView tvStyle;

  /**
   * This is held as a plain View, so no cast applies to it in bind.
   */
  @NonNull
  public final View vLine;

  private CCtItemAlertBeepBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgArrow,
      @NonNull TextView tvStyle, @NonNull View vLine) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.tvStyle = tvStyle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemAlertBeepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemAlertBeepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout params, because attaching is always left to the
    // explicit addView.
    View root = inflater.inflate(R.layout.c_ct_item_alert_beep, parent, false);
    // A true flag with a null parent throws at addView before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemAlertBeepBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.tv_style;
      TextView tvStyle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      // This is the last lookup; reaching it means img_arrow and tv_style were both found.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new CCtItemAlertBeepBinding((RelativeLayout) rootView, imgArrow, tvStyle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
