/*
 * Wraps the c_ct_act_modify_group_sign layout, whose LinearLayout root holds an EditText, two
 * ImageViews and four TextViews that callers use through public final fields. Inflating goes
 * through bind, which checks the views in declaration order and throws for the first one it cannot
 * find. Because the constructor is private, a returned binding always has every field set.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActModifyGroupSignBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root view to that class; getRoot returns it with
   * that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView modifySignBackBtn;

  @NonNull
  public final EditText modifySignContent;

  @NonNull
  public final TextView modifySignOkBtn;

  @NonNull
  public final TextView modifySignSize;

  @NonNull
  public final TextView modifySignTitleText;

  @NonNull
  public final TextView tvTip;

  private CCtActModifyGroupSignBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView modifySignBackBtn, @NonNull EditText modifySignContent,
      @NonNull TextView modifySignOkBtn, @NonNull TextView modifySignSize,
      @NonNull TextView modifySignTitleText, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.modifySignBackBtn = modifySignBackBtn;
    this.modifySignContent = modifySignContent;
    this.modifySignOkBtn = modifySignOkBtn;
    this.modifySignSize = modifySignSize;
    this.modifySignTitleText = modifySignTitleText;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtActModifyGroupSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither supplies layout params nor attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtActModifyGroupSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind needs because it casts that root.
    View root = inflater.inflate(R.layout.c_ct_act_modify_group_sign, parent, false);
    // Only valid with a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtActModifyGroupSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The shared id is overwritten before each lookup, so after a break it names exactly the
      // view that was not found, for example R.id.modify_sign_ok_btn when the first three were
      // present.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.modify_sign_back_btn;
      ImageView modifySignBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (modifySignBackBtn == null) {
        break missingId;
      }

      id = R.id.modify_sign_content;
      EditText modifySignContent = ViewBindings.findChildViewById(rootView, id);
      if (modifySignContent == null) {
        break missingId;
      }

      id = R.id.modify_sign_ok_btn;
      TextView modifySignOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (modifySignOkBtn == null) {
        break missingId;
      }

      id = R.id.modify_sign_size;
      TextView modifySignSize = ViewBindings.findChildViewById(rootView, id);
      if (modifySignSize == null) {
        break missingId;
      }

      id = R.id.modify_sign_title_text;
      TextView modifySignTitleText = ViewBindings.findChildViewById(rootView, id);
      if (modifySignTitleText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Runs only when none of the seven lookups returned null; a root that is not a LinearLayout
      // raises ClassCastException here.
      return new CCtActModifyGroupSignBinding((LinearLayout) rootView, ivDelete, modifySignBackBtn,
          modifySignContent, modifySignOkBtn, modifySignSize, modifySignTitleText, tvTip);
    }
    // Turns the integer id into its resource name so the exception text says which entry the
    // inflated tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
