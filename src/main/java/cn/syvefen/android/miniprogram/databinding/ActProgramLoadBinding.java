/*
 * Binds the program-loading screen layout to typed fields so callers reach its views without
 * repeated lookups. Either inflate overload builds the view tree from the layout resource and
 * hands it to bind. bind resolves each required child by id, checks that it is present, and passes
 * all of them with the root to the private constructor. The fields are final and set once, so a
 * binding reflects a single inflated tree. If any required view is absent, bind throws instead of
 * returning a partial binding.
 */
package cn.syvefen.android.miniprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.miniprogram.R;
import cn.syvefen.android.miniprogram.views.AccelerateCircularView;

import androidx.viewbinding.ViewBindings;

public final class ActProgramLoadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlDesc;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final FrameLayout tvDescTitle;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final AccelerateCircularView viewCircle;

  private ActProgramLoadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgIcon,
      @NonNull ImageView ivBack, @NonNull ImageView ivIcon, @NonNull RelativeLayout rlDesc,
      @NonNull TextView tvAppName, @NonNull TextView tvDesc, @NonNull FrameLayout tvDescTitle,
      @NonNull TextView tvPercent, @NonNull AccelerateCircularView viewCircle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.rlDesc = rlDesc;
    this.tvAppName = tvAppName;
    this.tvDesc = tvDesc;
    this.tvDescTitle = tvDescTitle;
    this.tvPercent = tvPercent;
    this.viewCircle = viewCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProgramLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters on the layout's root element are not resolved
    // against any container, and the tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProgramLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent to build layout parameters
    // without attaching it; attaching happens below only on request, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.act_program_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProgramLoadBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    // Lookups run in a fixed order, and the first missing view breaks out of the block and skips
    // the rest; for example, with img_icon found but iv_back absent, id still holds iv_back's id
    // when control reaches the error below.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_desc;
      RelativeLayout rlDesc = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDesc == null) {
        break missingId;
      }

      id = R.id.tv_appName;
      TextView tvAppName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_title;
      FrameLayout tvDescTitle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.view_circle;
      AccelerateCircularView viewCircle =
          (AccelerateCircularView) ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      // Reached only when all nine child lookups succeeded; the root must be a RelativeLayout or
      // this cast fails.
      return new ActProgramLoadBinding((RelativeLayout) rootView, imgIcon, ivBack, ivIcon, rlDesc,
          tvAppName, tvDesc, tvDescTitle, tvPercent, viewCircle);
    }
    // The id is turned into its resource name so the exception message is readable rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
