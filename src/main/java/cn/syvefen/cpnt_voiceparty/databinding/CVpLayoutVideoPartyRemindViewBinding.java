/*
 * Binds the six views of a layout that is inflated directly into a parent supplied by the caller:
 * a ConstraintLayout, a RecyclerView and four text views. inflate requires a non-null parent, adds
 * the layout to it and binds the parent itself, so getRoot returns that parent. bind resolves the
 * children in a fixed order and throws a NullPointerException naming the first ID it cannot find,
 * without checking the ones after it.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyRemindViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout ctlRemind;

  @NonNull
  public final RecyclerView remindRecyclerView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvRemindMore;

  private CVpLayoutVideoPartyRemindViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout ctlRemind, @NonNull RecyclerView remindRecyclerView,
      @NonNull TextView tvEmpty, @NonNull TextView tvFollow, @NonNull TextView tvRemind,
      @NonNull TextView tvRemindMore) {
    this.rootView = rootView;
    this.ctlRemind = ctlRemind;
    this.remindRecyclerView = remindRecyclerView;
    this.tvEmpty = tvEmpty;
    this.tvFollow = tvFollow;
    this.tvRemind = tvRemind;
    this.tvRemindMore = tvRemindMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyRemindViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a clear "parent" message before the inflater runs; without a parent
    // there is nothing to inflate into or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the children are then
    // found under parent rather than under a separate root view.
    inflater.inflate(R.layout.c_vp_layout_video_party_remind_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpLayoutVideoPartyRemindViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: ctlRemind, remindRecyclerView, tvEmpty, tvFollow, tvRemind,
    // tvRemindMore. If both tvEmpty and tvRemind are absent, only tvEmpty is reported.
    missingId: {
      id = R.id.ctlRemind;
      ConstraintLayout ctlRemind = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctlRemind == null) {
        break missingId;
      }

      id = R.id.remindRecyclerView;
      RecyclerView remindRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (remindRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvRemind;
      TextView tvRemind = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tvRemindMore;
      TextView tvRemindMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemindMore == null) {
        break missingId;
      }

      return new CVpLayoutVideoPartyRemindViewBinding(rootView, ctlRemind, remindRecyclerView,
          tvEmpty, tvFollow, tvRemind, tvRemindMore);
    }
    // getResourceName turns the numeric ID back into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
