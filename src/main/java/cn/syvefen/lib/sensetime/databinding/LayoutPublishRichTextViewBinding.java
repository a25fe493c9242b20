/*
 * Wraps the views of the publish rich-text layout so callers reach them through typed fields
 * instead of repeated id lookups. Both inflate overloads inflate that layout and pass its root to
 * bind, and bind can also be called directly on a root that is already inflated. bind resolves
 * each required child by id in a fixed order and builds an instance only when every one is
 * present. The instance then holds those references for that view tree and returns the root
 * through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.MyEditText;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutPublishRichTextViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same root view here and into the public rootView field,
     * so both fields refer to one object.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivBg;

    /**
     * Typed as plain View, so bind accepts any view class under this id and does no cast for it.
     */
    @NonNull
    public final View ivCover;

    @NonNull
    public final ImageView ivCustomBg;

    @NonNull
    public final View ivPhotoBg;

    @NonNull
    public final ImageView ivTitleBg;

    /**
     * Same object as the private root field, exposed publicly so callers can reach the root
     * ConstraintLayout without calling getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MyEditText textContent;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvLevel4;

    @NonNull
    public final TextView tvLevelReverse;

    @NonNull
    public final FrameLayout videoPlayer;

    /**
     * Private, so instances come only from bind after every lookup has returned a non-null view.
     */
    private LayoutPublishRichTextViewBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView ivBg, @NonNull View ivCover, @NonNull ImageView ivCustomBg,
            @NonNull View ivPhotoBg, @NonNull ImageView ivTitleBg, @NonNull ConstraintLayout rootView,
            @NonNull MyEditText textContent, @NonNull TextView titleTextView,
            @NonNull TextView tvDate, @NonNull TextView tvLevel4, @NonNull TextView tvLevelReverse,
            @NonNull FrameLayout videoPlayer) {
        this.rootLayout = rootLayout;
        this.ivBg = ivBg;
        this.ivCover = ivCover;
        this.ivCustomBg = ivCustomBg;
        this.ivPhotoBg = ivPhotoBg;
        this.ivTitleBg = ivTitleBg;
        this.rootView = rootView;
        this.textContent = textContent;
        this.titleTextView = titleTextView;
        this.tvDate = tvDate;
        this.tvLevel4 = tvLevel4;
        this.tvLevelReverse = tvLevelReverse;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    @NonNull
    public static LayoutPublishRichTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPublishRichTextViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachment on would return the parent instead of the layout's own root,
        // which bind needs. Passing parent with attachment off still lets the inflater build
        // layout params suited to parent, and the root is added separately below.
        View root = inflater.inflate(R.layout.layout_publish_rich_text_view, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPublishRichTextViewBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id just
        // searched, so the error below names the first missing view in lookup order. For example,
        // if iv_bg is found but iv_cover is not, the message names iv_cover and the later ids are
        // never checked.
        missingId: {
            id = R.id.iv_bg;
            // The cast assumes the view under this id is an ImageView; a view of another class
            // with the same id fails with ClassCastException instead of the missing-view error.
            ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView,id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            View ivCover = ViewBindings.findChildViewById(rootView,id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_custom_bg;
            ImageView ivCustomBg = (ImageView) ViewBindings.findChildViewById(rootView,id);
            if (ivCustomBg == null) {
                break missingId;
            }

            id = R.id.iv_photo_bg;
            View ivPhotoBg = ViewBindings.findChildViewById(rootView,id);
            if (ivPhotoBg == null) {
                break missingId;
            }

            id = R.id.iv_title_bg;
            ImageView ivTitleBg = (ImageView) ViewBindings.findChildViewById(rootView,id);
            if (ivTitleBg == null) {
                break missingId;
            }

            // This cast runs only after the five image lookups succeed; a root that is not a
            // ConstraintLayout fails here with ClassCastException rather than with the
            // missing-view message.
            ConstraintLayout rootView1 = (ConstraintLayout) rootView;

            id = R.id.text_content;
            MyEditText textContent = (MyEditText) ViewBindings.findChildViewById(rootView,id);
            if (textContent == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView,id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView,id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_level_4;
            TextView tvLevel4 = (TextView) ViewBindings.findChildViewById(rootView,id);
            if (tvLevel4 == null) {
                break missingId;
            }

            id = R.id.tv_level_reverse;
            TextView tvLevelReverse = (TextView) ViewBindings.findChildViewById(rootView,id);
            if (tvLevelReverse == null) {
                break missingId;
            }

            id = R.id.videoPlayer;
            FrameLayout videoPlayer = (FrameLayout) ViewBindings.findChildViewById(rootView,id);
            if (videoPlayer == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null; the root is cast again for
            // the private root field, giving the same object as rootView1.
            return new LayoutPublishRichTextViewBinding((ConstraintLayout) rootView, ivBg, ivCover,
                    ivCustomBg, ivPhotoBg, ivTitleBg, rootView1, textContent, titleTextView,
                    tvDate, tvLevel4, tvLevelReverse, videoPlayer);
        }
        // Converts the id left by the break into its resource name, so the exception message names
        // the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
