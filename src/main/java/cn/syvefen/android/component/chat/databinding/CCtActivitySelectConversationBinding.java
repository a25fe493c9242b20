/*
 * Wraps the select-conversation screen's layout, exposing its ten required child views as typed
 * final fields alongside the root. inflate creates the view tree from the layout resource,
 * optionally attaches it, and delegates to bind. bind looks up every child under the root in a
 * fixed order and constructs the binding only if none is missing. A failed lookup ends in a
 * NullPointerException carrying the resource name of the first absent view, so a layout lacking
 * any of these ids cannot produce a partly filled binding.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CCtActivitySelectConversationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed back by getRoot; bind requires the supplied view to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EasyRecyclerView conversationList;

  @NonNull
  public final TextView icUserFollow;

  @NonNull
  public final LinearLayout previewTitle;

  @NonNull
  public final ImageView settingBackIvbtn;

  @NonNull
  public final TextView settingTitleText;

  @NonNull
  public final RelativeLayout squareShareTitle;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvMutilyChoose;

  @NonNull
  public final TextView tvShare;

  private CCtActivitySelectConversationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull EasyRecyclerView conversationList,
      @NonNull TextView icUserFollow, @NonNull LinearLayout previewTitle,
      @NonNull ImageView settingBackIvbtn, @NonNull TextView settingTitleText,
      @NonNull RelativeLayout squareShareTitle, @NonNull TextView tvComplete,
      @NonNull TextView tvMutilyChoose, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.conversationList = conversationList;
    this.icUserFollow = icUserFollow;
    this.previewTitle = previewTitle;
    this.settingBackIvbtn = settingBackIvbtn;
    this.settingTitleText = settingTitleText;
    this.squareShareTitle = squareShareTitle;
    this.tvComplete = tvComplete;
    this.tvMutilyChoose = tvMutilyChoose;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtActivitySelectConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params; the
    // caller must place it, for example via setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtActivitySelectConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so parent only provides layout params; when
    // attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.c_ct_activity_select_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtActivitySelectConversationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each lookup overwrites id before searching, so the value after a break identifies the
    // failing view; for example, if cancel, conversation_list and ic_user_follow are found but
    // preview_title is not, the message names preview_title and the remaining six ids are skipped.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.conversation_list;
      EasyRecyclerView conversationList = ViewBindings.findChildViewById(rootView, id);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.ic_user_follow;
      TextView icUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (icUserFollow == null) {
        break missingId;
      }

      id = R.id.preview_title;
      LinearLayout previewTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewTitle == null) {
        break missingId;
      }

      id = R.id.setting_back_ivbtn;
      ImageView settingBackIvbtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBackIvbtn == null) {
        break missingId;
      }

      id = R.id.setting_title_text;
      TextView settingTitleText = ViewBindings.findChildViewById(rootView, id);
      if (settingTitleText == null) {
        break missingId;
      }

      id = R.id.square_share_title;
      RelativeLayout squareShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (squareShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_mutily_choose;
      TextView tvMutilyChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvMutilyChoose == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned views; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new CCtActivitySelectConversationBinding((LinearLayout) rootView, cancel,
          conversationList, icUserFollow, previewTitle, settingBackIvbtn, settingTitleText,
          squareShareTitle, tvComplete, tvMutilyChoose, tvShare);
    }
    // Resolves id to its package:type/name string so the exception reports a readable view name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
