/*
 * Binds the KTV match tool list item layout, whose root is a RoundLayout, to typed fields for its
 * text, image, container and status views. Callers either inflate through the overloads or pass an
 * existing root to bind. bind resolves eight descendants by id in declaration order, stopping at
 * the first absent one and throwing with its resource name. The roundLayout field is not looked
 * up; it is the root itself, cast between the ring_avatar and signature lookups.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.lib.widget.view.RoundLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpKtvMatchToolListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same instance as roundLayout.
   */
  @NonNull
  private final RoundLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout giftContainer;

  @NonNull
  public final ImageView microPhone;

  @NonNull
  public final ImageView ringAvatar;

  /**
   * Alias of the root, filled by a cast in bind, so it cannot trigger the missing-view error.
   */
  @NonNull
  public final RoundLayout roundLayout;

  @NonNull
  public final TextView signature;

  @NonNull
  public final TextView sponsor;

  /**
   * Typed as RingShapeTextView, so the view under the status id must be that class or a subclass;
   * otherwise the assignment from findChildViewById in bind fails with ClassCastException.
   */
  @NonNull
  public final RingShapeTextView status;

  @NonNull
  public final TextView title;

  private CVpKtvMatchToolListItemBinding(@NonNull RoundLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout giftContainer, @NonNull ImageView microPhone,
      @NonNull ImageView ringAvatar, @NonNull RoundLayout roundLayout,
      @NonNull TextView signature, @NonNull TextView sponsor,
      @NonNull RingShapeTextView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.giftContainer = giftContainer;
    this.microPhone = microPhone;
    this.ringAvatar = ringAvatar;
    this.roundLayout = roundLayout;
    this.signature = signature;
    this.sponsor = sponsor;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public RoundLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpKtvMatchToolListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpKtvMatchToolListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout params derived from the parent;
    // the optional addView follows and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_ktv_match_tool_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpKtvMatchToolListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.giftContainer;
      LinearLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      // The layout ids micro_phone and ring_avatar use underscores while their fields are camel
      // case; the lookup goes by the layout's id names.
      id = R.id.micro_phone;
      ImageView microPhone = ViewBindings.findChildViewById(rootView, id);
      if (microPhone == null) {
        break missingId;
      }

      id = R.id.ring_avatar;
      ImageView ringAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ringAvatar == null) {
        break missingId;
      }

      // Because the cast comes before the signature lookup, a root of the wrong type fails with
      // ClassCastException even when all later views exist.
      RoundLayout roundLayout = (RoundLayout) rootView;

      id = R.id.signature;
      TextView signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.sponsor;
      TextView sponsor = ViewBindings.findChildViewById(rootView, id);
      if (sponsor == null) {
        break missingId;
      }

      id = R.id.status;
      RingShapeTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CVpKtvMatchToolListItemBinding((RoundLayout) rootView, content, giftContainer,
          microPhone, ringAvatar, roundLayout, signature, sponsor, status, title);
    }
    // Example: if content through status resolve but title does not, id is R.id.title here and the
    // message names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
