/*
 * Binds the layout c_ct_act_base_chat, whose root FrameLayout is also the container exposed as
 * flContainer. No child lookups are needed. The two inflate overloads end in bind, which checks
 * for null and casts the root once.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

/**
 * A view Binding class for the layout R.layout.c_ct_act_base_chat
*/
public final class CCtActBaseChatBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The same object as rootView, since the root FrameLayout is the container.
     */
    @NonNull
    public final FrameLayout flContainer;

    private CCtActBaseChatBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActBaseChatBinding bind(@NonNull View view) {
        // Without this check, a null view would pass the cast and be stored in both fields.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout frameLayout = (FrameLayout) view;
        // One cast fills both rootView and flContainer.
        return new CCtActBaseChatBinding(frameLayout, frameLayout);
    }

    @NonNull
    public static CCtActBaseChatBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return CCtActBaseChatBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtActBaseChatBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // attachToRoot is false, so the parent only shapes the layout params. bl decides whether
        // the view is added afterwards.
        View view = layoutInflater.inflate(R.layout.c_ct_act_base_chat, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return CCtActBaseChatBinding.bind(view);
    }
}
