/*
 * Binds the c_pp_dialog_audio_loading layout to its ConstraintLayout root and four typed children:
 * a RoundProgressBarChatAudio and three TextViews. Both inflate overloads end in bind, which looks
 * up each id in a fixed order and throws, naming the first one absent.
 */
package cn.syvefen.android.lib.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.RoundProgressBarChatAudio;
import cn.syvefen.android.lib.photopicker.R;

import androidx.viewbinding.ViewBindings;

public final class CPpDialogAudioLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundProgressBarChatAudio progressBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  private CPpDialogAudioLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundProgressBarChatAudio progressBar, @NonNull TextView tvCancel,
      @NonNull TextView tvProgress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvCancel = tvCancel;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CPpDialogAudioLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no layout params built by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CPpDialogAudioLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs; a non-null
    // parent is still used to build that root's layout params.
    View root = inflater.inflate(R.layout.c_pp_dialog_audio_loading, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore requires a non-null parent,
      // since it is used here without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CPpDialogAudioLoadingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name
    int id;
    // Each step records id first, so breaking out leaves it on the missing view; with tv_progress
    // absent, the error names tv_progress and tv_title is never checked.
    missingId: {
      id = R.id.progressBar;
      RoundProgressBarChatAudio progressBar =
          (RoundProgressBarChatAudio) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // even though every child was found.
      return new CPpDialogAudioLoadingBinding((ConstraintLayout) rootView, progressBar, tvCancel,
          tvProgress, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
