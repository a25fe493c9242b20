/*
 * Binds the speed prompt layout under a FrameLayout root. It holds a close icon, an image, a
 * prompt text and a clickable-looking text field. inflate builds the tree, and bind looks up the
 * four views in a fixed order and fails on the first missing one. Callers keep the returned
 * binding and read the public fields to set content and listeners.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutRingmateSpeedPromptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconSpeedClose;

  @NonNull
  public final ImageView imgSpeed;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedClick;

  private CCtLayoutRingmateSpeedPromptBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconSpeedClose, @NonNull ImageView imgSpeed, @NonNull TextView tvSpeed,
      @NonNull TextView tvSpeedClick) {
    this.rootView = rootView;
    this.iconSpeedClose = iconSpeedClose;
    this.imgSpeed = imgSpeed;
    this.tvSpeed = tvSpeed;
    this.tvSpeedClick = tvSpeedClick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutRingmateSpeedPromptBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutRingmateSpeedPromptBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the layout root itself; attaching follows only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.c_ct_layout_ringmate_speed_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutRingmateSpeedPromptBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run close icon, image, prompt text, click text. If img_speed is missing, id
    // stays R.id.img_speed and the two text views are not searched.
    missingId: {
      id = R.id.icon_speed_close;
      ImageView iconSpeedClose = ViewBindings.findChildViewById(rootView, id);
      if (iconSpeedClose == null) {
        break missingId;
      }

      id = R.id.img_speed;
      ImageView imgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed_click;
      TextView tvSpeedClick = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedClick == null) {
        break missingId;
      }

      // The root must be a FrameLayout; if the layout root type differs, this cast throws
      // ClassCastException.
      return new CCtLayoutRingmateSpeedPromptBinding((FrameLayout) rootView, iconSpeedClose,
          imgSpeed, tvSpeed, tvSpeedClick);
    }
    // The error text carries the resource name of the missing view, taken from the id left in
    // place by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
