/*
 * Gives typed access to the blacklist settings layout: a LinearLayout root holding a
 * SuperRecyclerView list and a search EditText. Either inflate overload inflates the layout and
 * passes its root to bind. bind looks up both children by id and builds the binding only when
 * every lookup succeeds; otherwise it throws, naming the first id it could not find.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belnonor.lightadapter.view.SuperRecyclerView;
import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

/**
 * 设置-黑名单管理
 */
public final class ActivitySettingBlacklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperRecyclerView blacklistList;

  @NonNull
  public final EditText searchEditText;

  private ActivitySettingBlacklistBinding(@NonNull LinearLayout rootView,
      @NonNull SuperRecyclerView blacklistList, @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.blacklistList = blacklistList;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout root rather than the parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_setting_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBlacklistBinding bind(@NonNull View rootView) {
    // On a missing child view the loop breaks out with the id that was not found
    int id;
    // Lookups run in a fixed order and stop at the first null, so id always holds the id that
    // failed and later views are never checked.
    missingId: {
      id = R.id.list;
      SuperRecyclerView blacklistList = (SuperRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (blacklistList == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root that is not a LinearLayout
      // then throws a ClassCastException.
      return new ActivitySettingBlacklistBinding((LinearLayout) rootView, blacklistList,
          searchEditText);
    }
    // Example: if list is found but searchEt is not, id is R.id.searchEt here, and getResourceName
    // gives the package:type/entry form, so the message ends in id/searchEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
