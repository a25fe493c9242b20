/*
 * Binds the l_cm_meta_human_select_activity layout to typed fields for its title bar, two
 * LinearLayoutCompat containers, a RecyclerView, text views and background views. inflate creates
 * the tree and passes its root to bind. bind resolves nine children by id in order, throwing with
 * the first missing id's resource name. The root must be a FrameLayout and is stored twice, as
 * rootView and flContentView. Instances exist only once every lookup has succeeded.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaHumanSelectActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonNavigateBar cnbTitle;

  @NonNull
  public final LinearLayoutCompat coreView;

  @NonNull
  public final LinearLayoutCompat emptyView;

  /**
   * This refers to the same FrameLayout as rootView. bind casts the root into it rather than
   * finding a child with that id.
   */
  @NonNull
  public final FrameLayout flContentView;

  @NonNull
  public final MateImageView mivBg;

  @NonNull
  public final RecyclerView rvHumanTemplate;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvEmptyBtn;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final View vAnimationBg;

  /**
   * The constructor is private, so bind, which checks every child first, is the only caller. Each
   * of the ten fields is therefore set and non-null.
   */
  private LCmMetaHumanSelectActivityBinding(@NonNull FrameLayout rootView,
      @NonNull CommonNavigateBar cnbTitle, @NonNull LinearLayoutCompat coreView,
      @NonNull LinearLayoutCompat emptyView, @NonNull FrameLayout flContentView,
      @NonNull MateImageView mivBg, @NonNull RecyclerView rvHumanTemplate,
      @NonNull TextView tvCustom, @NonNull TextView tvEmptyBtn, @NonNull TextView tvEnter,
      @NonNull View vAnimationBg) {
    this.rootView = rootView;
    this.cnbTitle = cnbTitle;
    this.coreView = coreView;
    this.emptyView = emptyView;
    this.flContentView = flContentView;
    this.mivBg = mivBg;
    this.rvHumanTemplate = rvHumanTemplate;
    this.tvCustom = tvCustom;
    this.tvEmptyBtn = tvEmptyBtn;
    this.tvEnter = tvEnter;
    this.vAnimationBg = vAnimationBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmMetaHumanSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaHumanSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, inflate returns the inflated root, not parent, while parent still
    // supplies its layout params. The explicit addView attaches it only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.l_cm_meta_human_select_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmMetaHumanSelectActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each child is looked up below rootView in the order shown, and the first null breaks out
      // of the block. Later views are not checked, so a fix may reveal the next missing id on the
      // following run.
      id = R.id.cnbTitle;
      CommonNavigateBar cnbTitle = ViewBindings.findChildViewById(rootView, id);
      if (cnbTitle == null) {
        break missingId;
      }

      id = R.id.coreView;
      LinearLayoutCompat coreView = ViewBindings.findChildViewById(rootView, id);
      if (coreView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayoutCompat emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root is cast between the emptyView and mivBg lookups. With a non-FrameLayout root, a
      // missing cnbTitle, coreView or emptyView is still reported by name, but otherwise this line
      // throws ClassCastException.
      FrameLayout flContentView = (FrameLayout) rootView;

      id = R.id.mivBg;
      MateImageView mivBg = ViewBindings.findChildViewById(rootView, id);
      if (mivBg == null) {
        break missingId;
      }

      id = R.id.rvHumanTemplate;
      RecyclerView rvHumanTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rvHumanTemplate == null) {
        break missingId;
      }

      id = R.id.tvCustom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tvEmptyBtn;
      TextView tvEmptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyBtn == null) {
        break missingId;
      }

      id = R.id.tvEnter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.vAnimationBg;
      View vAnimationBg = ViewBindings.findChildViewById(rootView, id);
      if (vAnimationBg == null) {
        break missingId;
      }

      return new LCmMetaHumanSelectActivityBinding((FrameLayout) rootView, cnbTitle, coreView,
          emptyView, flContentView, mivBg, rvHumanTemplate, tvCustom, tvEmptyBtn, tvEnter,
          vAnimationBg);
    }
    // For example, if tvEnter is absent, the six earlier lookups succeed, id holds R.id.tvEnter,
    // and the thrown message ends with id/tvEnter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
