/*
 * Holds typed references to the root and seven child views of the c_ct_act_media_histroy layout,
 * so callers reach them without their own lookups. Both inflate overloads inflate that layout and
 * pass the root to bind. bind looks up each child in a fixed order and throws as soon as one is
 * absent. The constructor is private, so instances come only from bind, and the final fields stay
 * tied to the tree they were found in.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.component.chat.R;

import com.belnonor.lightadapter.view.SuperRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CCtActMediaHistroyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView chatMediaDelete;

  @NonNull
  public final ImageView chatMediaDownload;

  @NonNull
  public final CommonNavigateBar chatMediaTitle;

  @NonNull
  public final TextView downloadState;

  @NonNull
  public final SuperRecyclerView listMedia;

  @NonNull
  public final ImageView loading;

  private CCtActMediaHistroyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView chatMediaDelete,
      @NonNull ImageView chatMediaDownload, @NonNull CommonNavigateBar chatMediaTitle,
      @NonNull TextView downloadState, @NonNull SuperRecyclerView listMedia,
      @NonNull ImageView loading) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.chatMediaDelete = chatMediaDelete;
    this.chatMediaDownload = chatMediaDownload;
    this.chatMediaTitle = chatMediaTitle;
    this.downloadState = downloadState;
    this.listMedia = listMedia;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtActMediaHistroyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is left unattached; the
    // caller must add it to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtActMediaHistroyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false, so parent only supplies layout params here; attaching
    // happens below, which gives one path for both flag values.
    View root = inflater.inflate(R.layout.c_ct_act_media_histroy, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtActMediaHistroyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so a break leaves the failing id; if
      // bottom_layout is found but chat_media_delete is not, id holds R.id.chat_media_delete on
      // exit.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.chat_media_delete;
      ImageView chatMediaDelete = ViewBindings.findChildViewById(rootView, id);
      if (chatMediaDelete == null) {
        break missingId;
      }

      id = R.id.chat_media_download;
      ImageView chatMediaDownload = ViewBindings.findChildViewById(rootView, id);
      if (chatMediaDownload == null) {
        break missingId;
      }

      id = R.id.chat_media_title;
      CommonNavigateBar chatMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatMediaTitle == null) {
        break missingId;
      }

      id = R.id.download_state;
      TextView downloadState = ViewBindings.findChildViewById(rootView, id);
      if (downloadState == null) {
        break missingId;
      }

      id = R.id.list_media;
      SuperRecyclerView listMedia = ViewBindings.findChildViewById(rootView, id);
      if (listMedia == null) {
        break missingId;
      }

      id = R.id.loading;
      ImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new CCtActMediaHistroyBinding((ConstraintLayout) rootView, bottomLayout,
          chatMediaDelete, chatMediaDownload, chatMediaTitle, downloadState, listMedia, loading);
    }
    // getResourceName returns the package:type/entry form, so the message names the missing view's
    // id entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
