/*
 * Holds typed references to the views of the l_share_activity_base_share layout, so callers need
 * not look each view up by hand. Both inflate overloads create the view tree and then call bind,
 * and bind can also wrap a tree that already exists. bind looks up flContent, mivBg and the
 * sharePanelBinding view in that order. It wraps the last one in a nested RingSharePanelBinding,
 * and if a view is missing it throws a NullPointerException that names the first missing id.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;

import com.syvefen.android.share.R;
import com.syvefen.android.share.R;

import androidx.viewbinding.ViewBindings;

public final class LShareActivityBaseShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final MateImageView mivBg;

  @NonNull
  public final RingSharePanelBinding sharePanelBinding;

  private LShareActivityBaseShareBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull MateImageView mivBg,
      @NonNull RingSharePanelBinding sharePanelBinding) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.mivBg = mivBg;
    this.sharePanelBinding = sharePanelBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LShareActivityBaseShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LShareActivityBaseShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params, then adds the view
    // only when asked; with attachToParent true and a null parent, the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.l_share_activity_base_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LShareActivityBaseShareBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on a break it still names the view that failed; for
    // example, if flContent and mivBg are found but sharePanelBinding is not, the message is built
    // from R.id.sharePanelBinding.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.mivBg;
      MateImageView mivBg = ViewBindings.findChildViewById(rootView, id);
      if (mivBg == null) {
        break missingId;
      }

      id = R.id.sharePanelBinding;
      View sharePanelBinding = ViewBindings.findChildViewById(rootView, id);
      if (sharePanelBinding == null) {
        break missingId;
      }
      // The panel view is not kept as a plain View; it goes through RingSharePanelBinding.bind,
      // and the resulting nested binding is what the field stores.
      RingSharePanelBinding binding_sharePanelBinding = RingSharePanelBinding.bind(sharePanelBinding);

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new LShareActivityBaseShareBinding((FrameLayout) rootView, flContent, mivBg,
          binding_sharePanelBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
