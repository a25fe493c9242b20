/*
 * Inflates or wraps the c_ct_pendent_dialog layout and exposes its avatar view, avatar container
 * and pendant image as final fields. Both inflate overloads end in bind, which finds each required
 * child by id and either builds the holder or throws a NullPointerException naming the first
 * missing id. The root FrameLayout is held twice, as the root and as flAvatar.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtPendentDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    
    @NonNull
    public final RingAvatarView avatarPendant;
    
    /**
     * Same object as rootView, because bind casts the root into this field rather than searching
     * for it.
     */
    @NonNull
    public final FrameLayout flAvatar;
    
    @NonNull
    public final ImageView pendant;
    
    private CCtPendentDialogBinding(@NonNull FrameLayout rootView, @NonNull RingAvatarView avatarPendant, @NonNull FrameLayout flAvatar, @NonNull ImageView pendant) {
        this.rootView = rootView;
        this.avatarPendant = avatarPendant;
        this.flAvatar = flAvatar;
        this.pendant = pendant;
    }
    
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static CCtPendentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CCtPendentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout params from parent without
        // attaching; attachToParent true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.c_ct_pendent_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static CCtPendentDialogBinding bind(@NonNull View rootView) {
        // Breaks out to the error below as soon as a required view is missing.
        int id;
        missingId: {
            id = R.id.avatar_pendant;
            RingAvatarView avatarPendant = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatarPendant == null) {
                break missingId;
            }
            
            // The container is the layout root itself, so it is cast from rootView rather than
            // looked up among the children.
            FrameLayout flAvatar = (FrameLayout) rootView;
            
            id = R.id.pendant;
            ImageView pendant = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pendant == null) {
                break missingId;
            }
            
            return new CCtPendentDialogBinding((FrameLayout) rootView, avatarPendant, flAvatar,
                    pendant);
        }
        // id still holds the last value set before the break, so if avatar_pendant is found but
        // pendant is not, the message names pendant.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
