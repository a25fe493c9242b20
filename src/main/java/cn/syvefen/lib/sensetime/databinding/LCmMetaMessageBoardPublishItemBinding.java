/*
 * Binds the views of the l_cm_meta_message_board_publish_item layout to typed fields, so callers
 * reach them without repeated lookups. Callers get an instance from inflate, which inflates the
 * layout and hands its root to bind, or they call bind directly on a root that is already
 * inflated. bind looks up five child ids in a fixed order and casts each one to its widget type.
 * It calls the private constructor only when all five are found; otherwise it throws, naming the
 * first id that was absent. The root must be a FrameLayout, because bind casts it to that type.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaMessageBoardPublishItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivHighlight;

    @NonNull
    public final LinearLayoutCompat llMsgView;

    @NonNull
    public final RingAvatarView savAvatar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTag;

    private LCmMetaMessageBoardPublishItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHighlight,
                                                  @NonNull LinearLayoutCompat llMsgView, @NonNull RingAvatarView savAvatar,
                                                  @NonNull TextView tvContent, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.ivHighlight = ivHighlight;
        this.llMsgView = llMsgView;
        this.savAvatar = savAvatar;
        this.tvContent = tvContent;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaMessageBoardPublishItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaMessageBoardPublishItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With true, inflate would return the parent instead of
        // the layout root, and bind would search the wrong view; attachment is done separately
        // below.
        View root = inflater.inflate(R.layout.l_cm_meta_message_board_publish_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaMessageBoardPublishItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        missingId:
        {
            id = R.id.ivHighlight;
            // findChildViewById searches beneath rootView. If a view with this id has another
            // type, the cast throws ClassCastException before the null check is reached.
            ImageView ivHighlight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHighlight == null) {
                break missingId;
            }

            id = R.id.llMsgView;
            LinearLayoutCompat llMsgView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llMsgView == null) {
                break missingId;
            }

            id = R.id.savAvatar;
            RingAvatarView savAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (savAvatar == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTag;
            TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // All five lookups succeeded; the root is cast here, so a root that is not a
            // FrameLayout fails only after every child was found.
            return new LCmMetaMessageBoardPublishItemBinding((FrameLayout) rootView, ivHighlight,
                    llMsgView, savAvatar, tvContent, tvTag);
        }
        // Reached only through a break, so id still holds the missing resource. For example, if
        // ivHighlight is found but llMsgView is not, the message names R.id.llMsgView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
