/*
 * Binds the c_vp_dialog_operation_announce layout, whose LinearLayout root holds a cancel
 * TextView, two RecyclerViews, a title TextView and two plain Views. Both inflate overloads end in
 * bind. It finds the six children by ID and builds a holder that does not change, or throws with
 * the name of the first ID it could not find.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogOperationAnnounceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so the layout's top view must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RecyclerView rvOperation;

  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final TextView tvReasonTitle;

  @NonNull
  public final View vGap;

  @NonNull
  public final View vLine;

  private CVpDialogOperationAnnounceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull RecyclerView rvOperation,
      @NonNull RecyclerView rvReason, @NonNull TextView tvReasonTitle, @NonNull View vGap,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.rvOperation = rvOperation;
    this.rvReason = rvReason;
    this.tvReasonTitle = tvReasonTitle;
    this.vGap = vGap;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogOperationAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws. attachToRoot stays
   * false, so inflate returns the layout root that bind expects.
   */
  @NonNull
  public static CVpDialogOperationAnnounceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_dialog_operation_announce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogOperationAnnounceBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that after a break it names the view that was missing.
    // The order is btnCancel, rvOperation, rvReason, tvReasonTitle, vGap, vLine.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.rvOperation;
      RecyclerView rvOperation = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOperation == null) {
        break missingId;
      }

      id = R.id.rvReason;
      RecyclerView rvReason = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvReason == null) {
        break missingId;
      }

      id = R.id.tvReasonTitle;
      TextView tvReasonTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReasonTitle == null) {
        break missingId;
      }

      id = R.id.vGap;
      // vGap and vLine are kept as plain View without a cast, so any view class under these IDs is
      // accepted.
      View vGap = ViewBindings.findChildViewById(rootView, id);
      if (vGap == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all six views were found.
      return new CVpDialogOperationAnnounceBinding((LinearLayout) rootView, btnCancel, rvOperation,
          rvReason, tvReasonTitle, vGap, vLine);
    }
    // Converts the numeric ID into its resource name so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
