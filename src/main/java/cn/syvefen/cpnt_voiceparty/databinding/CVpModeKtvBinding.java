/*
 * Inflates or binds the karaoke panel layout, whose ConstraintLayout root holds a single
 * KtvPanelView. inflate always finishes in bind, which looks the panel up by id and either returns
 * the holder or throws naming the missing id.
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
import cn.syvefen.cpnt_voiceparty.widget.ktv.KtvPanelView;

import androidx.viewbinding.ViewBindings;

/**
 * K歌交互pannel
 */
public final class CVpModeKtvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required child; bind throws instead of returning when it is absent, so it is never null.
   */
  @NonNull
  public final KtvPanelView ktvPanel;

  private CVpModeKtvBinding(@NonNull ConstraintLayout rootView, @NonNull KtvPanelView ktvPanel) {
    this.rootView = rootView;
    this.ktvPanel = ktvPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpModeKtvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpModeKtvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only shapes layout params; attaching happens below, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_mode_ktv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpModeKtvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Recorded in id before the lookup so the failure path can report which view was missing.
      id = R.id.ktvPanel;
      KtvPanelView ktvPanel = ViewBindings.findChildViewById(rootView, id);
      if (ktvPanel == null) {
        break missingId;
      }

      // The cast relies on the layout root being a ConstraintLayout; anything else throws
      // ClassCastException.
      return new CVpModeKtvBinding((ConstraintLayout) rootView, ktvPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
