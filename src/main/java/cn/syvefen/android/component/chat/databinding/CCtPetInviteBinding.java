/*
 * Turns the c_ct_pet_invite layout, a ConstraintLayout root with a background image and two text
 * views, into a holder with one final field per view. inflate builds the view tree and passes it
 * to bind. bind casts the root, then resolves iv_room_bg, tv_invite and tv_room_title in that
 * order, and throws a NullPointerException naming the first one that is absent. The bubble field
 * and the private root point at the same ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtPetInviteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    /**
     * The layout root itself, not a separate child view.
     */
    @NonNull
    public final ConstraintLayout bubble;
    
    @NonNull
    public final ImageView ivRoomBg;
    
    @NonNull
    public final TextView tvInvite;
    
    @NonNull
    public final TextView tvRoomTitle;
    
    private CCtPetInviteBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bubble, @NonNull ImageView ivRoomBg, @NonNull TextView tvInvite, @NonNull TextView tvRoomTitle) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.ivRoomBg = ivRoomBg;
        this.tvInvite = tvInvite;
        this.tvRoomTitle = tvRoomTitle;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static CCtPetInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CCtPetInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the view is attached by addView below, and only
        // when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_pet_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static CCtPetInviteBinding bind(@NonNull View rootView) {
        // Breaks out to the error below as soon as a required view is missing.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any missing child can be reported.
            ConstraintLayout bubble = (ConstraintLayout) rootView;
            
            id = R.id.iv_room_bg;
            ImageView ivRoomBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRoomBg == null) {
                break missingId;
            }
            
            id = R.id.tv_invite;
            TextView tvInvite = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInvite == null) {
                break missingId;
            }
            
            id = R.id.tv_room_title;
            TextView tvRoomTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRoomTitle == null) {
                break missingId;
            }
            
            return new CCtPetInviteBinding((ConstraintLayout) rootView, bubble, ivRoomBg, tvInvite,
                    tvRoomTitle);
        }
        // getResourceName turns the int id into its full resource name; e.g. with iv_room_bg found
        // but tv_invite missing, the break leaves id at tv_invite and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
