/*
 * Binds the guide layout, a ConstraintLayout root with one required ImageView, through the same
 * inflate-then-bind path as the other bindings here. bind looks up c_ct_chat_guide_img and builds
 * the object only if it exists; otherwise it throws a NullPointerException that names that ID.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtChatOnlineStateGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView cCtChatGuideImg;

    /**
     * Private, so every instance comes from bind with its image already checked.
     */
    private CCtChatOnlineStateGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cCtChatGuideImg) {
        this.rootView = rootView;
        this.cCtChatGuideImg = cCtChatGuideImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtChatOnlineStateGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtChatOnlineStateGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand, so parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.c_ct_chat_online_state_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtChatOnlineStateGuideBinding bind(@NonNull View rootView) {
        int id;
        // This block holds a single lookup, so any failure reports c_ct_chat_guide_img.
        missingId: {
            id = R.id.c_ct_chat_guide_img;
            ImageView cCtChatGuideImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cCtChatGuideImg == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException,
            // before any view is returned.
            return new CCtChatOnlineStateGuideBinding((ConstraintLayout) rootView, cCtChatGuideImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
