/*
 * Binds edit_func_common_layout to typed fields for a LottieAnimationView, a
 * BeautifyEditFilterView, a NewOperateView and a nested RelativeLayout. inflate builds the tree
 * and passes its root to bind. bind fetches the four required children in a fixed order and fails
 * with a NullPointerException naming the first absent id, so a returned instance never holds a
 * null field. The root itself is kept separately and exposed through getRoot.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class EditFuncCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView aiFilterLoading;

  @NonNull
  public final BeautifyEditFilterView beatifyFilterView;

  @NonNull
  public final NewOperateView operateView;

  @NonNull
  public final RelativeLayout rlNormal;

  private EditFuncCommonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView aiFilterLoading,
      @NonNull BeautifyEditFilterView beatifyFilterView, @NonNull NewOperateView operateView,
      @NonNull RelativeLayout rlNormal) {
    this.rootView = rootView;
    this.aiFilterLoading = aiFilterLoading;
    this.beatifyFilterView = beatifyFilterView;
    this.operateView = operateView;
    this.rlNormal = rlNormal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFuncCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so the root gets no layout parameters
    // from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFuncCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind expects; attachment happens afterwards only if asked, and asking requires a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.edit_func_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFuncCommonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path; reaching the
    // return inside it means all four lookups succeeded.
    missingId: {
      id = R.id.aiFilterLoading;
      LottieAnimationView aiFilterLoading =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (aiFilterLoading == null) {
        break missingId;
      }

      id = R.id.beatifyFilterView;
      BeautifyEditFilterView beatifyFilterView =
          (BeautifyEditFilterView) ViewBindings.findChildViewById(rootView, id);
      if (beatifyFilterView == null) {
        break missingId;
      }

      id = R.id.operateView;
      NewOperateView operateView = (NewOperateView) ViewBindings.findChildViewById(rootView, id);
      if (operateView == null) {
        break missingId;
      }

      id = R.id.rlNormal;
      RelativeLayout rlNormal = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNormal == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top element must be a
      // RelativeLayout or this cast throws ClassCastException.
      return new EditFuncCommonLayoutBinding((RelativeLayout) rootView, aiFilterLoading,
          beatifyFilterView, operateView, rlNormal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
