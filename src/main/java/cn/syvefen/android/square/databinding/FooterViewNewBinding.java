/*
 * Binds the footer_view_new layout, a LinearLayout holding an icon, a progress bar and a text, to
 * typed public fields. Callers get an instance from inflate, which builds the view tree, or from
 * bind on an existing tree. Both paths end in bind, which checks the three children in field order
 * before calling the private constructor, so every field of a returned binding is non-null.
 */
package cn.syvefen.android.square.databinding;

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

import cn.syvefen.android.square.R;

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
    // Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterViewNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before the lookup, so after a break, id still names the view that
    // was not found. For example, with footerIcon and footerProgressBar present but footerText
    // absent, id is R.id.footerText when the throw is reached.
    missingId: {
      id = R.id.footerIcon;
      ImageView footerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = R.id.footerProgressBar;
      ProgressBar footerProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (footerProgressBar == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new FooterViewNewBinding((LinearLayout) rootView, footerIcon, footerProgressBar,
          footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
