/*
 * Binds the c_ct_view_chat_planetb_activity layout, a RelativeLayout root holding one ImageView
 * with id iv_activity, which it exposes as ivActivity. inflate creates the tree and delegates to
 * bind, which either returns a complete binding or throws an exception that names the missing id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtViewChatPlanetbActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivActivity;

    private CCtViewChatPlanetbActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivActivity) {
        this.rootView = rootView;
        this.ivActivity = ivActivity;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewChatPlanetbActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewChatPlanetbActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params; attaching is left to the next step so
        // that the returned view is the layout's own root.
        View root = inflater.inflate(R.layout.c_ct_view_chat_planetb_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewChatPlanetbActivityBinding bind(@NonNull View rootView) {
        int id;
        // There is only one required view, so a failure in this block always reports iv_activity.
        missingId: {
            id = R.id.iv_activity;
            ImageView ivActivity = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivActivity == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException.
            return new CCtViewChatPlanetbActivityBinding((RelativeLayout) rootView, ivActivity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
