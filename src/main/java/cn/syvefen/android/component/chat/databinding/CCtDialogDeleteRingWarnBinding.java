/*
 * Binds the delete-ring warning dialog layout: title, content, yes and no TextViews under a
 * LinearLayout root, which is also exposed as container. Inflation ends in bind, which checks four
 * child IDs in order and throws a NullPointerException naming the first one that is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogDeleteRingWarnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root; bind fills it by casting rootView rather than by an ID lookup, so
     * it can never be reported missing.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView no;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView yes;

    private CCtDialogDeleteRingWarnBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull TextView no, @NonNull TextView tvContent,
            @NonNull TextView tvTitle, @NonNull TextView yes) {
        this.rootView = rootView;
        this.container = container;
        this.no = no;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.yes = yes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attachment.
     */
    @NonNull
    public static CCtDialogDeleteRingWarnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogDeleteRingWarnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the returned view is the layout root, not the parent; attaching happens
        // below.
        View root = inflater.inflate(R.layout.c_ct_dialog_delete_ring_warn, parent, false);
        // A true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogDeleteRingWarnBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by resource name.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before any missing-ID report.
            LinearLayout container = (LinearLayout) rootView;

            // Order is no, tv_content, tv_title, yes. If only yes is absent, the first three
            // lookups succeed, id ends as R.id.yes, and the message names it.
            id = R.id.no;
            TextView no = ViewBindings.findChildViewById(rootView, id);
            if (no == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.yes;
            TextView yes = ViewBindings.findChildViewById(rootView, id);
            if (yes == null) {
                break missingId;
            }

            // rootView is cast again here, so the root field and container refer to the same view.
            return new CCtDialogDeleteRingWarnBinding((LinearLayout) rootView, container, no,
                    tvContent, tvTitle, yes);
        }
        // id holds whichever lookup broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
