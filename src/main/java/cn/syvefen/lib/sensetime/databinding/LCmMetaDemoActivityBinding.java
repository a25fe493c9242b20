/*
 * Binds the views of the l_cm_meta_demo_activity layout to typed fields, so callers can reach them
 * without doing their own id lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up seven required children in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. The root must be a FrameLayout, and it fills both
 * rootView and llContent.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaDemoActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind takes it from the root itself rather than
   * from a child lookup. Anything done through llContent therefore acts on the root.
   */
  @NonNull
  public final FrameLayout llContent;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvOpenHumanSelect;

  @NonNull
  public final TextView tvOpenLoading;

  @NonNull
  public final TextView tvOpenMetaHuman;

  @NonNull
  public final TextView tvOpenPlaza;

  @NonNull
  public final TextView tvOpenPlazaGuest;

  @NonNull
  public final TextView tvRefresh;

  /**
   * The constructor is private, so bind is the only way to build an instance, and it calls this
   * only after every lookup has succeeded. Because of that, no field of a live binding is ever
   * null.
   */
  private LCmMetaDemoActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout llContent,
      @NonNull TextView tvLoading, @NonNull TextView tvOpenHumanSelect,
      @NonNull TextView tvOpenLoading, @NonNull TextView tvOpenMetaHuman,
      @NonNull TextView tvOpenPlaza, @NonNull TextView tvOpenPlazaGuest,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvLoading = tvLoading;
    this.tvOpenHumanSelect = tvOpenHumanSelect;
    this.tvOpenLoading = tvOpenLoading;
    this.tvOpenMetaHuman = tvOpenMetaHuman;
    this.tvOpenPlaza = tvOpenPlaza;
    this.tvOpenPlazaGuest = tvOpenPlazaGuest;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmMetaDemoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so the layout_
    // attributes on the XML root are dropped, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaDemoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent build the root's layout params while the call
    // still returns the inflated root rather than parent. The root is then attached only if asked.
    // When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.l_cm_meta_demo_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmMetaDemoActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails here with a
      // ClassCastException instead of the missing-view message.
      FrameLayout llContent = (FrameLayout) rootView;

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvOpenHumanSelect;
      TextView tvOpenHumanSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenHumanSelect == null) {
        break missingId;
      }

      id = R.id.tvOpenLoading;
      TextView tvOpenLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLoading == null) {
        break missingId;
      }

      id = R.id.tvOpenMetaHuman;
      TextView tvOpenMetaHuman = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenMetaHuman == null) {
        break missingId;
      }

      id = R.id.tvOpenPlaza;
      TextView tvOpenPlaza = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPlaza == null) {
        break missingId;
      }

      id = R.id.tvOpenPlazaGuest;
      TextView tvOpenPlazaGuest = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPlazaGuest == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new LCmMetaDemoActivityBinding((FrameLayout) rootView, llContent, tvLoading,
          tvOpenHumanSelect, tvOpenLoading, tvOpenMetaHuman, tvOpenPlaza, tvOpenPlazaGuest,
          tvRefresh);
    }
    // This is reached only through a break, so id still holds the lookup that failed. For example,
    // if tvOpenLoading were absent, tvLoading and tvOpenHumanSelect would already have been found,
    // and the message would end with that id's resource name, in package:id/tvOpenLoading form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
