/*
 * Binds the heart-beat mode layout: a ConstraintLayout root with the heart-beat area view, a
 * barrier and three text views. inflate creates the tree and passes it to bind, which requires all
 * five children by id and throws on the first one missing. Callers get one holder whose fields
 * point straight at those views, plus the root through getRoot.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.heart.HeartBeatModeView;

import androidx.viewbinding.ViewBindings;

/**
 * 心动模式
 */
public final class CVpModeHeartBeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier draws nothing, but it is still a View with an id, so bind requires
   * it just like the visible children.
   */
  @NonNull
  public final Barrier btnBarrier;

  @NonNull
  public final HeartBeatModeView heartBeatArea;

  @NonNull
  public final TextView tvHeartBeatFinish;

  @NonNull
  public final TextView tvHeartBeatFuncBtn;

  @NonNull
  public final TextView tvHeartBeatStartOfficial;

  private CVpModeHeartBeatBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier btnBarrier,
      @NonNull HeartBeatModeView heartBeatArea, @NonNull TextView tvHeartBeatFinish,
      @NonNull TextView tvHeartBeatFuncBtn, @NonNull TextView tvHeartBeatStartOfficial) {
    this.rootView = rootView;
    this.btnBarrier = btnBarrier;
    this.heartBeatArea = heartBeatArea;
    this.tvHeartBeatFinish = tvHeartBeatFinish;
    this.tvHeartBeatFuncBtn = tvHeartBeatFuncBtn;
    this.tvHeartBeatStartOfficial = tvHeartBeatStartOfficial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpModeHeartBeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpModeHeartBeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps build layout params only; attaching is done by hand just below, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_mode_heart_beat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpModeHeartBeatBinding bind(@NonNull View rootView) {
    // Tracks which id is being resolved; after a break out of the block it is the id that could
    // not be found.
    int id;
    missingId: {
      // The barrier is checked first, so a layout lacking it fails here before any text view is
      // examined.
      id = R.id.btnBarrier;
      Barrier btnBarrier = ViewBindings.findChildViewById(rootView, id);
      if (btnBarrier == null) {
        break missingId;
      }

      id = R.id.heartBeatArea;
      HeartBeatModeView heartBeatArea = ViewBindings.findChildViewById(rootView, id);
      if (heartBeatArea == null) {
        break missingId;
      }

      id = R.id.tvHeartBeatFinish;
      TextView tvHeartBeatFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartBeatFinish == null) {
        break missingId;
      }

      id = R.id.tvHeartBeatFuncBtn;
      TextView tvHeartBeatFuncBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartBeatFuncBtn == null) {
        break missingId;
      }

      id = R.id.tvHeartBeatStartOfficial;
      TextView tvHeartBeatStartOfficial = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartBeatStartOfficial == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CVpModeHeartBeatBinding((ConstraintLayout) rootView, btnBarrier, heartBeatArea,
          tvHeartBeatFinish, tvHeartBeatFuncBtn, tvHeartBeatStartOfficial);
    }
    // Turns the numeric id into its resource name so the message identifies the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
