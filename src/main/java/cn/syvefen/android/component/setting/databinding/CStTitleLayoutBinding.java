/*
 * Binds the c_st_title_layout layout, whose root is a RelativeLayout, to typed fields: three more
 * layouts or images, and five TextViews. inflate builds the tree and hands the root to bind. bind
 * looks up seven children by id in a fixed order, reuses the root itself as settingTitleBar, and
 * throws a NullPointerException naming the first id it cannot find. Only bind calls the private
 * constructor, so every binding it returns has all of its fields set.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can reach the RelativeLayout root through getRoot.
 */
public final class CStTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout inviteGuideLayout;

    /**
     * Holds the same object as rootView. bind assigns it from the root without any lookup, so it
     * is public access to the root as a named field.
     */
    @NonNull
    public final RelativeLayout settingTitleBar;

    @NonNull
    public final ImageView titleImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvInviteAll;

    @NonNull
    public final TextView tvInviteAllCancle;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final ImageView windowArrow;

    /**
     * Private. The arguments arrive already checked by bind, and settingTitleBar and rootView are
     * the same view.
     */
    private CStTitleLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout inviteGuideLayout, @NonNull RelativeLayout settingTitleBar,
            @NonNull ImageView titleImage, @NonNull TextView titleText, @NonNull TextView tvBack,
            @NonNull TextView tvInviteAll, @NonNull TextView tvInviteAllCancle,
            @NonNull TextView tvRight, @NonNull ImageView windowArrow) {
        this.rootView = rootView;
        this.inviteGuideLayout = inviteGuideLayout;
        this.settingTitleBar = settingTitleBar;
        this.titleImage = titleImage;
        this.titleText = titleText;
        this.tvBack = tvBack;
        this.tvInviteAll = tvInviteAll;
        this.tvInviteAllCancle = tvInviteAllCancle;
        this.tvRight = tvRight;
        this.windowArrow = windowArrow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent only so the root gets matching layout parameters, while attachToRoot
        // stays false so the return value is the layout root. With attachToParent true, parent
        // must be non-null for addView to succeed.
        View root = inflater.inflate(R.layout.c_st_title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStTitleLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // inviteGuideLayout is checked first, so when several ids are missing the message
            // always names this one.
            id = R.id.inviteGuideLayout;
            RelativeLayout inviteGuideLayout = ViewBindings.findChildViewById(rootView, id);
            if (inviteGuideLayout == null) {
                break missingId;
            }

            // Casting here, before the remaining lookups, means a root that is not a
            // RelativeLayout throws ClassCastException even if later children are missing. The
            // missing-id message is never reached in that case.
            RelativeLayout settingTitleBar = (RelativeLayout) rootView;

            id = R.id.titleImage;
            ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_invite_all;
            TextView tvInviteAll = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteAll == null) {
                break missingId;
            }

            id = R.id.tv_invite_all_cancle;
            TextView tvInviteAllCancle = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteAllCancle == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.windowArrow;
            ImageView windowArrow = ViewBindings.findChildViewById(rootView, id);
            if (windowArrow == null) {
                break missingId;
            }

            // By this point every lookup has returned non-null, so all ten constructor arguments
            // are set.
            return new CStTitleLayoutBinding((RelativeLayout) rootView, inviteGuideLayout,
                    settingTitleBar, titleImage, titleText, tvBack, tvInviteAll, tvInviteAllCancle,
                    tvRight, windowArrow);
        }
        // id still holds the id whose lookup returned null. The break skips the return, so this
        // line runs only on failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
