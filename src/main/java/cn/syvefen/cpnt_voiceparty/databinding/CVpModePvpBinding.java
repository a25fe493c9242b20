/*
 * Inflates or binds the pvp-mode layout: a ConstraintLayout root with a single PvpView. The
 * inflate overloads build the tree and hand it to bind, which looks the child up by id and throws,
 * naming it, when it is absent.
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
import cn.syvefen.cpnt_voiceparty.ringhouse.pvp.PvpView;

import androidx.viewbinding.ViewBindings;

public final class CVpModePvpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the bind lookup; a binding is never built without it, so it is never null.
   */
  @NonNull
  public final PvpView pvpView;

  private CVpModePvpBinding(@NonNull ConstraintLayout rootView, @NonNull PvpView pvpView) {
    this.rootView = rootView;
    this.pvpView = pvpView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpModePvpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpModePvpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is manual below, so true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.c_vp_mode_pvp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpModePvpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Stored in id first so the failure path after the block can name this view.
      id = R.id.pvpView;
      PvpView pvpView = ViewBindings.findChildViewById(rootView, id);
      if (pvpView == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new CVpModePvpBinding((ConstraintLayout) rootView, pvpView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
