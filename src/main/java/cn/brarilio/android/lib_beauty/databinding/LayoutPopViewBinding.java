/*
 * Binds a settings pop-up layout to an object whose public final fields expose its thirteen
 * children: five radio buttons, two radio groups, four relative layouts and two SwitchView
 * controls. Callers either inflate the layout through an inflate overload or hand an already
 * inflated tree to bind. Both routes end in bind, which must find every child below the root
 * before the private constructor runs. getRoot then returns the root as the LinearLayout that bind
 * cast it to.
 */
package cn.brarilio.android.lib_beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.beauty.view.SwitchView;
import cn.brarilio.android.lib_beauty.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutPopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rb1080;

  @NonNull
  public final RadioButton rb480;

  @NonNull
  public final RadioButton rb720;

  @NonNull
  public final RadioButton rbCamera;

  @NonNull
  public final RadioButton rbLive;

  @NonNull
  public final RadioGroup rgEffect;

  @NonNull
  public final RadioGroup rgResolution;

  @NonNull
  public final RelativeLayout rlBeauty;

  @NonNull
  public final RelativeLayout rlEffectType;

  @NonNull
  public final RelativeLayout rlPerformance;

  @NonNull
  public final RelativeLayout rlResolution;

  @NonNull
  public final SwitchView swBeauty;

  @NonNull
  public final SwitchView swPerformance;

  /**
   * Each field is assigned once here and never changes, so the binding refers to the same view
   * objects for its whole lifetime.
   */
  private LayoutPopViewBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rb1080,
      @NonNull RadioButton rb480, @NonNull RadioButton rb720, @NonNull RadioButton rbCamera,
      @NonNull RadioButton rbLive, @NonNull RadioGroup rgEffect, @NonNull RadioGroup rgResolution,
      @NonNull RelativeLayout rlBeauty, @NonNull RelativeLayout rlEffectType,
      @NonNull RelativeLayout rlPerformance, @NonNull RelativeLayout rlResolution,
      @NonNull SwitchView swBeauty, @NonNull SwitchView swPerformance) {
    this.rootView = rootView;
    this.rb1080 = rb1080;
    this.rb480 = rb480;
    this.rb720 = rb720;
    this.rbCamera = rbCamera;
    this.rbLive = rbLive;
    this.rgEffect = rgEffect;
    this.rgResolution = rgResolution;
    this.rlBeauty = rlBeauty;
    this.rlEffectType = rlEffectType;
    this.rlPerformance = rlPerformance;
    this.rlResolution = rlResolution;
    this.swBeauty = swBeauty;
    this.swPerformance = swPerformance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, which only uses parent for layout
    // parameters. addView does the attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopViewBinding bind(@NonNull View rootView) {
    // None of the thirteen fields aliases the root here, so every one is searched for among the
    // root's descendants.
    int id;
    // id is updated before each lookup, so a break leaves it naming the first view that was not
    // found. Later lookups never run after a break.
    missingId: {
      id = R.id.rb_1080;
      // The lookup is generic, so the assignment casts the result to RadioButton. A view with this
      // ID but of another class throws ClassCastException rather than being reported as missing.
      RadioButton rb1080 = ViewBindings.findChildViewById(rootView, id);
      if (rb1080 == null) {
        break missingId;
      }

      id = R.id.rb_480;
      RadioButton rb480 = ViewBindings.findChildViewById(rootView, id);
      if (rb480 == null) {
        break missingId;
      }

      id = R.id.rb_720;
      RadioButton rb720 = ViewBindings.findChildViewById(rootView, id);
      if (rb720 == null) {
        break missingId;
      }

      id = R.id.rb_camera;
      RadioButton rbCamera = ViewBindings.findChildViewById(rootView, id);
      if (rbCamera == null) {
        break missingId;
      }

      id = R.id.rb_live;
      RadioButton rbLive = ViewBindings.findChildViewById(rootView, id);
      if (rbLive == null) {
        break missingId;
      }

      id = R.id.rg_effect;
      RadioGroup rgEffect = ViewBindings.findChildViewById(rootView, id);
      if (rgEffect == null) {
        break missingId;
      }

      id = R.id.rg_resolution;
      RadioGroup rgResolution = ViewBindings.findChildViewById(rootView, id);
      if (rgResolution == null) {
        break missingId;
      }

      id = R.id.rl_beauty;
      RelativeLayout rlBeauty = ViewBindings.findChildViewById(rootView, id);
      if (rlBeauty == null) {
        break missingId;
      }

      id = R.id.rl_effect_type;
      RelativeLayout rlEffectType = ViewBindings.findChildViewById(rootView, id);
      if (rlEffectType == null) {
        break missingId;
      }

      id = R.id.rl_performance;
      RelativeLayout rlPerformance = ViewBindings.findChildViewById(rootView, id);
      if (rlPerformance == null) {
        break missingId;
      }

      id = R.id.rl_resolution;
      RelativeLayout rlResolution = ViewBindings.findChildViewById(rootView, id);
      if (rlResolution == null) {
        break missingId;
      }

      id = R.id.sw_beauty;
      // The same cast applies to the custom SwitchView type, so both switch IDs must be on
      // SwitchView instances.
      SwitchView swBeauty = ViewBindings.findChildViewById(rootView, id);
      if (swBeauty == null) {
        break missingId;
      }

      id = R.id.sw_performance;
      SwitchView swPerformance = ViewBindings.findChildViewById(rootView, id);
      if (swPerformance == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new LayoutPopViewBinding((LinearLayout) rootView, rb1080, rb480, rb720, rbCamera,
          rbLive, rgEffect, rgResolution, rlBeauty, rlEffectType, rlPerformance, rlResolution,
          swBeauty, swPerformance);
    }
    // Example: if rl_beauty and sw_beauty are both absent, id still names rl_beauty when the block
    // breaks. The message therefore reports only rl_beauty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
