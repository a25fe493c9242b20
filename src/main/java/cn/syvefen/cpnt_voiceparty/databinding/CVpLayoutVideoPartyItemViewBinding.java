/*
 * Binds an item layout of fifteen views into a container the caller supplies: four image views,
 * two avatar containers, two plain views, four RingFocusTextView instances and three text views.
 * inflate attaches the layout's views to parent and binds parent, so parent is the root. bind
 * looks the ids up in the same order as the fields and builds the binding only when all fifteen
 * resolve. The first gap stops the search, and its resource name goes into the exception.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.view.RingAvatarContainView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingFocusTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgItemCount;

  /**
   * itemAvatarView and itemBottomAvatarView share the type RingAvatarContainView but have distinct
   * ids, so each field is bound to its own view.
   */
  @NonNull
  public final RingAvatarContainView itemAvatarView;

  @NonNull
  public final RingAvatarContainView itemBottomAvatarView;

  @NonNull
  public final ImageView itemCoverView;

  @NonNull
  public final ImageView itemDecorationView;

  /**
   * ivItemBottomBg and placeHolder are held as plain View, so callers reach only View methods
   * through them.
   */
  @NonNull
  public final View ivItemBottomBg;

  @NonNull
  public final View placeHolder;

  @NonNull
  public final ImageView rightBadge;

  /**
   * Four fields use RingFocusTextView, and the lookup result is assigned to that type. A view with
   * one of these ids that is not that class fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final RingFocusTextView tvBottomItemDes;

  @NonNull
  public final RingFocusTextView tvHighQualityOwner;

  @NonNull
  public final RingFocusTextView tvItemClassifyDes;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final RingFocusTextView tvItemDes;

  @NonNull
  public final TextView tvItemState;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Takes sixteen parameters in field order, and bind passes them by position. Many of them share
   * a type (four RingFocusTextView, three TextView, four ImageView), so swapping two would still
   * compile and would bind views to the wrong fields.
   */
  private CVpLayoutVideoPartyItemViewBinding(@NonNull View rootView,
      @NonNull ImageView imgItemCount, @NonNull RingAvatarContainView itemAvatarView,
      @NonNull RingAvatarContainView itemBottomAvatarView, @NonNull ImageView itemCoverView,
      @NonNull ImageView itemDecorationView, @NonNull View ivItemBottomBg,
      @NonNull View placeHolder, @NonNull ImageView rightBadge,
      @NonNull RingFocusTextView tvBottomItemDes, @NonNull RingFocusTextView tvHighQualityOwner,
      @NonNull RingFocusTextView tvItemClassifyDes, @NonNull TextView tvItemCount,
      @NonNull RingFocusTextView tvItemDes, @NonNull TextView tvItemState,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.imgItemCount = imgItemCount;
    this.itemAvatarView = itemAvatarView;
    this.itemBottomAvatarView = itemBottomAvatarView;
    this.itemCoverView = itemCoverView;
    this.itemDecorationView = itemDecorationView;
    this.ivItemBottomBg = ivItemBottomBg;
    this.placeHolder = placeHolder;
    this.rightBadge = rightBadge;
    this.tvBottomItemDes = tvBottomItemDes;
    this.tvHighQualityOwner = tvHighQualityOwner;
    this.tvItemClassifyDes = tvItemClassifyDes;
    this.tvItemCount = tvItemCount;
    this.tvItemDes = tvItemDes;
    this.tvItemState = tvItemState;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Views are attached into parent, and parent is what bind receives, so the binding's root and
    // the container are the same object.
    inflater.inflate(R.layout.c_vp_layout_video_party_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpLayoutVideoPartyItemViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Example: when the first eleven lookups succeed and tvItemCount is absent, id equals
    // R.id.tvItemCount at the break. tvItemDes, tvItemState and tvItemTitle are never searched,
    // and the exception message carries the tvItemCount resource name.
    missingId: {
      id = R.id.imgItemCount;
      ImageView imgItemCount = ViewBindings.findChildViewById(rootView, id);
      if (imgItemCount == null) {
        break missingId;
      }

      id = R.id.itemAvatarView;
      RingAvatarContainView itemAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarView == null) {
        break missingId;
      }

      id = R.id.itemBottomAvatarView;
      RingAvatarContainView itemBottomAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (itemBottomAvatarView == null) {
        break missingId;
      }

      id = R.id.itemCoverView;
      ImageView itemCoverView = ViewBindings.findChildViewById(rootView, id);
      if (itemCoverView == null) {
        break missingId;
      }

      id = R.id.itemDecorationView;
      ImageView itemDecorationView = ViewBindings.findChildViewById(rootView, id);
      if (itemDecorationView == null) {
        break missingId;
      }

      id = R.id.ivItemBottomBg;
      View ivItemBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBottomBg == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.rightBadge;
      ImageView rightBadge = ViewBindings.findChildViewById(rootView, id);
      if (rightBadge == null) {
        break missingId;
      }

      id = R.id.tvBottomItemDes;
      RingFocusTextView tvBottomItemDes = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomItemDes == null) {
        break missingId;
      }

      id = R.id.tvHighQualityOwner;
      RingFocusTextView tvHighQualityOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvHighQualityOwner == null) {
        break missingId;
      }

      id = R.id.tvItemClassifyDes;
      RingFocusTextView tvItemClassifyDes = ViewBindings.findChildViewById(rootView, id);
      if (tvItemClassifyDes == null) {
        break missingId;
      }

      id = R.id.tvItemCount;
      TextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tvItemDes;
      RingFocusTextView tvItemDes = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDes == null) {
        break missingId;
      }

      id = R.id.tvItemState;
      TextView tvItemState = ViewBindings.findChildViewById(rootView, id);
      if (tvItemState == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen null checks pass, which is what backs the @NonNull on every
      // field.
      return new CVpLayoutVideoPartyItemViewBinding(rootView, imgItemCount, itemAvatarView,
          itemBottomAvatarView, itemCoverView, itemDecorationView, ivItemBottomBg, placeHolder,
          rightBadge, tvBottomItemDes, tvHighQualityOwner, tvItemClassifyDes, tvItemCount, tvItemDes,
          tvItemState, tvItemTitle);
    }
    // Runs only after a break, so id is always the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
