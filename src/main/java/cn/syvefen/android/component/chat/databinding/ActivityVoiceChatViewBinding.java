/*
 * Binds the voice-chat screen layout activity_voice_chat_view to typed fields, one per view with
 * an id, so callers avoid repeated findViewById calls. Either inflate method creates the view tree
 * and hands it to bind. bind looks up sixteen child views in a fixed order and fails on the first
 * one that is missing. The root LinearLayout is stored twice: as rootView and as
 * activityVoiceChatView. All fields are final and set once in the private constructor, so a
 * binding never changes after bind returns.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view Binding class for the layout R.layout.activity_voice_chat_view
*/
public final class ActivityVoiceChatViewBinding implements ViewBinding {
    /**
     * The same LinearLayout as activityVoiceChatView. getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set from the root cast in bind, not from a child lookup, so it always equals rootView.
     */
    @NonNull
    public final LinearLayout activityVoiceChatView;

    @NonNull
    public final TextView alis;

    @NonNull
    public final LinearLayout answerImage;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout callingLayout;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final RelativeLayout connectedLayout;

    @NonNull
    public final LinearLayout hangUpLayout;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final ImageView ivSpam;

    @NonNull
    public final ImageView ivSpamTips;

    @NonNull
    public final ImageView meAvatar;

    @NonNull
    public final FrameLayout meLogo;

    @NonNull
    public final RelativeLayout personLayout;

    @NonNull
    public final ImageView speakerIv;

    @NonNull
    public final TextView statusTv;

    @NonNull
    public final TextView timeTv;

    private ActivityVoiceChatViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activityVoiceChatView, @NonNull TextView alis, @NonNull LinearLayout answerImage, @NonNull LinearLayout bottomLayout, @NonNull LinearLayout callingLayout, @NonNull ImageView closeIv, @NonNull RelativeLayout connectedLayout, @NonNull LinearLayout hangUpLayout, @NonNull ImageView imageView7, @NonNull ImageView ivSpam, @NonNull ImageView ivSpamTips, @NonNull ImageView meAvatar, @NonNull FrameLayout meLogo, @NonNull RelativeLayout personLayout, @NonNull ImageView speakerIv, @NonNull TextView statusTv, @NonNull TextView timeTv) {
        this.rootView = rootView;
        this.activityVoiceChatView = activityVoiceChatView;
        this.alis = alis;
        this.answerImage = answerImage;
        this.bottomLayout = bottomLayout;
        this.callingLayout = callingLayout;
        this.closeIv = closeIv;
        this.connectedLayout = connectedLayout;
        this.hangUpLayout = hangUpLayout;
        this.imageView7 = imageView7;
        this.ivSpam = ivSpam;
        this.ivSpamTips = ivSpamTips;
        this.meAvatar = meAvatar;
        this.meLogo = meLogo;
        this.personLayout = personLayout;
        this.speakerIv = speakerIv;
        this.statusTv = statusTv;
        this.timeTv = timeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Succeeds only if every listed child id is found under the given view. Otherwise it throws
     * NullPointerException naming the first id that is missing.
     */
    @NonNull
    public static ActivityVoiceChatViewBinding bind(@NonNull View view) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // was not found. A successful run returns from inside the block and never reaches the
        // throw below.
        missingId: {
            // A root that is not a LinearLayout throws ClassCastException here, before any child
            // is looked up.
            LinearLayout activityVoiceChatView = (LinearLayout) view;

            // id is updated before each lookup, so after a break it names the view that failed.
            // For example, if alis is found but answerImage is not, the break happens with id
            // equal to R.id.answerImage.
            id = R.id.alis;
            // findChildViewById searches only the descendants of view, not view itself, and
            // returns null when the id is absent.
            TextView alis = (TextView) ViewBindings.findChildViewById(view, id);
            if (alis == null) {
                break missingId;
            }

            id = R.id.answerImage;
            LinearLayout answerImage = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (answerImage == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.callingLayout;
            LinearLayout callingLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (callingLayout == null) {
                break missingId;
            }

            id = R.id.closeIv;
            ImageView closeIv = (ImageView) ViewBindings.findChildViewById(view, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.connectedLayout;
            RelativeLayout connectedLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (connectedLayout == null) {
                break missingId;
            }

            id = R.id.hangUpLayout;
            LinearLayout hangUpLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (hangUpLayout == null) {
                break missingId;
            }

            id = R.id.imageView7;
            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.ivSpam;
            ImageView ivSpam = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivSpam == null) {
                break missingId;
            }

            id = R.id.ivSpamTips;
            ImageView ivSpamTips = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivSpamTips == null) {
                break missingId;
            }

            id = R.id.me_avatar;
            ImageView meAvatar = (ImageView) ViewBindings.findChildViewById(view, id);
            if (meAvatar == null) {
                break missingId;
            }

            id = R.id.me_logo;
            FrameLayout meLogo = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (meLogo == null) {
                break missingId;
            }

            id = R.id.personLayout;
            RelativeLayout personLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (personLayout == null) {
                break missingId;
            }

            id = R.id.speakerIv;
            ImageView speakerIv = (ImageView) ViewBindings.findChildViewById(view, id);
            if (speakerIv == null) {
                break missingId;
            }

            id = R.id.statusTv;
            TextView statusTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (statusTv == null) {
                break missingId;
            }

            id = R.id.timeTv;
            TextView timeTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (timeTv == null) {
                break missingId;
            }

            // Passing the root twice fills both rootView and activityVoiceChatView. The argument
            // order must match the constructor's parameter order.
            return new ActivityVoiceChatViewBinding((LinearLayout) view, activityVoiceChatView, alis, answerImage,
                    bottomLayout, callingLayout, closeIv, connectedLayout, hangUpLayout, imageView7,
                    ivSpam, ivSpamTips, meAvatar, meLogo, personLayout, speakerIv, statusTv, timeTv);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry,
        // for example one ending in id/answerImage in the case traced above.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityVoiceChatViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout params from a container.
        return ActivityVoiceChatViewBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityVoiceChatViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // Inflation never attaches here. A non-null viewGroup is used only to build the root's
        // layout params.
        View view = layoutInflater.inflate(R.layout.activity_voice_chat_view, viewGroup, false);
        if (bl) {
            // When bl is true, viewGroup must not be null, or this call throws
            // NullPointerException.
            viewGroup.addView(view);
        }
        return ActivityVoiceChatViewBinding.bind(view);
    }
}
