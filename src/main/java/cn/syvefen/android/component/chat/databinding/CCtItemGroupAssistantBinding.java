/*
 * Binds the c_ct_item_group_assistant layout, a ConstraintLayout root holding a
 * GroupAssistantBtnView and a TextView. The inflate methods create the layout and delegate to
 * bind, which finds both children by id and throws a NullPointerException naming the first one
 * that is missing.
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
import cn.syvefen.android.component.group.widget.GroupAssistantBtnView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemGroupAssistantBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final GroupAssistantBtnView groupAssistBtnView;
    @NonNull
    public final TextView tvContent;

    private CCtItemGroupAssistantBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull GroupAssistantBtnView groupAssistBtnView,
                                         @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.groupAssistBtnView = groupAssistBtnView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemGroupAssistantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemGroupAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the item's own root is returned. Attaching happens through
        // addView, which needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_group_assistant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemGroupAssistantBinding bind(@NonNull View rootView) {
        // Holds the id being searched; after a break it identifies the missing view for the
        // message.
        int id;
        // Leaving the block early means the view with the current id was not found.
        missingId:
        {
            id = R.id.groupAssistBtnView;
            // The cast throws ClassCastException if the view with this id is not a
            // GroupAssistantBtnView.
            GroupAssistantBtnView groupAssistBtnView = (GroupAssistantBtnView) ViewBindings.findChildViewById(rootView, id);
            if (groupAssistBtnView == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new CCtItemGroupAssistantBinding((ConstraintLayout) rootView, groupAssistBtnView,
                    tvContent);
        }
        // Example: if groupAssistBtnView is found but tvContent is not, id equals R.id.tvContent
        // here and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
