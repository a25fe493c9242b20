/*
 * Binds the c_ct_item_recommend_chat_user layout, a RelativeLayout root, to typed fields for its
 * background frame, avatar and name text. inflate creates the root and hands it to bind. bind
 * looks up frame_user_bg, recommend_user_avatar and recommend_user_name in that order. It
 * constructs the instance only when all three are found, and otherwise throws, naming the first
 * missing id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemRecommendChatUserBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout frameUserBg;

    @NonNull
    public final CircleImageView recommendUserAvatar;

    @NonNull
    public final TextView recommendUserName;

    private CCtItemRecommendChatUserBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout frameUserBg, @NonNull CircleImageView recommendUserAvatar,
            @NonNull TextView recommendUserName) {
        this.rootView = rootView;
        this.frameUserBg = frameUserBg;
        this.recommendUserAvatar = recommendUserAvatar;
        this.recommendUserName = recommendUserName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemRecommendChatUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params derived from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemRecommendChatUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the RelativeLayout root. When
        // attachToParent is true, the root is added by hand and parent must be non-null.
        View root = inflater.inflate(R.layout.c_ct_item_recommend_chat_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemRecommendChatUserBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // If frame_user_bg and recommend_user_name are both absent, the message names
            // frame_user_bg, since this lookup runs first.
            id = R.id.frame_user_bg;
            FrameLayout frameUserBg = ViewBindings.findChildViewById(rootView, id);
            if (frameUserBg == null) {
                break missingId;
            }

            id = R.id.recommend_user_avatar;
            // Expects a CircleImageView, so the avatar field exposes that widget's own API without
            // a cast at the call site.
            CircleImageView recommendUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (recommendUserAvatar == null) {
                break missingId;
            }

            id = R.id.recommend_user_name;
            TextView recommendUserName = ViewBindings.findChildViewById(rootView, id);
            if (recommendUserName == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new CCtItemRecommendChatUserBinding((RelativeLayout) rootView, frameUserBg,
                    recommendUserAvatar, recommendUserName);
        }
        // id still holds the value of the lookup that returned null. getResourceName formats it as
        // package:type/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
