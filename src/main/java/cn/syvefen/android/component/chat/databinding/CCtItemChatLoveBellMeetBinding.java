package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the `c_ct_item_chat_love_bell_meet` layout.
 *
 * This class provides type-safe access to all the views in the layout,
 * eliminating the need to use findViewById.
 */
public final class CCtItemChatLoveBellMeetBinding implements ViewBinding {
    // The root view of the layout, which is a ConstraintLayout.
    @NonNull
    private final ConstraintLayout rootView;

    // The ImageView that is used to display the title image of the meet.
    @NonNull
    public final ImageView cCtBellMeetTitleImg;

    // The ImageView that is used to display the top image of the meet.
    @NonNull
    public final ImageView cCtBellMeetTopImg;

    // The LinearLayout that is used to display the users of the meet.
    @NonNull
    public final LinearLayout cCtChatItemLoveBellMeetUsers;

    // Private constructor; instances are created through bind.
    private CCtItemChatLoveBellMeetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cCtBellMeetTitleImg, @NonNull ImageView cCtBellMeetTopImg, @NonNull LinearLayout cCtChatItemLoveBellMeetUsers) {
        this.rootView = rootView;
        this.cCtBellMeetTitleImg = cCtBellMeetTitleImg;
        this.cCtBellMeetTopImg = cCtBellMeetTopImg;
        this.cCtChatItemLoveBellMeetUsers = cCtChatItemLoveBellMeetUsers;
    }

    // Method to get the root view of the layout.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    // Method to inflate the layout and create an instance of the class.
    @NonNull
    public static CCtItemChatLoveBellMeetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Method to inflate the layout and create an instance of the class.
    @NonNull
    public static CCtItemChatLoveBellMeetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the view is added to parent below only
        // when requested.
        View root = inflater.inflate(R.layout.c_ct_item_chat_love_bell_meet, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Method to bind the layout to an instance of the class.
    @NonNull
    public static CCtItemChatLoveBellMeetBinding bind(@NonNull View rootView) {
        // The ID of the view currently being looked up.
        int id;
        // id tracks the lookup in progress, so after a break the error names the first absent
        // child; the remaining children are not searched.
        missingId: {
            id = R.id.c_ct_bell_meet_title_img;
            ImageView cCtBellMeetTitleImg = ViewBindings.findChildViewById(rootView, id);
            if (cCtBellMeetTitleImg == null) {
                break missingId;
            }

            id = R.id.c_ct_bell_meet_top_img;
            ImageView cCtBellMeetTopImg = ViewBindings.findChildViewById(rootView, id);
            if (cCtBellMeetTopImg == null) {
                break missingId;
            }

            id = R.id.c_ct_chat_item_love_bell_meet_users;
            LinearLayout cCtChatItemLoveBellMeetUsers = ViewBindings.findChildViewById(rootView, id);
            if (cCtChatItemLoveBellMeetUsers == null) {
                break missingId;
            }

            // Return a new instance of the CCtItemChatLoveBellMeetBinding class.
            return new CCtItemChatLoveBellMeetBinding((ConstraintLayout) rootView, cCtBellMeetTitleImg,
                    cCtBellMeetTopImg, cCtChatItemLoveBellMeetUsers);
        }
        // If any of the views are not found, throw a null pointer exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
