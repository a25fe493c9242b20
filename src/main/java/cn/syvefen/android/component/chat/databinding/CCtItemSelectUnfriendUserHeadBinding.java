/*
 * Wraps the c_ct_item_select_unfriend_user_head layout: a FrameLayout root and one TextView found
 * under it. inflate creates the view detached, adds it to the parent only when asked, and hands it
 * to bind. bind requires tv_head and throws a NullPointerException naming that id when it is
 * absent.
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

public final class CCtItemSelectUnfriendUserHeadBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The same instance as the root, exposed publicly under this name, while rootView itself stays
     * private behind getRoot.
     */
    @NonNull
    public final FrameLayout itemAll;

    @NonNull
    public final TextView tvHead;

    private CCtItemSelectUnfriendUserHeadBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout itemAll, @NonNull TextView tvHead) {
        this.rootView = rootView;
        this.itemAll = itemAll;
        this.tvHead = tvHead;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemSelectUnfriendUserHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemSelectUnfriendUserHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, the inflater returns this layout's root rather than the
        // parent, which bind expects.
        View root = inflater.inflate(R.layout.c_ct_item_select_unfriend_user_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemSelectUnfriendUserHeadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Read straight from the root, with no lookup. That leaves tv_head as the only way
            // into the error path, and id is always assigned before that break.
            FrameLayout itemAll = (FrameLayout) rootView;

            id = R.id.tv_head;
            TextView tvHead = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHead == null) {
                break missingId;
            }

            // The root is cast twice to FrameLayout, once for rootView and once, earlier, for
            // itemAll. Both references point to the same view.
            return new CCtItemSelectUnfriendUserHeadBinding((FrameLayout) rootView, itemAll, tvHead);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
