/*
 * Binds the text editing layout to typed final fields: its RelativeLayout root, eleven required
 * children, and the root itself exposed under a second name. Callers get an instance from inflate,
 * which inflates the layout and then calls bind, or from bind on a tree that is already built.
 * bind resolves ids one by one in a fixed order, stops at the first one that is absent, and throws
 * with that id's resource name. The private constructor sets the fields once and they never
 * change.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.views.ParagraphBgEditText;
import cn.syvefen.android.mediaedit.views.TouchProgressView;
import cn.syvefen.android.mediaedit.views.ultra.UltraViewPager;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmEditFuncTextLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ParagraphBgEditText etText;

  @NonNull
  public final ConstraintLayout fontEditLayout;

  @NonNull
  public final RecyclerView fontStyleRecyclerView;

  @NonNull
  public final RelativeLayout rlEtText;

  /**
   * Always the same object as rootView. Changing it, for example its visibility or padding,
   * changes the whole inflated layout, not a child section.
   */
  @NonNull
  public final RelativeLayout rlProcessText;

  @NonNull
  public final RelativeLayout rlTextOperate;

  @NonNull
  public final ImageView styleFontImage;

  @NonNull
  public final TouchProgressView textProgressView;

  @NonNull
  public final TextView tvTextAlignStyle;

  @NonNull
  public final TextView tvTextBg;

  @NonNull
  public final TextView tvTextComplete;

  @NonNull
  public final UltraViewPager ultraTextColorVp;

  private LCmEditFuncTextLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ParagraphBgEditText etText, @NonNull ConstraintLayout fontEditLayout,
      @NonNull RecyclerView fontStyleRecyclerView, @NonNull RelativeLayout rlEtText,
      @NonNull RelativeLayout rlProcessText, @NonNull RelativeLayout rlTextOperate,
      @NonNull ImageView styleFontImage, @NonNull TouchProgressView textProgressView,
      @NonNull TextView tvTextAlignStyle, @NonNull TextView tvTextBg,
      @NonNull TextView tvTextComplete, @NonNull UltraViewPager ultraTextColorVp) {
    this.rootView = rootView;
    this.etText = etText;
    this.fontEditLayout = fontEditLayout;
    this.fontStyleRecyclerView = fontStyleRecyclerView;
    this.rlEtText = rlEtText;
    this.rlProcessText = rlProcessText;
    this.rlTextOperate = rlTextOperate;
    this.styleFontImage = styleFontImage;
    this.textProgressView = textProgressView;
    this.tvTextAlignStyle = tvTextAlignStyle;
    this.tvTextBg = tvTextBg;
    this.tvTextComplete = tvTextComplete;
    this.ultraTextColorVp = ultraTextColorVp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmEditFuncTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() somewhere itself, and the root
    // layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmEditFuncTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is passed; the parent only lends layout params
    // and is attached below. With attachToParent true, parent must not be null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.l_cm_edit_func_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmEditFuncTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so a break out of this block leaves id at the view
    // that was not found. With several views missing, only the first in order is reported,
    // starting with etText.
    missingId: {
      id = R.id.etText;
      ParagraphBgEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.fontEditLayout;
      ConstraintLayout fontEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontEditLayout == null) {
        break missingId;
      }

      id = R.id.fontStyleRecyclerView;
      RecyclerView fontStyleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleRecyclerView == null) {
        break missingId;
      }

      // The resource id is rl_etText, spelled with an underscore unlike the field rlEtText, so the
      // two names differ and must be kept matched by hand.
      id = R.id.rl_etText;
      RelativeLayout rlEtText = ViewBindings.findChildViewById(rootView, id);
      if (rlEtText == null) {
        break missingId;
      }

      // The root layout itself serves as rlProcessText
      RelativeLayout rlProcessText = (RelativeLayout) rootView;

      // Unlike rlProcessText just above, this is a real child lookup and can fail; its id is also
      // underscored, rl_text_operate.
      id = R.id.rl_text_operate;
      RelativeLayout rlTextOperate = ViewBindings.findChildViewById(rootView, id);
      if (rlTextOperate == null) {
        break missingId;
      }

      id = R.id.styleFontImage;
      ImageView styleFontImage = ViewBindings.findChildViewById(rootView, id);
      if (styleFontImage == null) {
        break missingId;
      }

      id = R.id.textProgressView;
      TouchProgressView textProgressView = ViewBindings.findChildViewById(rootView, id);
      if (textProgressView == null) {
        break missingId;
      }

      id = R.id.tvTextAlignStyle;
      TextView tvTextAlignStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAlignStyle == null) {
        break missingId;
      }

      id = R.id.tvTextBg;
      TextView tvTextBg = ViewBindings.findChildViewById(rootView, id);
      if (tvTextBg == null) {
        break missingId;
      }

      id = R.id.tvTextComplete;
      TextView tvTextComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvTextComplete == null) {
        break missingId;
      }

      id = R.id.ultraTextColorVp;
      UltraViewPager ultraTextColorVp = ViewBindings.findChildViewById(rootView, id);
      if (ultraTextColorVp == null) {
        break missingId;
      }

      // The root was already cast for rlProcessText after the first four lookups. A root that is
      // not a RelativeLayout therefore fails there with ClassCastException, unless one of those
      // earlier ids was missing.
      return new LCmEditFuncTextLayoutBinding((RelativeLayout) rootView, etText, fontEditLayout,
          fontStyleRecyclerView, rlEtText, rlProcessText, rlTextOperate, styleFontImage,
          textProgressView, tvTextAlignStyle, tvTextBg, tvTextComplete, ultraTextColorVp);
    }
    // getResourceName gives the package:type/name form of the missing id, for example ending in
    // id/tvTextBg, so the message names the view in layout terms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
