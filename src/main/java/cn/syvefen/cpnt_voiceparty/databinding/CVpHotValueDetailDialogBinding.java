/*
 * Binds the c_vp_hot_value_detail_dialog layout to public fields: a ConstraintLayout root, a
 * background view, two divider views and eight TextViews. Both inflate overloads produce the tree
 * and pass it to bind, which can also be used on an existing tree. bind resolves eleven children
 * by id in a fixed order, detailBg and the dividers first and then the text views. It throws
 * naming the first absent one, so a binding is only returned when every field is non-null.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpHotValueDetailDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView; it is taken by cast, not by id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * A plain View field, so bind checks only that a view with this id exists, not its widget class.
   */
  @NonNull
  public final View detailBg;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvToDayUse;

  @NonNull
  public final TextView tvTodayAcquire;

  @NonNull
  public final TextView tvTodayAcquireTag;

  @NonNull
  public final TextView tvTodayUesTag;

  @NonNull
  public final TextView tvValueTitle;

  @NonNull
  public final TextView tvYesterdayBalance;

  @NonNull
  public final TextView tvYesterdayBalanceTag;

  private CVpHotValueDetailDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View detailBg, @NonNull View divider1,
      @NonNull View divider2, @NonNull TextView tvAvailable, @NonNull TextView tvToDayUse,
      @NonNull TextView tvTodayAcquire, @NonNull TextView tvTodayAcquireTag,
      @NonNull TextView tvTodayUesTag, @NonNull TextView tvValueTitle,
      @NonNull TextView tvYesterdayBalance, @NonNull TextView tvYesterdayBalanceTag) {
    this.rootView = rootView;
    this.container = container;
    this.detailBg = detailBg;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.tvAvailable = tvAvailable;
    this.tvToDayUse = tvToDayUse;
    this.tvTodayAcquire = tvTodayAcquire;
    this.tvTodayAcquireTag = tvTodayAcquireTag;
    this.tvTodayUesTag = tvTodayUesTag;
    this.tvValueTitle = tvValueTitle;
    this.tvYesterdayBalance = tvYesterdayBalance;
    this.tvYesterdayBalanceTag = tvYesterdayBalanceTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpHotValueDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpHotValueDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below. For that
    // reason parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_hot_value_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpHotValueDetailDialogBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Runs before any lookup and assigns no id. A root that is not a ConstraintLayout therefore
      // fails here with ClassCastException rather than a missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.detailBg;
      View detailBg = ViewBindings.findChildViewById(rootView, id);
      if (detailBg == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // From here the lookups are assigned to TextView. A view with this id that is some other
      // widget throws ClassCastException at the assignment instead of being reported as missing.
      id = R.id.tvAvailable;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tvToDayUse;
      TextView tvToDayUse = ViewBindings.findChildViewById(rootView, id);
      if (tvToDayUse == null) {
        break missingId;
      }

      id = R.id.tvTodayAcquire;
      TextView tvTodayAcquire = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayAcquire == null) {
        break missingId;
      }

      id = R.id.tvTodayAcquireTag;
      TextView tvTodayAcquireTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayAcquireTag == null) {
        break missingId;
      }

      id = R.id.tvTodayUesTag;
      TextView tvTodayUesTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayUesTag == null) {
        break missingId;
      }

      id = R.id.tvValueTitle;
      TextView tvValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvValueTitle == null) {
        break missingId;
      }

      id = R.id.tvYesterdayBalance;
      TextView tvYesterdayBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdayBalance == null) {
        break missingId;
      }

      id = R.id.tvYesterdayBalanceTag;
      TextView tvYesterdayBalanceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdayBalanceTag == null) {
        break missingId;
      }

      // container and the root argument are the same object, so getRoot() and container both give
      // the dialog's top-level layout.
      return new CVpHotValueDetailDialogBinding((ConstraintLayout) rootView, container, detailBg,
          divider1, divider2, tvAvailable, tvToDayUse, tvTodayAcquire, tvTodayAcquireTag,
          tvTodayUesTag, tvValueTitle, tvYesterdayBalance, tvYesterdayBalanceTag);
    }
    // For example, if divider2 and tvAvailable are both absent, the chain stops at divider2 and
    // its resource name goes into the message; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
