/*
 * Binds the sent room user row, giving typed access to its avatar, its name and description text,
 * a recycle button built as a TextView, and a bottom divider. The inflate overloads build the row
 * from R.layout.c_vp_item_sent_room_user and call bind. bind finds all five children by ID before
 * constructing, and a missing one raises a NullPointerException naming it. getRoot returns the top
 * ConstraintLayout.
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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemSentRoomUserBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final TextView btnRecycle;
   @NonNull
   public final TextView tvDesc;
   @NonNull
   public final TextView tvName;
   @NonNull
   public final RingAvatarView userAvatar;
   @NonNull
   public final View viewBottomLine;

   private CVpItemSentRoomUserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRecycle, @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull RingAvatarView userAvatar, @NonNull View viewBottomLine) {
      this.rootView = rootView;
      this.btnRecycle = btnRecycle;
      this.tvDesc = tvDesc;
      this.tvName = tvName;
      this.userAvatar = userAvatar;
      this.viewBottomLine = viewBottomLine;
   }

   /**
    * Lookups run btnRecycle, tvDesc, tvName, userAvatar, viewBottomLine, and id is reassigned
    * before each. So if only userAvatar is missing, the three text views pass, id holds
    * R.id.userAvatar and the throw names it. viewBottomLine is kept as a plain View, so its widget
    * type in the layout can change without touching this code.
    */
   @NonNull
   public static CVpItemSentRoomUserBinding bind(@NonNull View view) {
      int id = R.id.btnRecycle;
      TextView btnRecycle = (TextView)ViewBindings.findChildViewById(view, id);
      if (btnRecycle != null) {
         id = R.id.tvDesc;
         TextView tvDesc = (TextView)ViewBindings.findChildViewById(view, id);
         if (tvDesc != null) {
            id = R.id.tvName;
            TextView tvName = (TextView)ViewBindings.findChildViewById(view, id);
            if (tvName != null) {
               id = R.id.userAvatar;
               RingAvatarView userAvatar = (RingAvatarView)ViewBindings.findChildViewById(view, id);
               if (userAvatar != null) {
                  id = R.id.viewBottomLine;
                  View viewBottomLine = ViewBindings.findChildViewById(view, id);
                  if (viewBottomLine != null) {
                     return new CVpItemSentRoomUserBinding((ConstraintLayout)view, btnRecycle, tvDesc, tvName, userAvatar, viewBottomLine);
                  }
               }
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static CVpItemSentRoomUserBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static CVpItemSentRoomUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // A false attachToRoot keeps the returned view the row itself; attachToParent true with a
      // null parent throws at addView.
      View view = inflater.inflate(R.layout.c_vp_item_sent_room_user, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
