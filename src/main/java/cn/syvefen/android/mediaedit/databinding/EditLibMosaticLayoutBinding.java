/*
 * Wraps the mosaic layout's view tree and exposes its progress view and preview ball as typed,
 * non-null fields. Both inflate overloads end in bind, and a root that is already inflated can go
 * straight to bind. bind either finds every required child or throws, so a returned instance never
 * holds a null field. The root view carries its own id, so it is reachable both through getRoot()
 * and through rlMosaticProcessDraw.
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

public final class EditLibMosaticLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TouchProgressView masticDrawProgressView;

    @NonNull
    public final BallView masticPreviewBall;

    /**
     * Holds the same object as rootView, because the layout's root is the view with this id.
     */
    @NonNull
    public final RelativeLayout rlMosaticProcessDraw;

    private EditLibMosaticLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TouchProgressView masticDrawProgressView, @NonNull BallView masticPreviewBall, @NonNull RelativeLayout rlMosaticProcessDraw) {
        this.rootView = rootView;
        this.masticDrawProgressView = masticDrawProgressView;
        this.masticPreviewBall = masticPreviewBall;
        this.rlMosaticProcessDraw = rlMosaticProcessDraw;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditLibMosaticLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditLibMosaticLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params of the parent's type,
        // and attaching is left to the step below. When attachToParent is true, parent must be
        // non-null because addView is called on it directly.
        View root = inflater.inflate(R.layout.edit_lib_mosatic_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditLibMosaticLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so after a break it still names the view that was not
            // found. If both children are missing, masticDrawProgressView is the one reported.
            id = R.id.masticDrawProgressView;
            TouchProgressView masticDrawProgressView = ViewBindings.findChildViewById(rootView, id);
            if (masticDrawProgressView == null) {
                break missingId;
            }

            id = R.id.masticPreviewBall;
            BallView masticPreviewBall = ViewBindings.findChildViewById(rootView, id);
            if (masticPreviewBall == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because the child search covers descendants
            // only. A root that is not a RelativeLayout fails here with a ClassCastException.
            RelativeLayout rlMosaticProcessDraw = (RelativeLayout) rootView;

            return new EditLibMosaticLayoutBinding((RelativeLayout) rootView, masticDrawProgressView, masticPreviewBall, rlMosaticProcessDraw);
        }
        // getResourceName turns the last id tried into its full package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
