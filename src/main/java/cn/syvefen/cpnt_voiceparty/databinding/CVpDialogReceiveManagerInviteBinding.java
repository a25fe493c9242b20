/*
 * Wraps the manager-invite dialog layout, a RelativeLayout root with a tip container and seven
 * text views for the title, content, a confirm action, a decline action and a second title and
 * body pair. bind checks each required child in turn under the given root and stores them in final
 * fields. If any required child is missing it throws, naming that child. The two inflate methods
 * create the view tree and hand it to bind, so every path produces a fully filled binding or an
 * exception.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * 接收管理邀请弹框
 *
 */
public final class CVpDialogReceiveManagerInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTip;

  /**
   * Holds the root itself rather than a child, so rlAll and getRoot refer to the same view.
   */
  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final TextView tvConfirmInvite;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNotInvite;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWhyContent;

  @NonNull
  public final TextView tvWhyTitle;

  private CVpDialogReceiveManagerInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTip, @NonNull RelativeLayout rlAll,
      @NonNull TextView tvConfirmInvite, @NonNull TextView tvContent, @NonNull TextView tvNotInvite,
      @NonNull TextView tvTitle, @NonNull TextView tvWhyContent, @NonNull TextView tvWhyTitle) {
    this.rootView = rootView;
    this.llTip = llTip;
    this.rlAll = rlAll;
    this.tvConfirmInvite = tvConfirmInvite;
    this.tvContent = tvContent;
    this.tvNotInvite = tvNotInvite;
    this.tvTitle = tvTitle;
    this.tvWhyContent = tvWhyContent;
    this.tvWhyTitle = tvWhyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogReceiveManagerInviteBinding bind(@NonNull View view) {
    int id;
    // Each lookup first stores its id in id, so the exception after the block can report exactly
    // which view was missing. If tv_content is absent, the tv_not_invite, tv_title, tv_why_content
    // and tv_why_title lookups are skipped.
    missingId: {
      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(view, id);
      if (llTip == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id, so this step can never break out of the block; a
      // root of another type throws ClassCastException instead.
      RelativeLayout rlAll = (RelativeLayout) view;

      id = R.id.tv_confirm_invite;
      TextView tvConfirmInvite = ViewBindings.findChildViewById(view, id);
      if (tvConfirmInvite == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(view, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_not_invite;
      TextView tvNotInvite = ViewBindings.findChildViewById(view, id);
      if (tvNotInvite == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_why_content;
      TextView tvWhyContent = ViewBindings.findChildViewById(view, id);
      if (tvWhyContent == null) {
        break missingId;
      }

      id = R.id.tv_why_title;
      TextView tvWhyTitle = ViewBindings.findChildViewById(view, id);
      if (tvWhyTitle == null) {
        break missingId;
      }

      return new CVpDialogReceiveManagerInviteBinding((RelativeLayout) view, llTip, rlAll,
          tvConfirmInvite, tvContent, tvNotInvite, tvTitle, tvWhyContent, tvWhyTitle);
    }
    // id still holds the value set just before the failed lookup, which getResourceName turns into
    // a readable name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CVpDialogReceiveManagerInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller adds getRoot to a container if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogReceiveManagerInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing, so parent only supplies layout params here.
    View root = inflater.inflate(R.layout.c_vp_dialog_receive_manager_invite, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
