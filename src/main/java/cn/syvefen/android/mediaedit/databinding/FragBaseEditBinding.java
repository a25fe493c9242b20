/*
 * Holds typed references to the views of the frag_base_edit layout, whose root is a
 * RelativeLayout. Both inflate methods lead into bind, which looks up nine descendant views by ID
 * in a fixed order. If any of them is absent, bind throws a NullPointerException that names the
 * first missing ID. The root is exposed twice, through getRoot and through the public root field,
 * and both refer to the same view.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;
import cn.melvono.syvefen.lib.lib_anisurface.TextSurface;
import cn.syvefen.android.mediaedit.views.BgmCoordinatorLayout;
import cn.syvefen.android.mediaedit.views.BgmCuttingCoordinatorLayout;
import cn.syvefen.android.mediaedit.views.BgmLibCoordinatorLayout;

import androidx.viewbinding.ViewBindings;

public final class FragBaseEditBinding implements ViewBinding {
    /**
     * Private root returned by getRoot; it is the same object as the public root field.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BgmCoordinatorLayout bgmBottomLayout;

    @NonNull
    public final BgmCuttingCoordinatorLayout bgmCuttingBottomLayout;

    @NonNull
    public final BgmLibCoordinatorLayout bgmLibBottomLayout;

    @NonNull
    public final ImageView botShadow;

    @NonNull
    public final RelativeLayout commonContainer;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final ImageView ivCache;

    /**
     * Filled in bind by casting rootView rather than by an ID lookup, so it can never be missing
     * once the cast succeeds.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextSurface textSurface;

    @NonNull
    public final ImageView vShadowTop;

    /**
     * Private constructor, reached only from bind after all nine lookups have returned non-null
     * views.
     */
    private FragBaseEditBinding(@NonNull RelativeLayout rootView,
            @NonNull BgmCoordinatorLayout bgmBottomLayout,
            @NonNull BgmCuttingCoordinatorLayout bgmCuttingBottomLayout,
            @NonNull BgmLibCoordinatorLayout bgmLibBottomLayout, @NonNull ImageView botShadow,
            @NonNull RelativeLayout commonContainer, @NonNull FrameLayout contentContainer,
            @NonNull ImageView ivCache, @NonNull RelativeLayout root,
            @NonNull TextSurface textSurface, @NonNull ImageView vShadowTop) {
        this.rootView = rootView;
        this.bgmBottomLayout = bgmBottomLayout;
        this.bgmCuttingBottomLayout = bgmCuttingBottomLayout;
        this.bgmLibBottomLayout = bgmLibBottomLayout;
        this.botShadow = botShadow;
        this.commonContainer = commonContainer;
        this.contentContainer = contentContainer;
        this.ivCache = ivCache;
        this.root = root;
        this.textSurface = textSurface;
        this.vShadowTop = vShadowTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragBaseEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root's layout attributes have no
        // container from which to build LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragBaseEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root and not parent.
        // Attachment is done separately below.
        View root = inflater.inflate(R.layout.frag_base_edit, parent, false);
        // An attachToParent of true requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragBaseEditBinding bind(@NonNull View rootView) {
        // Records the ID of the current lookup so that the error path can name whichever view was
        // missing.
        int id;
        missingId: {
            id = R.id.bgmBottomLayout;
            // Searches only the descendants of rootView. A null result breaks to the error path,
            // and a view with the matching ID but another class throws ClassCastException here.
            BgmCoordinatorLayout bgmBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bgmBottomLayout == null) {
                break missingId;
            }

            id = R.id.bgmCuttingBottomLayout;
            BgmCuttingCoordinatorLayout bgmCuttingBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bgmCuttingBottomLayout == null) {
                break missingId;
            }

            id = R.id.bgmLibBottomLayout;
            BgmLibCoordinatorLayout bgmLibBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bgmLibBottomLayout == null) {
                break missingId;
            }

            id = R.id.botShadow;
            ImageView botShadow = ViewBindings.findChildViewById(rootView, id);
            if (botShadow == null) {
                break missingId;
            }

            id = R.id.commonContainer;
            RelativeLayout commonContainer = ViewBindings.findChildViewById(rootView, id);
            if (commonContainer == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.ivCache;
            ImageView ivCache = ViewBindings.findChildViewById(rootView, id);
            if (ivCache == null) {
                break missingId;
            }

            // The root is taken by cast rather than through findChildViewById, because that lookup
            // skips rootView itself. This step does not change id, so the error path still reports
            // the correct view.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.textSurface;
            TextSurface textSurface = ViewBindings.findChildViewById(rootView, id);
            if (textSurface == null) {
                break missingId;
            }

            id = R.id.v_shadow_top;
            ImageView vShadowTop = ViewBindings.findChildViewById(rootView, id);
            if (vShadowTop == null) {
                break missingId;
            }

            // rootView appears twice, once as the private root and once as the public root field,
            // so both hold one view.
            return new FragBaseEditBinding((RelativeLayout) rootView, bgmBottomLayout, bgmCuttingBottomLayout, bgmLibBottomLayout, botShadow, commonContainer, contentContainer, ivCache, root, textSurface, vShadowTop);
        }
        // For example, if textSurface is absent, id still holds R.id.textSurface when the block is
        // left, and the exception message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
