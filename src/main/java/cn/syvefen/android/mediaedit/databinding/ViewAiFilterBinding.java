/*
 * Binds the children of the view_ai_filter layout to typed fields so callers reach them without
 * repeated lookups. The inflate methods build the view tree and pass it to bind. bind finds each
 * required child by ID and hands the results to the private constructor. getRoot returns the outer
 * LinearLayout. bind casts the root it is given to LinearLayout, so it needs a root of that type.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.ChangeTintImageView;
import cn.syvefen.android.mediaedit.views.widget.SwitchButton;

import androidx.viewbinding.ViewBindings;

public final class ViewAiFilterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton aiSwitchBtn;

  @NonNull
  public final TextView aiSwitchTip;

  @NonNull
  public final ChangeTintImageView ivFold;

  @NonNull
  public final LinearLayout llAiContainer;

  @NonNull
  public final LinearLayout llAiFilterBtn;

  @NonNull
  public final RelativeLayout llSeekbarW;

  @NonNull
  public final RecyclerView rcSticker;

  @NonNull
  public final SeekBar seekBarW;

  @NonNull
  public final TextView tvSeekBarProgressW;

  @NonNull
  public final View vProgress;

  /**
   * Private, so every instance comes from bind, which passes the constructor only views it has
   * already checked for null.
   */
  private ViewAiFilterBinding(@NonNull LinearLayout rootView, @NonNull SwitchButton aiSwitchBtn,
      @NonNull TextView aiSwitchTip, @NonNull ChangeTintImageView ivFold,
      @NonNull LinearLayout llAiContainer, @NonNull LinearLayout llAiFilterBtn,
      @NonNull RelativeLayout llSeekbarW, @NonNull RecyclerView rcSticker,
      @NonNull SeekBar seekBarW, @NonNull TextView tvSeekBarProgressW, @NonNull View vProgress) {
    this.rootView = rootView;
    this.aiSwitchBtn = aiSwitchBtn;
    this.aiSwitchTip = aiSwitchTip;
    this.ivFold = ivFold;
    this.llAiContainer = llAiContainer;
    this.llAiFilterBtn = llAiFilterBtn;
    this.llSeekbarW = llSeekbarW;
    this.rcSticker = rcSticker;
    this.seekBarW = seekBarW;
    this.tvSeekBarProgressW = tvSeekBarProgressW;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned root is the inflated view itself rather than
    // the parent. The view is added by hand below only when asked, and attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_ai_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiFilterBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the constructor call and
    // falls through to the exception at the end.
    missingId: {
      id = R.id.ai_switch_btn;
      // findChildViewById searches below rootView. The cast assumes the view with this ID is a
      // SwitchButton, and a view of another type throws ClassCastException.
      SwitchButton aiSwitchBtn = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (aiSwitchBtn == null) {
        break missingId;
      }

      id = R.id.ai_switch_tip;
      TextView aiSwitchTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aiSwitchTip == null) {
        break missingId;
      }

      id = R.id.ivFold;
      ChangeTintImageView ivFold = (ChangeTintImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.ll_ai_container;
      LinearLayout llAiContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAiContainer == null) {
        break missingId;
      }

      id = R.id.ll_ai_filter_btn;
      LinearLayout llAiFilterBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAiFilterBtn == null) {
        break missingId;
      }

      id = R.id.llSeekbarW;
      RelativeLayout llSeekbarW = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSeekbarW == null) {
        break missingId;
      }

      id = R.id.rc_sticker;
      RecyclerView rcSticker = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcSticker == null) {
        break missingId;
      }

      id = R.id.seekBarW;
      SeekBar seekBarW = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarW == null) {
        break missingId;
      }

      id = R.id.tvSeekBarProgressW;
      TextView tvSeekBarProgressW = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarProgressW == null) {
        break missingId;
      }

      id = R.id.v_progress;
      // Only needed as a plain View, so there is no cast.
      View vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new ViewAiFilterBinding((LinearLayout) rootView, aiSwitchBtn, aiSwitchTip, ivFold,
          llAiContainer, llAiFilterBtn, llSeekbarW, rcSticker, seekBarW, tvSeekBarProgressW,
          vProgress);
    }
    // Converts the numeric ID into its resource name, such as the entry for rc_sticker, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
