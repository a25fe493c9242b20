/*
 * Binds the p2v_default_widget layout, a FrameLayout root holding a RenderSeek and a TextureView,
 * and exposes both plus the root through final fields. Inflation delegates to bind. bind requires
 * both children by id and throws, naming the first absent one.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.widget.RenderSeek;

import androidx.viewbinding.ViewBindings;

public final class P2vDefaultWidgetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flDefaultContainer;
    
    @NonNull
    public final RenderSeek renderSeek;
    
    /**
     * This is the view found under R.id.tv_view and cast to TextureView, so the layout must use
     * that class or a subclass there.
     */
    @NonNull
    public final TextureView tvView;

    private P2vDefaultWidgetBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flDefaultContainer, @NonNull RenderSeek renderSeek,
            @NonNull TextureView tvView) {
        this.rootView = rootView;
        this.flDefaultContainer = flDefaultContainer;
        this.renderSeek = renderSeek;
        this.tvView = tvView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static P2vDefaultWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static P2vDefaultWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the layout root itself, for bind. addView attaches it only
        // when requested, and then parent must be non-null.
        View root = inflater.inflate(R.layout.p2v_default_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static P2vDefaultWidgetBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the id of the view that was not found.
        // The root itself serves as the default container.
        int id;
        missingId: {
            // This cast happens before any lookup, so a root that is not a FrameLayout throws
            // ClassCastException even if both children are present.
            FrameLayout flDefaultContainer = (FrameLayout) rootView;

            // render_seek is checked before tv_view. With both missing, only render_seek appears
            // in the exception.
            id = R.id.render_seek;
            RenderSeek renderSeek = (RenderSeek) ViewBindings.findChildViewById(rootView, id);
            if (renderSeek == null) {
                break missingId;
            }

            id = R.id.tv_view;
            TextureView tvView = (TextureView) ViewBindings.findChildViewById(rootView, id);
            if (tvView == null) {
                break missingId;
            }

            // flDefaultContainer and rootView are the same object, so getRoot and this field are
            // interchangeable.
            return new P2vDefaultWidgetBinding((FrameLayout) rootView, flDefaultContainer, renderSeek,
                    tvView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
