/*
 * Binds layout_sub_type_title, a LinearLayout root holding an ImageView and a TextView. bind
 * checks indicatior first and then title, and breaks out on the first null with that id. The id is
 * turned into its resource name for a NullPointerException. inflate inflates without attaching,
 * optionally adds the root to the parent, and returns bind's result.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutSubTypeTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The name stands as in the layout's id, R.id.indicatior; renaming the field alone would no
   * longer match what bind looks up.
   */
  @NonNull
  public final ImageView indicatior;

  @NonNull
  public final TextView title;

  private LayoutSubTypeTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView indicatior,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.indicatior = indicatior;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubTypeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root; the parent is used only to build its layout params.
    View root = inflater.inflate(R.layout.layout_sub_type_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubTypeTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.indicatior;
      ImageView indicatior = ViewBindings.findChildViewById(rootView, id);
      if (indicatior == null) {
        break missingId;
      }

      // Reached only if indicatior was found, so when both views are missing the message names
      // indicatior.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutSubTypeTitleBinding((LinearLayout) rootView, indicatior, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
