/*
 * Gives typed access to the share dialog's views. inflate creates the dialog content and attaches
 * it to a parent only on request. bind casts the root to FrameLayout, then checks five required
 * children in a fixed order and stores them with the root. Both rootView and dialogRootView hold
 * that root, so getRoot() and dialogRootView refer to the same frame. If a required id is removed
 * from the layout, bind throws and names the first missing one.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.share.view.SharePlatformView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpRinghouseShareDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, exposed under its own name. No lookup is made for it.
   */
  @NonNull
  public final FrameLayout dialogRootView;

  /**
   * Declared as a plain View, with only View methods available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvRinger;

  @NonNull
  public final SharePlatformView sharePlatFormView;

  @NonNull
  public final View slideBar;

  @NonNull
  public final TextView title;

  private CVpRinghouseShareDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogRootView, @NonNull View line, @NonNull RecyclerView rvRinger,
      @NonNull SharePlatformView sharePlatFormView, @NonNull View slideBar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.dialogRootView = dialogRootView;
    this.line = line;
    this.rvRinger = rvRinger;
    this.sharePlatFormView = sharePlatFormView;
    this.slideBar = slideBar;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpRinghouseShareDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    FrameLayout dialogRootView = (FrameLayout) rootView;
    // The FrameLayout cast runs first, so a root of the wrong type throws ClassCastException
    // before any child is checked.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_ringer;
      RecyclerView rvRinger = ViewBindings.findChildViewById(rootView, id);
      if (rvRinger == null) {
        break missingId;
      }

      id = R.id.sharePlatFormView;
      SharePlatformView sharePlatFormView = ViewBindings.findChildViewById(rootView, id);
      if (sharePlatFormView == null) {
        break missingId;
      }

      id = R.id.slide_bar;
      View slideBar = ViewBindings.findChildViewById(rootView, id);
      if (slideBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both root arguments are one view: the first casts rootView again, the second is the cast
      // made at the top of bind.
      return new CVpRinghouseShareDialogBinding((FrameLayout) rootView, dialogRootView, line,
          rvRinger, sharePlatFormView, slideBar, title);
    }
    // Example: if line and rv_ringer are found but sharePlatFormView is not, id holds
    // R.id.sharePlatFormView, and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CVpRinghouseShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpRinghouseShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent affects only the root's layout params. Attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.c_vp_ringhouse_share_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }
}
