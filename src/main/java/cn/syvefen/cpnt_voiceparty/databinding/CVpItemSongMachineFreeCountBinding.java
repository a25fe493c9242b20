/*
 * Binds the free count row of the song machine list, exposing a title, a count and a split view.
 * inflate builds it from R.layout.c_vp_item_song_machine_free_count, and bind casts the root
 * before finding three children by ID. The layout root is stored twice: privately as root, which
 * getRoot returns, and publicly as rootView for callers.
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

public final class CVpItemSongMachineFreeCountBinding implements ViewBinding {
   /**
    * The public rootView field below takes that name, so the root returned by getRoot is stored
    * here; both fields hold the same object.
    */
   @NonNull
   private final ConstraintLayout root;
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final View split;
   @NonNull
   public final TextView tvCount;
   @NonNull
   public final TextView tvTitle;

   private CVpItemSongMachineFreeCountBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout rootView, @NonNull View split, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
      this.root = root;
      this.rootView = rootView;
      this.split = split;
      this.tvCount = tvCount;
      this.tvTitle = tvTitle;
   }

   @NonNull
   public static CVpItemSongMachineFreeCountBinding bind(@NonNull View view) {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when all children exist.
      ConstraintLayout rootView = (ConstraintLayout)view;
      int id = R.id.split;
      View split = ViewBindings.findChildViewById(view, id);
      if (split != null) {
         id = R.id.tvCount;
         TextView tvCount = (TextView)ViewBindings.findChildViewById(view, id);
         if (tvCount != null) {
            id = R.id.tvTitle;
            TextView tvTitle = (TextView)ViewBindings.findChildViewById(view, id);
            if (tvTitle != null) {
               return new CVpItemSongMachineFreeCountBinding(rootView, rootView, split, tvCount, tvTitle);
            }
         }
      }

      // Reached if split, tvCount or tvTitle is missing; id holds the first of them that failed.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static CVpItemSongMachineFreeCountBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static CVpItemSongMachineFreeCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws.
      View view = inflater.inflate(R.layout.c_vp_item_song_machine_free_count, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.root;
   }
}
