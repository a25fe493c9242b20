/*
 * Binds the layout c_ct_act_base_chat_group_preview. Its ConstraintLayout root also serves as
 * flContainer, and it holds one RecyclerView found by id. Both inflate overloads call bind. bind
 * casts the root first, then looks up the RecyclerView, and throws NullPointerException with the
 * resource name if the RecyclerView is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view Binding class for the layout R.layout.c_ct_act_base_chat_group_preview
*/
public final class CCtActBaseChatGroupPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same ConstraintLayout as rootView; it is not a separate child.
     */
    @NonNull
    public final ConstraintLayout flContainer;

    @NonNull
    public final RecyclerView rvMessage;

    private CCtActBaseChatGroupPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout flContainer, @NonNull RecyclerView rvMessage) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.rvMessage = rvMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActBaseChatGroupPreviewBinding bind(@NonNull View view) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The root is cast before the child search, so a root that is not a ConstraintLayout
            // throws ClassCastException before rvMessage is looked up.
            ConstraintLayout flContainer = (ConstraintLayout) view;
            id = R.id.rvMessage;
            // Only the root's descendants are searched. A null result leaves id equal to
            // R.id.rvMessage for the error below.
            RecyclerView rvMessage = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (rvMessage == null) {
                break missingId;
            }

            // flContainer is passed for both the root and the container fields.
            return new CCtActBaseChatGroupPreviewBinding(flContainer, flContainer, rvMessage);
        }
        // The only id that can reach this point is rvMessage, so the message always names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtActBaseChatGroupPreviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return CCtActBaseChatGroupPreviewBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtActBaseChatGroupPreviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // The view is not attached during inflation. The following step adds it only when bl is
        // true, which then needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.c_ct_act_base_chat_group_preview, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return CCtActBaseChatGroupPreviewBinding.bind(view);
    }
}
