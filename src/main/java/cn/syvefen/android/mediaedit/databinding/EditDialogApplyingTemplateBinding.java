/*
 * View binding for the edit_dialog_applying_template layout, a FrameLayout root holding a
 * ProgressBar and a TextView. Both inflate overloads end in bind, which resolves the two children
 * by id and wraps them in a holder with final fields; the one-argument overload inflates without a
 * parent and never attaches.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;

import androidx.viewbinding.ViewBindings;

public final class EditDialogApplyingTemplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final TextView tvContent;

  private EditDialogApplyingTemplateBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressCircular, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.progressCircular = progressCircular;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditDialogApplyingTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDialogApplyingTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by addView only when asked, so bind
    // receives the same root whichever path is taken.
    View root = inflater.inflate(R.layout.edit_dialog_applying_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDialogApplyingTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progress_circular;
      // The id progress_circular resolves here to a plain ProgressBar, while the loading dialog
      // binding reads the same id as a CircularProgressView.
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new EditDialogApplyingTemplateBinding((FrameLayout) rootView, progressCircular,
          tvContent);
    }
    // Reached only after a break; getResourceName turns the numeric id into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
