/*
 * Binds the base media menu layout, whose LinearLayout root is exposed both as the root and as
 * container, plus a NoAnimViewPager found beneath it. The inflate overloads create the view and
 * hand it to bind, which checks the one looked-up child before constructing the binding; no state
 * is kept beyond these views.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.view.NoAnimViewPager;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutBaseMediaMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final NoAnimViewPager mediaMenuViewpager;

    private CCtLayoutBaseMediaMenuBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull NoAnimViewPager mediaMenuViewpager) {
        this.rootView = rootView;
        this.container = container;
        this.mediaMenuViewpager = mediaMenuViewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutBaseMediaMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutBaseMediaMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching so the inflated LinearLayout, not parent,
        // reaches bind; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_layout_base_media_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutBaseMediaMenuBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // container is rootView itself, taken by cast rather than lookup because the child
            // search never matches the view it starts from; it needs no null check and is the same
            // object as rootView.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.media_menu_viewpager;
            NoAnimViewPager mediaMenuViewpager = (NoAnimViewPager) ViewBindings.findChildViewById(rootView, id);
            if (mediaMenuViewpager == null) {
                break missingId;
            }

            return new CCtLayoutBaseMediaMenuBinding((LinearLayout) rootView, container,
                    mediaMenuViewpager);
        }
        // Only the view pager lookup can break out, so id is always R.id.media_menu_viewpager when
        // this message is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
