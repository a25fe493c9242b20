/*
 * Inflates or binds the pk-mode layout, a ConstraintLayout root holding one PKView. Both inflate
 * paths create the tree and pass it to bind, which resolves the view by id and throws with the
 * id's name when it is missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.PKView;

import androidx.viewbinding.ViewBindings;

/**
 * pk交互模式
 */
public final class CVpModePkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only after bind finds it under the root, so it is never null in a built binding.
   */
  @NonNull
  public final PKView pkView;

  private CVpModePkBinding(@NonNull ConstraintLayout rootView, @NonNull PKView pkView) {
    this.rootView = rootView;
    this.pkView = pkView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpModePkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root is detached and lacks parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpModePkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; the manual addView below does the attaching, so passing true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_mode_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpModePkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pkView;
      // A null result means the layout has no view with this id, which sends control to the throw
      // below.
      PKView pkView = ViewBindings.findChildViewById(rootView, id);
      if (pkView == null) {
        break missingId;
      }

      return new CVpModePkBinding((ConstraintLayout) rootView, pkView);
    }
    // Reports the id's resource name rather than its number, so the failing view is identifiable
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
