/*
 * View binding for the edit_item_template layout, which holds two images, a Lottie animation view,
 * a RelativeLayout and a text view under a LinearLayout root. inflate creates the tree and hands
 * its root to bind; bind checks the five child ids in a fixed order and only builds the binding
 * when every one is found. Field names follow the ids in camel case, so rl_template becomes
 * rlTemplate.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class EditItemTemplateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, while the child views are public final fields
   * set once in the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconDownload;

  @NonNull
  public final LottieAnimationView lotDownloading;

  @NonNull
  public final RelativeLayout rlTemplate;

  @NonNull
  public final TextView text;

  /**
   * Private, so instances come only from bind after all five views have been found.
   */
  private EditItemTemplateBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView iconDownload, @NonNull LottieAnimationView lotDownloading,
      @NonNull RelativeLayout rlTemplate, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconDownload = iconDownload;
    this.lotDownloading = lotDownloading;
    this.rlTemplate = rlTemplate;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_item_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditItemTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order; if both icon and text were absent, the exception would name
    // icon, since the first miss ends the search.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconDownload;
      ImageView iconDownload = ViewBindings.findChildViewById(rootView, id);
      if (iconDownload == null) {
        break missingId;
      }

      id = R.id.lotDownloading;
      LottieAnimationView lotDownloading = ViewBindings.findChildViewById(rootView, id);
      if (lotDownloading == null) {
        break missingId;
      }

      id = R.id.rl_template;
      RelativeLayout rlTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rlTemplate == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The unchecked cast requires the root passed to bind to be a LinearLayout; any other root
      // type fails here with a ClassCastException.
      return new EditItemTemplateBinding((LinearLayout) rootView, icon, iconDownload,
          lotDownloading, rlTemplate, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
