/*
 * Gives typed references to the views of one dialog layout, so callers avoid repeated id lookups.
 * The short inflate calls the long one, which inflates the layout unattached, optionally adds it
 * to a parent, and passes the root to bind. bind finds each child by id in a fixed order and
 * builds the holder. If any child is missing, it throws with that view's resource name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogChatMeetingBinding implements ViewBinding {

    @NonNull
    public final RecyclerView rvMeetingList;
    @NonNull
    public final TextView tvBubble;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewStub vsMettingBubble;
    @NonNull
    private final ConstraintLayout rootView;

    private CCtDialogChatMeetingBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvMeetingList, @NonNull TextView tvBubble, @NonNull TextView tvCancel, @NonNull TextView tvTitle, @NonNull ViewStub vsMettingBubble) {
        this.rootView = rootView;
        this.rvMeetingList = rvMeetingList;
        this.tvBubble = tvBubble;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
        this.vsMettingBubble = vsMettingBubble;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogChatMeetingBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogChatMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes LayoutInflater return the new root rather than the parent, and bind
        // needs that root. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.c_ct_dialog_chat_meeting, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogChatMeetingBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before searching, so a break leaves id naming the first missing
        // view. For example, if tvBubble is absent, the lookup stops there and tvCancel, tvTitle
        // and vsMettingBubble are never checked.
        missingId: {
            id = R.id.rvMeetingList;
            RecyclerView rvMeetingList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvMeetingList == null) {
                break missingId;
            }

            id = R.id.tvBubble;
            TextView tvBubble = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBubble == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vsMettingBubble;
            ViewStub vsMettingBubble = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (vsMettingBubble == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root class fails this cast with a
            // ClassCastException.
            return new CCtDialogChatMeetingBinding((ConstraintLayout) rootView, rvMeetingList,
                    tvBubble, tvCancel, tvTitle, vsMettingBubble);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
