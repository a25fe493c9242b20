/*
 * Binds the c_ct_ease_view_screenshot_content_area_select_head layout to typed fields: three
 * TextViews looked up by ID, plus the root ConstraintLayout. The root is exposed both through
 * getRoot and as clHeadView. The inflate overloads inflate the layout and hand its root to bind.
 * bind returns a complete binding or throws a NullPointerException naming the first ID it could
 * not find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtEaseViewScreenshotContentAreaSelectHeadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Always the same object as rootView, since bind assigns it by casting the root.
     */
    @NonNull
    public final ConstraintLayout clHeadView;

    @NonNull
    public final TextView tvScreenshot;

    @NonNull
    public final TextView tvScreenshotCancel;

    @NonNull
    public final TextView tvScreenshotClear;

    private CCtEaseViewScreenshotContentAreaSelectHeadBinding(@NonNull ConstraintLayout rootView,
                                                              @NonNull ConstraintLayout clHeadView,
                                                              @NonNull TextView tvScreenshot,
                                                              @NonNull TextView tvScreenshotCancel,
                                                              @NonNull TextView tvScreenshotClear) {
        this.rootView = rootView;
        this.clHeadView = clHeadView;
        this.tvScreenshot = tvScreenshot;
        this.tvScreenshotCancel = tvScreenshotCancel;
        this.tvScreenshotClear = tvScreenshotClear;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtEaseViewScreenshotContentAreaSelectHeadBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent, so the head view comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtEaseViewScreenshotContentAreaSelectHeadBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view is the layout root rather than parent, which
        // is what bind casts.
        View root = inflater.inflate(R.layout.c_ct_ease_view_screenshot_content_area_select_head, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtEaseViewScreenshotContentAreaSelectHeadBinding bind(@NonNull View rootView) {
        // Unassigned until the first lookup. The root cast ahead of it needs no ID, and it throws
        // ClassCastException rather than the NullPointerException below when the root is not a
        // ConstraintLayout.
        int id;
        missingId:
        {
            // The root view itself serves as the head container.
            ConstraintLayout clHeadView = (ConstraintLayout) rootView;

            // Lookups run in order, so if tv_screenshot and tv_screenshot_clear are both missing,
            // the message names only id/tv_screenshot.
            id = R.id.tv_screenshot;
            TextView tvScreenshot = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvScreenshot == null) {
                break missingId;
            }

            id = R.id.tv_screenshot_cancel;
            TextView tvScreenshotCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvScreenshotCancel == null) {
                break missingId;
            }

            id = R.id.tv_screenshot_clear;
            TextView tvScreenshotClear = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvScreenshotClear == null) {
                break missingId;
            }

            return new CCtEaseViewScreenshotContentAreaSelectHeadBinding((ConstraintLayout) rootView,
                    clHeadView, tvScreenshot, tvScreenshotCancel, tvScreenshotClear);
        }
        // id is definitely assigned here because every break follows an assignment.
        // getResourceName turns it into a package:id/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
