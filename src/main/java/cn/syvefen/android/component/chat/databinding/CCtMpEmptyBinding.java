/*
 * Binds the empty header layout, a ConstraintLayout root with a single text view. inflate hands
 * the root to bind, which needs only header_empty; if it is absent, bind throws a
 * NullPointerException whose message carries that id's resource name.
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

public final class CCtMpEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView headerEmpty;

    /**
     * Private so that only bind creates instances, with headerEmpty already checked non-null.
     */
    private CCtMpEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerEmpty) {
        this.rootView = rootView;
        this.headerEmpty = headerEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtMpEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtMpEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied after inflation rather than passed through, so the returned
        // binding's root is always the inflated layout itself, not the parent.
        View root = inflater.inflate(R.layout.c_ct_mp_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtMpEmptyBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup the block has a single break, yet it keeps the same error path so a
        // missing header_empty is reported by name.
        missingId: {
            id = R.id.header_empty;
            TextView headerEmpty = ViewBindings.findChildViewById(rootView, id);
            if (headerEmpty == null) {
                break missingId;
            }

            return new CCtMpEmptyBinding((ConstraintLayout) rootView, headerEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
