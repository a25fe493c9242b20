/*
 * View binding for the edit_layout_template_type layout, a LinearLayout root holding an ImageView
 * and a TextView. Both inflate overloads inflate the layout and go through bind, which looks up
 * the two children by id and fails with the first missing id's resource name.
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

public final class EditLayoutTemplateTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView indicatior;

  @NonNull
  public final TextView title;

  private EditLayoutTemplateTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView indicatior, @NonNull TextView title) {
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
  public static EditLayoutTemplateTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLayoutTemplateTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_layout_template_type, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLayoutTemplateTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If indicatior is absent the title lookup is never attempted, so only one missing id is
      // reported at a time.
      id = R.id.indicatior;
      ImageView indicatior = ViewBindings.findChildViewById(rootView, id);
      if (indicatior == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached once both views exist; the root must be a LinearLayout for the cast to succeed.
      return new EditLayoutTemplateTypeBinding((LinearLayout) rootView, indicatior, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
