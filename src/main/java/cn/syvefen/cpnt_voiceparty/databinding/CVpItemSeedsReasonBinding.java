/*
 * Binds the seeds reason item, a FrameLayout holding one TextView, so callers get tvContent
 * without a lookup. The inflate overloads build it from R.layout.c_vp_item_seeds_reason and pass
 * it to bind, which returns the binding or throws when the text view is absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemSeedsReasonBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final TextView tvContent;

   private CVpItemSeedsReasonBinding(@NonNull FrameLayout rootView, @NonNull TextView tvContent) {
      this.rootView = rootView;
      this.tvContent = tvContent;
   }

   @NonNull
   public static CVpItemSeedsReasonBinding bind(@NonNull View view) {
      // Makes a single lookup of R.id.tvContent. When it returns null, the message names that ID.
      // When it succeeds, the root is cast to FrameLayout, which throws ClassCastException for any
      // other root type.
      int id = R.id.tvContent;
      TextView tvContent = (TextView)ViewBindings.findChildViewById(view, id);
      if (tvContent != null) {
         return new CVpItemSeedsReasonBinding((FrameLayout)view, tvContent);
      } else {
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      }
   }

   @NonNull
   public static CVpItemSeedsReasonBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static CVpItemSeedsReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so bind gets the row rather than the parent; attachToParent true
      // needs a non-null parent.
      View view = inflater.inflate(R.layout.c_vp_item_seeds_reason, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
