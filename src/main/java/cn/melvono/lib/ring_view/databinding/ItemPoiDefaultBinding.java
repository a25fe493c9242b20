/*
 * Holds the views of one item_poi_default layout: a location image, a flag image, a title and a
 * subtitle inside a LinearLayout root. The root is exposed twice, through getRoot and as
 * poiDefault, because the root itself carries that id. The inflate overloads inflate the layout
 * and pass its root to bind, which fills four references by child lookup and takes the fifth
 * straight from the root. The first absent child stops bind with a NullPointerException naming its
 * id.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

import androidx.viewbinding.ViewBindings;

public final class ItemPoiDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoction;

  /**
   * Same object as rootView; bind takes it from the root rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout poiDefault;

  @NonNull
  public final ImageView poiDefaultFlag;

  @NonNull
  public final TextView poiDefaultSubtitle;

  @NonNull
  public final TextView poiDefaultTitle;

  private ItemPoiDefaultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLoction,
      @NonNull LinearLayout poiDefault, @NonNull ImageView poiDefaultFlag,
      @NonNull TextView poiDefaultSubtitle, @NonNull TextView poiDefaultTitle) {
    this.rootView = rootView;
    this.ivLoction = ivLoction;
    this.poiDefault = poiDefault;
    this.poiDefaultFlag = poiDefaultFlag;
    this.poiDefaultSubtitle = poiDefaultSubtitle;
    this.poiDefaultTitle = poiDefaultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoiDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoiDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; a true attachToParent with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_poi_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiDefaultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in the order iv_loction, poi_default_flag, poi_default_subtitle,
    // poi_default_title; if both the flag and the title are absent, only poi_default_flag appears
    // in the message.
    missingId: {
      id = R.id.iv_loction;
      ImageView ivLoction = ViewBindings.findChildViewById(rootView, id);
      if (ivLoction == null) {
        break missingId;
      }

      // No null check here: the id belongs to the root, so the root is reused, and a root that is
      // not a LinearLayout throws ClassCastException before the remaining children are searched.
      LinearLayout poiDefault = (LinearLayout) rootView;

      id = R.id.poi_default_flag;
      ImageView poiDefaultFlag = ViewBindings.findChildViewById(rootView, id);
      if (poiDefaultFlag == null) {
        break missingId;
      }

      id = R.id.poi_default_subtitle;
      TextView poiDefaultSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (poiDefaultSubtitle == null) {
        break missingId;
      }

      id = R.id.poi_default_title;
      TextView poiDefaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (poiDefaultTitle == null) {
        break missingId;
      }

      return new ItemPoiDefaultBinding((LinearLayout) rootView, ivLoction, poiDefault,
          poiDefaultFlag, poiDefaultSubtitle, poiDefaultTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
