/*
 * Binds a bottom-sheet layout for an avatar list, with delete and edit frames, a retry icon, a
 * loading area and two text labels. The inflate overloads build the ConstraintLayout root without
 * attaching it, add it to a parent only on request, and hand it to bind. bind looks up all eight
 * children by id in declaration order and stops at the first absent one, throwing with that id's
 * resource name. Otherwise it casts the root and stores every view in a final field. Callers read
 * these fields directly; the binding keeps no other state.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyAvatarListView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyNawaAvatarBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingVideoPartyAvatarListView avatarListView;

  @NonNull
  public final FrameLayout flDelAvatar;

  @NonNull
  public final FrameLayout flEditAvatar;

  @NonNull
  public final ImageView ivRetry;

  /**
   * Looked up from the root like its siblings, so it is found wherever it sits among the root's
   * descendants, no matter how deeply it is nested.
   */
  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final RingLoadingView ringLoadingView;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  private CVpLayoutVideoPartyNawaAvatarBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingVideoPartyAvatarListView avatarListView, @NonNull FrameLayout flDelAvatar,
      @NonNull FrameLayout flEditAvatar, @NonNull ImageView ivRetry,
      @NonNull LinearLayout layoutLoading, @NonNull RingLoadingView ringLoadingView,
      @NonNull TextView tvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatarListView = avatarListView;
    this.flDelAvatar = flDelAvatar;
    this.flEditAvatar = flEditAvatar;
    this.ivRetry = ivRetry;
    this.layoutLoading = layoutLoading;
    this.ringLoadingView = ringLoadingView;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyNawaAvatarBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller receives a detached root and must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutVideoPartyNawaAvatarBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_layout_video_party_nawa_avatar_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutVideoPartyNawaAvatarBottomSheetDialogBinding bind(
      @NonNull View rootView) {
    // id always holds the view looked up last, so the error can name the missing one.
    int id;
    missingId: {
      // Each lookup searches the root's children and their descendants, not the root view's own
      // id, so every listed id must belong to a view inside the root.
      id = R.id.avatarListView;
      RingVideoPartyAvatarListView avatarListView = ViewBindings.findChildViewById(rootView, id);
      if (avatarListView == null) {
        break missingId;
      }

      id = R.id.flDelAvatar;
      FrameLayout flDelAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flDelAvatar == null) {
        break missingId;
      }

      id = R.id.flEditAvatar;
      FrameLayout flEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flEditAvatar == null) {
        break missingId;
      }

      id = R.id.ivRetry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.ringLoadingView;
      RingLoadingView ringLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (ringLoadingView == null) {
        break missingId;
      }

      // The resource id is tv_des while the field is tvDes. Renaming the id in the layout requires
      // changing this line to match.
      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new CVpLayoutVideoPartyNawaAvatarBottomSheetDialogBinding((ConstraintLayout) rootView,
          avatarListView, flDelAvatar, flEditAvatar, ivRetry, layoutLoading, ringLoadingView, tvDes,
          tvTitle);
    }
    // Example: if every view through layoutLoading is present but ringLoadingView is not, id
    // equals R.id.ringLoadingView, and getResourceName turns it into the full
    // package:id/ringLoadingView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
