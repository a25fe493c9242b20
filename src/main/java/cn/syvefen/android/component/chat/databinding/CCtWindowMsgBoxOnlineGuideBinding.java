/*
 * Wraps the c_ct_window_msg_box_online_guide layout, whose root is an ImageView, and exposes that
 * one view both as the root and as cCtBgMsgBoxGuide. Both inflate overloads end in bind, which
 * checks the root and casts it without any id lookup.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtWindowMsgBoxOnlineGuideBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView cCtBgMsgBoxGuide;

    private CCtWindowMsgBoxOnlineGuideBinding(@NonNull ImageView rootView,
            @NonNull ImageView cCtBgMsgBoxGuide) {
        this.rootView = rootView;
        this.cCtBgMsgBoxGuide = cCtBgMsgBoxGuide;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtWindowMsgBoxOnlineGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtWindowMsgBoxOnlineGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the ImageView root. When attachToParent is true, the
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.c_ct_window_msg_box_online_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtWindowMsgBoxOnlineGuideBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The field and the root are one object. The cast throws ClassCastException if the layout
        // root is not an ImageView.
        ImageView cCtBgMsgBoxGuide = (ImageView) rootView;

        return new CCtWindowMsgBoxOnlineGuideBinding((ImageView) rootView, cCtBgMsgBoxGuide);
    }
}
