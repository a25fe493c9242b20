/*
 * Wraps the search result screen's layout so callers reach its views through typed final fields
 * instead of repeated lookups. Both inflate overloads build the view tree from the layout resource
 * and pass its root to bind. bind finds each required child by id and constructs the binding only
 * when all eight are present; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CCtActivitySearchResultBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the passed view to RelativeLayout
   * to fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final EasyRecyclerView rvDeal;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvName;

  private CCtActivitySearchResultBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView imgBack, @NonNull ImageView imgClose, @NonNull ImageView imgSearch,
      @NonNull RelativeLayout rlSearch, @NonNull EasyRecyclerView rvDeal, @NonNull TextView tvCancel,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.imgSearch = imgSearch;
    this.rlSearch = rlSearch;
    this.rvDeal = rvDeal;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout params; attaching is done
    // separately below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.c_ct_activity_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtActivitySearchResultBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and the first null breaks out with id still set; for example,
    // if et_search is found but img_back is not, the error names img_back and the other six ids
    // are never searched.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rvDeal;
      EasyRecyclerView rvDeal = ViewBindings.findChildViewById(rootView, id);
      if (rvDeal == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a RelativeLayout would
      // throw ClassCastException here.
      return new CCtActivitySearchResultBinding((RelativeLayout) rootView, etSearch, imgBack,
          imgClose, imgSearch, rlSearch, rvDeal, tvCancel, tvName);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
