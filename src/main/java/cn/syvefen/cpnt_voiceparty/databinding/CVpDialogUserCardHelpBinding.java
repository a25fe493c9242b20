/*
 * Holds direct references to the views of the c_vp_dialog_user_card_help layout, whose
 * LinearLayout root contains a close image, a confirm text, a RecyclerView and a title text.
 * Callers either call inflate, which builds the layout and hands the root to bind, or call bind on
 * a view tree they already have. bind resolves every required child by ID before it builds the
 * object. The object exposes those children as non-null final fields, and getRoot returns the
 * root.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogUserCardHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every view has been found, so no field of a constructed
   * binding is ever null.
   */
  private CVpDialogUserCardHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnSure, @NonNull RecyclerView rvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSure = btnSure;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogUserCardHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogUserCardHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only so the root gets layout params from it; attachment is
    // done in the next step instead. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.c_vp_dialog_user_card_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogUserCardHelpBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, so passing any other view type to bind throws
      // ClassCastException here, after all four lookups have succeeded.
      return new CVpDialogUserCardHelpBinding((LinearLayout) rootView, btnClose, btnSure, rvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
