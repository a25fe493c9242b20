/*
 * Holds typed references to the views of the frag_base_edit_new layout, whose root is a
 * RelativeLayout. Both inflate methods end in bind, which finds five descendant views by ID in
 * order and exposes the root both through getRoot and as the public root field. A missing view
 * stops binding with a NullPointerException that names its resource ID.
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

import cn.syvefen.android.mediaedit.AiFilterView;
import cn.syvefen.android.mediaedit.R;
import cn.melvono.syvefen.lib.lib_anisurface.TextSurface;

import androidx.viewbinding.ViewBindings;

public final class FragBaseEditNewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AiFilterView aiFilterView;

    @NonNull
    public final RelativeLayout commonContainer;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final ImageView ivCache;

    /**
     * Same view as rootView; bind fills it by casting the root, not by lookup.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextSurface textSurface;

    /**
     * Private, so a binding exists only after bind has found every view.
     */
    private FragBaseEditNewBinding(@NonNull RelativeLayout rootView,
            @NonNull AiFilterView aiFilterView, @NonNull RelativeLayout commonContainer,
            @NonNull FrameLayout contentContainer, @NonNull ImageView ivCache,
            @NonNull RelativeLayout root, @NonNull TextSurface textSurface) {
        this.rootView = rootView;
        this.aiFilterView = aiFilterView;
        this.commonContainer = commonContainer;
        this.contentContainer = contentContainer;
        this.ivCache = ivCache;
        this.root = root;
        this.textSurface = textSurface;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragBaseEditNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragBaseEditNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that root is always the layout itself. When attachToParent
        // is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.frag_base_edit_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragBaseEditNewBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this block to the error path, leaving id at the ID that
        // failed.
        missingId: {
            id = R.id.aiFilterView;
            // findChildViewById checks only descendants; a matching ID on a view of another class
            // throws ClassCastException on assignment.
            AiFilterView aiFilterView = ViewBindings.findChildViewById(rootView, id);
            if (aiFilterView == null) {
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

            // The root is cast here because the descendant-only lookup cannot return rootView. The
            // cast throws if the layout root is not a RelativeLayout.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.textSurface;
            TextSurface textSurface = ViewBindings.findChildViewById(rootView, id);
            if (textSurface == null) {
                break missingId;
            }

            // rootView is passed both as the private root and as the public root argument.
            return new FragBaseEditNewBinding((RelativeLayout) rootView, aiFilterView, commonContainer, contentContainer, ivCache, root, textSurface);
        }
        // For example, a missing contentContainer leaves id at R.id.contentContainer, and that
        // resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
