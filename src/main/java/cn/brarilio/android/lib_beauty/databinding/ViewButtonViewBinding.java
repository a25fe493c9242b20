/*
 * Binds a button-like layout, a LinearLayout holding an image, two MarqueeTextView texts and a
 * plain view, to an object with one public final field per child. inflate builds the tree and
 * hands it to bind. bind checks each child in field-name order and builds the object only when all
 * four are found. Any absent child makes bind throw, naming the first missing ID.
 */
package cn.brarilio.android.lib_beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.beauty.view.MarqueeTextView;
import cn.brarilio.android.lib_beauty.R;

import androidx.viewbinding.ViewBindings;

public final class ViewButtonViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFaceOptions;

  @NonNull
  public final MarqueeTextView tvDescFaceOptions;

  @NonNull
  public final MarqueeTextView tvTitleFaceOptions;

  @NonNull
  public final View vFaceOptions;

  private ViewButtonViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFaceOptions,
      @NonNull MarqueeTextView tvDescFaceOptions, @NonNull MarqueeTextView tvTitleFaceOptions,
      @NonNull View vFaceOptions) {
    this.rootView = rootView;
    this.ivFaceOptions = ivFaceOptions;
    this.tvDescFaceOptions = tvDescFaceOptions;
    this.tvTitleFaceOptions = tvTitleFaceOptions;
    this.vFaceOptions = vFaceOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters, and attaching is done by addView below. A true flag
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonViewBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id at the ID whose lookup returned null, since each step
    // assigns id first.
    missingId: {
      id = R.id.iv_face_options;
      ImageView ivFaceOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceOptions == null) {
        break missingId;
      }

      id = R.id.tv_desc_face_options;
      // The generic lookup is cast to the custom MarqueeTextView type on assignment, so a plain
      // TextView with this ID throws ClassCastException.
      MarqueeTextView tvDescFaceOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvDescFaceOptions == null) {
        break missingId;
      }

      id = R.id.tv_title_face_options;
      MarqueeTextView tvTitleFaceOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFaceOptions == null) {
        break missingId;
      }

      id = R.id.v_face_options;
      // vFaceOptions is typed as View, so any view class with this ID passes.
      View vFaceOptions = ViewBindings.findChildViewById(rootView, id);
      if (vFaceOptions == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all four lookups, so a missing child is reported before
      // a wrong root type.
      return new ViewButtonViewBinding((LinearLayout) rootView, ivFaceOptions, tvDescFaceOptions,
          tvTitleFaceOptions, vFaceOptions);
    }
    // Example: if tv_title_face_options and v_face_options are both absent, the message names only
    // tv_title_face_options.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
