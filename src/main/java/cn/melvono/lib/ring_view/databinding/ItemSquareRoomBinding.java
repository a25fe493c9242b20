/*
 * Holds the views of one item_square_room layout: a background image, a Lottie animation view,
 * four text views, three avatar frames, three avatar images and one plain view, all under a
 * RelativeLayout root. The inflate overloads inflate the layout without attaching it, optionally
 * add it to the parent, and then call bind. bind makes thirteen child lookups in a fixed order and
 * builds the binding only when every one succeeds; otherwise it throws a NullPointerException
 * naming the first id it could not find. Callers then reach each view through the public final
 * fields.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ItemSquareRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * flAvatar1 to flAvatar3 and ivAvatar1 to ivAvatar3 are six separate lookups, so a FrameLayout
   * and the ImageView of the same number are distinct references.
   */
  @NonNull
  public final FrameLayout flAvatar1;

  @NonNull
  public final FrameLayout flAvatar2;

  @NonNull
  public final FrameLayout flAvatar3;

  @NonNull
  public final ImageView ivAvatar1;

  @NonNull
  public final ImageView ivAvatar2;

  @NonNull
  public final ImageView ivAvatar3;

  @NonNull
  public final ImageView ivBackground;

  /**
   * bind requires a LottieAnimationView at R.id.lotCover, so that library's class must be present
   * whenever this layout is inflated.
   */
  @NonNull
  public final LottieAnimationView lotCover;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewCountStart;

  private ItemSquareRoomBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAvatar1,
      @NonNull FrameLayout flAvatar2, @NonNull FrameLayout flAvatar3, @NonNull ImageView ivAvatar1,
      @NonNull ImageView ivAvatar2, @NonNull ImageView ivAvatar3, @NonNull ImageView ivBackground,
      @NonNull LottieAnimationView lotCover, @NonNull TextView tvCount, @NonNull TextView tvDesc,
      @NonNull TextView tvJoin, @NonNull TextView tvName, @NonNull View viewCountStart) {
    this.rootView = rootView;
    this.flAvatar1 = flAvatar1;
    this.flAvatar2 = flAvatar2;
    this.flAvatar3 = flAvatar3;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivBackground = ivBackground;
    this.lotCover = lotCover;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvJoin = tvJoin;
    this.tvName = tvName;
    this.viewCountStart = viewCountStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSquareRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are built for the root, and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquareRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params suited to parent;
    // adding it afterwards is done only when asked, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_square_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquareRoomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups follow the field order flAvatar1 through viewCountStart, and id is overwritten
    // before each one; if tvDesc and tvName are both absent, the break happens at tvDesc and the
    // message names only that id.
    missingId: {
      id = R.id.flAvatar1;
      FrameLayout flAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar1 == null) {
        break missingId;
      }

      id = R.id.flAvatar2;
      FrameLayout flAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar2 == null) {
        break missingId;
      }

      id = R.id.flAvatar3;
      FrameLayout flAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar3 == null) {
        break missingId;
      }

      id = R.id.ivAvatar1;
      ImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.ivAvatar2;
      ImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivAvatar3;
      ImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.lotCover;
      // findChildViewById returns whatever view has the id, cast to the declared type, so a view
      // at lotCover that is not a LottieAnimationView throws ClassCastException here instead of
      // reaching the missing-id path.
      LottieAnimationView lotCover = ViewBindings.findChildViewById(rootView, id);
      if (lotCover == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewCountStart;
      View viewCountStart = ViewBindings.findChildViewById(rootView, id);
      if (viewCountStart == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemSquareRoomBinding((RelativeLayout) rootView, flAvatar1, flAvatar2, flAvatar3,
          ivAvatar1, ivAvatar2, ivAvatar3, ivBackground, lotCover, tvCount, tvDesc, tvJoin, tvName,
          viewCountStart);
    }
    // Converts the failing numeric id to its package:type/name form so the exception reads as a
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
