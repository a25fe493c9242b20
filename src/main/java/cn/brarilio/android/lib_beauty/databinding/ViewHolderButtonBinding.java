/*
 * Gives typed access to the views of the button-row layout: an image, a title, a scrolling
 * description and a plain view. Both inflate overloads end in bind, which looks up each child by
 * id and either returns a complete binding or throws, naming the first id it could not find. The
 * root LinearLayout is returned by getRoot and is also exposed as llContent.
 */
package cn.brarilio.android.lib_beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.beauty.view.MarqueeTextView;
import cn.brarilio.android.lib_beauty.R;

import androidx.viewbinding.ViewBindings;

public final class ViewHolderButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFaceOptions;

  /**
   * Taken from the root itself, not from a child lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MarqueeTextView tvDescFaceOptions;

  @NonNull
  public final TextView tvTitleFaceOptions;

  @NonNull
  public final View vFaceOptions;

  private ViewHolderButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFaceOptions,
      @NonNull LinearLayout llContent, @NonNull MarqueeTextView tvDescFaceOptions,
      @NonNull TextView tvTitleFaceOptions, @NonNull View vFaceOptions) {
    this.rootView = rootView;
    this.ivFaceOptions = ivFaceOptions;
    this.llContent = llContent;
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
  public static ViewHolderButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach set to false, so the parent only supplies layout parameters
   * and addView does the attaching. Passing true with a null parent therefore fails at addView.
   */
  @NonNull
  public static ViewHolderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderButtonBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below, reporting its id.
    int id;
    // Lookups run in a fixed order, so only the first absent view is reported. For example, if
    // both the description and the title are missing, id still holds R.id.tv_desc_face_options
    // when the break happens.
    missingId: {
      id = R.id.iv_face_options;
      ImageView ivFaceOptions = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFaceOptions == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with a ClassCastException, not with the missing-view error.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_desc_face_options;
      MarqueeTextView tvDescFaceOptions = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescFaceOptions == null) {
        break missingId;
      }

      id = R.id.tv_title_face_options;
      TextView tvTitleFaceOptions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFaceOptions == null) {
        break missingId;
      }

      id = R.id.v_face_options;
      View vFaceOptions = ViewBindings.findChildViewById(rootView, id);
      if (vFaceOptions == null) {
        break missingId;
      }

      return new ViewHolderButtonBinding((LinearLayout) rootView, ivFaceOptions, llContent,
          tvDescFaceOptions, tvTitleFaceOptions, vFaceOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
