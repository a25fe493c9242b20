/*
 * Binds the chat room card item layout, a ConstraintLayout root wrapping one ChatRoomCardView, to
 * a typed holder. inflate creates the views and bind finds the single card view by id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.ChatRoomCardView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemChatRoomCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ChatRoomCardView roomCard;

    private CVpItemChatRoomCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ChatRoomCardView roomCard) {
        this.rootView = rootView;
        this.roomCard = roomCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemChatRoomCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemChatRoomCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is attached only through the addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_item_chat_room_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemChatRoomCardBinding bind(@NonNull View rootView) {
        int id;
        // Only one lookup runs; if roomCard is not found, the break jumps to the code after the
        // block with id still set to R.id.roomCard.
        missingId: {
            id = R.id.roomCard;
            ChatRoomCardView roomCard = ViewBindings.findChildViewById(rootView, id);
            if (roomCard == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new CVpItemChatRoomCardBinding((ConstraintLayout) rootView, roomCard);
        }
        // Builds the exception message from the resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
