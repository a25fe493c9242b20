/*
 * Binds a layout rooted at a ConstraintLayout that holds two views of the same custom icon type.
 * Both must be present for binding to succeed. inflate builds the tree and bind looks up each icon
 * by its own ID, throwing with the missing ID's name if either lookup fails.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyConnectNumIconView;

import androidx.viewbinding.ViewBindings;

public final class CVpViewVideoPartyConnectNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both icon fields share one type, so only the ID used in bind decides which view each field
   * refers to.
   */
  @NonNull
  public final RingVideoPartyConnectNumIconView iconMore;

  @NonNull
  public final RingVideoPartyConnectNumIconView iconSingle;

  private CVpViewVideoPartyConnectNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingVideoPartyConnectNumIconView iconMore,
      @NonNull RingVideoPartyConnectNumIconView iconSingle) {
    this.rootView = rootView;
    this.iconMore = iconMore;
    this.iconSingle = iconSingle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpViewVideoPartyConnectNumBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so no parent-derived layout params are applied, and it
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpViewVideoPartyConnectNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent is used only to derive layout params here; attaching is done explicitly by
    // addView, which throws for a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_view_video_party_connect_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpViewVideoPartyConnectNumBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing ID is reported.
    int id;
    // id is assigned ahead of each lookup so that on an early break it identifies the icon that
    // could not be found.
    missingId: {
      id = R.id.iconMore;
      RingVideoPartyConnectNumIconView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.iconSingle;
      RingVideoPartyConnectNumIconView iconSingle = ViewBindings.findChildViewById(rootView, id);
      if (iconSingle == null) {
        break missingId;
      }

      // Both icons were found at this point; the cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new CVpViewVideoPartyConnectNumBinding((ConstraintLayout) rootView, iconMore,
          iconSingle);
    }
    // The failing integer ID is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
