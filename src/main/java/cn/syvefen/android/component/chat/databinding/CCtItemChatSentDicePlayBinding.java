/*
 * Binds the three views of the c_ct_item_chat_sent_dice_play layout to typed fields, so callers
 * can reach them without looking them up themselves. Both inflate overloads end in bind. bind
 * looks up each required child by id and builds the instance only when all of them are present;
 * otherwise it throws, naming the first id it could not find. The root must be a LinearLayout,
 * because bind casts it to one.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatSentDicePlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final TextView tvDramaIntroduce;

  @NonNull
  public final TextView tvName;

  private CCtItemChatSentDicePlayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlayState, @NonNull TextView tvDramaIntroduce,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivPlayState = ivPlayState;
    this.tvDramaIntroduce = tvDramaIntroduce;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemChatSentDicePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemChatSentDicePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. Attaching is
    // done by hand below, so bind receives the inflated layout root rather than the parent. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.c_ct_item_chat_sent_dice_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemChatSentDicePlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so after a break the id variable names the view that was
    // missing. The order here decides which id is reported when several views are absent.
    missingId: {
      id = R.id.iv_play_state;
      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.tv_drama_introduce;
      TextView tvDramaIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvDramaIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new CCtItemChatSentDicePlayBinding((LinearLayout) rootView, ivPlayState,
          tvDramaIntroduce, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
