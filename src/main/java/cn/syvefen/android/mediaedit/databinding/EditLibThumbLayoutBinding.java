/*
 * Binds the thumbnail layout, exposing the drag border container, the title edit field and the
 * video thumbnail view, plus the root as thumbLayout. Both inflate overloads funnel into bind.
 * bind resolves the three children by id in a fixed order and throws with the resource name of the
 * first one missing, so returned fields are never null. thumbLayout and getRoot() are the same
 * view because the root element carries that id.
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
import cn.syvefen.android.mediaedit.views.DragEditText;
import cn.syvefen.android.mediaedit.views.VideoThumbView;

import androidx.viewbinding.ViewBindings;

public final class EditLibThumbLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout dragBorderLayout;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final RelativeLayout thumbLayout;

    @NonNull
    public final DragEditText thumbTitle;

    @NonNull
    public final VideoThumbView videoThumb;

    /**
     * Three parameters share the RelativeLayout type: rootView, dragBorderLayout and thumbLayout.
     * Their positions must line up with the call in bind, or fields would silently hold the wrong
     * views.
     */
    private EditLibThumbLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dragBorderLayout, @NonNull RelativeLayout thumbLayout, @NonNull DragEditText thumbTitle, @NonNull VideoThumbView videoThumb) {
        this.rootView = rootView;
        this.dragBorderLayout = dragBorderLayout;
        this.thumbLayout = thumbLayout;
        this.thumbTitle = thumbTitle;
        this.videoThumb = videoThumb;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditLibThumbLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditLibThumbLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to shape layout params, and the root is added separately.
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.edit_lib_thumb_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditLibThumbLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // dragBorderLayout is a RelativeLayout found among the root's descendants, distinct
            // from the RelativeLayout root itself.
            id = R.id.dragBorderLayout;
            RelativeLayout dragBorderLayout = ViewBindings.findChildViewById(rootView, id);
            if (dragBorderLayout == null) {
                break missingId;
            }

            // Cast, not looked up, because the child search does not match the root. A
            // non-RelativeLayout root throws ClassCastException before any remaining child is
            // checked.
            RelativeLayout thumbLayout = (RelativeLayout) rootView;

            // id is reassigned before each lookup, so the exception below names whichever of the
            // children was missing first.
            id = R.id.thumbTitle;
            DragEditText thumbTitle = ViewBindings.findChildViewById(rootView, id);
            if (thumbTitle == null) {
                break missingId;
            }

            id = R.id.videoThumb;
            VideoThumbView videoThumb = ViewBindings.findChildViewById(rootView, id);
            if (videoThumb == null) {
                break missingId;
            }

            return new EditLibThumbLayoutBinding((RelativeLayout) rootView, dragBorderLayout, thumbLayout, thumbTitle, videoThumb);
        }
        // Only the break path reaches here, and it converts the stored id into a full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
