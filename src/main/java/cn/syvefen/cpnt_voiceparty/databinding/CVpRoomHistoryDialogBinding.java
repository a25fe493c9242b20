/*
 * Gives typed access to the room history dialog. inflate builds the dialog content and attaches it
 * to a parent only on request. bind checks four required children and also exposes the
 * LinearLayout root a second time as llRoomName. Lookups run in the order iv_delete_all, label,
 * rv_name_list, tv_title, and the first absent one aborts bind with its resource name. rootView
 * and llRoomName are the same object, so changes made through either one affect the same view.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpRoomHistoryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeleteAll;

  /**
   * Declared as a plain View, with only View methods available without a cast.
   */
  @NonNull
  public final View label;

  /**
   * The same object as rootView. It comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout llRoomName;

  @NonNull
  public final RecyclerView rvNameList;

  @NonNull
  public final TextView tvTitle;

  private CVpRoomHistoryDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeleteAll, @NonNull View label, @NonNull LinearLayout llRoomName,
      @NonNull RecyclerView rvNameList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDeleteAll = ivDeleteAll;
    this.label = label;
    this.llRoomName = llRoomName;
    this.rvNameList = rvNameList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpRoomHistoryDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_delete_all;
      ImageView ivDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAll == null) {
        break missingId;
      }

      id = R.id.label;
      View label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast comes after two lookups. A missing iv_delete_all or label is therefore reported
      // before a root that is not a LinearLayout throws ClassCastException.
      LinearLayout llRoomName = (LinearLayout) rootView;

      id = R.id.rv_name_list;
      RecyclerView rvNameList = ViewBindings.findChildViewById(rootView, id);
      if (rvNameList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast once more here. It is the same view as llRoomName, and both fields end up
      // holding one object.
      return new CVpRoomHistoryDialogBinding((LinearLayout) rootView, ivDeleteAll, label,
          llRoomName, rvNameList, tvTitle);
    }
    // Example: if iv_delete_all and label exist but rv_name_list does not, id holds
    // R.id.rv_name_list, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CVpRoomHistoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpRoomHistoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so that parent only supplies layout params. The root is added explicitly
    // below if requested.
    View root = inflater.inflate(R.layout.c_vp_room_history_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
