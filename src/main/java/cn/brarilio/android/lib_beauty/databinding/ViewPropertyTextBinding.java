/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent. This is why
 * there is only an inflate that requires a parent, with no attach flag. bind then treats that
 * parent as the root: it looks up the label and value text views beneath it and throws, naming the
 * first missing id.
 */
package cn.brarilio.android.lib_beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.lib_beauty.R;

import androidx.viewbinding.ViewBindings;

public final class ViewPropertyTextBinding implements ViewBinding {
  /**
   * Typed as plain View because it is the parent passed to inflate, or whatever view is given to
   * bind, not a fixed layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvPropertyText;

  @NonNull
  public final TextView tvPropertyValue;

  private ViewPropertyTextBinding(@NonNull View rootView, @NonNull TextView tvPropertyText,
      @NonNull TextView tvPropertyValue) {
    this.rootView = rootView;
    this.tvPropertyText = tvPropertyText;
    this.tvPropertyValue = tvPropertyValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout's views need an existing parent to
   * be inflated into.
   */
  @NonNull
  public static ViewPropertyTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so afterwards the views are
    // children of parent.
    inflater.inflate(R.layout.view_property_text, parent);
    // The parent, not the inflated view, becomes the root, so getRoot() returns the caller's own
    // ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static ViewPropertyTextBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // The label is checked before the value. If both are absent, the error names
      // R.id.tv_property_text.
      id = R.id.tv_property_text;
      TextView tvPropertyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyText == null) {
        break missingId;
      }

      id = R.id.tv_property_value;
      TextView tvPropertyValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyValue == null) {
        break missingId;
      }

      return new ViewPropertyTextBinding(rootView, tvPropertyText, tvPropertyValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
