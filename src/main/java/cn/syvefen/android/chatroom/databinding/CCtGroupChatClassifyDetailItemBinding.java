/*
 * Binds the c_ct_group_chat_classify_detail_item resource, a RelativeLayout row with a group's
 * avatar, name, description, tag container, check icon, join text and a divider line. bind takes
 * the root itself as itemAll and resolves the other seven views by id under it, throwing on the
 * first one that is absent. The inflate overloads only produce the tree and delegate to bind, so
 * bind alone defines which views the layout must contain.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.GroupTagLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupChatClassifyDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the root it receives.
   */
  @NonNull
  public final RelativeLayout itemAll;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivGroupAvatar;

  /**
   * Typed as plain View, so bind applies no cast and any view class with this id satisfies it.
   */
  @NonNull
  public final View line;

  /**
   * The cast in bind throws ClassCastException if the view with this id is not a GroupTagLayout or
   * subclass.
   */
  @NonNull
  public final GroupTagLayout rvTagContainer;

  @NonNull
  public final TextView tvGroupDesc;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvJoin;

  private CCtGroupChatClassifyDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemAll, @NonNull ImageView ivCheck,
      @NonNull ImageView ivGroupAvatar, @NonNull View line,
      @NonNull GroupTagLayout rvTagContainer, @NonNull TextView tvGroupDesc,
      @NonNull TextView tvGroupName, @NonNull TextView tvJoin) {
    this.rootView = rootView;
    this.itemAll = itemAll;
    this.ivCheck = ivCheck;
    this.ivGroupAvatar = ivGroupAvatar;
    this.line = line;
    this.rvTagContainer = rvTagContainer;
    this.tvGroupDesc = tvGroupDesc;
    this.tvGroupName = tvGroupName;
    this.tvJoin = tvJoin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtGroupChatClassifyDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtGroupChatClassifyDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the attachToParent check, so bind always gets the row root;
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.c_ct_group_chat_classify_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtGroupChatClassifyDetailItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id that was being looked up.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when every child exists; it needs no id because it is the root
      // itself.
      RelativeLayout itemAll = (RelativeLayout) rootView;

      id = R.id.ivCheck;
      ImageView ivCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivGroupAvatar;
      ImageView ivGroupAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGroupAvatar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rvTagContainer;
      GroupTagLayout rvTagContainer = (GroupTagLayout) ViewBindings.findChildViewById(rootView, id);
      if (rvTagContainer == null) {
        break missingId;
      }

      id = R.id.tvGroupDesc;
      TextView tvGroupDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDesc == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      TextView tvJoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      return new CCtGroupChatClassifyDetailItemBinding((RelativeLayout) rootView, itemAll, ivCheck,
          ivGroupAvatar, line, rvTagContainer, tvGroupDesc, tvGroupName, tvJoin);
    }
    // id names the first failed lookup in the order ivCheck, ivGroupAvatar, line, rvTagContainer,
    // tvGroupDesc, tvGroupName, tvJoin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
