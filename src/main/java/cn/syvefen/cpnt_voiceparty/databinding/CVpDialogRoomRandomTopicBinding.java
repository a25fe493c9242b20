/*
 * Gives typed, non-null access to the six views of the c_vp_dialog_room_random_topic layout, whose
 * root is a ConstraintLayout. There are two ways in. Either inflate the layout through one of the
 * inflate overloads, which then delegate to bind, or call bind directly on a root that is already
 * inflated. bind looks up every view by id and passes them all to the private constructor, so each
 * public field is set once and refers to a view inside that same tree.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * <p>随机话题</p>
 */
public final class CVpDialogRoomRandomTopicBinding implements ViewBinding {
    /**
     * The layout's root, reachable only through getRoot. bind casts the incoming view to
     * ConstraintLayout, so a root of any other type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * <p>取消操作</p>
     */
    @NonNull
    public final TextView closeTopic;
    /**
     * <p>确认</p>
     */
    @NonNull
    public final TextView confirmTopic;
    @NonNull
    public final TextView randomBtn;
    /**
     * <p>话题列表</p>
     */
    @NonNull
    public final RecyclerView topicList;
    /**
     * <p>close</p>
     */
    @NonNull
    public final View touchClose;
    /**
     * <p>title</p>
     */
    @NonNull
    public final TextView tvTitle;

    private CVpDialogRoomRandomTopicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closeTopic, @NonNull TextView confirmTopic, @NonNull TextView randomBtn, @NonNull RecyclerView topicList, @NonNull View touchClose, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.closeTopic = closeTopic;
        this.confirmTopic = confirmTopic;
        this.randomBtn = randomBtn;
        this.topicList = topicList;
        this.touchClose = touchClose;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the six ids in a fixed order and leaves the labeled block at the first null result.
     * Because id still holds the failed id at that point, the exception names the first missing
     * view only. For example, if both confirmTopic and tv_title were absent, the message would
     * name confirmTopic.
     */
    @NonNull
    public static CVpDialogRoomRandomTopicBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.closeTopic;
            // The cast assumes the XML declares a TextView here; a view of another type under this
            // id throws ClassCastException instead of the missing-view error.
            TextView closeTopic = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (closeTopic == null) {
                break missingId;
            }

            id = R.id.confirmTopic;
            TextView confirmTopic = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmTopic == null) {
                break missingId;
            }

            id = R.id.randomBtn;
            TextView randomBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (randomBtn == null) {
                break missingId;
            }

            id = R.id.topicList;
            RecyclerView topicList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (topicList == null) {
                break missingId;
            }

            id = R.id.touch_close;
            View touchClose = ViewBindings.findChildViewById(rootView, id);
            if (touchClose == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups returned a view.
            return new CVpDialogRoomRandomTopicBinding((ConstraintLayout) rootView, closeTopic, confirmTopic, randomBtn, topicList, touchClose, tvTitle);
        }
        // Turns the numeric id back into its resource name so the error says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root comes back detached and its XML layout parameters are
     * not resolved against any container.
     */
    @NonNull
    public static CVpDialogRoomRandomTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent so the root gets layout parameters suited to it, but always inflates with
     * attach false and adds the view here when asked. With attachToParent true and a null parent,
     * addView throws.
     */
    @NonNull
    public static CVpDialogRoomRandomTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_room_random_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
