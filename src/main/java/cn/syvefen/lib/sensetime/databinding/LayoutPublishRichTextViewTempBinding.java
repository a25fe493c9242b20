/*
 * Holds typed references to six child views of the temporary publish rich-text layout: three
 * backgrounds, the editable content field, the title and the date. Both inflate overloads inflate
 * that layout and hand its root to bind. bind looks up each child by id, throws at the first one
 * that is missing, and otherwise builds the binding around the root ConstraintLayout that getRoot
 * returns.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.MyEditText;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutPublishRichTextViewTempBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBg;

    /**
     * Plain View, so bind accepts any view class under iv_photo_bg without a cast.
     */
    @NonNull
    public final View ivPhotoBg;

    @NonNull
    public final ImageView ivTitleBg;

    @NonNull
    public final MyEditText textContent;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView tvDate;

    /**
     * Private, so the only way to get an instance is through bind, which passes only non-null
     * views.
     */
    private LayoutPublishRichTextViewTempBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBg, @NonNull View ivPhotoBg, @NonNull ImageView ivTitleBg,
            @NonNull MyEditText textContent, @NonNull TextView titleTextView,
            @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivPhotoBg = ivPhotoBg;
        this.ivTitleBg = ivTitleBg;
        this.textContent = textContent;
        this.titleTextView = titleTextView;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPublishRichTextViewTempBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPublishRichTextViewTempBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left off so that inflate returns the layout's own root for bind. The
        // parent is still passed so the inflater can build layout params that fit it.
        View root = inflater.inflate(R.layout.layout_publish_rich_text_view_temp, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPublishRichTextViewTempBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of this block with id set to the id that failed, and the
        // lookups that follow are skipped. For example, if the three images are found but
        // text_content is not, the message names text_content.
        missingId: {
            id = R.id.iv_bg;
            ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView,id);
            if (ivBg == null) {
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

            // The root is cast only here, so a root that is not a ConstraintLayout passes all six
            // lookups and then fails with ClassCastException.
            return new LayoutPublishRichTextViewTempBinding((ConstraintLayout) rootView, ivBg,
                    ivPhotoBg, ivTitleBg, textContent, titleTextView, tvDate);
        }
        // Turns the id left by the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
