/*
 * Gives typed access to the root and six child views of one inflated item layout: three ImageViews
 * and three TextViews. Both inflate overloads inflate the layout and pass its root to bind, which
 * resolves each child by id and builds the instance. bind throws, naming the first absent id.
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

public final class CVpItemKtvAudioRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView ivIcon;

  /**
   * bind sets this from the same cast root as the private rootView_, so this field and getRoot()
   * return the same ConstraintLayout object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvTitle;

  private CVpItemKtvAudioRecordBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView imgDelete, @NonNull ImageView imgPlay, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvShare,
      @NonNull TextView tvSingerName, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.imgDelete = imgDelete;
    this.imgPlay = imgPlay;
    this.ivIcon = ivIcon;
    this.rootView = rootView;
    this.tvShare = tvShare;
    this.tvSingerName = tvSingerName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CVpItemKtvAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemKtvAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_item_ktv_audio_record, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, as addView is called on it. The inflate
      // call above uses the parent only for layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemKtvAudioRecordBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the missing view. For
    // example, it holds R.id.tvShare if imgDelete, imgPlay and ivIcon were found but tvShare was
    // not.
    missingId: {
      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, and it is cast again below; both casts
      // yield the same object. A root that is not a ConstraintLayout throws ClassCastException
      // here, before tvShare is checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvSingerName;
      TextView tvSingerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CVpItemKtvAudioRecordBinding((ConstraintLayout) rootView, imgDelete, imgPlay,
          ivIcon, rootView_, tvShare, tvSingerName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
