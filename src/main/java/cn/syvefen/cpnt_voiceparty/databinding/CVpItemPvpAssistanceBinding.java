/*
 * Gathers the card image, guideline, seat avatar view and eight text views of the
 * c_vp_item_pvp_assistance layout into final fields. The only inflate form adds the layout into a
 * parent the caller must supply and then binds that parent, so the root held here is the caller's
 * container. bind checks for each required child in turn and throws on the first one that is
 * absent. A successful pass through every check is the only way to reach the private constructor.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.pvp.PvpSeatUserAvatarView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemPvpAssistanceBinding implements ViewBinding {
  /**
   * Holds whatever view bind searched; after inflate it is the parent argument, not a view this
   * class created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView cardView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final PvpSeatUserAvatarView seatAvatarView;

  @NonNull
  public final TextView tvAssistance;

  @NonNull
  public final TextView tvMySupport;

  @NonNull
  public final TextView tvMySupportLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvSupport;

  @NonNull
  public final TextView tvSupportLabel;

  private CVpItemPvpAssistanceBinding(@NonNull View rootView, @NonNull ImageView cardView,
      @NonNull Guideline guideLine, @NonNull PvpSeatUserAvatarView seatAvatarView,
      @NonNull TextView tvAssistance, @NonNull TextView tvMySupport,
      @NonNull TextView tvMySupportLabel, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvRate, @NonNull TextView tvSupport, @NonNull TextView tvSupportLabel) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.guideLine = guideLine;
    this.seatAvatarView = seatAvatarView;
    this.tvAssistance = tvAssistance;
    this.tvMySupport = tvMySupport;
    this.tvMySupportLabel = tvMySupportLabel;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvRate = tvRate;
    this.tvSupport = tvSupport;
    this.tvSupportLabel = tvSupportLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemPvpAssistanceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent, the layout would have nowhere to attach and bind would have nothing to
    // search, so null is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the new views to parent because the root is non-null, and the
    // view it returns is ignored.
    inflater.inflate(R.layout.c_vp_item_pvp_assistance, parent);
    // The parent is bound directly, so getRoot on the result returns that same parent.
    return bind(parent);
  }

  @NonNull
  public static CVpItemPvpAssistanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // cardView is checked first, so a layout missing both cardView and tvNum reports cardView;
    // later lookups are skipped once one fails.
    missingId: {
      id = R.id.cardView;
      ImageView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.seatAvatarView;
      PvpSeatUserAvatarView seatAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (seatAvatarView == null) {
        break missingId;
      }

      id = R.id.tvAssistance;
      TextView tvAssistance = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistance == null) {
        break missingId;
      }

      id = R.id.tvMySupport;
      TextView tvMySupport = ViewBindings.findChildViewById(rootView, id);
      if (tvMySupport == null) {
        break missingId;
      }

      id = R.id.tvMySupportLabel;
      TextView tvMySupportLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMySupportLabel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvSupport;
      TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      id = R.id.tvSupportLabel;
      TextView tvSupportLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportLabel == null) {
        break missingId;
      }

      // Reached only when none of the eleven lookups returned null.
      return new CVpItemPvpAssistanceBinding((View) rootView, cardView, guideLine, seatAvatarView,
          tvAssistance, tvMySupport, tvMySupportLabel, tvName, tvNum, tvRate, tvSupport,
          tvSupportLabel);
    }
    // The numeric id is turned into its resource name, so the exception identifies the missing
    // view by name rather than by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
