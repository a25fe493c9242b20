/*
 * Holds typed references to the views of the c_pt_fragment_avatar_make layout so callers can reach
 * them without their own id lookups. Callers get an instance in one of two ways. The inflate
 * methods build the layout and hand its root to bind. Callers can also call bind directly on a
 * root that was inflated elsewhere. bind looks up every required child by id in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException that names it. Otherwise
 * it passes all of the views to the private constructor. The instance only stores references and
 * sets no adapters, listeners or values on any view.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.EditPointLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one root it
 * was created from; a new root needs a new bind call.
 */
public final class CPtFragmentAvatarMakeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null because the constructor is reachable only from bind, which
   * throws before construction whenever a lookup yields null.
   */
  @NonNull
  public final FrameLayout flAvatarBuy;

  @NonNull
  public final FrameLayout flAvatarSave;

  @NonNull
  public final ImageView ivAvatarBack;

  @NonNull
  public final ImageView ivAvatarSelectBack;

  @NonNull
  public final ImageView ivAvatarSelectNext;

  @NonNull
  public final ImageView ivCloseEdit;

  @NonNull
  public final ImageView ivPointBack;

  @NonNull
  public final ImageView ivPointNext;

  /**
   * lavLoading, lotSlipGuide and pointGuide are Lottie animation views; this class neither loads
   * an animation into them nor starts playback.
   */
  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final LinearLayout llAvatarPointRevert;

  @NonNull
  public final LinearLayout llAvatarRevert;

  @NonNull
  public final LinearLayout llHorizontal;

  @NonNull
  public final LinearLayout llPointOpera;

  @NonNull
  public final LinearLayout llSlipGuide;

  @NonNull
  public final LinearLayout llVertical;

  /**
   * loadError and loading are ConstraintLayout containers found by id beneath the root, so they
   * are separate objects from rootView.
   */
  @NonNull
  public final ConstraintLayout loadError;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LottieAnimationView lotSlipGuide;

  /**
   * EditPointLayout is a view class of this library, and the field name matches the layout id
   * mEditPointLayout.
   */
  @NonNull
  public final EditPointLayout mEditPointLayout;

  @NonNull
  public final RelativeLayout makeAvatarView;

  @NonNull
  public final LottieAnimationView pointGuide;

  @NonNull
  public final TextView reload;

  /**
   * The three RecyclerViews come back with no layout manager or adapter set here, so callers
   * attach their own before any items can show.
   */
  @NonNull
  public final RecyclerView rvAvatarColor;

  @NonNull
  public final RecyclerView rvAvatarComponent;

  @NonNull
  public final RecyclerView rvAvatarType;

  /**
   * Both SeekBars keep the range and progress declared in the layout; this class registers no
   * change listener on them.
   */
  @NonNull
  public final SeekBar sbHorizontal;

  @NonNull
  public final SeekBar sbVertical;

  @NonNull
  public final TextView tvCelian;

  @NonNull
  public final TextView tvHorizontal;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvPointReduction;

  @NonNull
  public final TextView tvReduction;

  @NonNull
  public final TextView tvToastGuide;

  @NonNull
  public final TextView tvVertical;

  @NonNull
  public final TextView tvZhenglian;

  /**
   * Typed as plain View, so whatever view class carries the view_line id satisfies the binding.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private so that a binding can only come from bind, which checks each argument for null first.
   * The argument order must match the call in bind. Many neighbouring parameters share a type, so
   * a swapped pair would still compile but bind the wrong views.
   */
  private CPtFragmentAvatarMakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAvatarBuy, @NonNull FrameLayout flAvatarSave,
      @NonNull ImageView ivAvatarBack, @NonNull ImageView ivAvatarSelectBack,
      @NonNull ImageView ivAvatarSelectNext, @NonNull ImageView ivCloseEdit,
      @NonNull ImageView ivPointBack, @NonNull ImageView ivPointNext,
      @NonNull LottieAnimationView lavLoading, @NonNull LinearLayout llAvatarPointRevert,
      @NonNull LinearLayout llAvatarRevert, @NonNull LinearLayout llHorizontal,
      @NonNull LinearLayout llPointOpera, @NonNull LinearLayout llSlipGuide,
      @NonNull LinearLayout llVertical, @NonNull ConstraintLayout loadError,
      @NonNull ConstraintLayout loading, @NonNull TextView loadingText,
      @NonNull LottieAnimationView lotSlipGuide, @NonNull EditPointLayout mEditPointLayout,
      @NonNull RelativeLayout makeAvatarView, @NonNull LottieAnimationView pointGuide,
      @NonNull TextView reload, @NonNull RecyclerView rvAvatarColor,
      @NonNull RecyclerView rvAvatarComponent, @NonNull RecyclerView rvAvatarType,
      @NonNull SeekBar sbHorizontal, @NonNull SeekBar sbVertical, @NonNull TextView tvCelian,
      @NonNull TextView tvHorizontal, @NonNull TextView tvOperation,
      @NonNull TextView tvPointReduction, @NonNull TextView tvReduction,
      @NonNull TextView tvToastGuide, @NonNull TextView tvVertical, @NonNull TextView tvZhenglian,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.flAvatarBuy = flAvatarBuy;
    this.flAvatarSave = flAvatarSave;
    this.ivAvatarBack = ivAvatarBack;
    this.ivAvatarSelectBack = ivAvatarSelectBack;
    this.ivAvatarSelectNext = ivAvatarSelectNext;
    this.ivCloseEdit = ivCloseEdit;
    this.ivPointBack = ivPointBack;
    this.ivPointNext = ivPointNext;
    this.lavLoading = lavLoading;
    this.llAvatarPointRevert = llAvatarPointRevert;
    this.llAvatarRevert = llAvatarRevert;
    this.llHorizontal = llHorizontal;
    this.llPointOpera = llPointOpera;
    this.llSlipGuide = llSlipGuide;
    this.llVertical = llVertical;
    this.loadError = loadError;
    this.loading = loading;
    this.loadingText = loadingText;
    this.lotSlipGuide = lotSlipGuide;
    this.mEditPointLayout = mEditPointLayout;
    this.makeAvatarView = makeAvatarView;
    this.pointGuide = pointGuide;
    this.reload = reload;
    this.rvAvatarColor = rvAvatarColor;
    this.rvAvatarComponent = rvAvatarComponent;
    this.rvAvatarType = rvAvatarType;
    this.sbHorizontal = sbHorizontal;
    this.sbVertical = sbVertical;
    this.tvCelian = tvCelian;
    this.tvHorizontal = tvHorizontal;
    this.tvOperation = tvOperation;
    this.tvPointReduction = tvPointReduction;
    this.tvReduction = tvReduction;
    this.tvToastGuide = tvToastGuide;
    this.tvVertical = tvVertical;
    this.tvZhenglian = tvZhenglian;
    this.viewLine = viewLine;
  }

  /**
   * Returns the root passed to bind; after inflate this is the freshly inflated layout, which is
   * in a parent only if attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent means the root's layout_ attributes get no parent layout params
   * and the root is not attached, so the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static CPtFragmentAvatarMakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false and then added by hand, so bind runs on
   * the layout's own root rather than on parent. parent still supplies layout params for the
   * root's layout_ attributes.
   */
  @NonNull
  public static CPtFragmentAvatarMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_pt_fragment_avatar_make, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that contains the required ids, including one inflated elsewhere. rootView
   * must be a ConstraintLayout; otherwise the cast at the end throws ClassCastException, but only
   * after all lookups have succeeded.
   */
  @NonNull
  public static CPtFragmentAvatarMakeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.flAvatarBuy;
      // findChildViewById searches only the subtrees of rootView's direct children, not rootView
      // itself, and returns null when rootView is not a ViewGroup. A view with this id but of
      // another class fails the assignment with ClassCastException rather than yielding null.
      FrameLayout flAvatarBuy = ViewBindings.findChildViewById(rootView, id);
      if (flAvatarBuy == null) {
        break missingId;
      }

      id = R.id.flAvatarSave;
      FrameLayout flAvatarSave = ViewBindings.findChildViewById(rootView, id);
      if (flAvatarSave == null) {
        break missingId;
      }

      id = R.id.ivAvatarBack;
      ImageView ivAvatarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBack == null) {
        break missingId;
      }

      id = R.id.ivAvatarSelectBack;
      ImageView ivAvatarSelectBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarSelectBack == null) {
        break missingId;
      }

      id = R.id.ivAvatarSelectNext;
      ImageView ivAvatarSelectNext = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarSelectNext == null) {
        break missingId;
      }

      id = R.id.ivCloseEdit;
      ImageView ivCloseEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseEdit == null) {
        break missingId;
      }

      id = R.id.ivPointBack;
      ImageView ivPointBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPointBack == null) {
        break missingId;
      }

      id = R.id.ivPointNext;
      ImageView ivPointNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPointNext == null) {
        break missingId;
      }

      id = R.id.lavLoading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.llAvatarPointRevert;
      LinearLayout llAvatarPointRevert = ViewBindings.findChildViewById(rootView, id);
      if (llAvatarPointRevert == null) {
        break missingId;
      }

      id = R.id.llAvatarRevert;
      LinearLayout llAvatarRevert = ViewBindings.findChildViewById(rootView, id);
      if (llAvatarRevert == null) {
        break missingId;
      }

      id = R.id.llHorizontal;
      LinearLayout llHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (llHorizontal == null) {
        break missingId;
      }

      id = R.id.llPointOpera;
      LinearLayout llPointOpera = ViewBindings.findChildViewById(rootView, id);
      if (llPointOpera == null) {
        break missingId;
      }

      id = R.id.llSlipGuide;
      LinearLayout llSlipGuide = ViewBindings.findChildViewById(rootView, id);
      if (llSlipGuide == null) {
        break missingId;
      }

      id = R.id.llVertical;
      LinearLayout llVertical = ViewBindings.findChildViewById(rootView, id);
      if (llVertical == null) {
        break missingId;
      }

      id = R.id.loadError;
      ConstraintLayout loadError = ViewBindings.findChildViewById(rootView, id);
      if (loadError == null) {
        break missingId;
      }

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.lotSlipGuide;
      LottieAnimationView lotSlipGuide = ViewBindings.findChildViewById(rootView, id);
      if (lotSlipGuide == null) {
        break missingId;
      }

      // The lookup is typed to EditPointLayout, so a plain view carrying this id in the layout
      // would fail the assignment rather than bind.
      id = R.id.mEditPointLayout;
      EditPointLayout mEditPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (mEditPointLayout == null) {
        break missingId;
      }

      id = R.id.makeAvatarView;
      RelativeLayout makeAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (makeAvatarView == null) {
        break missingId;
      }

      id = R.id.pointGuide;
      LottieAnimationView pointGuide = ViewBindings.findChildViewById(rootView, id);
      if (pointGuide == null) {
        break missingId;
      }

      // Lookups run in a fixed sequence, so when several ids are absent the message names the
      // earliest one: with both reload and tvCelian absent, only reload is reported.
      id = R.id.reload;
      TextView reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.rvAvatarColor;
      RecyclerView rvAvatarColor = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatarColor == null) {
        break missingId;
      }

      id = R.id.rvAvatarComponent;
      RecyclerView rvAvatarComponent = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatarComponent == null) {
        break missingId;
      }

      id = R.id.rvAvatarType;
      RecyclerView rvAvatarType = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatarType == null) {
        break missingId;
      }

      id = R.id.sbHorizontal;
      SeekBar sbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (sbHorizontal == null) {
        break missingId;
      }

      id = R.id.sbVertical;
      SeekBar sbVertical = ViewBindings.findChildViewById(rootView, id);
      if (sbVertical == null) {
        break missingId;
      }

      id = R.id.tvCelian;
      TextView tvCelian = ViewBindings.findChildViewById(rootView, id);
      if (tvCelian == null) {
        break missingId;
      }

      id = R.id.tvHorizontal;
      TextView tvHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontal == null) {
        break missingId;
      }

      id = R.id.tvOperation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tvPointReduction;
      TextView tvPointReduction = ViewBindings.findChildViewById(rootView, id);
      if (tvPointReduction == null) {
        break missingId;
      }

      id = R.id.tvReduction;
      TextView tvReduction = ViewBindings.findChildViewById(rootView, id);
      if (tvReduction == null) {
        break missingId;
      }

      id = R.id.tvToastGuide;
      TextView tvToastGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvToastGuide == null) {
        break missingId;
      }

      id = R.id.tvVertical;
      TextView tvVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvVertical == null) {
        break missingId;
      }

      id = R.id.tvZhenglian;
      TextView tvZhenglian = ViewBindings.findChildViewById(rootView, id);
      if (tvZhenglian == null) {
        break missingId;
      }

      // The resource id is view_line while the field is viewLine; renaming the id in the layout
      // means changing this R.id reference too.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all 37 lookups returned non-null. The root is cast here, and the
      // argument order mirrors the constructor's parameter list.
      return new CPtFragmentAvatarMakeBinding((ConstraintLayout) rootView, flAvatarBuy,
          flAvatarSave, ivAvatarBack, ivAvatarSelectBack, ivAvatarSelectNext, ivCloseEdit,
          ivPointBack, ivPointNext, lavLoading, llAvatarPointRevert, llAvatarRevert, llHorizontal,
          llPointOpera, llSlipGuide, llVertical, loadError, loading, loadingText, lotSlipGuide,
          mEditPointLayout, makeAvatarView, pointGuide, reload, rvAvatarColor, rvAvatarComponent,
          rvAvatarType, sbHorizontal, sbVertical, tvCelian, tvHorizontal, tvOperation,
          tvPointReduction, tvReduction, tvToastGuide, tvVertical, tvZhenglian, viewLine);
    }
    // Reached only through a break, so id holds the resource whose lookup failed. getResourceName
    // turns it into the full package:type/entry name; for example, a layout without reload yields
    // a message ending in id/reload.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout and binding that disagree fail at bind time instead of at the
    // first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
