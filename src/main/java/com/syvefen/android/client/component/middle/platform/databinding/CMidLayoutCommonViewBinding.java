/*
 * Binds the c_mid_layout_common_view layout, whose root is a FrameLayout, to twelve typed child
 * fields: four MateImageView children, five TextView children and three nested layouts. bind looks
 * up each child by ID, and the inflate overloads feed it a freshly inflated root. The private
 * constructor takes the views in lookup order, not field order. bind and the constructor must
 * therefore be edited together when a view is added or removed.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;

import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class CMidLayoutCommonViewBinding implements ViewBinding {
   @NonNull
   public final TextView action;
   @NonNull
   public final MateImageView avatarFirst;
   @NonNull
   public final MateImageView avatarImage;
   @NonNull
   public final MateImageView avatarSecond;
   @NonNull
   public final MateImageView avatarThird;
   @NonNull
   public final TextView content;
   @NonNull
   public final TextView desc;
   @NonNull
   public final LinearLayout extraInfoLayout;
   @NonNull
   public final TextView flag;
   /**
    * An inner ConstraintLayout found under the ID layout_root below the bound view. It is a
    * different object from root, which is the FrameLayout returned by getRoot().
    */
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   private final FrameLayout root;
   @NonNull
   public final RelativeLayout smallAvatarLayout;
   @NonNull
   public final TextView titleText;

   /**
    * Four MateImageView and five TextView parameters share types, so the compiler will not catch
    * two swapped arguments. bind passes them in the same order as its lookups: image, the three
    * layouts, the five texts, then the three avatars.
    */
   private CMidLayoutCommonViewBinding(@NonNull FrameLayout rootView, @NonNull MateImageView avatarImage, @NonNull LinearLayout extraInfoLayout, @NonNull ConstraintLayout rootLayout, @NonNull RelativeLayout smallAvatarLayout, @NonNull TextView action, @NonNull TextView content, @NonNull TextView desc, @NonNull TextView flag, @NonNull TextView titleText, @NonNull MateImageView avatarFirst, @NonNull MateImageView avatarSecond, @NonNull MateImageView avatarThird) {
      this.root = rootView;
      this.avatarImage = avatarImage;
      this.extraInfoLayout = extraInfoLayout;
      this.rootLayout = rootLayout;
      this.smallAvatarLayout = smallAvatarLayout;
      this.action = action;
      this.content = content;
      this.desc = desc;
      this.flag = flag;
      this.titleText = titleText;
      this.avatarFirst = avatarFirst;
      this.avatarSecond = avatarSecond;
      this.avatarThird = avatarThird;
   }

   /**
    * The twelve lookups nest twelve levels deep, and reaching the constructor call requires every
    * one to be non-null. Example: if tv_flag is missing, action, content and desc have already
    * been found and id is R.id.tv_flag. The title and avatar lookups never run, so only tv_flag is
    * reported, even if those views are missing too.
    */
   @NonNull
   public static CMidLayoutCommonViewBinding bind(@NonNull View view) {
      int id = R.id.iv_image;
      MateImageView avatarImage = (MateImageView)ViewBindings.findChildViewById(view, id);
      if (avatarImage != null) {
         id = R.id.layout_extra_info;
         LinearLayout extraInfoLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
         if (extraInfoLayout != null) {
            id = R.id.layout_root;
            ConstraintLayout rootLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
            if (rootLayout != null) {
               id = R.id.layout_small_avatar;
               RelativeLayout smallAvatarLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
               if (smallAvatarLayout != null) {
                  id = R.id.tv_action;
                  TextView action = (TextView)ViewBindings.findChildViewById(view, id);
                  if (action != null) {
                     id = R.id.tv_content;
                     TextView content = (TextView)ViewBindings.findChildViewById(view, id);
                     if (content != null) {
                        id = R.id.tv_desc;
                        TextView desc = (TextView)ViewBindings.findChildViewById(view, id);
                        if (desc != null) {
                           id = R.id.tv_flag;
                           TextView flag = (TextView)ViewBindings.findChildViewById(view, id);
                           if (flag != null) {
                              id = R.id.tv_title;
                              TextView titleText = (TextView)ViewBindings.findChildViewById(view, id);
                              if (titleText != null) {
                                 id = R.id.v_avatar_first;
                                 MateImageView avatarFirst = (MateImageView)ViewBindings.findChildViewById(view, id);
                                 if (avatarFirst != null) {
                                    id = R.id.v_avatar_second;
                                    MateImageView avatarSecond = (MateImageView)ViewBindings.findChildViewById(view, id);
                                    if (avatarSecond != null) {
                                       id = R.id.v_avatar_third;
                                       MateImageView avatarThird = (MateImageView)ViewBindings.findChildViewById(view, id);
                                       if (avatarThird != null) {
                                          return new CMidLayoutCommonViewBinding((FrameLayout)view, avatarImage, extraInfoLayout, rootLayout, smallAvatarLayout, action, content, desc, flag, titleText, avatarFirst, avatarSecond, avatarThird);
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

      // The FrameLayout cast sits only in the success branch, so a missing child is reported
      // before a wrong root type could be detected.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * The same as the three-argument overload with no parent and attachToParent false.
    */
   @NonNull
   public static CMidLayoutCommonViewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CMidLayoutCommonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so that bind receives the layout root. When attachToParent is
      // true, the view joins parent before bind validates it, and parent must not be null.
      View view = inflater.inflate(R.layout.c_mid_layout_common_view, parent, false);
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
