/*
 * Binds the news-style row layout, which has a LinearLayout root. Both inflate methods inflate the
 * layout without attaching it, add it to the parent when asked, and pass the root to bind. bind
 * looks up nine children by ID in a fixed order and throws with the resource name of the first one
 * that is missing. clMain is not looked up; it is the root view itself, so it and getRoot refer to
 * the same object.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutRowRingMpNewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View cCtButtonLineDivider;

    @NonNull
    public final TextView cCtButtonTvReportUser;

    /**
     * Holds the root, not a child, so changes made through clMain apply to the whole row.
     */
    @NonNull
    public final LinearLayout clMain;

    @NonNull
    public final ImageView imgMedia;

    @NonNull
    public final ImageView imgPlay;

    @NonNull
    public final View lineDivider;

    @NonNull
    public final LinearLayout llPushPeople;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvLookMore;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the root and clMain as separate arguments even though bind passes the same
     * LinearLayout for both.
     */
    private CCtLayoutRowRingMpNewsBinding(@NonNull LinearLayout rootView, @NonNull View cCtButtonLineDivider,
            @NonNull TextView cCtButtonTvReportUser, @NonNull LinearLayout clMain, @NonNull ImageView imgMedia,
            @NonNull ImageView imgPlay, @NonNull View lineDivider, @NonNull LinearLayout llPushPeople,
            @NonNull TextView tvContent, @NonNull TextView tvLookMore, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cCtButtonLineDivider = cCtButtonLineDivider;
        this.cCtButtonTvReportUser = cCtButtonTvReportUser;
        this.clMain = clMain;
        this.imgMedia = imgMedia;
        this.imgPlay = imgPlay;
        this.lineDivider = lineDivider;
        this.llPushPeople = llPushPeople;
        this.tvContent = tvContent;
        this.tvLookMore = tvLookMore;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutRowRingMpNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the row comes back detached and without layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutRowRingMpNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so that LayoutInflater returns the row's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.c_ct_layout_row_ring_mp_news, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutRowRingMpNewsBinding bind(@NonNull View rootView) {
        // Looks up every child view; the first missing one ends up in the exception below.
        int id;
        // A failed lookup breaks out with id still holding the ID just tried. For example, if
        // c_ct_button_line_divider and c_ct_button_tv_report_user are found but img_media is not,
        // the exception names img_media.
        missingId: {
            id = R.id.c_ct_button_line_divider;
            View cCtButtonLineDivider = ViewBindings.findChildViewById(rootView, id);
            if (cCtButtonLineDivider == null) {
                break missingId;
            }

            id = R.id.c_ct_button_tv_report_user;
            TextView cCtButtonTvReportUser = ViewBindings.findChildViewById(rootView, id);
            if (cCtButtonTvReportUser == null) {
                break missingId;
            }

            // The root layout itself serves as clMain.
            LinearLayout clMain = (LinearLayout) rootView;

            // The clMain cast above has no null check and cannot break out of the block, so clMain
            // never appears in the exception. A root that is not a LinearLayout throws
            // ClassCastException there instead.
            id = R.id.img_media;
            ImageView imgMedia = ViewBindings.findChildViewById(rootView, id);
            if (imgMedia == null) {
                break missingId;
            }

            id = R.id.img_play;
            ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
            if (imgPlay == null) {
                break missingId;
            }

            // This ID is distinct from c_ct_button_line_divider, and both are required, so the
            // layout must contain two separate divider views.
            id = R.id.line_divider;
            View lineDivider = ViewBindings.findChildViewById(rootView, id);
            if (lineDivider == null) {
                break missingId;
            }

            id = R.id.ll_push_people;
            LinearLayout llPushPeople = ViewBindings.findChildViewById(rootView, id);
            if (llPushPeople == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_look_more;
            TextView tvLookMore = ViewBindings.findChildViewById(rootView, id);
            if (tvLookMore == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The same rootView is cast again for the root argument, so this cast and the one for
            // clMain always agree.
            return new CCtLayoutRowRingMpNewsBinding((LinearLayout) rootView, cCtButtonLineDivider,
                    cCtButtonTvReportUser, clMain, imgMedia, imgPlay, lineDivider, llPushPeople, tvContent, tvLookMore,
                    tvTitle);
        }
        // Only an ID set in the block can reach this line, so getResourceName always names one of
        // the nine looked-up children.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
