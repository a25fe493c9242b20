/*
 * Binds a dialog layout rooted at a ConstraintLayout, giving typed access to a back icon, a linear
 * container, two RecyclerViews and a label. The inflate overloads produce the root unattached, add
 * it to a parent only on request, and pass it to bind. bind searches the root for five children by
 * id in a fixed order and takes the sixth field, rootDialogView, from the root itself. It throws
 * naming the first id that is absent; otherwise it stores every view in a final field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyMoreFunctionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout moreRootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same object as rootView, so both refer to the dialog's outer ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootDialogView;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final TextView tvGameTag;

  private CVpLayoutVideoPartyMoreFunctionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout moreRootView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootDialogView,
      @NonNull RecyclerView rvGame, @NonNull TextView tvGameTag) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.moreRootView = moreRootView;
    this.recyclerView = recyclerView;
    this.rootDialogView = rootDialogView;
    this.rvGame = rvGame;
    this.tvGameTag = tvGameTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyMoreFunctionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutVideoPartyMoreFunctionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding happens below, and only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_layout_video_party_more_function_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutVideoPartyMoreFunctionDialogBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.moreRootView;
      LinearLayout moreRootView = ViewBindings.findChildViewById(rootView, id);
      if (moreRootView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this step cannot be reported missing and
      // sets no id. The cast throws ClassCastException if the root is not a ConstraintLayout,
      // before rvGame and tvGameTag are checked.
      ConstraintLayout rootDialogView = (ConstraintLayout) rootView;

      id = R.id.rvGame;
      RecyclerView rvGame = ViewBindings.findChildViewById(rootView, id);
      if (rvGame == null) {
        break missingId;
      }

      id = R.id.tvGameTag;
      TextView tvGameTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTag == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and rootDialogView end up as one object.
      return new CVpLayoutVideoPartyMoreFunctionDialogBinding((ConstraintLayout) rootView, ivBack,
          moreRootView, recyclerView, rootDialogView, rvGame, tvGameTag);
    }
    // Example: if ivBack, moreRootView and recyclerView exist but rvGame does not, id was last set
    // to R.id.rvGame and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
