/*
 * Binds a panel layout whose views are inflated directly into a parent supplied by the caller, and
 * that parent becomes the binding's root. inflate requires the parent, adds the layout content to
 * it and passes the same parent to bind. bind resolves nine descendants by id in a fixed order and
 * either stores them as final fields or throws, naming the first one it could not find. rootView
 * stays a plain View and is never cast.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyCreatePanelViewBinding implements ViewBinding {
  /**
   * Holds the parent container that was passed to inflate or bind, not a view created by this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout ctlName;

  @NonNull
  public final ImageView ivRandomName;

  @NonNull
  public final RecyclerView rvClassify;

  @NonNull
  public final TextView tvAtmosphereBg;

  @NonNull
  public final TextView tvCreateParty;

  @NonNull
  public final TextView tvMyImage;

  @NonNull
  public final TextView tvPartyName;

  @NonNull
  public final TextView tvSingleParty;

  @NonNull
  public final TextView tvTypeTitle;

  private CVpLayoutVideoPartyCreatePanelViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout ctlName, @NonNull ImageView ivRandomName,
      @NonNull RecyclerView rvClassify, @NonNull TextView tvAtmosphereBg,
      @NonNull TextView tvCreateParty, @NonNull TextView tvMyImage, @NonNull TextView tvPartyName,
      @NonNull TextView tvSingleParty, @NonNull TextView tvTypeTitle) {
    this.rootView = rootView;
    this.ctlName = ctlName;
    this.ivRandomName = ivRandomName;
    this.rvClassify = rvClassify;
    this.tvAtmosphereBg = tvAtmosphereBg;
    this.tvCreateParty = tvCreateParty;
    this.tvMyImage = tvMyImage;
    this.tvPartyName = tvPartyName;
    this.tvSingleParty = tvSingleParty;
    this.tvTypeTitle = tvTypeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyCreatePanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check still matters despite @NonNull, because the annotation does not stop a
    // Java caller from passing null. The exception names the argument.
    if (parent == null) {
    throw new NullPointerException("parent");
  }
    // The content must be attached, because bind searches below parent and would not find detached
    // views.
    inflater.inflate(R.layout.c_vp_layout_video_party_create_panel_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpLayoutVideoPartyCreatePanelViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ctlName;
      ConstraintLayout ctlName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctlName == null) {
        break missingId;
      }

      id = R.id.ivRandomName;
      ImageView ivRandomName = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRandomName == null) {
        break missingId;
      }

      // The resource id is rv_classify while the field is rvClassify, so search the layout by the
      // snake-case name.
      id = R.id.rv_classify;
      RecyclerView rvClassify = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvClassify == null) {
        break missingId;
      }

      id = R.id.tvAtmosphereBg;
      TextView tvAtmosphereBg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAtmosphereBg == null) {
        break missingId;
      }

      id = R.id.tvCreateParty;
      TextView tvCreateParty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateParty == null) {
        break missingId;
      }

      id = R.id.tvMyImage;
      TextView tvMyImage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyImage == null) {
        break missingId;
      }

      id = R.id.tvPartyName;
      TextView tvPartyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPartyName == null) {
        break missingId;
      }

      id = R.id.tvSingleParty;
      TextView tvSingleParty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSingleParty == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View that contains all nine children can be bound.
      return new CVpLayoutVideoPartyCreatePanelViewBinding(rootView, ctlName, ivRandomName,
          rvClassify, tvAtmosphereBg, tvCreateParty, tvMyImage, tvPartyName, tvSingleParty,
          tvTypeTitle);
    }
    // Example: if every view through tvPartyName is found but tvSingleParty is not, the message
    // ends with a name ending in id/tvSingleParty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
