/*
 * Turns the layout c_ct_notice_waring_type into a holder for its ConstraintLayout root and three
 * child views: a close image, an ExpandableTextView for the content, and a title text view. The
 * inflate overloads build the tree and call bind. bind checks the ids in that order and throws a
 * NullPointerException naming the first one that is missing.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.ui.ExpandableTextView;

import androidx.viewbinding.ViewBindings;

public final class CCtNoticeWaringTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView cCtNoticeClose;

    @NonNull
    public final ExpandableTextView cCtNoticeWarningContent;

    @NonNull
    public final TextView cCtNoticeWarningTitle;

    /**
     * Only bind calls this, after confirming each view exists, so none of the public fields is
     * null.
     */
    private CCtNoticeWaringTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView cCtNoticeClose,
            @NonNull ExpandableTextView cCtNoticeWarningContent,
            @NonNull TextView cCtNoticeWarningTitle) {
        this.rootView = rootView;
        this.cCtNoticeClose = cCtNoticeClose;
        this.cCtNoticeWarningContent = cCtNoticeWarningContent;
        this.cCtNoticeWarningTitle = cCtNoticeWarningTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtNoticeWaringTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, a non-null parent is required. The root takes parent's layout
     * params and is attached only after inflation, so the returned view is the root and not
     * parent.
     */
    @NonNull
    public static CCtNoticeWaringTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_notice_waring_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById looks only below rootView. If the content view has the right id but is not
     * an ExpandableTextView, its cast throws ClassCastException instead of the missing-id message.
     */
    @NonNull
    public static CCtNoticeWaringTypeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        id = R.id.c_ct_notice_close;
        ImageView cCtNoticeClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (cCtNoticeClose != null) {
            id = R.id.c_ct_notice_warning_content;
            ExpandableTextView cCtNoticeWarningContent = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
            if (cCtNoticeWarningContent != null) {
                id = R.id.c_ct_notice_warning_title;
                TextView cCtNoticeWarningTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (cCtNoticeWarningTitle != null) {
                    return new CCtNoticeWaringTypeBinding((ConstraintLayout) rootView,
                            cCtNoticeClose, cCtNoticeWarningContent, cCtNoticeWarningTitle);
                }
            }
        }
        // id holds the first failed lookup; if the close image is absent, no further lookups run
        // and the name ends in id/c_ct_notice_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
