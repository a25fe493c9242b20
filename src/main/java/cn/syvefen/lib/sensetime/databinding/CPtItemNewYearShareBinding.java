/*
 * Binds the c_pt_item_new_year_share layout. inflate builds the layout, and bind collects the
 * icon, lottie and text children by id, throwing a NullPointerException that names the first id
 * not found.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CPtItemNewYearShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Not looked up: bind assigns the root itself here, so llChannelDown and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llChannelDown;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView text;

  private CPtItemNewYearShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ConstraintLayout llChannelDown, @NonNull LottieAnimationView lottie,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.llChannelDown = llChannelDown;
    this.lottie = lottie;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CPtItemNewYearShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CPtItemNewYearShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.c_pt_item_new_year_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CPtItemNewYearShareBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Taken from rootView itself, since findChildViewById never matches the root. This cast runs
      // before the lottie lookup, so a root of another class throws ClassCastException here even
      // if later ids are absent.
      ConstraintLayout llChannelDown = (ConstraintLayout) rootView;

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CPtItemNewYearShareBinding((ConstraintLayout) rootView, icon, llChannelDown,
          lottie, text);
    }
    // id holds the last lookup attempted, for example R.id.text when icon and lottie were both
    // found. getResourceName turns it into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
