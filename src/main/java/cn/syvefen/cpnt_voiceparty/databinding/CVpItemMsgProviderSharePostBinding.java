/*
 * Binds the c_vp_item_msg_provider_share_post layout, whose root is a RelativeLayout, to sixteen
 * typed child-view fields. inflate builds the tree and always routes it through bind. bind finds
 * each child by id in a fixed order, stops at the first one that is absent and throws a
 * NullPointerException with that view's resource name. Only when all sixteen are found does the
 * private constructor store them, so a live binding never has a null field. getRoot returns the
 * same root object that bind received.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.platform.view.FlowLayout;
import cn.syvefen.android.square.ui.ExpandableTextView;
import cn.syvefen.cpnt_voiceparty.R;

import com.vanniktech.emoji.TextViewFixTouchConsume;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderSharePostBinding implements ViewBinding {
  /**
   * This is the object returned by getRoot. It is the RelativeLayout that bind cast from its
   * argument.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerAttach;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final ImageView expandCollapse;

  @NonNull
  public final TextViewFixTouchConsume expandableText;

  @NonNull
  public final RingAvatarView headShare;

  @NonNull
  public final FrameLayout headShareBg;

  @NonNull
  public final RingAvatarView ivAvatar;

  @NonNull
  public final ImageView ivSpam;

  @NonNull
  public final RelativeLayout postLayout;

  @NonNull
  public final FlowLayout squareItemLiushi;

  @NonNull
  public final TextView squareItemLocation;

  @NonNull
  public final ExpandableTextView squareItemText;

  @NonNull
  public final TextView textSignature;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView toPostDetail;

  @NonNull
  public final TextView tvSignatureName;

  /**
   * The constructor is private, and bind calls it only after all sixteen lookups have succeeded.
   * It stores the views exactly as they were found, with no further checks.
   */
  private CVpItemMsgProviderSharePostBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerAttach, @NonNull LinearLayout containerContent,
      @NonNull ImageView expandCollapse, @NonNull TextViewFixTouchConsume expandableText,
      @NonNull RingAvatarView headShare, @NonNull FrameLayout headShareBg,
      @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivSpam,
      @NonNull RelativeLayout postLayout, @NonNull FlowLayout squareItemLiushi,
      @NonNull TextView squareItemLocation, @NonNull ExpandableTextView squareItemText,
      @NonNull TextView textSignature, @NonNull ConstraintLayout title,
      @NonNull TextView toPostDetail, @NonNull TextView tvSignatureName) {
    this.rootView = rootView;
    this.containerAttach = containerAttach;
    this.containerContent = containerContent;
    this.expandCollapse = expandCollapse;
    this.expandableText = expandableText;
    this.headShare = headShare;
    this.headShareBg = headShareBg;
    this.ivAvatar = ivAvatar;
    this.ivSpam = ivSpam;
    this.postLayout = postLayout;
    this.squareItemLiushi = squareItemLiushi;
    this.squareItemLocation = squareItemLocation;
    this.squareItemText = squareItemText;
    this.textSignature = textSignature;
    this.title = title;
    this.toPostDetail = toPostDetail;
    this.tvSignatureName = tvSignatureName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMsgProviderSharePostBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload supplies no parent and no attachment, so the root is inflated standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMsgProviderSharePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root against the parent without
    // adding it. That keeps the returned root equal to the layout root that bind expects.
    View root = inflater.inflate(R.layout.c_vp_item_msg_provider_share_post, parent, false);
    if (attachToParent) {
      // Attachment needs a non-null parent; attachToParent true with a null parent throws at
      // addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMsgProviderSharePostBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The lookups run in declaration order, starting with container_attach. For each one, id is
      // set before the search so a failed search can report the right resource.
      id = R.id.container_attach;
      FrameLayout containerAttach = ViewBindings.findChildViewById(rootView, id);
      if (containerAttach == null) {
        break missingId;
      }

      id = R.id.container_content;
      LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.expand_collapse;
      ImageView expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      TextViewFixTouchConsume expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.head_share;
      RingAvatarView headShare = ViewBindings.findChildViewById(rootView, id);
      if (headShare == null) {
        break missingId;
      }

      id = R.id.head_share_bg;
      FrameLayout headShareBg = ViewBindings.findChildViewById(rootView, id);
      if (headShareBg == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // The ivAvatar id is shared with other item layouts in this package. That does not matter
      // here, because the lookup only searches this root's subtree.
      RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSpam;
      ImageView ivSpam = ViewBindings.findChildViewById(rootView, id);
      if (ivSpam == null) {
        break missingId;
      }

      id = R.id.post_layout;
      // post_layout is a RelativeLayout nested inside the root, separate from the RelativeLayout
      // held as rootView.
      RelativeLayout postLayout = ViewBindings.findChildViewById(rootView, id);
      if (postLayout == null) {
        break missingId;
      }

      id = R.id.square_item_liushi;
      FlowLayout squareItemLiushi = ViewBindings.findChildViewById(rootView, id);
      if (squareItemLiushi == null) {
        break missingId;
      }

      id = R.id.square_item_location;
      TextView squareItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (squareItemLocation == null) {
        break missingId;
      }

      id = R.id.square_item_text;
      ExpandableTextView squareItemText = ViewBindings.findChildViewById(rootView, id);
      if (squareItemText == null) {
        break missingId;
      }

      id = R.id.text_signature;
      TextView textSignature = ViewBindings.findChildViewById(rootView, id);
      if (textSignature == null) {
        break missingId;
      }

      id = R.id.title;
      // title must be a ConstraintLayout. If the XML view with this id has a different type, the
      // generic lookup fails with ClassCastException rather than returning null.
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_post_detail;
      TextView toPostDetail = ViewBindings.findChildViewById(rootView, id);
      if (toPostDetail == null) {
        break missingId;
      }

      id = R.id.tv_signature_name;
      TextView tvSignatureName = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureName == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout. The argument order must
      // match the constructor's parameter order, because several parameters share a type and a
      // swap would still compile.
      return new CVpItemMsgProviderSharePostBinding((RelativeLayout) rootView, containerAttach,
          containerContent, expandCollapse, expandableText, headShare, headShareBg, ivAvatar,
          ivSpam, postLayout, squareItemLiushi, squareItemLocation, squareItemText, textSignature,
          title, toPostDetail, tvSignatureName);
    }
    // This is reached only through a break, with id naming the failed view. For example, if the
    // first fifteen views are present but tv_signature_name is not, the message ends with that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
