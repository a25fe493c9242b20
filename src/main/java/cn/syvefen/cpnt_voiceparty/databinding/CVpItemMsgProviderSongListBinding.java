/*
 * Binds the c_vp_item_msg_provider_song_list layout to three typed fields. The sendContainer field
 * is the layout's root itself and needs no lookup. The other two fields, song_container and
 * tvContent, are found by id below the root. inflate always hands its root to bind. bind either
 * returns a binding with all fields set or throws a NullPointerException naming the first missing
 * id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderSongListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout sendContainer;

  @NonNull
  public final LinearLayout songContainer;

  @NonNull
  public final TextView tvContent;

  /**
   * The constructor is private, so bind is the only way to create an instance. Here rootView and
   * sendContainer receive the same object.
   */
  private CVpItemMsgProviderSongListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sendContainer, @NonNull LinearLayout songContainer,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.sendContainer = sendContainer;
    this.songContainer = songContainer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMsgProviderSongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMsgProviderSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment is done explicitly below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_item_msg_provider_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMsgProviderSongListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // sendContainer is the root itself, so it is cast rather than looked up. findChildViewById
      // searches only descendants and would not match the root's own id.
      ConstraintLayout sendContainer = (ConstraintLayout) rootView;

      id = R.id.song_container;
      LinearLayout songContainer = ViewBindings.findChildViewById(rootView, id);
      if (songContainer == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView is cast a second time here. Both casts require the layout's root to be a
      // ConstraintLayout.
      return new CVpItemMsgProviderSongListBinding((ConstraintLayout) rootView, sendContainer,
          songContainer, tvContent);
    }
    // id is the last one assigned, either song_container or tvContent. The cast at the top of the
    // block does not set id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
