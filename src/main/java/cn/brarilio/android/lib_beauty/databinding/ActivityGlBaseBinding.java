/*
 * Inflates the layout holding a frame container, a GLSurfaceView and an ImageView, and wraps the
 * root FrameLayout plus those three children in one holder with final references. Callers either
 * call inflate, which creates the view tree and hands it to bind, or call bind directly on a tree
 * they already have. Both routes end in the private constructor, so a holder exists only when
 * every required child was found.
 */
package cn.brarilio.android.lib_beauty.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.lib_beauty.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityGlBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final GLSurfaceView glview;

  @NonNull
  public final ImageView imgThubnail;

  private ActivityGlBaseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull GLSurfaceView glview, @NonNull ImageView imgThubnail) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.glview = glview;
    this.imgThubnail = imgThubnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build layout params for the root, so the root's own
    // layout params stay unset until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent shape the root's layout params, while
    // attaching is done below only on request; parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_gl_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlBaseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its resource id in id, so a break out of this labeled block carries
    // the first child that is missing, and the children after it are not looked up.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.glview;
      GLSurfaceView glview = (GLSurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (glview == null) {
        break missingId;
      }

      id = R.id.img_thubnail;
      ImageView imgThubnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgThubnail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a FrameLayout.
      return new ActivityGlBaseBinding((FrameLayout) rootView, flContainer, glview, imgThubnail);
    }
    // getResourceName turns the numeric id into its full resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
