/*
 * Binds the c_vp_dialog_video_party_bomb_write_num layout, a ConstraintLayout holding a background
 * image, a number EditText, a button text, a description text and a title text. inflate creates
 * the tree from the layout resource and passes its root to bind. bind looks up the five children
 * by ID and builds the object only when all of them are present. Callers then work with the views
 * through the public final fields and get the root from getRoot.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogVideoPartyBombWriteNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final EditText edtNum;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private CVpDialogVideoPartyBombWriteNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImg, @NonNull EditText edtNum, @NonNull TextView tvBtn,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.edtNum = edtNum;
    this.tvBtn = tvBtn;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogVideoPartyBombWriteNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root has no parent and must be attached by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogVideoPartyBombWriteNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_dialog_video_party_bomb_write_num, parent, false);
    // When attachToParent is true, the root is appended as the last child of parent; a null parent
    // in that case throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogVideoPartyBombWriteNumBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below with id
    // still set to the missing view, instead of nesting five if statements.
    missingId: {
      id = R.id.bgImg;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.edtNum;
      EditText edtNum = ViewBindings.findChildViewById(rootView, id);
      if (edtNum == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast throws ClassCastException if
      // bind is given a view that is not a ConstraintLayout.
      return new CVpDialogVideoPartyBombWriteNumBinding((ConstraintLayout) rootView, bgImg, edtNum,
          tvBtn, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
