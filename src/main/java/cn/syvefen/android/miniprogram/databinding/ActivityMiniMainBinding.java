/*
 * Binds the main mini-program screen layout, which holds a content container alongside a loading
 * overlay with icon, name, description and percent views. The inflate overloads create the tree
 * from the layout resource and pass it to bind. bind resolves the eleven required children by id
 * in a fixed order and hands them with the root to the private constructor. A missing child stops
 * the lookups and throws an exception naming its resource, so no binding exists with absent views.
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

import androidx.viewbinding.ViewBindings;

public final class ActivityMiniMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final RelativeLayout rlDesc;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final FrameLayout tvDescTitle;

  @NonNull
  public final TextView tvPercent;

  /**
   * Called only from bind after every view has been found, so each final field holds a non-null
   * view.
   */
  private ActivityMiniMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView imgIcon, @NonNull ImageView ivBack, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout layoutLoading, @NonNull RelativeLayout rlDesc,
      @NonNull FrameLayout rootLayout, @NonNull TextView tvAppName, @NonNull TextView tvDesc,
      @NonNull FrameLayout tvDescTitle, @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.container = container;
    this.imgIcon = imgIcon;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.layoutLoading = layoutLoading;
    this.rlDesc = rlDesc;
    this.rootLayout = rootLayout;
    this.tvAppName = tvAppName;
    this.tvDesc = tvDesc;
    this.tvDescTitle = tvDescTitle;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMiniMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the tree is returned detached, and layout parameters on the layout's root
    // element are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMiniMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below attaches only when asked, and a null parent with
    // attachToParent true throws at that call.
    View root = inflater.inflate(R.layout.activity_mini_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMiniMainBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    // The first failed lookup breaks out with id still naming that view; for example, if container
    // and img_icon are found but iv_back is not, the remaining eight lookups are skipped and the
    // error names iv_back.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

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

      id = R.id.layout_loading;
      RelativeLayout layoutLoading = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.rl_desc;
      RelativeLayout rlDesc = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDesc == null) {
        break missingId;
      }

      // rootLayout is a child found by id, a separate view from rootView, which is the
      // RelativeLayout root returned by getRoot.
      id = R.id.rootLayout;
      FrameLayout rootLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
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

      // The root is cast to RelativeLayout here, so a different root type fails with a
      // ClassCastException.
      return new ActivityMiniMainBinding((RelativeLayout) rootView, container, imgIcon, ivBack,
          ivIcon, layoutLoading, rlDesc, rootLayout, tvAppName, tvDesc, tvDescTitle, tvPercent);
    }
    // getResourceName turns the id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
