/*
 * Binds the paint layout's view tree and gives callers typed access to its progress view, preview
 * ball and root container. Both inflate overloads inflate and then delegate to bind, which checks
 * each required child in turn. A missing child stops construction with an exception naming that
 * child's id, so every field of a returned binding is non-null. rlPaintProcessDraw and getRoot()
 * return the same view.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.BallView;
import cn.syvefen.android.mediaedit.views.TouchProgressView;

import androidx.viewbinding.ViewBindings;

public final class EditLibPaintLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TouchProgressView paintDrawProgressView;

    @NonNull
    public final BallView paintPreviewBall;

    /**
     * Same instance as rootView, since the root element of the layout carries this id.
     */
    @NonNull
    public final RelativeLayout rlPaintProcessDraw;

    private EditLibPaintLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TouchProgressView paintDrawProgressView, @NonNull BallView paintPreviewBall, @NonNull RelativeLayout rlPaintProcessDraw) {
        this.rootView = rootView;
        this.paintDrawProgressView = paintDrawProgressView;
        this.paintPreviewBall = paintPreviewBall;
        this.rlPaintProcessDraw = rlPaintProcessDraw;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditLibPaintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent, so the root keeps only the layout params its own
        // XML attributes produce.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditLibPaintLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the view is always returned as the layout
        // root and then added by hand. A null parent combined with attachToParent true reaches
        // addView on null.
        View root = inflater.inflate(R.layout.edit_lib_paint_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditLibPaintLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in declaration order, and each assigns id first, so the break path
            // reports the first child that is absent.
            id = R.id.paintDrawProgressView;
            TouchProgressView paintDrawProgressView = ViewBindings.findChildViewById(rootView, id);
            if (paintDrawProgressView == null) {
                break missingId;
            }

            id = R.id.paintPreviewBall;
            BallView paintPreviewBall = ViewBindings.findChildViewById(rootView, id);
            if (paintPreviewBall == null) {
                break missingId;
            }

            // No search is made for this id, because findChildViewById skips the root itself,
            // which is exactly the view that has it.
            RelativeLayout rlPaintProcessDraw = (RelativeLayout) rootView;

            return new EditLibPaintLayoutBinding((RelativeLayout) rootView, paintDrawProgressView, paintPreviewBall, rlPaintProcessDraw);
        }
        // The message uses the resource name rather than the raw integer, so the failing view is
        // readable in a crash log.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
