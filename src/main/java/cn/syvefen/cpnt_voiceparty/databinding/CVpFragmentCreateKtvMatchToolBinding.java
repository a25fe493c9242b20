/*
 * Binds the layout for the fragment that creates a KTV match tool: title and description inputs, a
 * radio group with two buttons, a history plugin view, a back image, a slide bar and several
 * labels. The inflate overloads build the tree and pass its root to bind. bind looks up fourteen
 * children one after another, keeping the current id so that the first missing view can be named.
 * It builds the instance only after every lookup succeeds, and the fields never change afterwards.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.KToolMatchHistoryPlugin;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentCreateKtvMatchToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton badBtn;

  @NonNull
  public final EditText edtDesc;

  @NonNull
  public final EditText edtTitle;

  @NonNull
  public final RadioButton goodBtn;

  @NonNull
  public final ConstraintLayout group;

  @NonNull
  public final KToolMatchHistoryPlugin historyPlugin;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final View slideBar;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvDescName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvTypeName;

  private CVpFragmentCreateKtvMatchToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton badBtn, @NonNull EditText edtDesc, @NonNull EditText edtTitle,
      @NonNull RadioButton goodBtn, @NonNull ConstraintLayout group,
      @NonNull KToolMatchHistoryPlugin historyPlugin, @NonNull ImageView imgBack,
      @NonNull RadioGroup rgType, @NonNull View slideBar, @NonNull TextView tvCreate,
      @NonNull TextView tvDescName, @NonNull TextView tvTitle, @NonNull TextView tvTitleName,
      @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.badBtn = badBtn;
    this.edtDesc = edtDesc;
    this.edtTitle = edtTitle;
    this.goodBtn = goodBtn;
    this.group = group;
    this.historyPlugin = historyPlugin;
    this.imgBack = imgBack;
    this.rgType = rgType;
    this.slideBar = slideBar;
    this.tvCreate = tvCreate;
    this.tvDescName = tvDescName;
    this.tvTitle = tvTitle;
    this.tvTitleName = tvTitleName;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentCreateKtvMatchToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false so the inflater returns the layout's own root for bind instead of
   * parent. Adding the view happens afterwards by hand. A true attachToParent with a null parent
   * throws from addView.
   */
  @NonNull
  public static CVpFragmentCreateKtvMatchToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_fragment_create_ktv_match_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are listed, and the first null stops the block. For
   * example, if edtTitle and tvTitle are both absent, the exception names edtTitle, because it is
   * checked before tvTitle. Every lookup searches below rootView only.
   */
  @NonNull
  public static CVpFragmentCreateKtvMatchToolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.badBtn;
      RadioButton badBtn = ViewBindings.findChildViewById(rootView, id);
      if (badBtn == null) {
        break missingId;
      }

      id = R.id.edtDesc;
      EditText edtDesc = ViewBindings.findChildViewById(rootView, id);
      if (edtDesc == null) {
        break missingId;
      }

      id = R.id.edtTitle;
      EditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.goodBtn;
      RadioButton goodBtn = ViewBindings.findChildViewById(rootView, id);
      if (goodBtn == null) {
        break missingId;
      }

      // group is a ConstraintLayout inside the root and is a different view from rootView, even
      // though both have the same type.
      id = R.id.group;
      ConstraintLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.historyPlugin;
      KToolMatchHistoryPlugin historyPlugin = ViewBindings.findChildViewById(rootView, id);
      if (historyPlugin == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rgType;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      // The layout id is slide_bar while the field is slideBar. Renaming the id in the layout
      // breaks this reference to R.id.slide_bar.
      id = R.id.slide_bar;
      View slideBar = ViewBindings.findChildViewById(rootView, id);
      if (slideBar == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvDescName;
      TextView tvDescName = ViewBindings.findChildViewById(rootView, id);
      if (tvDescName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tvTypeName;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout. If the layout's top view has a different type, this
      // throws ClassCastException even though all fourteen children were found.
      return new CVpFragmentCreateKtvMatchToolBinding((ConstraintLayout) rootView, badBtn, edtDesc,
          edtTitle, goodBtn, group, historyPlugin, imgBack, rgType, slideBar, tvCreate, tvDescName,
          tvTitle, tvTitleName, tvTypeName);
    }
    // id holds whichever id was assigned last before the break. getResourceName expands it into
    // the full name used in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
