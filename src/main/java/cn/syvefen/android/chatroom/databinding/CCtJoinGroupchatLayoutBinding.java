/*
 * Binds the c_ct_join_groupchat_layout resource, a ConstraintLayout holding a background view,
 * apply and cancel texts, the group avatar and name, and a LimitWordsInputView. inflate creates
 * the tree, optionally attaches it, and passes its root to bind. bind finds the six children by id
 * in field order and builds the binding only when all of them are present. Callers then reach the
 * views through the final public fields.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.LimitWordsInputView;

import androidx.viewbinding.ViewBindings;

public final class CCtJoinGroupchatLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as plain View, so bind applies no cast to it.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView groupAvatar;

  @NonNull
  public final TextView groupName;

  /**
   * bind casts to this type, so the view with id input_view must be a LimitWordsInputView or a
   * subclass.
   */
  @NonNull
  public final LimitWordsInputView inputView;

  private CCtJoinGroupchatLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull TextView btnApply, @NonNull TextView cancel, @NonNull ImageView groupAvatar,
      @NonNull TextView groupName, @NonNull LimitWordsInputView inputView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnApply = btnApply;
    this.cancel = cancel;
    this.groupAvatar = groupAvatar;
    this.groupName = groupName;
    this.inputView = inputView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtJoinGroupchatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater does not apply the root's XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtJoinGroupchatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_join_groupchat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtJoinGroupchatLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id that was being looked up.
    int id;
    missingId: {
      // This is the first lookup, so if bg_view is absent the exception names it even when later
      // views are missing too.
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnApply;
      TextView btnApply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.group_avatar;
      ImageView groupAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.input_view;
      LimitWordsInputView inputView = (LimitWordsInputView) ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout is detected only after all
      // six children are found.
      return new CCtJoinGroupchatLayoutBinding((ConstraintLayout) rootView, bgView, btnApply,
          cancel, groupAvatar, groupName, inputView);
    }
    // getResourceName turns the int id into package:type/entry text, for example ending in
    // :id/group_name when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
