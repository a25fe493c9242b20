/*
 * Binds the card description tag row, a LinearLayout holding a MateImageView icon and a text view.
 * inflate creates the row and bind resolves both children, giving callers typed access to set the
 * tag image and its text.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutRowCardDescTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MateImageView tagIcon;

  @NonNull
  public final TextView tvText;

  private CCtLayoutRowCardDescTagBinding(@NonNull LinearLayout rootView,
      @NonNull MateImageView tagIcon, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tagIcon = tagIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutRowCardDescTagBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is used, so the row must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutRowCardDescTagBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent is dereferenced directly and must not be null.
    View root = inflater.inflate(R.layout.c_ct_layout_row_card_desc_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutRowCardDescTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tag_icon;
      // findChildViewById returns a generic View type inferred from this assignment. If the view
      // with tag_icon is not a MateImageView, the assignment throws ClassCastException instead of
      // returning null.
      MateImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new CCtLayoutRowCardDescTagBinding((LinearLayout) rootView, tagIcon, tvText);
    }
    // id still names the first lookup that returned null, so the message reports that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
