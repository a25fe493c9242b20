/*
 * Binds the frag_screen_shot_edit layout, rooted at a RelativeLayout, to typed view fields. The
 * flow is the same as the other bindings: inflate creates the view tree and calls bind. bind finds
 * fifteen children by id in declaration order and aborts with an exception naming the first absent
 * one. Otherwise it builds the binding through the private constructor. The root view appears
 * twice, as the private rootView returned by getRoot and as the public root field.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class FragScreenShotEditBinding implements ViewBinding {
  /**
   * Returned by getRoot; it refers to the same view as the public root field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomBackground;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llOpt;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlNormal;

  @NonNull
  public final RelativeLayout rlSelect;

  /**
   * The layout's top-level view exposed under its own name; bind fills it by casting the root, not
   * by an id lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvProcessFilter;

  @NonNull
  public final TextView tvProcessMosaic;

  @NonNull
  public final TextView tvProcessPaster;

  @NonNull
  public final TextView tvProcessPoint;

  @NonNull
  public final TextView tvProcessTailor;

  @NonNull
  public final TextView tvProcessText;

  @NonNull
  public final View vShadowTop;

  /**
   * Only bind calls this, after every child reference has been verified non-null, so no field of a
   * finished binding is null.
   */
  private FragScreenShotEditBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomBackground, @NonNull ImageView close, @NonNull TextView confirm,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llOpt, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlNormal, @NonNull RelativeLayout rlSelect,
      @NonNull RelativeLayout root, @NonNull TextView tvProcessFilter,
      @NonNull TextView tvProcessMosaic, @NonNull TextView tvProcessPaster,
      @NonNull TextView tvProcessPoint, @NonNull TextView tvProcessTailor,
      @NonNull TextView tvProcessText, @NonNull View vShadowTop) {
    this.rootView = rootView;
    this.bottomBackground = bottomBackground;
    this.close = close;
    this.confirm = confirm;
    this.ivSelect = ivSelect;
    this.llOpt = llOpt;
    this.rlBottom = rlBottom;
    this.rlNormal = rlNormal;
    this.rlSelect = rlSelect;
    this.root = root;
    this.tvProcessFilter = tvProcessFilter;
    this.tvProcessMosaic = tvProcessMosaic;
    this.tvProcessPaster = tvProcessPaster;
    this.tvProcessPoint = tvProcessPoint;
    this.tvProcessTailor = tvProcessTailor;
    this.tvProcessText = tvProcessText;
    this.vShadowTop = vShadowTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragScreenShotEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToRoot false to LayoutInflater keeps the return value as the layout root, which
   * bind requires, while a non-null parent still provides fitting layout parameters. Adding the
   * view to parent is done explicitly, and only if attachToParent is true; parent must then be
   * non-null.
   */
  @NonNull
  public static FragScreenShotEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_screen_shot_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragScreenShotEditBinding bind(@NonNull View rootView) {
    // Always set before the lookup it names, so a break leaves the id of the missing view here.
    int id;
    // Any break jumps past the return to the error path; the block completes normally only when
    // all fifteen lookups succeed.
    missingId: {
      id = R.id.bottom_background;
      // Typed only as View, so any view class with this id is accepted.
      View bottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.llOpt;
      LinearLayout llOpt = ViewBindings.findChildViewById(rootView, id);
      if (llOpt == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlNormal;
      RelativeLayout rlNormal = ViewBindings.findChildViewById(rootView, id);
      if (rlNormal == null) {
        break missingId;
      }

      id = R.id.rlSelect;
      RelativeLayout rlSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. It runs after the
      // first eight lookups, so a missing child among those is reported before a wrong root type.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tvProcessFilter;
      TextView tvProcessFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessFilter == null) {
        break missingId;
      }

      id = R.id.tvProcessMosaic;
      TextView tvProcessMosaic = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessMosaic == null) {
        break missingId;
      }

      id = R.id.tvProcessPaster;
      TextView tvProcessPaster = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessPaster == null) {
        break missingId;
      }

      id = R.id.tvProcessPoint;
      TextView tvProcessPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessPoint == null) {
        break missingId;
      }

      id = R.id.tvProcessTailor;
      TextView tvProcessTailor = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessTailor == null) {
        break missingId;
      }

      id = R.id.tvProcessText;
      TextView tvProcessText = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessText == null) {
        break missingId;
      }

      // Final check. For example, if tvProcessPaster were absent, the eleven lookups before it
      // would succeed, id would be R.id.tvProcessPaster, and the four after it would be skipped.
      id = R.id.v_shadow_top;
      View vShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (vShadowTop == null) {
        break missingId;
      }

      // The rootView argument and root are the same cast view, passed in two positions.
      return new FragScreenShotEditBinding((RelativeLayout) rootView, bottomBackground, close,
          confirm, ivSelect, llOpt, rlBottom, rlNormal, rlSelect, root, tvProcessFilter,
          tvProcessMosaic, tvProcessPaster, tvProcessPoint, tvProcessTailor, tvProcessText,
          vShadowTop);
    }
    // Resolves the recorded id to its resource name for the message; an id that cannot be resolved
    // makes getResourceName throw Resources.NotFoundException instead of the NullPointerException
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
