/*
 * View binding for the edit_lib_common_layout layout, a RelativeLayout root with a Lottie loading
 * view, an AiFilterView, a BeautifyEditFilterView, an OperateView, two RelativeLayouts and one
 * nested binding. inflate inflates and hands the root to bind, which checks each id in order and
 * stops at the first missing one with an exception naming it. The layout_delete child is not
 * stored as a plain view: once found, it is passed to LytFloatDeleteBinding.bind and the resulting
 * binding is kept, so its own children are reached through layoutDelete.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.AiFilterView;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;
import cn.syvefen.android.mediaedit.views.OperateView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class EditLibCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView aiFilterLoading;

  @NonNull
  public final AiFilterView aiFilterView;

  @NonNull
  public final BeautifyEditFilterView beatifyFilterView;

  /**
   * Holds a nested binding rather than a view; its root is the view found under id layout_delete.
   */
  @NonNull
  public final LytFloatDeleteBinding layoutDelete;

  @NonNull
  public final OperateView operateView;

  @NonNull
  public final RelativeLayout rlNormal;

  @NonNull
  public final RelativeLayout videoThumbPositionLayout;

  private EditLibCommonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView aiFilterLoading, @NonNull AiFilterView aiFilterView,
      @NonNull BeautifyEditFilterView beatifyFilterView, @NonNull LytFloatDeleteBinding layoutDelete,
      @NonNull OperateView operateView, @NonNull RelativeLayout rlNormal,
      @NonNull RelativeLayout videoThumbPositionLayout) {
    this.rootView = rootView;
    this.aiFilterLoading = aiFilterLoading;
    this.aiFilterView = aiFilterView;
    this.beatifyFilterView = beatifyFilterView;
    this.layoutDelete = layoutDelete;
    this.operateView = operateView;
    this.rlNormal = rlNormal;
    this.videoThumbPositionLayout = videoThumbPositionLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLibCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLibCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_lib_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLibCommonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.aiFilterLoading;
      LottieAnimationView aiFilterLoading = ViewBindings.findChildViewById(rootView, id);
      if (aiFilterLoading == null) {
        break missingId;
      }

      id = R.id.aiFilterView;
      AiFilterView aiFilterView = ViewBindings.findChildViewById(rootView, id);
      if (aiFilterView == null) {
        break missingId;
      }

      id = R.id.beatifyFilterView;
      BeautifyEditFilterView beatifyFilterView = ViewBindings.findChildViewById(rootView, id);
      if (beatifyFilterView == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      // Looked up as a plain View, since only its presence is checked here before it is wrapped.
      View layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }
      // Wrapping happens before the remaining lookups, so the nested bind runs even if a later
      // view such as operateView turns out to be missing.
      LytFloatDeleteBinding binding_layoutDelete = LytFloatDeleteBinding.bind(layoutDelete);

      // id is reassigned after the nested bind, so a later miss is reported under its own id, not
      // layout_delete.
      id = R.id.operateView;
      OperateView operateView = ViewBindings.findChildViewById(rootView, id);
      if (operateView == null) {
        break missingId;
      }

      id = R.id.rlNormal;
      RelativeLayout rlNormal = ViewBindings.findChildViewById(rootView, id);
      if (rlNormal == null) {
        break missingId;
      }

      id = R.id.videoThumbPositionLayout;
      RelativeLayout videoThumbPositionLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbPositionLayout == null) {
        break missingId;
      }

      // The nested binding, not the raw view, is passed in layoutDelete's slot.
      return new EditLibCommonLayoutBinding((RelativeLayout) rootView, aiFilterLoading, aiFilterView,
          beatifyFilterView, binding_layoutDelete, operateView, rlNormal, videoThumbPositionLayout);
    }
    // Reached only via break, with id set to the first missing view; the resource name replaces
    // the number in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
