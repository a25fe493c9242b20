/*
 * Binds the c_mid_ring_coin layout, a FrameLayout root with one required TextView, tv_ring_coin,
 * which is exposed as coinText. inflate creates the layout, and bind checks for that child before
 * building the binding.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class CMidRingCoinBinding implements ViewBinding {
   @NonNull
   public final TextView coinText;
   @NonNull
   private final FrameLayout root;

   private CMidRingCoinBinding(@NonNull FrameLayout rootView, @NonNull TextView coinText) {
      this.root = rootView;
      this.coinText = coinText;
   }

   /**
    * If tv_ring_coin is absent, the else branch throws NullPointerException with the
    * package:id/tv_ring_coin resource name. Otherwise the root is cast to FrameLayout, and a root
    * of another type fails there.
    */
   @NonNull
   public static CMidRingCoinBinding bind(@NonNull View view) {
      int id = R.id.tv_ring_coin;
      TextView coinText = (TextView)ViewBindings.findChildViewById(view, id);
      if (coinText != null) {
         return new CMidRingCoinBinding((FrameLayout)view, coinText);
      } else {
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   /**
    * Equivalent to inflate(inflater, null, false): there is no parent and nothing is attached.
    */
   @NonNull
   public static CMidRingCoinBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CMidRingCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The view is always inflated detached and then added by hand, so bind gets the layout root.
      // parent must be non-null when attachToParent is true.
      View view = inflater.inflate(R.layout.c_mid_ring_coin, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.root;
   }
}
