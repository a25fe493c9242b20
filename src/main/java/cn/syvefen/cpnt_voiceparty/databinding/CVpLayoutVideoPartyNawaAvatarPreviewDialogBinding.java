/*
 * Binds a preview dialog layout with thirteen views counting the root. It has the same eight names
 * as the avatar bottom-sheet binding, plus a background view, a confirm button, a card container
 * and a back icon. Both inflate overloads inflate the ConstraintLayout root detached, attach it to
 * a parent only on request, and delegate to bind. bind queries twelve ids in the same order as the
 * constructor parameters, and the first one missing ends the block and is reported by resource
 * name. A binding is built only when every id resolves, so each public field is non-null
 * afterward.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyAvatarListView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyNawaAvatarPreviewDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingVideoPartyAvatarListView avatarListView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bgContent;

  @NonNull
  public final TextView confirmBtn;

  /**
   * The lookup below assigns this id to a CardView, so a change to this element's type in the
   * layout needs a matching change here.
   */
  @NonNull
  public final CardView flContent;

  @NonNull
  public final FrameLayout flDelAvatar;

  @NonNull
  public final FrameLayout flEditAvatar;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final RingLoadingView ringLoadingView;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  private CVpLayoutVideoPartyNawaAvatarPreviewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingVideoPartyAvatarListView avatarListView, @NonNull View bgContent,
      @NonNull TextView confirmBtn, @NonNull CardView flContent, @NonNull FrameLayout flDelAvatar,
      @NonNull FrameLayout flEditAvatar, @NonNull ImageView iconBack, @NonNull ImageView ivRetry,
      @NonNull LinearLayout layoutLoading, @NonNull RingLoadingView ringLoadingView,
      @NonNull TextView tvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatarListView = avatarListView;
    this.bgContent = bgContent;
    this.confirmBtn = confirmBtn;
    this.flContent = flContent;
    this.flDelAvatar = flDelAvatar;
    this.flEditAvatar = flEditAvatar;
    this.iconBack = iconBack;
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
  public static CVpLayoutVideoPartyNawaAvatarPreviewDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutVideoPartyNawaAvatarPreviewDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params at inflation. An attachToParent value of true needs a
    // non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.c_vp_layout_video_party_nawa_avatar_preview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutVideoPartyNawaAvatarPreviewDialogBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error can name the missing one.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing: only the
      // first absent one in this sequence appears in the message.
      id = R.id.avatarListView;
      RingVideoPartyAvatarListView avatarListView = ViewBindings.findChildViewById(rootView, id);
      if (avatarListView == null) {
        break missingId;
      }

      id = R.id.bgContent;
      View bgContent = ViewBindings.findChildViewById(rootView, id);
      if (bgContent == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.flContent;
      // If the view with this id has some other type, the generic return fails with
      // ClassCastException at this assignment rather than yielding null and the missing-view
      // message.
      CardView flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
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

      id = R.id.iconBack;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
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

      // The resource id is tv_des while the field is tvDes, so renaming the id in the layout means
      // editing this line too.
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

      // The root is cast only after all twelve lookups pass. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new CVpLayoutVideoPartyNawaAvatarPreviewDialogBinding((ConstraintLayout) rootView,
          avatarListView, bgContent, confirmBtn, flContent, flDelAvatar, flEditAvatar, iconBack,
          ivRetry, layoutLoading, ringLoadingView, tvDes, tvTitle);
    }
    // Example: a layout lacking both iconBack and tvTitle reports only iconBack, because the break
    // after iconBack skips every later lookup and leaves id at R.id.iconBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
