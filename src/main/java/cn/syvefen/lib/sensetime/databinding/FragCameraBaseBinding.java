/*
 * Wraps the frag_camera_base layout, whose ConstraintLayout root holds two ViewStubs, an
 * SLTouchFocusView, a TextView, an ImageView and a TextSurface. inflate produces the root and
 * passes it to bind, which finds each child by id and constructs the binding only if all six
 * exist. The stubs are held unexpanded, so callers can inflate them later.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.syvefen.lib.lib_anisurface.TextSurface;
import cn.syvefen.lib.sensetime.R;

import com.quarolor.slmediasdkandroid.ui.SLTouchFocusView;

import androidx.viewbinding.ViewBindings;

public final class FragCameraBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the ViewStub itself; once a ViewStub is inflated it removes itself from its parent, so
   * this field then refers to a detached stub and the inflated view comes from the View that
   * inflate returns.
   */
  @NonNull
  public final ViewStub controllerStub;

  @NonNull
  public final SLTouchFocusView focusRect;

  @NonNull
  public final TextView fpsText;

  @NonNull
  public final ImageView mosaicMask;

  /**
   * Same as controllerStub: the reference stays on the stub after it is replaced.
   */
  @NonNull
  public final ViewStub previewStub;

  @NonNull
  public final TextSurface textSurface;

  private FragCameraBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub controllerStub, @NonNull SLTouchFocusView focusRect,
      @NonNull TextView fpsText, @NonNull ImageView mosaicMask, @NonNull ViewStub previewStub,
      @NonNull TextSurface textSurface) {
    this.rootView = rootView;
    this.controllerStub = controllerStub;
    this.focusRect = focusRect;
    this.fpsText = fpsText;
    this.mosaicMask = mosaicMask;
    this.previewStub = previewStub;
    this.textSurface = textSurface;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCameraBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCameraBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root, which bind
    // expects; attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.frag_camera_base, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCameraBaseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each id is written before its lookup, so the break leaves id naming the child that was not
      // found; with controllerStub present but focusRect absent, the error names focusRect.
      id = R.id.controllerStub;
      ViewStub controllerStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (controllerStub == null) {
        break missingId;
      }

      id = R.id.focusRect;
      SLTouchFocusView focusRect = (SLTouchFocusView) ViewBindings.findChildViewById(rootView, id);
      if (focusRect == null) {
        break missingId;
      }

      id = R.id.fpsText;
      TextView fpsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fpsText == null) {
        break missingId;
      }

      id = R.id.mosaicMask;
      ImageView mosaicMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mosaicMask == null) {
        break missingId;
      }

      id = R.id.previewStub;
      ViewStub previewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (previewStub == null) {
        break missingId;
      }

      id = R.id.textSurface;
      TextSurface textSurface = (TextSurface) ViewBindings.findChildViewById(rootView, id);
      if (textSurface == null) {
        break missingId;
      }

      // All lookups succeeded; the root must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new FragCameraBaseBinding((ConstraintLayout) rootView, controllerStub, focusRect,
          fpsText, mosaicMask, previewStub, textSurface);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
