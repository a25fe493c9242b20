/*
 * Binds c_ct_item_friend_moment_history to public final fields. Its ConstraintLayout root holds
 * nine required children: a MateImageView, an ImageView, a RelativeLayout and six TextViews. Both
 * inflate methods end in bind, which checks the ids in a fixed order, from iv_img to tv_time. bind
 * returns a binding only when all nine are present; otherwise it throws naming the first one that
 * is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemFriendMomentHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MateImageView ivImg;

    @NonNull
    public final ImageView ivMore;

    /**
     * Found by id from the root like every other field. Whether the text views sit inside this
     * container is not checked here, since each lookup searches from the root.
     */
    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvFromTo;

    @NonNull
    public final TextView tvLink;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSignatures;

    @NonNull
    public final TextView tvTime;

    /**
     * Private: only bind constructs instances, after confirming that each argument is non-null.
     */
    private CCtItemFriendMomentHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull MateImageView ivImg,
                                              @NonNull ImageView ivMore, @NonNull RelativeLayout rlContent,
                                              @NonNull TextView tvContent, @NonNull TextView tvFromTo,
                                              @NonNull TextView tvLink, @NonNull TextView tvName,
                                              @NonNull TextView tvSignatures, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.ivMore = ivMore;
        this.rlContent = rlContent;
        this.tvContent = tvContent;
        this.tvFromTo = tvFromTo;
        this.tvLink = tvLink;
        this.tvName = tvName;
        this.tvSignatures = tvSignatures;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemFriendMomentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not applied and the view stays detached
        // until the caller adds getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemFriendMomentHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so that inflate returns this layout's root and not the parent;
        // the parent only supplies layout params.
        View root = inflater.inflate(R.layout.c_ct_item_friend_moment_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemFriendMomentHistoryBinding bind(@NonNull View rootView) {
        // id always holds the latest id tried. For example, if tv_content is missing, the checks
        // for iv_img, iv_more and rl_content have passed, id equals R.id.tv_content, and the
        // nested ifs fall through to the throw.
        int id;
        missingId:
        {
            id = R.id.iv_img;
            MateImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg != null) {
                id = R.id.iv_more;
                ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
                if (ivMore != null) {
                    id = R.id.rl_content;
                    RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
                    if (rlContent != null) {
                        id = R.id.tv_content;
                        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
                        if (tvContent != null) {
                            id = R.id.tv_from_to;
                            TextView tvFromTo = ViewBindings.findChildViewById(rootView, id);
                            if (tvFromTo != null) {
                                id = R.id.tv_link;
                                TextView tvLink = ViewBindings.findChildViewById(rootView, id);
                                if (tvLink != null) {
                                    id = R.id.tv_name;
                                    TextView tvName = ViewBindings.findChildViewById(rootView, id);
                                    if (tvName != null) {
                                        id = R.id.tv_signatures;
                                        TextView tvSignatures = ViewBindings.findChildViewById(rootView, id);
                                        if (tvSignatures != null) {
                                            id = R.id.tv_time;
                                            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
                                            if (tvTime != null) {
                                                // Reached only after all nine checks pass. The cast
                                                // throws ClassCastException if the layout's root is
                                                // not a ConstraintLayout.
                                                return new CCtItemFriendMomentHistoryBinding((ConstraintLayout) rootView,
                                                        ivImg, ivMore, rlContent, tvContent, tvFromTo, tvLink, tvName,
                                                        tvSignatures, tvTime);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:id/entry name, so the message identifies
        // the missing view by name rather than by number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
