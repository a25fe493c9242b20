/*
 * Binds the dialog_change_payment layout to typed fields for its back icon, channel list and
 * title. Either inflate overload builds the view tree and passes it to bind, which resolves each
 * child and fails fast if one is absent. bind also accepts a tree inflated elsewhere.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class DialogChangePaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RecyclerView channelInfoList;

  @NonNull
  public final TextView dialogTitle;

  private DialogChangePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull RecyclerView channelInfoList,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.channelInfoList = channelInfoList;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout params, so the root is added
    // exactly once, below.
    View root = inflater.inflate(R.layout.dialog_change_payment, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePaymentBinding bind(@NonNull View rootView) {
    // A missing view records its id and leaves the block to throw below.
    int id;
    missingId: {
      // Lookups run in field order and the first miss wins: if back_icon exists but
      // channel_info_list does not, the error names channel_info_list and dialog_title is never
      // searched.
      ImageView backIcon = ViewBindings.findChildViewById(rootView, R.id.back_icon);
      if (backIcon == null) {
        id = R.id.back_icon;
        break missingId;
      }

      RecyclerView channelInfoList = ViewBindings.findChildViewById(rootView, R.id.channel_info_list);
      if (channelInfoList == null) {
        id = R.id.channel_info_list;
        break missingId;
      }

      TextView dialogTitle = ViewBindings.findChildViewById(rootView, R.id.dialog_title);
      if (dialogTitle == null) {
        id = R.id.dialog_title;
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even when
      // every child was found.
      return new DialogChangePaymentBinding((ConstraintLayout) rootView, backIcon, channelInfoList,
          dialogTitle);
    }
    // The id is turned back into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
