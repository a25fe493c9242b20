/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the binding's root is
 * that parent rather than a view of the layout. inflate adds the layout's views to parent and then
 * binds parent, where bind finds the RecyclerView by id among its descendants. Only the
 * two-argument inflate is offered, since no standalone root exists to return.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * @see #bind(View)
 * @see #inflate(LayoutInflater, ViewGroup)
 * @see #getRoot()
 */
public final class CCtActivityGroupChatDataClassifyBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView groupChatDataRv;

    private CCtActivityGroupChatDataClassifyBinding(@NonNull View rootView,
        @NonNull RecyclerView groupChatDataRv) {
        this.rootView = rootView;
        this.groupChatDataRv = groupChatDataRv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActivityGroupChatDataClassifyBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @NonNull ViewGroup parent) {
        // Explicit check because the annotation is not enforced at run time; without a parent
        // there is nothing to inflate into or to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the layout's views become parent's
        // descendants, which lets bind(parent) find them.
        inflater.inflate(R.layout.c_ct_activity_group_chat_data_classify, parent);
        return bind(parent);
    }

    @NonNull
    public static CCtActivityGroupChatDataClassifyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.group_chat_data_rv;
            RecyclerView groupChatDataRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (groupChatDataRv == null) {
                break missingId;
            }

            // rootView is stored uncast, so any view type is accepted as root.
            return new CCtActivityGroupChatDataClassifyBinding(rootView, groupChatDataRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
