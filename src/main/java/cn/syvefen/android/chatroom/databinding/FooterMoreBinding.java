/*
 * Keeps typed references to the footer_more layout's root LinearLayout and its icon, progress bar
 * and text views. inflate builds the layout and hands the root to bind, and bind can also wrap a
 * view inflated elsewhere. bind checks that all three child ids exist before the private
 * constructor runs, so each public field is non-null on any instance.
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

public final class FooterMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final ProgressBar footerProgressBar;

  @NonNull
  public final TextView footerText;

  private FooterMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView footerIcon,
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
  public static FooterMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing parent lets the inflater pick matching LayoutParams, while attaching is done below;
    // attachToRoot true needs a non-null parent.
    View root = inflater.inflate(R.layout.footer_more, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterMoreBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out to the error path below, so only the first missing id is
    // reported; for example, if the icon is found but the progress bar is not, id stays at
    // R.id.footerProgressBar.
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

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new FooterMoreBinding((LinearLayout) rootView, footerIcon, footerProgressBar,
          footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
