/*
 * Gives typed access to the views of the c_vp_activity_video_party_create_layout layout. Either
 * inflate overload builds the view tree and hands its root to bind. bind looks up ten required
 * child ids in a fixed order and passes them, with the root, to the private constructor. Since the
 * constructor is private, every instance comes through bind, so every public field holds a view
 * that was found in the tree. A missing id ends bind with a NullPointerException naming that id's
 * resource, and a found view of the wrong class fails its cast with ClassCastException.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyCreatePanelView;

import androidx.viewbinding.ViewBindings;

public final class CVpActivityVideoPartyCreateLayoutBinding implements ViewBinding {
     /**
      * Top view of the tree, kept private and exposed only through getRoot(). bind casts it to
      * ConstraintLayout, so the layout's root must be one.
      */
     @NonNull
     private final ConstraintLayout rootView;

     @NonNull
     public final View bgClickTab;

     @NonNull
     public final ConstraintLayout ctlTitle;

     @NonNull
     public final FrameLayout flContent;

     @NonNull
     public final ImageView ivBack;

     @NonNull
     public final ImageView ivRoomBg;

     @NonNull
     public final View ivSwitchBg;

     @NonNull
     public final RingVideoPartyCreatePanelView panelView;

     @NonNull
     public final TextView tvSwitchVideo;

     @NonNull
     public final TextView tvSwitchVoice;

     @NonNull
     public final TextView tvTitle;

     /**
      * Only stores the references. bind is the sole caller and has already checked every argument
      * for null.
      */
     private CVpActivityVideoPartyCreateLayoutBinding(@NonNull ConstraintLayout rootView,
             @NonNull View bgClickTab, @NonNull ConstraintLayout ctlTitle,
             @NonNull FrameLayout flContent, @NonNull ImageView ivBack, @NonNull ImageView ivRoomBg,
             @NonNull View ivSwitchBg, @NonNull RingVideoPartyCreatePanelView panelView,
             @NonNull TextView tvSwitchVideo, @NonNull TextView tvSwitchVoice,
             @NonNull TextView tvTitle) {
          this.rootView = rootView;
          this.bgClickTab = bgClickTab;
          this.ctlTitle = ctlTitle;
          this.flContent = flContent;
          this.ivBack = ivBack;
          this.ivRoomBg = ivRoomBg;
          this.ivSwitchBg = ivSwitchBg;
          this.panelView = panelView;
          this.tvSwitchVideo = tvSwitchVideo;
          this.tvSwitchVoice = tvSwitchVoice;
          this.tvTitle = tvTitle;
     }

     @Override
     @NonNull
     public ConstraintLayout getRoot() {
          return rootView;
     }

     @NonNull
     public static CVpActivityVideoPartyCreateLayoutBinding inflate(
             @NonNull LayoutInflater inflater) {
          // Inflates without a parent, so the root gets no parent-derived layout params and stays
          // detached until the caller places it.
          return inflate(inflater, null, false);
     }

     @NonNull
     public static CVpActivityVideoPartyCreateLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
          // The parent is passed only so the root's layout params are generated from it.
          // attachToRoot stays false and attaching is done by hand below, so bind always receives
          // the layout's own root rather than the parent.
          View root = inflater.inflate(R.layout.c_vp_activity_video_party_create_layout, parent, false);
            // When attachToParent is true, parent must not be null; a null parent throws
            // NullPointerException at addView.
            if (attachToParent) {
                parent.addView(root);
            }
          return bind(root);
     }

     @NonNull
     public static CVpActivityVideoPartyCreateLayoutBinding bind(@NonNull View rootView) {
          // A missing view breaks out of the block with its id kept for the error message.
          int id;
          // Lookups run in field order, so when several views are missing the message names the
          // first. For example, with both ivBack and tvTitle absent, id still holds R.id.ivBack
          // when the break happens.
          missingId: {
               id = R.id.bg_click_tab;
               View bgClickTab = ViewBindings.findChildViewById(rootView,id);
               if (bgClickTab == null) {
                    break missingId;
               }

               id = R.id.ctlTitle;
               ConstraintLayout ctlTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView,id);
               if (ctlTitle == null) {
                    break missingId;
               }

               id = R.id.flContent;
               FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView,id);
               if (flContent == null) {
                    break missingId;
               }

               id = R.id.ivBack;
               ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView,id);
               if (ivBack == null) {
                    break missingId;
               }

               id = R.id.ivRoomBg;
               ImageView ivRoomBg = (ImageView) ViewBindings.findChildViewById(rootView,id);
               if (ivRoomBg == null) {
                    break missingId;
               }

               id = R.id.ivSwitchBg;
               View ivSwitchBg = ViewBindings.findChildViewById(rootView,id);
               if (ivSwitchBg == null) {
                    break missingId;
               }

               id = R.id.panelView;
               RingVideoPartyCreatePanelView panelView = (RingVideoPartyCreatePanelView) ViewBindings.findChildViewById(rootView,id);
               if (panelView == null) {
                    break missingId;
               }

               id = R.id.tvSwitchVideo;
               TextView tvSwitchVideo = (TextView) ViewBindings.findChildViewById(rootView,id);
               if (tvSwitchVideo == null) {
                    break missingId;
               }

               id = R.id.tvSwitchVoice;
               TextView tvSwitchVoice = (TextView) ViewBindings.findChildViewById(rootView,id);
               if (tvSwitchVoice == null) {
                    break missingId;
               }

               id = R.id.tvTitle;
               TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView,id);
               if (tvTitle == null) {
                    break missingId;
               }

               // Reached only when all ten lookups succeeded. The root cast fails with
               // ClassCastException if the layout's top view is not a ConstraintLayout.
               return new CVpActivityVideoPartyCreateLayoutBinding((ConstraintLayout) rootView,
                       bgClickTab, ctlTitle, flContent, ivBack, ivRoomBg, ivSwitchBg, panelView,
                       tvSwitchVideo, tvSwitchVoice, tvTitle);
          }
          // getResourceName turns the numeric id back into its package:type/entry name so the
          // exception text is readable.
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }
}
