/*
 * Wraps the search tag item, whose whole layout is a single TextView, so the root and tvTag are
 * one and the same view. inflate builds it from R.layout.c_vp_item_search_tag, and bind wraps it
 * without any child lookup.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

public final class CVpItemSearchTagBinding implements ViewBinding {
   @NonNull
   private final TextView rootView;
   @NonNull
   public final TextView tvTag;

   private CVpItemSearchTagBinding(@NonNull TextView rootView, @NonNull TextView tvTag) {
      this.rootView = rootView;
      this.tvTag = tvTag;
   }

   /**
    * Only a null view is rejected, with the message rootView. Any other view is cast directly, so
    * a root that is not a TextView fails with ClassCastException.
    */
   @NonNull
   public static CVpItemSearchTagBinding bind(@NonNull View view) {
      if (view == null) {
         throw new NullPointerException("rootView");
      } else {
         TextView tvTag = (TextView)view;
         return new CVpItemSearchTagBinding(tvTag, tvTag);
      }
   }

   @NonNull
   public static CVpItemSearchTagBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static CVpItemSearchTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.c_vp_item_search_tag, parent, false);
      // attachToParent true requires a non-null parent, or addView throws.
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public TextView getRoot() {
      return this.rootView;
   }
}
