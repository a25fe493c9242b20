/*
 * Binds the views of the c_mid_get_point_dialog layout, whose root is a LinearLayout, to typed
 * final fields so callers reach twelve child views without their own findViewById calls. Either
 * inflate overload inflates the layout and hands its root to bind. bind can also be called on a
 * view inflated elsewhere; it looks up each required child by ID and passes them all to the
 * private constructor. Lookups run in a fixed order and stop at the first absent child, which is
 * reported by its resource name. All fields are final, so the binding holds the same views for its
 * whole life.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;

import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class CMidGetPointDialogBinding implements ViewBinding {
   @NonNull
   public final MateImageView bagIcon;
   @NonNull
   public final MateImageView bgAfter;
   @NonNull
   public final MateImageView bgBefore;
   @NonNull
   public final ImageView close;
   @NonNull
   public final TextView contentAfter;
   @NonNull
   public final RelativeLayout contentAfterLayout;
   @NonNull
   public final TextView contentBefore;
   @NonNull
   public final RelativeLayout contentBeforeLayout;
   /**
    * The view that bind received, kept private and exposed only through getRoot() typed as
    * LinearLayout; it is the same object that inflate created or the caller passed in.
    */
   @NonNull
   private final LinearLayout root;
   @NonNull
   public final TextView pointBefore;
   @NonNull
   public final TextView tips1;
   @NonNull
   public final TextView tips2;
   @NonNull
   public final TextView titleBefore;

   /**
    * Parameter order follows the lookup order in bind, not the field order. Three MateImageView,
    * two RelativeLayout and six TextView parameters share types, so swapping two arguments still
    * compiles but binds the wrong view.
    */
   private CMidGetPointDialogBinding(@NonNull LinearLayout rootView, @NonNull MateImageView bagIcon, @NonNull MateImageView bgAfter, @NonNull MateImageView bgBefore, @NonNull ImageView close, @NonNull RelativeLayout contentAfterLayout, @NonNull RelativeLayout contentBeforeLayout, @NonNull TextView contentAfter, @NonNull TextView contentBefore, @NonNull TextView pointBefore, @NonNull TextView tips1, @NonNull TextView tips2, @NonNull TextView titleBefore) {
      this.root = rootView;
      this.bagIcon = bagIcon;
      this.bgAfter = bgAfter;
      this.bgBefore = bgBefore;
      this.close = close;
      this.contentAfterLayout = contentAfterLayout;
      this.contentBeforeLayout = contentBeforeLayout;
      this.contentAfter = contentAfter;
      this.contentBefore = contentBefore;
      this.pointBefore = pointBefore;
      this.tips1 = tips1;
      this.tips2 = tips2;
      this.titleBefore = titleBefore;
   }

   /**
    * Works through the twelve IDs one at a time, with each lookup nested inside the previous null
    * check. id always holds the ID just searched, so when a check fails control drops to the throw
    * with that ID. The cast of view to LinearLayout happens only after all lookups succeed, so a
    * root of another type raises ClassCastException rather than the missing-view error.
    */
   @NonNull
   public static CMidGetPointDialogBinding bind(@NonNull View view) {
      int id = R.id.iv_bag_icon;
      MateImageView bagIcon = (MateImageView)ViewBindings.findChildViewById(view, id);
      if (bagIcon != null) {
         id = R.id.iv_bg_after;
         MateImageView bgAfter = (MateImageView)ViewBindings.findChildViewById(view, id);
         if (bgAfter != null) {
            id = R.id.iv_bg_before;
            MateImageView bgBefore = (MateImageView)ViewBindings.findChildViewById(view, id);
            if (bgBefore != null) {
               id = R.id.iv_close;
               ImageView close = (ImageView)ViewBindings.findChildViewById(view, id);
               if (close != null) {
                  id = R.id.ll_content_after;
                  RelativeLayout contentAfterLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                  if (contentAfterLayout != null) {
                     id = R.id.ll_content_before;
                     RelativeLayout contentBeforeLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                     if (contentBeforeLayout != null) {
                        id = R.id.tv_content_after;
                        TextView contentAfter = (TextView)ViewBindings.findChildViewById(view, id);
                        if (contentAfter != null) {
                           id = R.id.tv_content_before;
                           TextView contentBefore = (TextView)ViewBindings.findChildViewById(view, id);
                           if (contentBefore != null) {
                              id = R.id.tv_point_before;
                              TextView pointBefore = (TextView)ViewBindings.findChildViewById(view, id);
                              if (pointBefore != null) {
                                 id = R.id.tv_tips_1;
                                 TextView tips1 = (TextView)ViewBindings.findChildViewById(view, id);
                                 if (tips1 != null) {
                                    id = R.id.tv_tips_2;
                                    TextView tips2 = (TextView)ViewBindings.findChildViewById(view, id);
                                    if (tips2 != null) {
                                       id = R.id.tv_title_before;
                                       TextView titleBefore = (TextView)ViewBindings.findChildViewById(view, id);
                                       if (titleBefore != null) {
                                          return new CMidGetPointDialogBinding((LinearLayout)view, bagIcon, bgAfter, bgBefore, close, contentAfterLayout, contentBeforeLayout, contentAfter, contentBefore, pointBefore, tips1, tips2, titleBefore);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: if the layout lacks iv_close, id still equals R.id.iv_close here. The message
      // then reads "Missing required view with ID: <package>:id/iv_close", because getResourceName
      // returns the package:type/entry form. Later IDs such as tv_tips_1 are never checked on that
      // path.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Delegates with a null parent and attachToParent false, so the layout root gets no layout
    * params from a container and is not attached anywhere.
    */
   @NonNull
   public static CMidGetPointDialogBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CMidGetPointDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here so that the returned view is the layout root rather than
      // the parent, while a non-null parent still supplies matching layout params. When
      // attachToParent is true, parent must be non-null or addView throws NullPointerException.
      // The view is added before bind runs, so if bind then throws, the view stays in the parent.
      View view = inflater.inflate(R.layout.c_mid_get_point_dialog, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.root;
   }
}
