/*
 * Binds the c_ct_chat_ai_hello layout to a holder for its ConstraintLayout root, a head ImageView,
 * a RecyclerView and two TextViews. Both inflate overloads end in bind. bind checks imgHead,
 * rvItems, tv_more and tvTitle in that order and builds the holder only when all four resolve.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtChatAiHelloBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private CCtChatAiHelloBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgHead,
      @NonNull RecyclerView rvItems, @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.rvItems = rvItems;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtChatAiHelloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtChatAiHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so the inflater returns the layout root, not parent; that root
    // is what bind casts and searches. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.c_ct_chat_ai_hello, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtChatAiHelloBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // If, say, rvItems and tvTitle both fail, id is left at rvItems and only that id is
      // reported.
      id = R.id.imgHead;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups succeeded to get here. The root must be a ConstraintLayout for the cast.
      return new CCtChatAiHelloBinding((ConstraintLayout) rootView, imgHead, rvItems, tvMore,
          tvTitle);
    }
    // Reached only through a break, with id set to the failed lookup. The exception carries that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
