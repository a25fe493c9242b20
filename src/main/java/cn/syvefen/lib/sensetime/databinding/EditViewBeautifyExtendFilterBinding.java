/*
 * Binds edit_view_beautify_extend_filter, a LinearLayout panel whose children include a
 * RecyclerView, an EasyRecyclerView, a SeekBar, a TextView, a SlideBottomLayout and several
 * containers and icons, to typed fields. inflate builds the tree and passes its root to bind. bind
 * resolves eleven required children in a fixed order and throws a NullPointerException naming the
 * first id not found. Several ids are snake_case while their fields are camelCase, e.g. ivDelete
 * comes from R.id.iv_delete and rvFilterType from R.id.rv_filter_type.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.android.mediaedit.views.slidebottom.SlideBottomLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class EditViewBeautifyExtendFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bg is a child container with its own id, distinct from rootView even though both are
   * LinearLayouts, and it is required like every other child.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ImageView ivDelete;

  /**
   * ChangeTintImageView is a project view class; the lookup casts to it, so the ivFold element
   * must be that class or a subclass.
   */
  @NonNull
  public final ChangeTintImageView ivFold;

  @NonNull
  public final LinearLayout llSeekbarW;

  @NonNull
  public final LinearLayout llType;

  /**
   * Held as EasyRecyclerView while rvFilterType is a plain RecyclerView; each cast must match the
   * view class declared in the layout or bind throws ClassCastException.
   */
  @NonNull
  public final EasyRecyclerView rcSticker;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvFilterType;

  @NonNull
  public final SeekBar seekBarW;

  @NonNull
  public final SlideBottomLayout slideLayout;

  @NonNull
  public final TextView tvSeekBarProgressW;

  private EditViewBeautifyExtendFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bg, @NonNull ImageView ivDelete, @NonNull ChangeTintImageView ivFold,
      @NonNull LinearLayout llSeekbarW, @NonNull LinearLayout llType,
      @NonNull EasyRecyclerView rcSticker, @NonNull RelativeLayout rlContent,
      @NonNull RecyclerView rvFilterType, @NonNull SeekBar seekBarW,
      @NonNull SlideBottomLayout slideLayout, @NonNull TextView tvSeekBarProgressW) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivDelete = ivDelete;
    this.ivFold = ivFold;
    this.llSeekbarW = llSeekbarW;
    this.llType = llType;
    this.rcSticker = rcSticker;
    this.rlContent = rlContent;
    this.rvFilterType = rvFilterType;
    this.seekBarW = seekBarW;
    this.slideLayout = slideLayout;
    this.tvSeekBarProgressW = tvSeekBarProgressW;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditViewBeautifyExtendFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditViewBeautifyExtendFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here; the returned root is the layout's own
    // LinearLayout, which bind then searches.
    View root = inflater.inflate(R.layout.edit_view_beautify_extend_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditViewBeautifyExtendFilterBinding bind(@NonNull View rootView) {
    // The lookups run from bg first to tvSeekBarProgressW last, so when several ids are missing
    // only the earliest is reported; e.g. with both ll_type and seekBarW absent, the message names
    // ll_type.
    int id;
    missingId: {
      id = R.id.bg;
      LinearLayout bg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivFold;
      ChangeTintImageView ivFold = (ChangeTintImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.llSeekbarW;
      LinearLayout llSeekbarW = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSeekbarW == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.rc_sticker;
      EasyRecyclerView rcSticker = (EasyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcSticker == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rv_filter_type;
      RecyclerView rvFilterType = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFilterType == null) {
        break missingId;
      }

      id = R.id.seekBarW;
      SeekBar seekBarW = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarW == null) {
        break missingId;
      }

      id = R.id.slideLayout;
      SlideBottomLayout slideLayout = (SlideBottomLayout) ViewBindings.findChildViewById(rootView, id);
      if (slideLayout == null) {
        break missingId;
      }

      id = R.id.tvSeekBarProgressW;
      TextView tvSeekBarProgressW = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarProgressW == null) {
        break missingId;
      }

      // Reaching here means all eleven lookups returned non-null; the root cast still requires the
      // layout's top element to be a LinearLayout.
      return new EditViewBeautifyExtendFilterBinding((LinearLayout) rootView, bg, ivDelete, ivFold,
          llSeekbarW, llType, rcSticker, rlContent, rvFilterType, seekBarW, slideLayout,
          tvSeekBarProgressW);
    }
    // getResourceName gives the package-qualified name of the failing id, so the message names the
    // resource instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
