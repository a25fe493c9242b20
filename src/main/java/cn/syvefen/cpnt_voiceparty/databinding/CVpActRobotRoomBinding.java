/*
 * View binding for a layout rooted at a RelativeLayout with eleven required children. These
 * include title bar images and text, content, matching and match-failed layouts, a robot message
 * and image, and rematch and room-list texts. Both inflate overloads delegate to bind, which finds
 * every child by id in a fixed order. It throws NullPointerException naming the first missing
 * child; otherwise it returns a holder whose public fields are all non-null.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpActRobotRoomBinding implements ViewBinding {
    /**
     * Returned by getRoot with its concrete RelativeLayout type, so callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout llMatchFailed;

    @NonNull
    public final LinearLayout matchingLayout;

    @NonNull
    public final TextView robotMsg;

    @NonNull
    public final ImageView stubRobotGIF;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final ImageView titlebarBackIvbtn;

    @NonNull
    public final ImageView titlebarMenuIvbtn;

    @NonNull
    public final TextView titlebarTextTv;

    @NonNull
    public final TextView tvRematch;

    @NonNull
    public final TextView tvRoomList;

    /**
     * Private; it receives views that bind has already resolved, so no field is null once built.
     */
    private CVpActRobotRoomBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout llMatchFailed, @NonNull LinearLayout matchingLayout, @NonNull TextView robotMsg,
            @NonNull ImageView stubRobotGIF, @NonNull RelativeLayout titleLayout, @NonNull ImageView titlebarBackIvbtn,
            @NonNull ImageView titlebarMenuIvbtn, @NonNull TextView titlebarTextTv, @NonNull TextView tvRematch,
            @NonNull TextView tvRoomList) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.llMatchFailed = llMatchFailed;
        this.matchingLayout = matchingLayout;
        this.robotMsg = robotMsg;
        this.stubRobotGIF = stubRobotGIF;
        this.titleLayout = titleLayout;
        this.titlebarBackIvbtn = titlebarBackIvbtn;
        this.titlebarMenuIvbtn = titlebarMenuIvbtn;
        this.titlebarTextTv = titlebarTextTv;
        this.tvRematch = tvRematch;
        this.tvRoomList = tvRoomList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so nothing is attached and no parent layout params apply.
     */
    @NonNull
    public static CVpActRobotRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpActRobotRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the return value the layout root itself; parent only shapes its layout
        // params here, and attachment happens by hand below.
        View root = inflater.inflate(R.layout.c_vp_act_robot_room, parent, false);
        // Needs a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves all eleven children in the same order as the constructor parameters. Each lookup
     * first stores its id, then stops at the first null.
     */
    @NonNull
    public static CVpActRobotRoomBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A break from this labeled block skips the constructor and falls through to the error
        // path with id still set.
        missingId: {
            // If contentLayout is absent, the break leaves id as R.id.contentLayout, and that name
            // appears in the exception message.
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.ll_match_failed;
            LinearLayout llMatchFailed = ViewBindings.findChildViewById(rootView, id);
            if (llMatchFailed == null) {
                break missingId;
            }

            id = R.id.matchingLayout;
            LinearLayout matchingLayout = ViewBindings.findChildViewById(rootView, id);
            if (matchingLayout == null) {
                break missingId;
            }

            id = R.id.robot_msg;
            TextView robotMsg = ViewBindings.findChildViewById(rootView, id);
            if (robotMsg == null) {
                break missingId;
            }

            // Bound as an ImageView, so the view under this id must be an ImageView or a subclass
            // of it.
            id = R.id.stubRobotGIF;
            ImageView stubRobotGIF = ViewBindings.findChildViewById(rootView, id);
            if (stubRobotGIF == null) {
                break missingId;
            }

            // titleLayout is looked up as a child, separate from the RelativeLayout root passed
            // in.
            id = R.id.titleLayout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.titlebar_back_ivbtn;
            ImageView titlebarBackIvbtn = ViewBindings.findChildViewById(rootView, id);
            if (titlebarBackIvbtn == null) {
                break missingId;
            }

            id = R.id.titlebar_menu_ivbtn;
            ImageView titlebarMenuIvbtn = ViewBindings.findChildViewById(rootView, id);
            if (titlebarMenuIvbtn == null) {
                break missingId;
            }

            id = R.id.titlebar_text_tv;
            TextView titlebarTextTv = ViewBindings.findChildViewById(rootView, id);
            if (titlebarTextTv == null) {
                break missingId;
            }

            id = R.id.tv_rematch;
            TextView tvRematch = ViewBindings.findChildViewById(rootView, id);
            if (tvRematch == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all eleven children were found.
            id = R.id.tv_room_list;
            TextView tvRoomList = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomList == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException before any
            // holder is created.
            return new CVpActRobotRoomBinding((RelativeLayout) rootView, contentLayout, llMatchFailed, matchingLayout,
                    robotMsg, stubRobotGIF, titleLayout, titlebarBackIvbtn, titlebarMenuIvbtn, titlebarTextTv,
                    tvRematch, tvRoomList);
        }
        // Resolves the numeric id left by the failed lookup into its resource name, so the message
        // identifies which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
