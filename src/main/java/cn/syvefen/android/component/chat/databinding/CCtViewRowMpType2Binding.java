/*
 * Wraps the c_ct_view_row_mp_type2 layout in a holder of its ConstraintLayout root and five
 * children: a Button, two TextViews and two MateImageView instances. inflate builds the tree and
 * hands its root to bind. bind finds the children by id in field order and returns the holder, or
 * throws NullPointerException naming the first id it could not find. itemLayoutRoot and getRoot()
 * both give back the same root view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtViewRowMpType2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  /**
   * Not a child: bind assigns the root, cast to ConstraintLayout, so this is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout itemLayoutRoot;

  @NonNull
  public final MateImageView targetAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MateImageView userAvatar;

  /**
   * Private, so a holder is built only by bind once all five lookups have succeeded.
   */
  private CCtViewRowMpType2Binding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull ConstraintLayout itemLayoutRoot, @NonNull MateImageView targetAvatar,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull MateImageView userAvatar) {
    this.rootView = rootView;
    this.btn = btn;
    this.itemLayoutRoot = itemLayoutRoot;
    this.targetAvatar = targetAvatar;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtViewRowMpType2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtViewRowMpType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here, and the view is added below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.c_ct_view_row_mp_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtViewRowMpType2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // btn has already been found at this point, so a root of any class other than
      // ConstraintLayout now fails with ClassCastException instead of the missing-view message.
      ConstraintLayout itemLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.targetAvatar;
      MateImageView targetAvatar = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (targetAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Each earlier success overwrote id, so a break here reports userAvatar; if both avatars are
      // absent, targetAvatar is the one named.
      id = R.id.userAvatar;
      MateImageView userAvatar = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      return new CCtViewRowMpType2Binding((ConstraintLayout) rootView, btn, itemLayoutRoot,
          targetAvatar, tvContent, tvTitle, userAvatar);
    }
    // id holds whichever lookup broke out of the block, and getResourceName turns it into the name
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
