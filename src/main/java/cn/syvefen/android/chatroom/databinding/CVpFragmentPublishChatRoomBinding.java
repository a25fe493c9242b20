/*
 * Binds a publish-chat-room fragment layout: a ConstraintLayout root holding a text view and a
 * voice party view. inflate builds the layout's root detached, attaches it only when asked, and
 * hands it to bind. bind resolves both children by id, publishView first, and throws with the
 * first missing id rather than building a binding with a null field.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.PublishVoicePartyView;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentPublishChatRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain TextView here, while the id publishView also appears as a RingShapeTextView
   * field in the invite fragment binding; each binding casts to its own layout's type.
   */
  @NonNull
  public final TextView publishView;

  @NonNull
  public final PublishVoicePartyView publishVoicePartyView;

  private CVpFragmentPublishChatRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView publishView, @NonNull PublishVoicePartyView publishVoicePartyView) {
    this.rootView = rootView;
    this.publishView = publishView;
    this.publishVoicePartyView = publishVoicePartyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentPublishChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentPublishChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes the return value the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.c_vp_fragment_publish_chat_room, parent, false);
    // attachToParent true assumes parent is non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentPublishChatRoomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that could not be found.
    int id;
    // Because id is set before each lookup, a break leaves id on the first missing view.
    missingId: {
      id = R.id.publishView;
      TextView publishView = ViewBindings.findChildViewById(rootView, R.id.publishView);
      if (publishView == null) {
        break missingId;
      }

      id = R.id.publishVoicePartyView;
      PublishVoicePartyView publishVoicePartyView = ViewBindings.findChildViewById(rootView, R.id.publishVoicePartyView);
      if (publishVoicePartyView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new CVpFragmentPublishChatRoomBinding((ConstraintLayout) rootView, publishView,
          publishVoicePartyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
