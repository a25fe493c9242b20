/*
 * Binds a layout rooted at a ConstraintLayout that holds nine required descendants: a ScrollView,
 * six TextViews and two views typed only as View. bind checks them in declaration order and throws
 * on the first one it cannot find. Otherwise it builds an immutable holder that both inflate
 * overloads return.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpViewTurtleSoupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is typed as plain View, so any view class with this ID satisfies the lookup, and
   * callers get only the View API without a cast.
   */
  @NonNull
  public final View cluePoint;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvClue;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvSelectSoup;

  @NonNull
  public final TextView tvSoup;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field is also a plain View; a caller that needs a subclass API must cast it.
   */
  @NonNull
  public final View viewWarm;

  private CVpViewTurtleSoupBinding(@NonNull ConstraintLayout rootView, @NonNull View cluePoint,
      @NonNull ScrollView svContent, @NonNull TextView tvClue, @NonNull TextView tvContent,
      @NonNull TextView tvFinish, @NonNull TextView tvSelectSoup, @NonNull TextView tvSoup,
      @NonNull TextView tvTitle, @NonNull View viewWarm) {
    this.rootView = rootView;
    this.cluePoint = cluePoint;
    this.svContent = svContent;
    this.tvClue = tvClue;
    this.tvContent = tvContent;
    this.tvFinish = tvFinish;
    this.tvSelectSoup = tvSelectSoup;
    this.tvSoup = tvSoup;
    this.tvTitle = tvTitle;
    this.viewWarm = viewWarm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpViewTurtleSoupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegating with a null parent skips parent-generated layout params for the root, and the
    // result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpViewTurtleSoupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that addView below is the only attachment path; a caller
    // passing true must also pass a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.c_vp_view_turtle_soup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpViewTurtleSoupBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing ID is reported.
    int id;
    // Each of the nine steps writes its ID into id before searching, so an early exit leaves id
    // naming that step's view; for example, if tv_clue is missing, tv_content and the later views
    // are never looked up.
    missingId: {
      id = R.id.clue_point;
      View cluePoint = ViewBindings.findChildViewById(rootView, id);
      if (cluePoint == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_clue;
      TextView tvClue = ViewBindings.findChildViewById(rootView, id);
      if (tvClue == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_select_soup;
      TextView tvSelectSoup = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSoup == null) {
        break missingId;
      }

      id = R.id.tv_soup;
      TextView tvSoup = ViewBindings.findChildViewById(rootView, id);
      if (tvSoup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_warm;
      View viewWarm = ViewBindings.findChildViewById(rootView, id);
      if (viewWarm == null) {
        break missingId;
      }

      // Reached only after all nine views were found; casting the root to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new CVpViewTurtleSoupBinding((ConstraintLayout) rootView, cluePoint, svContent, tvClue,
          tvContent, tvFinish, tvSelectSoup, tvSoup, tvTitle, viewWarm);
    }
    // getResourceName yields the qualified name of the missing ID, which becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
