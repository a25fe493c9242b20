/*
 * Binds the c_vp_dialog_video_party_connect_num layout, whose ConstraintLayout root holds an
 * included sub-layout plus a confirm text and a title text. bind finds the included view by the ID
 * content and wraps it with CVpViewVideoPartyConnectNumBinding.bind. Callers therefore reach the
 * nested views through the content field rather than directly. inflate builds the tree and
 * delegates to bind.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogVideoPartyConnectNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included layout; its root is the view found under R.id.content.
   */
  @NonNull
  public final CVpViewVideoPartyConnectNumBinding content;

  @NonNull
  public final TextView ivConfirm;

  @NonNull
  public final TextView tvTitle;

  private CVpDialogVideoPartyConnectNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull CVpViewVideoPartyConnectNumBinding content, @NonNull TextView ivConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.ivConfirm = ivConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogVideoPartyConnectNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogVideoPartyConnectNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_dialog_video_party_connect_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogVideoPartyConnectNumBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs before ivConfirm and tvTitle are looked up, so any exception it
      // raises surfaces ahead of a missing ivConfirm or tvTitle.
      CVpViewVideoPartyConnectNumBinding binding_content = CVpViewVideoPartyConnectNumBinding.bind(content);

      id = R.id.ivConfirm;
      TextView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CVpDialogVideoPartyConnectNumBinding((ConstraintLayout) rootView, binding_content,
          ivConfirm, tvTitle);
    }
    // Only this method's own failed lookups reach this point through break; an exception from the
    // nested bind propagates directly and skips this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
