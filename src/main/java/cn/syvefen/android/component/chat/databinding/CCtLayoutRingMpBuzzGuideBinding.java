/*
 * Maps the buzz guide layout onto seven typed fields: guide text, two images, a top row, a
 * RecyclerView, a tips container and a text view. inflate builds the tree from the layout resource
 * and bind resolves every field by id under a LinearLayout root. Callers use getRoot to place the
 * whole guide and the public fields to fill it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutRingMpBuzzGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivHundan;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlTipsGuide;

  @NonNull
  public final TextView text;

  private CCtLayoutRingMpBuzzGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guideText, @NonNull ImageView icon, @NonNull ImageView ivHundan,
      @NonNull LinearLayout llTop, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rlTipsGuide, @NonNull TextView text) {
    this.rootView = rootView;
    this.guideText = guideText;
    this.icon = icon;
    this.ivHundan = ivHundan;
    this.llTop = llTop;
    this.recyclerview = recyclerview;
    this.rlTipsGuide = rlTipsGuide;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutRingMpBuzzGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent or attaching. The root's layout params then
    // come from whatever container the caller adds it to later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutRingMpBuzzGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so that inflate returns the layout root; adding to the parent
    // happens only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.c_ct_layout_ring_mp_buzz_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutRingMpBuzzGuideBinding bind(@NonNull View rootView) {
    int id;
    // All seven lookups must succeed before the constructor runs. If rl_tips_guide is missing, the
    // break leaves id at R.id.rl_tips_guide, so the error names it, and text is never looked up.
    missingId: {
      id = R.id.guide_text;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      // icon and text are generic ids; findChildViewById searches only beneath rootView, so views
      // with the same ids in other layouts do not interfere.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_hundan;
      ImageView ivHundan = ViewBindings.findChildViewById(rootView, id);
      if (ivHundan == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // bind only finds the RecyclerView; nothing here sets its adapter or layout manager.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_tips_guide;
      RelativeLayout rlTipsGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlTipsGuide == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new CCtLayoutRingMpBuzzGuideBinding((LinearLayout) rootView, guideText, icon,
          ivHundan, llTop, recyclerview, rlTipsGuide, text);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
