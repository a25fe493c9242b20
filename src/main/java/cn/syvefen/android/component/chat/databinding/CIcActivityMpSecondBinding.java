/*
 * Holds a LinearLayout root inflated from c_ic_activity_mp_second, along with a FrameLayout
 * container and two ImageViews. Both inflate overloads end in bind, which resolves the three
 * children by id in a fixed order and passes them to the private constructor. A missing child
 * stops construction with a NullPointerException that names its resource.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CIcActivityMpSecondBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flLaterChatList;

    @NonNull
    public final ImageView mpSecondBack;

    @NonNull
    public final ImageView mpSecondClearUnread;

    private CIcActivityMpSecondBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flLaterChatList, @NonNull ImageView mpSecondBack,
            @NonNull ImageView mpSecondClearUnread) {
        this.rootView = rootView;
        this.flLaterChatList = flLaterChatList;
        this.mpSecondBack = mpSecondBack;
        this.mpSecondClearUnread = mpSecondClearUnread;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CIcActivityMpSecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CIcActivityMpSecondBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the LinearLayout root that bind expects.
        // Attaching is done by hand afterwards, which requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_ic_activity_mp_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CIcActivityMpSecondBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The order of lookups decides which id is reported. For example, if
            // fl_later_chat_list and mp_second_back are present but mp_second_clear_unread is not,
            // the third check breaks with id set to R.id.mp_second_clear_unread, and that name
            // ends up in the message.
            id = R.id.fl_later_chat_list;
            FrameLayout flLaterChatList = ViewBindings.findChildViewById(rootView, id);
            if (flLaterChatList == null) {
                break missingId;
            }

            id = R.id.mp_second_back;
            ImageView mpSecondBack = ViewBindings.findChildViewById(rootView, id);
            if (mpSecondBack == null) {
                break missingId;
            }

            id = R.id.mp_second_clear_unread;
            ImageView mpSecondClearUnread = ViewBindings.findChildViewById(rootView, id);
            if (mpSecondClearUnread == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new CIcActivityMpSecondBinding((LinearLayout) rootView, flLaterChatList,
                    mpSecondBack, mpSecondClearUnread);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
