/*
 * Gives typed access to the footer_view_new layout, a root LinearLayout holding an icon, a
 * progress bar and a text view. It has the same field set as FooterMoreBinding but reads another
 * layout resource. inflate creates the views and calls bind, which finds all three children by id
 * and only then calls the private constructor, so no field is ever null.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;

import androidx.viewbinding.ViewBindings;

public final class FooterViewNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final ProgressBar footerProgressBar;

  @NonNull
  public final TextView footerText;

  private FooterViewNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView footerIcon,
      @NonNull ProgressBar footerProgressBar, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.footerIcon = footerIcon;
    this.footerProgressBar = footerProgressBar;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating with parent but false keeps LayoutParams from parent without attaching; the
    // addView below attaches when asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.footer_view_new, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterViewNewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in the order icon, progress bar, text; the first one that returns null breaks
    // here and skips the rest.
    missingId: {
      id = R.id.footerIcon;
      ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = R.id.footerProgressBar;
      ProgressBar footerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (footerProgressBar == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast fails with ClassCastException.
      return new FooterViewNewBinding((LinearLayout) rootView, footerIcon, footerProgressBar,
          footerText);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
