/*
 * View binding for the super-like introduction layout R.layout.c_ct_fragment_super_like_introduce.
 * It resolves six required children, including a RoundLayout container, beneath a ConstraintLayout
 * root into public final fields. bind stops at the first missing id and throws a
 * NullPointerException naming it, so a returned binding holds only non-null references.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib.widget.view.RoundLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtFragmentSuperLikeIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cCtGiftTextChange;

  @NonNull
  public final ImageView cCtSuperLikeDialogClose;

  @NonNull
  public final RoundLayout cCtSuperLikeDialogRoot;

  @NonNull
  public final TextView cCtSuperLikeDialogSubmit;

  @NonNull
  public final ImageView cCtSuperLikePlayDisplay;

  @NonNull
  public final ImageView cCtSuperLikePlayIcon;

  private CCtFragmentSuperLikeIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cCtGiftTextChange, @NonNull ImageView cCtSuperLikeDialogClose,
      @NonNull RoundLayout cCtSuperLikeDialogRoot, @NonNull TextView cCtSuperLikeDialogSubmit,
      @NonNull ImageView cCtSuperLikePlayDisplay, @NonNull ImageView cCtSuperLikePlayIcon) {
    this.rootView = rootView;
    this.cCtGiftTextChange = cCtGiftTextChange;
    this.cCtSuperLikeDialogClose = cCtSuperLikeDialogClose;
    this.cCtSuperLikeDialogRoot = cCtSuperLikeDialogRoot;
    this.cCtSuperLikeDialogSubmit = cCtSuperLikeDialogSubmit;
    this.cCtSuperLikePlayDisplay = cCtSuperLikePlayDisplay;
    this.cCtSuperLikePlayIcon = cCtSuperLikePlayIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtFragmentSuperLikeIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtFragmentSuperLikeIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that bind runs on a detached tree; it is added to
    // the parent afterwards only on request, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.c_ct_fragment_super_like_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtFragmentSuperLikeIntroduceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name below.
    int id;
    // A break here leaves id set to the id that was not found, for the error message after the
    // block.
    missingId: {
      id = R.id.c_ct_gift_text_change;
      TextView cCtGiftTextChange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cCtGiftTextChange == null) {
        break missingId;
      }

      id = R.id.c_ct_super_like_dialog_close;
      ImageView cCtSuperLikeDialogClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cCtSuperLikeDialogClose == null) {
        break missingId;
      }

      id = R.id.c_ct_super_like_dialog_root;
      // This child is looked up by id like the others, even though its name suggests a root,
      // because only the outer ConstraintLayout serves as the binding root.
      RoundLayout cCtSuperLikeDialogRoot = (RoundLayout) ViewBindings.findChildViewById(rootView, id);
      if (cCtSuperLikeDialogRoot == null) {
        break missingId;
      }

      id = R.id.c_ct_super_like_dialog_submit;
      TextView cCtSuperLikeDialogSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cCtSuperLikeDialogSubmit == null) {
        break missingId;
      }

      id = R.id.c_ct_super_like_play_display;
      ImageView cCtSuperLikePlayDisplay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cCtSuperLikePlayDisplay == null) {
        break missingId;
      }

      id = R.id.c_ct_super_like_play_icon;
      ImageView cCtSuperLikePlayIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cCtSuperLikePlayIcon == null) {
        break missingId;
      }

      // The root view is cast rather than searched, because the id lookup only looks beneath it.
      return new CCtFragmentSuperLikeIntroduceBinding((ConstraintLayout) rootView,
          cCtGiftTextChange, cCtSuperLikeDialogClose, cCtSuperLikeDialogRoot,
          cCtSuperLikeDialogSubmit, cCtSuperLikePlayDisplay, cCtSuperLikePlayIcon);
    }
    // The numeric id becomes its full resource name, so the exception shows which layout entry is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
