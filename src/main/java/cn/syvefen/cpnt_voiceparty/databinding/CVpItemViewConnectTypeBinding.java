/*
 * Binds the online connection option item: a ConstraintLayout root with a head image, a title, a
 * description and a recommendation image. inflate inflates the layout and then calls bind. bind
 * resolves four ids in order and either builds the holder or throws with the name of the first
 * missing id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * 组队房-在线连接选项
 */
public final class CVpItemViewConnectTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView tvDesc;

  /**
   * Bound and cast as an ImageView, so the view with this id must be an ImageView or a subclass of
   * it, or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvRecommend;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private CVpItemViewConnectTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgHead, @NonNull TextView tvDesc, @NonNull ImageView tvRecommend,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.tvDesc = tvDesc;
    this.tvRecommend = tvRecommend;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemViewConnectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemViewConnectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_item_view_connect_type, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemViewConnectTypeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump straight to the shared throw, with id still
    // naming that lookup.
    missingId: {
      id = R.id.imgHead;
      ImageView imgHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      // The cast to ImageView must match the view class that the layout declares for this id.
      ImageView tvRecommend = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four children exist at this point; the root itself is cast here.
      return new CVpItemViewConnectTypeBinding((ConstraintLayout) rootView, imgHead, tvDesc,
          tvRecommend, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
