/*
 * Binds the camera_dialog_answer_card layout to typed fields; its root is a FrameLayout holding
 * one EasyRecyclerView. Both inflate overloads end in bind. bind looks the list up by id and
 * either returns a binding holding the root and the list, or throws a NullPointerException naming
 * the missing id.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CameraDialogAnswerCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EasyRecyclerView listAnswercard;

  private CameraDialogAnswerCardBinding(@NonNull FrameLayout rootView,
      @NonNull EasyRecyclerView listAnswercard) {
    this.rootView = rootView;
    this.listAnswercard = listAnswercard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraDialogAnswerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraDialogAnswerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters for the
    // root. Attaching happens below through addView, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.camera_dialog_answer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraDialogAnswerCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_answercard;
      EasyRecyclerView listAnswercard = ViewBindings.findChildViewById(rootView, id);
      if (listAnswercard == null) {
        break missingId;
      }

      return new CameraDialogAnswerCardBinding((FrameLayout) rootView, listAnswercard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
