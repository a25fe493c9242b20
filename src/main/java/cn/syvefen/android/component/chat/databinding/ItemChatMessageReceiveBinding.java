/*
 * Binds a received chat message row to typed references for its fourteen child views, with a
 * ConstraintLayout as root. The inflate overloads read the row layout and pass it to bind. Bind
 * looks each child up by ID in alphabetical field order and throws on the first absent one.
 * itemRoot is not looked up; it is the root itself. The result holds only final references, so
 * callers can keep it and reach the views without further searches.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView;

import androidx.viewbinding.ViewBindings;

public final class ItemChatMessageReceiveBinding implements ViewBinding {
    /**
     * Backs getRoot and holds the same object as itemRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * MateImageView comes from an outside widget package. The layout must declare this ID on that
     * class, or the cast in bind throws.
     */
    @NonNull
    public final MateImageView aiGouDanFeedback;

    @NonNull
    public final View bottomMargin;

    /**
     * Cast in bind to ChatAvatarTouchAnimatorView, so the view with ID chat_avatar must be of that
     * class.
     */
    @NonNull
    public final ChatAvatarTouchAnimatorView chatAvatar;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView freeCallCount;

    @NonNull
    public final MateImageView hisAvatar;

    /**
     * Not found by lookup: bind fills it with the root itself, so itemRoot and getRoot() return
     * the same object.
     */
    @NonNull
    public final ConstraintLayout itemRoot;

    @NonNull
    public final ConstraintLayout layoutContent;

    /**
     * Refers to the stub, not to what it inflates. ViewStub.inflate removes the stub from its
     * parent and returns the new view, so callers must keep that return value; a second inflate
     * call on the stub throws.
     */
    @NonNull
    public final ViewStub layoutHeadPromt;

    @NonNull
    public final TextView timestamp;

    @NonNull
    public final RelativeLayout topContainer;

    @NonNull
    public final TextView tvNikename;

    @NonNull
    public final TextView tvNikenameFlag;

    /**
     * Private. Its fifteen parameters must stay in the order bind passes them, since several share
     * a type and a swap would still compile.
     */
    private ItemChatMessageReceiveBinding(@NonNull ConstraintLayout rootView,
            @NonNull MateImageView aiGouDanFeedback, @NonNull View bottomMargin,
            @NonNull ChatAvatarTouchAnimatorView chatAvatar, @NonNull CheckBox checkbox,
            @NonNull FrameLayout container, @NonNull TextView freeCallCount,
            @NonNull MateImageView hisAvatar, @NonNull ConstraintLayout itemRoot,
            @NonNull ConstraintLayout layoutContent, @NonNull ViewStub layoutHeadPromt,
            @NonNull TextView timestamp, @NonNull RelativeLayout topContainer,
            @NonNull TextView tvNikename, @NonNull TextView tvNikenameFlag) {
        this.rootView = rootView;
        this.aiGouDanFeedback = aiGouDanFeedback;
        this.bottomMargin = bottomMargin;
        this.chatAvatar = chatAvatar;
        this.checkbox = checkbox;
        this.container = container;
        this.freeCallCount = freeCallCount;
        this.hisAvatar = hisAvatar;
        this.itemRoot = itemRoot;
        this.layoutContent = layoutContent;
        this.layoutHeadPromt = layoutHeadPromt;
        this.timestamp = timestamp;
        this.topContainer = topContainer;
        this.tvNikename = tvNikename;
        this.tvNikenameFlag = tvNikenameFlag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatMessageReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMessageReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, when given, supplies layout params for the row root. Attaching is done by
        // addView, so a null parent must not be paired with attachToParent true.
        View root = inflater.inflate(R.layout.item_chat_message_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatMessageReceiveBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to report its resource name.
        int id;
        missingId: {
            id = R.id.ai_gou_dan_feedback;
            // First of thirteen lookups. Each stores its ID in id before searching, which lets the
            // code after the block name the missing view.
            MateImageView aiGouDanFeedback = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (aiGouDanFeedback == null) {
                break missingId;
            }

            id = R.id.bottom_margin;
            // Kept as a plain View with no cast, so any view class with this ID passes.
            View bottomMargin = ViewBindings.findChildViewById(rootView, id);
            if (bottomMargin == null) {
                break missingId;
            }

            id = R.id.chat_avatar;
            ChatAvatarTouchAnimatorView chatAvatar =
                    (ChatAvatarTouchAnimatorView) ViewBindings.findChildViewById(rootView, id);
            if (chatAvatar == null) {
                break missingId;
            }

            id = R.id.checkbox;
            CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.free_call_count;
            TextView freeCallCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (freeCallCount == null) {
                break missingId;
            }

            id = R.id.hisAvatar;
            MateImageView hisAvatar = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (hisAvatar == null) {
                break missingId;
            }

            // Needs no lookup and no null check since it is the root. A root of another class
            // throws ClassCastException here, ahead of any later lookup.
            ConstraintLayout itemRoot = (ConstraintLayout) rootView;

            id = R.id.layout_content;
            ConstraintLayout layoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_head_promt;
            ViewStub layoutHeadPromt = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (layoutHeadPromt == null) {
                break missingId;
            }

            id = R.id.timestamp;
            TextView timestamp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timestamp == null) {
                break missingId;
            }

            id = R.id.top_container;
            RelativeLayout topContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.tv_nikename;
            TextView tvNikename = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNikename == null) {
                break missingId;
            }

            id = R.id.tv_nikename_flag;
            TextView tvNikenameFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNikenameFlag == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups returned views. The root reaches the
            // constructor twice: once as rootView and once as itemRoot.
            return new ItemChatMessageReceiveBinding((ConstraintLayout) rootView, aiGouDanFeedback,
                    bottomMargin, chatAvatar, checkbox, container, freeCallCount, hisAvatar,
                    itemRoot, layoutContent, layoutHeadPromt, timestamp, topContainer, tvNikename,
                    tvNikenameFlag);
        }
        // getResourceName gives the package:type/name form of the ID saved before the break, for
        // example the tv_nikename_flag entry if only that view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
