/*
 * Binds the c_vp_item_board_send_msg layout, exposing its ConstraintLayout root and one
 * EmojiTextView from the vanniktech emoji library. Both inflate overloads inflate the layout and
 * pass the root to bind, which builds the holder only if that child is found.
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

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemBoardSendMsgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EmojiTextView tvEditContext;

    /**
     * Private; bind is the only caller, and it calls only after the lookup succeeds.
     */
    private CVpItemBoardSendMsgBinding(@NonNull ConstraintLayout rootView,
            @NonNull EmojiTextView tvEditContext) {
        this.rootView = rootView;
        this.tvEditContext = tvEditContext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemBoardSendMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemBoardSendMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given false so it returns the item root. The parent, if any, supplies
        // layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_item_board_send_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemBoardSendMsgBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvEditContext;
            // The cast throws ClassCastException if the view with this id is not an EmojiTextView;
            // a missing view instead leads to the break below.
            EmojiTextView tvEditContext = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEditContext == null) {
                break missingId;
            }

            return new CVpItemBoardSendMsgBinding((ConstraintLayout) rootView, tvEditContext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
