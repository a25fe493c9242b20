/*
 * Binds the input dialog layout, an edit field with send and emoji buttons plus a container, to
 * typed fields. inflate creates the tree and passes it to bind, which finds four children by id in
 * order. bind reuses the root itself as the clRoot field rather than looking it up. The first
 * missing child ends the lookups and makes bind throw with that view's resource name.
 */
package cn.syvefen.android.miniprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.miniprogram.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogAppletsInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatEditText etInputView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivEmoji;

  private CVpDialogAppletsInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnSend, @NonNull ConstraintLayout clRoot,
      @NonNull AppCompatEditText etInputView, @NonNull FrameLayout flContainer,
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
  public static CVpDialogAppletsInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogAppletsInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the view is added by hand, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.c_vp_dialog_applets_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogAppletsInputBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      // Each failed lookup breaks out with id naming that view; for instance, a missing ivEmoji is
      // reported only after btnSend, etInputView and flContainer were all found.
      id = R.id.btnSend;
      ImageView btnSend = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // The root view itself is the clRoot layout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.etInputView;
      AppCompatEditText etInputView =
          (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etInputView == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      // clRoot and the root argument are the same object, so getRoot() and clRoot return one view;
      // the root must be a ConstraintLayout for the casts to work.
      return new CVpDialogAppletsInputBinding((ConstraintLayout) rootView, btnSend, clRoot,
          etInputView, flContainer, ivEmoji);
    }
    // The resource name replaces the bare id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
