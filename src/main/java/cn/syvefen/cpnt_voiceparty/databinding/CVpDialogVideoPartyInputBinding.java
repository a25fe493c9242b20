/*
 * Binds the views of the c_vp_dialog_video_party_input layout to typed final fields. inflate
 * builds the tree and hands its root to bind, which looks up four required children by id in a
 * fixed order and throws naming the first one missing. The root ConstraintLayout is held both as
 * rootView and as clRoot.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.MentionEditText;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogVideoPartyInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSend;

  /**
   * The layout root itself, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final MentionEditText etInputView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivEmoji;

  private CVpDialogVideoPartyInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnSend, @NonNull ConstraintLayout clRoot,
      @NonNull MentionEditText etInputView, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivEmoji) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.clRoot = clRoot;
    this.etInputView = etInputView;
    this.flContainer = flContainer;
    this.ivEmoji = ivEmoji;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogVideoPartyInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogVideoPartyInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_dialog_video_party_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogVideoPartyInputBinding bind(@NonNull View rootView) {
    // Tracks the id being searched so the error path can report it.
    int id;
    missingId: {
      id = R.id.btnSend;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // Cast, not looked up: the root is not among the children findChildViewById searches, and a
      // root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.etInputView;
      MentionEditText etInputView = ViewBindings.findChildViewById(rootView, id);
      if (etInputView == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      // The root is cast a second time here, so rootView and clRoot end up as the same reference.
      return new CVpDialogVideoPartyInputBinding((ConstraintLayout) rootView, btnSend, clRoot,
          etInputView, flContainer, ivEmoji);
    }
    // If only ivEmoji is absent, the three earlier lookups succeed, id is R.id.ivEmoji, and its
    // resource name ends the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
