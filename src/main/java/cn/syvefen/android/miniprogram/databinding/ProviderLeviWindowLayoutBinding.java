/*
 * Binds the views of the floating-window layout into one holder object. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind looks up the image and the close
 * button by id and wraps them, together with the root ConstraintLayout, in an immutable binding.
 * The root view also serves as the background layout field. If either child id is not found, bind
 * throws a NullPointerException that names the missing resource.
 */
package cn.syvefen.android.miniprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.android.miniprogram.R;

public final class ProviderLeviWindowLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundImageView leviWindowImage;

    @NonNull
    public final ConstraintLayout opLeviBgLayout;

    @NonNull
    public final AppCompatImageView opLeviWindowClose;

    private ProviderLeviWindowLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView leviWindowImage, @NonNull ConstraintLayout opLeviBgLayout, @NonNull AppCompatImageView opLeviWindowClose) {
        this.rootView = rootView;
        this.leviWindowImage = leviWindowImage;
        this.opLeviBgLayout = opLeviBgLayout;
        this.opLeviWindowClose = opLeviWindowClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProviderLeviWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProviderLeviWindowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view by hand means bind always
        // receives the inflated root, not the parent; parent must be non-null whenever
        // attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.provider_levi_window_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProviderLeviWindowLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // was not found, so the code after the block can turn that id into its resource name for
        // the exception message.
        missingId: {
            id = R.id.levi_window_image;
            RoundImageView leviWindowImage = ViewBindings.findChildViewById(rootView, id);
            if (leviWindowImage == null) {
                break missingId;
            }

            // The background layout is the root itself, not a child lookup; a root that is not a
            // ConstraintLayout fails here with a ClassCastException instead of the missing-view
            // exception.
            ConstraintLayout opLeviBgLayout = (ConstraintLayout) rootView;

            id = R.id.op_levi_window_close;
            AppCompatImageView opLeviWindowClose = ViewBindings.findChildViewById(rootView, id);
            if (opLeviWindowClose == null) {
                break missingId;
            }

            return new ProviderLeviWindowLayoutBinding((ConstraintLayout) rootView, leviWindowImage,
                    opLeviBgLayout, opLeviWindowClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
