/*
 * Gives typed access to an EditText, a TextView and a navigation bar inside the LinearLayout root
 * of the c_ct_act_remark layout. The inflate overloads inflate that layout and call bind, which
 * searches for the three ids in order and throws on the first one missing. The private constructor
 * means a binding exists only after all three were found.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText remarkContent;

  @NonNull
  public final TextView textRemainCount;

  @NonNull
  public final CommonNavigateBar titleBar;

  private CCtActRemarkBinding(@NonNull LinearLayout rootView, @NonNull EditText remarkContent,
      @NonNull TextView textRemainCount, @NonNull CommonNavigateBar titleBar) {
    this.rootView = rootView;
    this.remarkContent = remarkContent;
    this.textRemainCount = textRemainCount;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtActRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtActRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the result is the layout's root; the true branch then adds it
    // to parent, which must be non-null for that call.
    View root = inflater.inflate(R.layout.c_ct_act_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtActRemarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each search so that breaking out leaves it on the failed entry; if
      // remark_content and text_remain_count exist but title_bar does not, the error names
      // title_bar.
      id = R.id.remark_content;
      EditText remarkContent = ViewBindings.findChildViewById(rootView, id);
      if (remarkContent == null) {
        break missingId;
      }

      id = R.id.text_remain_count;
      TextView textRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (textRemainCount == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonNavigateBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Executed only after three successful lookups; the root is cast to LinearLayout and a root
      // of another class throws ClassCastException.
      return new CCtActRemarkBinding((LinearLayout) rootView, remarkContent, textRemainCount,
          titleBar);
    }
    // Converts the failing integer id to its resource name so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
