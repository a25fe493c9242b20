/*
 * Gives typed access to the views of the received-post chat item, a tree with a RelativeLayout
 * root and fourteen bound children, among them a FlowLayout, an ExpandableTextView and a
 * TextViewFixTouchConsume. The inflate overloads read the layout and pass the root to bind. bind
 * looks up each child by id in a fixed order, then either returns a binding holding all of them or
 * throws, naming the first id it could not find. The constructor is private, so bind is the only
 * way to obtain an instance, and every field is final.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.platform.view.FlowLayout;
import cn.syvefen.android.square.ui.ExpandableTextView;

import com.vanniktech.emoji.TextViewFixTouchConsume;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout {@code c_ct_item_chat_received_post}.
 */
public final class CCtItemChatReceivedPostBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view passed to bind, cast to RelativeLayout.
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
  public final ImageView headShare;

  @NonNull
  public final FrameLayout headShareBg;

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

  /**
   * Only stores references and checks nothing, relying on bind to have already rejected any null
   * lookup.
   */
  private CCtItemChatReceivedPostBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerAttach, @NonNull LinearLayout containerContent,
      @NonNull ImageView expandCollapse, @NonNull TextViewFixTouchConsume expandableText,
      @NonNull ImageView headShare, @NonNull FrameLayout headShareBg, @NonNull ImageView ivSpam,
      @NonNull RelativeLayout postLayout, @NonNull FlowLayout squareItemLiushi,
      @NonNull TextView squareItemLocation, @NonNull ExpandableTextView squareItemText,
      @NonNull TextView textSignature, @NonNull ConstraintLayout title,
      @NonNull TextView toPostDetail) {
    this.rootView = rootView;
    this.containerAttach = containerAttach;
    this.containerContent = containerContent;
    this.expandCollapse = expandCollapse;
    this.expandableText = expandableText;
    this.headShare = headShare;
    this.headShareBg = headShareBg;
    this.ivSpam = ivSpam;
    this.postLayout = postLayout;
    this.squareItemLiushi = squareItemLiushi;
    this.squareItemLocation = squareItemLocation;
    this.squareItemText = squareItemText;
    this.textSignature = textSignature;
    this.title = title;
    this.toPostDetail = toPostDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemChatReceivedPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, so no container layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemChatReceivedPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root rather than the
    // parent, which bind needs because it casts that view to RelativeLayout.
    View root = inflater.inflate(R.layout.c_ct_item_chat_received_post, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemChatReceivedPostBinding bind(@NonNull View rootView) {
    int id;
    // The fourteen lookups run in field order; a null from any of them breaks out with id left at
    // that lookup, and the remaining views are not searched.
    missingId: {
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
      ImageView headShare = ViewBindings.findChildViewById(rootView, id);
      if (headShare == null) {
        break missingId;
      }

      id = R.id.head_share_bg;
      FrameLayout headShareBg = ViewBindings.findChildViewById(rootView, id);
      if (headShareBg == null) {
        break missingId;
      }

      id = R.id.ivSpam;
      ImageView ivSpam = ViewBindings.findChildViewById(rootView, id);
      if (ivSpam == null) {
        break missingId;
      }

      id = R.id.post_layout;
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
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_post_detail;
      TextView toPostDetail = ViewBindings.findChildViewById(rootView, id);
      if (toPostDetail == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a RelativeLayout, but it only
      // runs after every child has been found.
      return new CCtItemChatReceivedPostBinding((RelativeLayout) rootView, containerAttach,
          containerContent, expandCollapse, expandableText, headShare, headShareBg, ivSpam,
          postLayout, squareItemLiushi, squareItemLocation, squareItemText, textSignature, title,
          toPostDetail);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, a
    // missing title view gives a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
