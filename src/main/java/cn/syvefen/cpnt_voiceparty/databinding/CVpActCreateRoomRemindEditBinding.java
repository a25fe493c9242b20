/*
 * View binding for a layout whose root is a LinearLayout holding a back image, a title frame, a
 * room list and a title text. Both inflate overloads inflate the layout and hand its root to bind.
 * bind resolves each child by id and builds a holder whose fields are final. A missing child
 * aborts binding with a NullPointerException that names the missing resource id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.belnonor.lightadapter.view.SuperRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CVpActCreateRoomRemindEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final FrameLayout rlTitle;

    @NonNull
    public final SuperRecyclerView rvRoomList;

    @NonNull
    public final TextView textMsgTitle;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private CVpActCreateRoomRemindEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
            @NonNull FrameLayout rlTitle, @NonNull SuperRecyclerView rvRoomList, @NonNull TextView textMsgTitle) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.rlTitle = rlTitle;
        this.rvRoomList = rvRoomList;
        this.textMsgTitle = textMsgTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no parent-derived layout params and is not
     * attached.
     */
    @NonNull
    public static CVpActCreateRoomRemindEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpActCreateRoomRemindEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so that the inflater returns the layout root itself; parent, when
        // given, only supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.c_vp_act_create_room_remind_edit, parent, false);
        // attachToParent set to true needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the four required children in a fixed order, and the first one not found stops the
     * search.
     */
    @NonNull
    public static CVpActCreateRoomRemindEditBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below, skipping
        // the constructor call.
        missingId: {
            // id is assigned before each lookup, so after a break it still holds the id that
            // failed.
            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.rl_title;
            FrameLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.rvRoomList;
            SuperRecyclerView rvRoomList = ViewBindings.findChildViewById(rootView, id);
            if (rvRoomList == null) {
                break missingId;
            }

            id = R.id.text_msg_title;
            TextView textMsgTitle = ViewBindings.findChildViewById(rootView, id);
            if (textMsgTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new CVpActCreateRoomRemindEditBinding((LinearLayout) rootView, imgBack, rlTitle, rvRoomList,
                    textMsgTitle);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
