/*
 * Binds the H5 game-mode layout: a root FrameLayout holding a web view for the game plus a loading
 * overlay made of a logo, a striped progress bar and a tip text. inflate builds the view tree and
 * hands it to bind, which resolves each child by id in a fixed order and stops at the first one
 * absent, throwing with that id's resource name. The finished holder keeps direct references, so
 * callers read fields instead of repeating lookups.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.StripeProgressBar;

import com.talnodor.jsbridge.BridgeWebView;

import androidx.viewbinding.ViewBindings;

/**
 * H5游戏交互模式
 */
public final class CVpModeH5GameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id: it is the root view itself, so this field and getRoot() return the same
   * object.
   */
  @NonNull
  public final FrameLayout funcAreaH;

  @NonNull
  public final BridgeWebView gameArea;

  @NonNull
  public final ImageView ivResLogo;

  @NonNull
  public final StripeProgressBar pbGameRes;

  @NonNull
  public final LinearLayout resLoadingLayout;

  @NonNull
  public final TextView tvLoadingTip;

  private CVpModeH5GameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout funcAreaH,
      @NonNull BridgeWebView gameArea, @NonNull ImageView ivResLogo,
      @NonNull StripeProgressBar pbGameRes, @NonNull LinearLayout resLoadingLayout,
      @NonNull TextView tvLoadingTip) {
    this.rootView = rootView;
    this.funcAreaH = funcAreaH;
    this.gameArea = gameArea;
    this.ivResLogo = ivResLogo;
    this.pbGameRes = pbGameRes;
    this.resLoadingLayout = resLoadingLayout;
    this.tvLoadingTip = tvLoadingTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpModeH5GameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpModeH5GameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; the view is attached manually below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_mode_h5_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpModeH5GameBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the shared throw below; a run where every
    // view is found returns from inside it and never reaches the throw.
    missingId: {
      // Cast directly rather than searched, because the root doubles as this area; a root that is
      // not a FrameLayout throws ClassCastException.
      FrameLayout funcAreaH = (FrameLayout) rootView;

      // Lookups run in this order, so if both gameArea and tvLoadingTip were absent, the message
      // would name gameArea.
      id = R.id.gameArea;
      BridgeWebView gameArea = ViewBindings.findChildViewById(rootView, id);
      if (gameArea == null) {
        break missingId;
      }

      id = R.id.ivResLogo;
      ImageView ivResLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivResLogo == null) {
        break missingId;
      }

      id = R.id.pbGameRes;
      StripeProgressBar pbGameRes = ViewBindings.findChildViewById(rootView, id);
      if (pbGameRes == null) {
        break missingId;
      }

      id = R.id.resLoadingLayout;
      LinearLayout resLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (resLoadingLayout == null) {
        break missingId;
      }

      id = R.id.tvLoadingTip;
      TextView tvLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTip == null) {
        break missingId;
      }

      return new CVpModeH5GameBinding((FrameLayout) rootView, funcAreaH, gameArea, ivResLogo,
          pbGameRes, resLoadingLayout, tvLoadingTip);
    }
    // id still holds the last lookup tried, which is the one that failed, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
