/*
 * Gives typed access to the layout_bgm_cutting layout: a CoordinatorLayout root and seven required
 * children. These include the app's own OnlyDragSeekBar and BooheeRuler views alongside standard
 * image, text and ConstraintLayout views. The inflate overloads inflate the layout and pass its
 * root to bind, which can also wrap a root inflated elsewhere. bind checks the children one by
 * one. It either returns a binding holding all seven or throws a NullPointerException naming the
 * first absent id, so callers can use the public fields without null checks.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.OnlyDragSeekBar;
import cn.syvefen.android.mediaedit.views.bgm.BooheeRuler;

public final class LayoutBgmCuttingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final OnlyDragSeekBar bgmVideoSeekBar;

  @NonNull
  public final BooheeRuler bgmWave;

  @NonNull
  public final ImageView confirmCutting;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView exitCutting;

  @NonNull
  public final ConstraintLayout peekLayout;

  @NonNull
  public final TextView startTime;

  private LayoutBgmCuttingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull OnlyDragSeekBar bgmVideoSeekBar, @NonNull BooheeRuler bgmWave,
      @NonNull ImageView confirmCutting, @NonNull TextView endTime, @NonNull ImageView exitCutting,
      @NonNull ConstraintLayout peekLayout, @NonNull TextView startTime) {
    this.rootView = rootView;
    this.bgmVideoSeekBar = bgmVideoSeekBar;
    this.bgmWave = bgmWave;
    this.confirmCutting = confirmCutting;
    this.endTime = endTime;
    this.exitCutting = exitCutting;
    this.peekLayout = peekLayout;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBgmCuttingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBgmCuttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach here. When attachToParent is true the root is added
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bgm_cutting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgmCuttingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgmVideoSeekBar;
      // The generic lookup takes its target type from the variable, so a view of another class
      // under this id fails with ClassCastException here rather than returning null.
      OnlyDragSeekBar bgmVideoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (bgmVideoSeekBar == null) {
        break missingId;
      }

      id = R.id.bgmWave;
      BooheeRuler bgmWave = ViewBindings.findChildViewById(rootView, id);
      if (bgmWave == null) {
        break missingId;
      }

      id = R.id.confirmCutting;
      ImageView confirmCutting = ViewBindings.findChildViewById(rootView, id);
      if (confirmCutting == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.exitCutting;
      ImageView exitCutting = ViewBindings.findChildViewById(rootView, id);
      if (exitCutting == null) {
        break missingId;
      }

      id = R.id.peekLayout;
      ConstraintLayout peekLayout = ViewBindings.findChildViewById(rootView, id);
      if (peekLayout == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every field of the binding is non-null.
      // The root cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new LayoutBgmCuttingBinding((CoordinatorLayout) rootView, bgmVideoSeekBar, bgmWave,
          confirmCutting, endTime, exitCutting, peekLayout, startTime);
    }
    // For example, if bgmWave is missing, id still holds R.id.bgmWave and its resource name goes
    // into the message, while the lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
