/*
 * Binds the camera_item_cardanswer_questions layout, a ConstraintLayout root with two TextViews,
 * to typed fields. inflate creates the view tree and defers to bind. bind resolves tvPostCounts,
 * then tvQuestion, and builds the binding only when both exist; otherwise it throws a
 * NullPointerException that names the first id it could not find.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class CameraItemCardanswerQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPostCounts;

  @NonNull
  public final TextView tvQuestion;

  private CameraItemCardanswerQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPostCounts, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.tvPostCounts = tvPostCounts;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraItemCardanswerQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraItemCardanswerQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately lets a non-null parent shape the root's
    // layout parameters without attaching it. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.camera_item_cardanswer_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraItemCardanswerQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id at
    // the first view not found. For example, if tv_postCounts exists but tv_question does not, id
    // is R.id.tv_question when the block exits, and the message names that view.
    missingId: {
      id = R.id.tv_postCounts;
      TextView tvPostCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvPostCounts == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new CameraItemCardanswerQuestionsBinding((ConstraintLayout) rootView, tvPostCounts,
          tvQuestion);
    }
    // getResourceName turns the integer id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
