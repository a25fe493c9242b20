/*
 * Binds the empty-conversation placeholder: a FrameLayout root holding a LinearLayout and a text
 * view. The one-argument inflate delegates with no parent, and both inflate paths end in bind.
 * bind requires both children and otherwise throws a NullPointerException carrying the missing
 * id's resource name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLytEmptyConversationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final TextView tvEmpty;

    private CCtLytEmptyConversationBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout emptyView, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLytEmptyConversationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent layout parameters and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLytEmptyConversationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_lyt_empty_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLytEmptyConversationBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block replaces a chain of nested ifs: any failed lookup breaks to the shared
        // error path below, while success returns from inside.
        missingId: {
            id = R.id.emptyView;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            return new CCtLytEmptyConversationBinding((FrameLayout) rootView, emptyView, tvEmpty);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // it throws if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
