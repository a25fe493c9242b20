/*
 * Gives typed access to the invite dialog's views. inflate builds the dialog content and attaches
 * it to a parent only on request. bind casts the root to FrameLayout and then resolves eight
 * required children in a fixed order, throwing on the first one that is absent. dialogRootView and
 * rootView hold the same object, so getRoot() and dialogRootView point at one outer frame.
 * Compared with the share dialog binding, this one adds three views for inviting everyone: the
 * invite-all row, its number text and its label text.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.share.view.SharePlatformView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpRinghouseCreatedInviteDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView. No id lookup is made for it; the root view itself fills this
   * role.
   */
  @NonNull
  public final FrameLayout dialogRootView;

  @NonNull
  public final LinearLayout inviteAll;

  @NonNull
  public final TextView inviteNum;

  @NonNull
  public final TextView inviteText;

  /**
   * Declared as a plain View, so code that needs a more specific widget type must cast it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvRinger;

  @NonNull
  public final SharePlatformView sharePlatFormView;

  /**
   * Also declared as a plain View, with only View methods available without a cast.
   */
  @NonNull
  public final View slideBar;

  @NonNull
  public final TextView title;

  private CVpRinghouseCreatedInviteDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogRootView, @NonNull LinearLayout inviteAll,
      @NonNull TextView inviteNum, @NonNull TextView inviteText, @NonNull View line,
      @NonNull RecyclerView rvRinger, @NonNull SharePlatformView sharePlatFormView,
      @NonNull View slideBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.dialogRootView = dialogRootView;
    this.inviteAll = inviteAll;
    this.inviteNum = inviteNum;
    this.inviteText = inviteText;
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
  public static CVpRinghouseCreatedInviteDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    FrameLayout dialogRootView = (FrameLayout) rootView;
    // The FrameLayout cast above runs before any lookup. A root of another type therefore throws
    // ClassCastException even if some children are also missing.
    int id;
    // The lookups run in the order invite_all, inviteNum, invite_text, line, rv_ringer,
    // sharePlatFormView, slide_bar, title. When several views are missing, only the first one in
    // this order is reported.
    missingId: {
      id = R.id.invite_all;
      LinearLayout inviteAll = ViewBindings.findChildViewById(rootView, id);
      if (inviteAll == null) {
        break missingId;
      }

      id = R.id.inviteNum;
      TextView inviteNum = ViewBindings.findChildViewById(rootView, id);
      if (inviteNum == null) {
        break missingId;
      }

      id = R.id.invite_text;
      TextView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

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

      // Both root arguments receive the same view: dialogRootView is the earlier cast, and the
      // first argument casts the root again.
      return new CVpRinghouseCreatedInviteDialogBinding((FrameLayout) rootView, dialogRootView,
          inviteAll, inviteNum, inviteText, line, rvRinger, sharePlatFormView, slideBar, title);
    }
    // Example: if the first seven views are found but title is absent, id holds R.id.title, and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CVpRinghouseCreatedInviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller decides where the dialog content is
    // placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpRinghouseCreatedInviteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so that parent only supplies layout params. The root is attached
    // explicitly in the next step if requested.
    View root = inflater.inflate(R.layout.c_vp_ringhouse_created_invite_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }
}
