/*
 * Binds the frag_prev_image layout, whose root is a ConstraintLayout, to twenty-three typed view
 * fields. inflate produces the root view and passes it to bind. bind resolves twenty-two children
 * by id in a fixed order and reuses the root itself as resultLayout. If any child lookup yields
 * null, bind throws instead of building a partial binding, so a returned instance has every field
 * non-null. Instances hold only final references and no other state.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class FragPrevImageBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the same object as resultLayout, since bind casts the one root view for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final View circle;

  @NonNull
  public final LinearLayout circleLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView downloadToCol;

  @NonNull
  public final TextView edit;

  @NonNull
  public final EditText etGifAddText;

  @NonNull
  public final FrameLayout flGray;

  @NonNull
  public final ImageView gLSurfaceView;

  @NonNull
  public final ImageView gif;

  @NonNull
  public final RelativeLayout gifLayout;

  @NonNull
  public final ImageView ivAbnormal;

  @NonNull
  public final ImageView ivToPublish;

  /**
   * Not a child of the root but the root view itself, assigned by a cast in bind rather than found
   * by a lookup.
   */
  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final ConstraintLayout rlBottomNormal;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final TextView shareToRinger;

  @NonNull
  public final TextView toPublish;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDownGif;

  @NonNull
  public final TextView tvGifAddText;

  /**
   * Takes the root plus one argument per public field, in field order; bind is the only caller and
   * supplies only non-null values.
   */
  private FragPrevImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout bottomLayout, @NonNull View circle,
      @NonNull LinearLayout circleLayout, @NonNull ImageView close,
      @NonNull TextView downloadToCol, @NonNull TextView edit, @NonNull EditText etGifAddText,
      @NonNull FrameLayout flGray, @NonNull ImageView gLSurfaceView, @NonNull ImageView gif,
      @NonNull RelativeLayout gifLayout, @NonNull ImageView ivAbnormal,
      @NonNull ImageView ivToPublish, @NonNull ConstraintLayout resultLayout,
      @NonNull ConstraintLayout rlBottomNormal, @NonNull ImageView shadow,
      @NonNull TextView shareToRinger, @NonNull TextView toPublish,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvConfirm,
      @NonNull TextView tvDownGif, @NonNull TextView tvGifAddText) {
    this.rootView = rootView;
    this.back = back;
    this.bottomLayout = bottomLayout;
    this.circle = circle;
    this.circleLayout = circleLayout;
    this.close = close;
    this.downloadToCol = downloadToCol;
    this.edit = edit;
    this.etGifAddText = etGifAddText;
    this.flGray = flGray;
    this.gLSurfaceView = gLSurfaceView;
    this.gif = gif;
    this.gifLayout = gifLayout;
    this.ivAbnormal = ivAbnormal;
    this.ivToPublish = ivToPublish;
    this.resultLayout = resultLayout;
    this.rlBottomNormal = rlBottomNormal;
    this.shadow = shadow;
    this.shareToRinger = shareToRinger;
    this.toPublish = toPublish;
    this.topLayout = topLayout;
    this.tvConfirm = tvConfirm;
    this.tvDownGif = tvDownGif;
    this.tvGifAddText = tvGifAddText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPrevImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates detached from any container; attaching getRoot() is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the returned view is the layout root
   * rather than parent, and bind searches the right tree. Attachment, when requested, is done
   * afterwards with addView, which requires parent to be non-null in that case.
   */
  @NonNull
  public static FragPrevImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_prev_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPrevImageBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved, so that the code after the labeled block knows which
    // view was missing.
    int id;
    // Every failed lookup breaks out of this block to the error path below; falling through to the
    // return happens only when all lookups succeed.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the root's descendants, not the root itself, which is why
      // resultLayout is obtained by casting instead.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.circleLayout;
      LinearLayout circleLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.download_to_col;
      TextView downloadToCol = ViewBindings.findChildViewById(rootView, id);
      if (downloadToCol == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.etGifAddText;
      EditText etGifAddText = ViewBindings.findChildViewById(rootView, id);
      if (etGifAddText == null) {
        break missingId;
      }

      id = R.id.flGray;
      FrameLayout flGray = ViewBindings.findChildViewById(rootView, id);
      if (flGray == null) {
        break missingId;
      }

      id = R.id.gLSurfaceView;
      ImageView gLSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (gLSurfaceView == null) {
        break missingId;
      }

      id = R.id.gif;
      ImageView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.gifLayout;
      RelativeLayout gifLayout = ViewBindings.findChildViewById(rootView, id);
      if (gifLayout == null) {
        break missingId;
      }

      id = R.id.iv_abnormal;
      ImageView ivAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (ivAbnormal == null) {
        break missingId;
      }

      id = R.id.iv_to_publish;
      ImageView ivToPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivToPublish == null) {
        break missingId;
      }

      // This cast sits between the ivToPublish and rlBottomNormal lookups. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException only after the first fourteen
      // lookups have passed, and before rlBottomNormal is checked.
      ConstraintLayout resultLayout = (ConstraintLayout) rootView;

      id = R.id.rlBottomNormal;
      ConstraintLayout rlBottomNormal = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomNormal == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.share_to_ringer;
      TextView shareToRinger = ViewBindings.findChildViewById(rootView, id);
      if (shareToRinger == null) {
        break missingId;
      }

      id = R.id.to_publish;
      TextView toPublish = ViewBindings.findChildViewById(rootView, id);
      if (toPublish == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_down_gif;
      TextView tvDownGif = ViewBindings.findChildViewById(rootView, id);
      if (tvDownGif == null) {
        break missingId;
      }

      // Last lookup. If, say, tv_down_gif were missing, the twenty lookups before it would pass,
      // id would hold R.id.tv_down_gif, and this lookup would never run.
      id = R.id.tvGifAddText;
      TextView tvGifAddText = ViewBindings.findChildViewById(rootView, id);
      if (tvGifAddText == null) {
        break missingId;
      }

      // The root is cast again here for the rootView parameter; it is the same object already held
      // in resultLayout.
      return new FragPrevImageBinding((ConstraintLayout) rootView, back, bottomLayout, circle,
          circleLayout, close, downloadToCol, edit, etGifAddText, flGray, gLSurfaceView, gif,
          gifLayout, ivAbnormal, ivToPublish, resultLayout, rlBottomNormal, shadow, shareToRinger,
          toPublish, topLayout, tvConfirm, tvDownGif, tvGifAddText);
    }
    // Builds the exception message from the resource name of the id recorded before the failing
    // lookup, so the error points at a named view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
