/*
 * Wraps the c_ct_item_theme_match_note layout, a FrameLayout root with one TextView child. inflate
 * always inflates detached, optionally adds the view to the parent, and calls bind. bind throws a
 * NullPointerException naming the text id when that child is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemThemeMatchNoteBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView text;

    private CCtItemThemeMatchNoteBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemThemeMatchNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemThemeMatchNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the result is this layout's root. It is added to the
        // parent below only when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_theme_match_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemThemeMatchNoteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.text;
            // The lookup is scoped to the views under this root, so a view with the same id
            // elsewhere in the screen is not picked up.
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a FrameLayout.
            return new CCtItemThemeMatchNoteBinding((FrameLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
