/*
 * Binds the group announcement detail layout, rooted at a LinearLayout, to the publisher avatar,
 * name and time labels, notice text, limit and need-read labels, and an included title bar. bind
 * finds each child in order and throws, naming the first one missing. The title bar is bound
 * through its own binding class right after its null check. The root is stored twice: as the
 * private rootView_ returned by getRoot, and as the public rootView field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutGroupAnnouncementDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView_;
    @NonNull
    public final RingAvatarView avatar;
    @NonNull
    public final TextView noticeContent;
    /**
     * bind takes this from the root itself rather than by id, so it always equals rootView_.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;
    @NonNull
    public final TextView tvJoinGroupNeedRead;
    @NonNull
    public final TextView tvLimitInfo;
    @NonNull
    public final TextView tvPublisherName;
    @NonNull
    public final TextView tvPublisherTime;

    private CCtLayoutGroupAnnouncementDetailBinding(@NonNull LinearLayout rootView_, @NonNull RingAvatarView avatar, @NonNull TextView noticeContent, @NonNull LinearLayout rootView, @NonNull CCtLayoutTitlebarSelectFriendBinding topBar, @NonNull TextView tvJoinGroupNeedRead, @NonNull TextView tvLimitInfo, @NonNull TextView tvPublisherName, @NonNull TextView tvPublisherTime) {
        this.rootView_ = rootView_;
        this.avatar = avatar;
        this.noticeContent = noticeContent;
        this.rootView = rootView;
        this.topBar = topBar;
        this.tvJoinGroupNeedRead = tvJoinGroupNeedRead;
        this.tvLimitInfo = tvLimitInfo;
        this.tvPublisherName = tvPublisherName;
        this.tvPublisherTime = tvPublisherTime;
    }

    /**
     * The parameter carries the underscore to match the private root field, leaving the name
     * rootView free for the local that fills the public field.
     */
    @NonNull
    public static CCtLayoutGroupAnnouncementDetailBinding bind(@NonNull View rootView_) {
        int id;
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView_, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.notice_content;
            TextView noticeContent = (TextView) ViewBindings.findChildViewById(rootView_, id);
            if (noticeContent == null) {
                break missingId;
            }
            // No lookup is needed because the root doubles as this field, so it cannot be missing.
            // A root of another type fails here with ClassCastException.
            LinearLayout rootView = (LinearLayout) rootView_;
            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView_, id);
            if (topBar == null) {
                break missingId;
            }
            // Bound before the remaining lookups, so anything thrown while binding the title bar
            // comes before a later missing label would be reported.
            CCtLayoutTitlebarSelectFriendBinding binding_topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBar);
            id = R.id.tv_join_group_need_read;
            TextView tvJoinGroupNeedRead = (TextView) ViewBindings.findChildViewById(rootView_, id);
            if (tvJoinGroupNeedRead == null) {
                break missingId;
            }
            id = R.id.tv_limit_info;
            TextView tvLimitInfo = (TextView) ViewBindings.findChildViewById(rootView_, id);
            if (tvLimitInfo == null) {
                break missingId;
            }
            id = R.id.tv_publisher_name;
            TextView tvPublisherName = (TextView) ViewBindings.findChildViewById(rootView_, id);
            if (tvPublisherName == null) {
                break missingId;
            }
            id = R.id.tv_publisher_time;
            TextView tvPublisherTime = (TextView) ViewBindings.findChildViewById(rootView_, id);
            if (tvPublisherTime == null) {
                break missingId;
            }

            return new CCtLayoutGroupAnnouncementDetailBinding((LinearLayout) rootView_, avatar, noticeContent, rootView, binding_topBar, tvJoinGroupNeedRead, tvLimitInfo, tvPublisherName, tvPublisherTime);
        }
        // Reached only by breaking out of the block. It names the child whose id was recorded
        // last.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView_.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtLayoutGroupAnnouncementDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutGroupAnnouncementDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that this layout's own root is returned for bind. When
        // attachToParent is true, the root is added to parent by hand, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.c_ct_layout_group_announcement_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }
}
