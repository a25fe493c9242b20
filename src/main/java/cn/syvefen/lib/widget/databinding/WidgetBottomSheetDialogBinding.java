/*
 * Holds typed references to the views of the widget_bottom_sheet_dialog layout under a
 * LinearLayout root. These are a title bar with left and right text and image buttons, a title and
 * subtitle, an indicator view and a content frame. inflate creates the layout and hands it to
 * bind, which looks up each child by id and fails fast with the resource name of the first missing
 * one. Callers then use the public fields instead of repeated findViewById calls.
 */
package cn.syvefen.lib.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.widget.R;

import androidx.viewbinding.ViewBindings;

public final class WidgetBottomSheetDialogBinding implements ViewBinding {
  /**
   * The view that bind receives, cast to LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout flTitleView;

  @NonNull
  public final TextView tvLeftButton;

  @NonNull
  public final ImageView tvLeftImageButton;

  @NonNull
  public final TextView tvRightButton;

  @NonNull
  public final ImageView tvRightImageButton;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vIndicate;

  private WidgetBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull LinearLayout flTitleView,
      @NonNull TextView tvLeftButton, @NonNull ImageView tvLeftImageButton,
      @NonNull TextView tvRightButton, @NonNull ImageView tvRightImageButton,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View vIndicate) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.flTitleView = flTitleView;
    this.tvLeftButton = tvLeftButton;
    this.tvLeftImageButton = tvLeftImageButton;
    this.tvRightButton = tvRightButton;
    this.tvRightImageButton = tvRightImageButton;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vIndicate = vIndicate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the view is added by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id still throws even though the view has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static WidgetBottomSheetDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so when a check breaks out of the block, id names
      // the view that was not found. Lookups search rootView's children in the order the fields
      // are declared.
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.flTitleView;
      LinearLayout flTitleView = ViewBindings.findChildViewById(rootView, id);
      if (flTitleView == null) {
        break missingId;
      }

      id = R.id.tvLeftButton;
      TextView tvLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftButton == null) {
        break missingId;
      }

      id = R.id.tvLeftImageButton;
      ImageView tvLeftImageButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftImageButton == null) {
        break missingId;
      }

      id = R.id.tvRightButton;
      TextView tvRightButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRightButton == null) {
        break missingId;
      }

      id = R.id.tvRightImageButton;
      ImageView tvRightImageButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRightImageButton == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vIndicate;
      View vIndicate = ViewBindings.findChildViewById(rootView, id);
      if (vIndicate == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new WidgetBottomSheetDialogBinding((LinearLayout) rootView, flContent, flTitleView,
          tvLeftButton, tvLeftImageButton, tvRightButton, tvRightImageButton, tvSubTitle, tvTitle,
          vIndicate);
    }
    // getResourceName turns the stored id into its full package:type/entry name, which goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
