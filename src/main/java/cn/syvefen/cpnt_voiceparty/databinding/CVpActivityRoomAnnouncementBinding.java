/*
 * Holds typed references to the views of the c_vp_activity_room_announcement layout. Callers
 * either inflate the layout, which forwards the new root to bind, or call bind on a root they
 * already have. bind finds six required children by id, in field order. It then either builds the
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * 房间公告的 ViewBinding
 */
public final class CVpActivityRoomAnnouncementBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final TextView btnEditAnnouncement;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvAnnouncement;

    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so the only way to get an instance is through bind, which ensures every argument is
     * non-null.
     */
    private CVpActivityRoomAnnouncementBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull TextView btnEditAnnouncement, @NonNull ImageView ivBack,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvAnnouncement,
            @NonNull ConstraintLayout titleBar, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnEditAnnouncement = btnEditAnnouncement;
        this.ivBack = ivBack;
        this.refreshLayout = refreshLayout;
        this.rvAnnouncement = rvAnnouncement;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpActivityRoomAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpActivityRoomAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies layout parameters for the root, while attachToRoot false
        // keeps the return value as the layout root rather than the parent.
        View root = inflater.inflate(R.layout.c_vp_activity_room_announcement, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent this call receives null, so callers must
            // pass a parent whenever they ask for attachment.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpActivityRoomAnnouncementBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error path; id keeps the
        // value of the lookup that failed.
        missingId: {
            id = R.id.btnEditAnnouncement;
            TextView btnEditAnnouncement = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnEditAnnouncement == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            // findChildViewById returns null when no view under rootView has the id, which sends
            // control to the error path.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvAnnouncement;
            RecyclerView rvAnnouncement = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvAnnouncement == null) {
                break missingId;
            }

            id = R.id.titleBar;
            ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout, so bind only accepts a root of that type.
            return new CVpActivityRoomAnnouncementBinding((ConstraintLayout) rootView,
                    btnEditAnnouncement, ivBack, refreshLayout, rvAnnouncement, titleBar, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if btnEditAnnouncement and ivBack exist but refreshLayout does not, the
        // message ends with the resource name for refreshLayout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
