/*
 * Binds the c_vp_flow_card layout, whose ConstraintLayout root contains one required ImageView,
 * ivFlowCardBg. inflate builds the tree and hands it to bind. bind returns the binding, or throws
 * a NullPointerException naming the ID when that image is absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFlowCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFlowCardBg;

  private CVpFlowCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFlowCardBg) {
    this.rootView = rootView;
    this.ivFlowCardBg = ivFlowCardBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFlowCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFlowCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; with attachToParent true, the given parent must be
    // non-null.
    View root = inflater.inflate(R.layout.c_vp_flow_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFlowCardBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so the error path below can only ever report ivFlowCardBg.
    missingId: {
      id = R.id.ivFlowCardBg;
      ImageView ivFlowCardBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlowCardBg == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout.
      return new CVpFlowCardBinding((ConstraintLayout) rootView, ivFlowCardBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
