/*
 * Binds the search layout with its text input, clear icon, cancel text and two RecyclerViews,
 * mAssociateRv and mSearchResultRv. bind finds all five children by id under the root and builds
 * the binding only when each one is present. Otherwise it throws, naming the first missing id.
 * getRoot returns the outer ConstraintLayout.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpBaseEditSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mAssociateRv;

  @NonNull
  public final EditText mEditText;

  @NonNull
  public final ImageView mIvSearchClean;

  @NonNull
  public final RecyclerView mSearchResultRv;

  @NonNull
  public final TextView mTvCancel;

  private CVpBaseEditSearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mAssociateRv, @NonNull EditText mEditText,
      @NonNull ImageView mIvSearchClean, @NonNull RecyclerView mSearchResultRv,
      @NonNull TextView mTvCancel) {
    this.rootView = rootView;
    this.mAssociateRv = mAssociateRv;
    this.mEditText = mEditText;
    this.mIvSearchClean = mIvSearchClean;
    this.mSearchResultRv = mSearchResultRv;
    this.mTvCancel = mTvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpBaseEditSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpBaseEditSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false takes the layout params from parent. The explicit addView
    // below then attaches the root, which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.c_vp_base_edit_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpBaseEditSearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks this labeled block with id left at that view's id. For example, if
    // mIvSearchClean and mTvCancel were both absent, the message names mIvSearchClean because it
    // is checked first.
    missingId: {
      id = R.id.mAssociateRv;
      RecyclerView mAssociateRv = ViewBindings.findChildViewById(rootView, id);
      if (mAssociateRv == null) {
        break missingId;
      }

      id = R.id.mEditText;
      EditText mEditText = ViewBindings.findChildViewById(rootView, id);
      if (mEditText == null) {
        break missingId;
      }

      id = R.id.mIvSearchClean;
      ImageView mIvSearchClean = ViewBindings.findChildViewById(rootView, id);
      if (mIvSearchClean == null) {
        break missingId;
      }

      id = R.id.mSearchResultRv;
      RecyclerView mSearchResultRv = ViewBindings.findChildViewById(rootView, id);
      if (mSearchResultRv == null) {
        break missingId;
      }

      id = R.id.mTvCancel;
      TextView mTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (mTvCancel == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new CVpBaseEditSearchLayoutBinding((ConstraintLayout) rootView, mAssociateRv,
          mEditText, mIvSearchClean, mSearchResultRv, mTvCancel);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
