/*
 * Wraps the leave-message report dialog layout, whose top view serves both as the root and as the
 * rlHead field. Only three children are looked up by id. rlHead needs no lookup, so it can never
 * be the cause of the missing-view exception; inflate feeds its tree to bind like the other
 * bindings.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogMusicMarketLeaveMsgReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the very same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout rlHead;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final View vSplit;

  /**
   * Private; bind is the only caller and passes the root twice, as rootView and as rlHead.
   */
  private CVpDialogMusicMarketLeaveMsgReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rlHead, @NonNull TextView tvCancel, @NonNull TextView tvReport,
      @NonNull View vSplit) {
    this.rootView = rootView;
    this.rlHead = rlHead;
    this.tvCancel = tvCancel;
    this.tvReport = tvReport;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the top view gets no layout parameters from its layout_
   * attributes.
   */
  @NonNull
  public static CVpDialogMusicMarketLeaveMsgReportBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogMusicMarketLeaveMsgReportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; the attachment is done below so that bind
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.c_vp_dialog_music_market_leave_msg_report, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogMusicMarketLeaveMsgReportBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // The root itself becomes rlHead, so a root that is not a ConstraintLayout fails here with
      // ClassCastException, before any child is searched.
      ConstraintLayout rlHead = (ConstraintLayout) rootView;

      // If tvCancel is absent, id stays R.id.tvCancel and the tvReport and vSplit lookups are
      // skipped.
      id = R.id.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.vSplit;
      // Plain View, so no cast is applied and any view class under R.id.vSplit is accepted.
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      return new CVpDialogMusicMarketLeaveMsgReportBinding((ConstraintLayout) rootView, rlHead,
          tvCancel, tvReport, vSplit);
    }
    // The message carries the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
