/*
 * Wraps the room topic reset warning dialog, a RelativeLayout root with one content text view and
 * two action text views. bind looks up the three children in order, throws naming the first
 * missing one, and otherwise stores all three with the root in final fields. Both inflate methods
 * build the layout without attaching it, add it to a parent only on request, and then call bind.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * 房间重置主题弹窗提醒
 *
 */
public final class CVpDialogResetRoomTopicWarnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvUpdate;

  private CVpDialogResetRoomTopicWarnBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvLater, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvLater = tvLater;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogResetRoomTopicWarnBinding bind(@NonNull View view) {
    int id;
    // id always names the current lookup, so the exception below reports the view that was
    // missing, for example tvLater, which then leaves tvUpdate unchecked.
    missingId: {
      // The search runs only beneath the view passed in, so it finds this layout's own tv_content.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(view, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLater;
      TextView tvLater = ViewBindings.findChildViewById(view, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(view, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new CVpDialogResetRoomTopicWarnBinding((RelativeLayout) view, tvContent, tvLater,
          tvUpdate);
    }
    // Entered only after a break; the resource name of id goes into the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CVpDialogResetRoomTopicWarnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogResetRoomTopicWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the optional addView below does that step.
    View root = inflater.inflate(R.layout.c_vp_dialog_reset_room_topic_warn, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
