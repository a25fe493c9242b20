/*
 * Gives typed access to the views of the c_vp_turtle_soup_base_dialog layout. Both inflate
 * overloads build the view tree and hand it to bind, which looks up each required child by id and
 * stores them in final fields. The header row is held not as a plain view but as a
 * CVpTurtleSoupTopLayoutBinding, so its own views are reached through rrTop.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpTurtleSoupBaseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CVpTurtleSoupTopLayoutBinding rrTop;

  @NonNull
  public final TextView tvSoupBase;

  private CVpTurtleSoupBaseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CVpTurtleSoupTopLayoutBinding rrTop, @NonNull TextView tvSoupBase) {
    this.rootView = rootView;
    this.rrTop = rrTop;
    this.tvSoupBase = tvSoupBase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpTurtleSoupBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpTurtleSoupBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // separately below, so attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.c_vp_turtle_soup_base_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpTurtleSoupBaseDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the id that was not found.
    int id;
    missingId: {
      id = R.id.rr_top;
      View rrTop = ViewBindings.findChildViewById(rootView, id);
      if (rrTop == null) {
        break missingId;
      }
      // The nested bind runs before tv_soup_base is checked, so a header without one of its own
      // views fails inside that call and reports the inner id instead.
      CVpTurtleSoupTopLayoutBinding binding_rrTop = CVpTurtleSoupTopLayoutBinding.bind(rrTop);

      id = R.id.tv_soup_base;
      TextView tvSoupBase = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSoupBase == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new CVpTurtleSoupBaseDialogBinding((LinearLayout) rootView, binding_rrTop, tvSoupBase);
    }
    // getResourceName turns the int id into the full package:id/entry name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
