/*
 * Holds typed references to the chat map screen layout: a back image, a map view, a location
 * panel, a title bar and two location text labels. Views are resolved only in bind, which both
 * inflate methods call on the new root. bind checks six ids in order and throws a
 * NullPointerException naming the first missing one.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.baidu.mapapi.map.TextureMapView;

import androidx.viewbinding.ViewBindings;

public final class CCtActChatMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView detailBack;

  /**
   * TextureMapView comes from the imported map SDK. The binding only holds the reference, so any
   * lifecycle calls the view needs are left to the caller.
   */
  @NonNull
  public final TextureMapView mTexturemap;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final TextView tvLocationAddress;

  @NonNull
  public final TextView tvLocationTitle;

  private CCtActChatMapBinding(@NonNull RelativeLayout rootView, @NonNull ImageView detailBack,
      @NonNull TextureMapView mTexturemap, @NonNull RelativeLayout rlLocation,
      @NonNull RelativeLayout titleLay, @NonNull TextView tvLocationAddress,
      @NonNull TextView tvLocationTitle) {
    this.rootView = rootView;
    this.detailBack = detailBack;
    this.mTexturemap = mTexturemap;
    this.rlLocation = rlLocation;
    this.titleLay = titleLay;
    this.tvLocationAddress = tvLocationAddress;
    this.tvLocationTitle = tvLocationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtActChatMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done here with addView instead of by the inflater, so bind receives the layout
   * root. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static CCtActChatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_act_chat_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtActChatMapBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. A layout lacking both titleLay and tv_location_title reports
    // only titleLay, the earlier of the two.
    missingId: {
      id = R.id.detail_back;
      ImageView detailBack = ViewBindings.findChildViewById(rootView, id);
      if (detailBack == null) {
        break missingId;
      }

      id = R.id.mTexturemap;
      TextureMapView mTexturemap = ViewBindings.findChildViewById(rootView, id);
      if (mTexturemap == null) {
        break missingId;
      }

      id = R.id.rl_location;
      RelativeLayout rlLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.titleLay;
      RelativeLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.tv_location_address;
      TextView tvLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddress == null) {
        break missingId;
      }

      id = R.id.tv_location_title;
      TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check; any other root type throws
      // ClassCastException.
      return new CCtActChatMapBinding((RelativeLayout) rootView, detailBack, mTexturemap,
          rlLocation, titleLay, tvLocationAddress, tvLocationTitle);
    }
    // id is the failed lookup, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
