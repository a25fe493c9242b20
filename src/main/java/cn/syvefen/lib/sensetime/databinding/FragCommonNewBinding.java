/*
 * Collects the children of the frag_common_new layout into one object of typed, final fields, so
 * callers reach each view without their own lookups. The two inflate methods inflate the layout,
 * optionally attach it to a parent, and then hand the root to bind. Callers can also call bind
 * directly on a root that was inflated elsewhere. bind resolves 47 child IDs in a fixed order and
 * casts each view to its field's type. It builds an instance only when every ID is found, and
 * otherwise throws a NullPointerException naming the first ID that had no view. An instance holds
 * nothing but these references and never changes them.
 */
package cn.syvefen.lib.sensetime.databinding;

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

import cn.melvono.lib.ring_view.loadview.RingLoadingCircleView;
import cn.syvefen.android.mediaedit.views.template.RandomTemplateView;
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class FragCommonNewBinding implements ViewBinding {
    /**
     * Root of the layout. It is the exact View handed to bind, cast to RelativeLayout, so getRoot
     * returns the same object the caller inflated or passed in.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public field below is final and set once in the private constructor. Only bind calls
     * that constructor, after it has confirmed each view exists, so no field is null on a
     * constructed instance.
     */
    @NonNull
    public final ImageView bgmDelete;

    @NonNull
    public final ImageView bgmGuide;

    /**
     * Unlike the other fields this one is typed as plain View, so bind does no cast for it and
     * accepts any view class at that ID.
     */
    @NonNull
    public final View bgmLine;

    @NonNull
    public final LottieAnimationView bgmTitleIcon;

    @NonNull
    public final LinearLayout bgmTitleLayout;

    @NonNull
    public final TextView bgmTitleText;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final ImageView clipGuide;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final ImageView filterGuideImg;

    /**
     * The field is typed LinearLayout, while llAiFilter below is a FrameLayout. bind casts to
     * exactly these types, so changing an element's class in the layout without changing its field
     * makes bind throw ClassCastException.
     */
    @NonNull
    public final LinearLayout flAiLoading;

    @NonNull
    public final FrameLayout flThumb;

    @NonNull
    public final ImageView ivAiFilter;

    @NonNull
    public final ImageView ivAiFilterSelect;

    @NonNull
    public final ImageView ivTemplate;

    @NonNull
    public final FrameLayout llAiFilter;

    /**
     * Bound from the resource ID ll_ChangeVoice rather than llChangeVoice. Several fields drop an
     * underscore from their ID this way, so searching the layout for the field name alone may not
     * find the element.
     */
    @NonNull
    public final LinearLayout llChangeVoice;

    @NonNull
    public final LinearLayout llOpt;

    @NonNull
    public final LinearLayout llProcessClip;

    @NonNull
    public final LinearLayout llProcessFilter;

    @NonNull
    public final LinearLayout llProcessMosaic;

    @NonNull
    public final LinearLayout llProcessTailor;

    @NonNull
    public final LinearLayout llTemplate;

    @NonNull
    public final LinearLayout llThumb;

    @NonNull
    public final RingLoadingCircleView pbPercent;

    @NonNull
    public final LottieAnimationView processTextAnim;

    @NonNull
    public final RandomTemplateView randomTemplateView;

    @NonNull
    public final ImageView redPoint;

    @NonNull
    public final ImageView redPointThumb;

    @NonNull
    public final ImageView revertOperate;

    @NonNull
    public final RelativeLayout rlProcessPaster;

    @NonNull
    public final ImageView thumbSelected;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final ImageView tvChangeVoice;

    @NonNull
    public final TextView tvChangeVoiceGuide;

    @NonNull
    public final TextView tvFontTextGuide;

    @NonNull
    public final ImageView tvProcessClip;

    @NonNull
    public final ImageView tvProcessFilter;

    @NonNull
    public final ImageView tvProcessMosaic;

    @NonNull
    public final ImageView tvProcessPaster;

    @NonNull
    public final ImageView tvProcessPoint;

    @NonNull
    public final ImageView tvProcessTailor;

    @NonNull
    public final ImageView tvProcessText;

    @NonNull
    public final TextView tvTextComplete;

    @NonNull
    public final TextView tvThumbGuide;

    @NonNull
    public final ImageView tvThumbnail;

    /**
     * Private so that instances come only from bind, which has already checked every argument. The
     * constructor just stores the references and does no checking of its own.
     */
    private FragCommonNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgmDelete,
            @NonNull ImageView bgmGuide, @NonNull View bgmLine,
            @NonNull LottieAnimationView bgmTitleIcon, @NonNull LinearLayout bgmTitleLayout,
            @NonNull TextView bgmTitleText, @NonNull RelativeLayout bottomLayout,
            @NonNull ImageView clipGuide, @NonNull ImageView close, @NonNull TextView confirm,
            @NonNull ImageView filterGuideImg, @NonNull LinearLayout flAiLoading,
            @NonNull FrameLayout flThumb, @NonNull ImageView ivAiFilter,
            @NonNull ImageView ivAiFilterSelect, @NonNull ImageView ivTemplate,
            @NonNull FrameLayout llAiFilter, @NonNull LinearLayout llChangeVoice,
            @NonNull LinearLayout llOpt, @NonNull LinearLayout llProcessClip,
            @NonNull LinearLayout llProcessFilter, @NonNull LinearLayout llProcessMosaic,
            @NonNull LinearLayout llProcessTailor, @NonNull LinearLayout llTemplate,
            @NonNull LinearLayout llThumb, @NonNull RingLoadingCircleView pbPercent,
            @NonNull LottieAnimationView processTextAnim,
            @NonNull RandomTemplateView randomTemplateView, @NonNull ImageView redPoint,
            @NonNull ImageView redPointThumb, @NonNull ImageView revertOperate,
            @NonNull RelativeLayout rlProcessPaster, @NonNull ImageView thumbSelected,
            @NonNull RelativeLayout topLayout, @NonNull ImageView tvChangeVoice,
            @NonNull TextView tvChangeVoiceGuide, @NonNull TextView tvFontTextGuide,
            @NonNull ImageView tvProcessClip, @NonNull ImageView tvProcessFilter,
            @NonNull ImageView tvProcessMosaic, @NonNull ImageView tvProcessPaster,
            @NonNull ImageView tvProcessPoint, @NonNull ImageView tvProcessTailor,
            @NonNull ImageView tvProcessText, @NonNull TextView tvTextComplete,
            @NonNull TextView tvThumbGuide, @NonNull ImageView tvThumbnail) {
        this.rootView = rootView;
        this.bgmDelete = bgmDelete;
        this.bgmGuide = bgmGuide;
        this.bgmLine = bgmLine;
        this.bgmTitleIcon = bgmTitleIcon;
        this.bgmTitleLayout = bgmTitleLayout;
        this.bgmTitleText = bgmTitleText;
        this.bottomLayout = bottomLayout;
        this.clipGuide = clipGuide;
        this.close = close;
        this.confirm = confirm;
        this.filterGuideImg = filterGuideImg;
        this.flAiLoading = flAiLoading;
        this.flThumb = flThumb;
        this.ivAiFilter = ivAiFilter;
        this.ivAiFilterSelect = ivAiFilterSelect;
        this.ivTemplate = ivTemplate;
        this.llAiFilter = llAiFilter;
        this.llChangeVoice = llChangeVoice;
        this.llOpt = llOpt;
        this.llProcessClip = llProcessClip;
        this.llProcessFilter = llProcessFilter;
        this.llProcessMosaic = llProcessMosaic;
        this.llProcessTailor = llProcessTailor;
        this.llTemplate = llTemplate;
        this.llThumb = llThumb;
        this.pbPercent = pbPercent;
        this.processTextAnim = processTextAnim;
        this.randomTemplateView = randomTemplateView;
        this.redPoint = redPoint;
        this.redPointThumb = redPointThumb;
        this.revertOperate = revertOperate;
        this.rlProcessPaster = rlProcessPaster;
        this.thumbSelected = thumbSelected;
        this.topLayout = topLayout;
        this.tvChangeVoice = tvChangeVoice;
        this.tvChangeVoiceGuide = tvChangeVoiceGuide;
        this.tvFontTextGuide = tvFontTextGuide;
        this.tvProcessClip = tvProcessClip;
        this.tvProcessFilter = tvProcessFilter;
        this.tvProcessMosaic = tvProcessMosaic;
        this.tvProcessPaster = tvProcessPaster;
        this.tvProcessPoint = tvProcessPoint;
        this.tvProcessTailor = tvProcessTailor;
        this.tvProcessText = tvProcessText;
        this.tvTextComplete = tvTextComplete;
        this.tvThumbGuide = tvThumbGuide;
        this.tvThumbnail = tvThumbnail;
    }

    /**
     * Returns the root that bind received. After inflate this is the freshly inflated layout,
     * whether or not it was attached to a parent.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragCommonNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragCommonNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToRoot to false lets the inflater build the root's
        // layout params from the parent's type without adding the root. The explicit addView below
        // then attaches it only when the caller asked for that.
        View root = inflater.inflate(R.layout.frag_common_new, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly. A null parent here raises NullPointerException before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a child is missing, bind still throws even though
        // the root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static FragCommonNewBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up. It is declared outside the labeled block so that
        // its last value survives a break and tells the error path which view was missing.
        int id;
        // This labeled block works as a forward jump. A failed lookup breaks out of it to the
        // error path, and the return inside runs only when all 47 lookups succeed.
        missingId: {
            // Setting id before each lookup keeps the error message accurate; swapping the two
            // lines would report the previous view's ID. Lookups run in this fixed order, so if
            // both clipGuide and close were absent, only clipGuide would be reported.
            id = R.id.bgmDelete;
            ImageView bgmDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgmDelete == null) {
                break missingId;
            }

            id = R.id.bgmGuide;
            ImageView bgmGuide = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgmGuide == null) {
                break missingId;
            }

            id = R.id.bgmLine;
            // No cast here because the field is a plain View.
            View bgmLine = ViewBindings.findChildViewById(rootView, id);
            if (bgmLine == null) {
                break missingId;
            }

            id = R.id.bgmTitleIcon;
            // A view of a different class at this ID fails with ClassCastException, not the
            // missing-view exception. Casting null succeeds, so only a found view of the wrong
            // type triggers it.
            LottieAnimationView bgmTitleIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (bgmTitleIcon == null) {
                break missingId;
            }

            id = R.id.bgmTitleLayout;
            LinearLayout bgmTitleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bgmTitleLayout == null) {
                break missingId;
            }

            id = R.id.bgmTitleText;
            TextView bgmTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bgmTitleText == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            // The null check after each cast is what turns an absent view into the labeled break.
            // The cast alone would let null through.
            RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.clipGuide;
            ImageView clipGuide = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (clipGuide == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.filterGuideImg;
            ImageView filterGuideImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (filterGuideImg == null) {
                break missingId;
            }

            id = R.id.flAiLoading;
            LinearLayout flAiLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (flAiLoading == null) {
                break missingId;
            }

            id = R.id.flThumb;
            FrameLayout flThumb = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flThumb == null) {
                break missingId;
            }

            id = R.id.ivAiFilter;
            ImageView ivAiFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAiFilter == null) {
                break missingId;
            }

            id = R.id.ivAiFilterSelect;
            ImageView ivAiFilterSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAiFilterSelect == null) {
                break missingId;
            }

            id = R.id.ivTemplate;
            ImageView ivTemplate = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTemplate == null) {
                break missingId;
            }

            id = R.id.llAiFilter;
            // Cast to FrameLayout despite the ll prefix on the field name, so the layout element
            // at llAiFilter must be a FrameLayout or a subclass.
            FrameLayout llAiFilter = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAiFilter == null) {
                break missingId;
            }

            // The same underscore-to-camel-case mapping applies to ll_ProcessClip,
            // ll_ProcessFilter, ll_ProcessMosaic, ll_ProcessTailor and ll_Template below.
            id = R.id.ll_ChangeVoice;
            LinearLayout llChangeVoice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llChangeVoice == null) {
                break missingId;
            }

            id = R.id.llOpt;
            LinearLayout llOpt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llOpt == null) {
                break missingId;
            }

            id = R.id.ll_ProcessClip;
            LinearLayout llProcessClip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llProcessClip == null) {
                break missingId;
            }

            id = R.id.ll_ProcessFilter;
            LinearLayout llProcessFilter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llProcessFilter == null) {
                break missingId;
            }

            id = R.id.ll_ProcessMosaic;
            LinearLayout llProcessMosaic = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llProcessMosaic == null) {
                break missingId;
            }

            id = R.id.ll_ProcessTailor;
            LinearLayout llProcessTailor = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llProcessTailor == null) {
                break missingId;
            }

            id = R.id.ll_Template;
            LinearLayout llTemplate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTemplate == null) {
                break missingId;
            }

            id = R.id.llThumb;
            LinearLayout llThumb = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llThumb == null) {
                break missingId;
            }

            id = R.id.pbPercent;
            // The element at pbPercent must be a RingLoadingCircleView or a subclass. That class
            // is imported from the ring_view loadview package, not from Android.
            RingLoadingCircleView pbPercent = (RingLoadingCircleView) ViewBindings.findChildViewById(rootView, id);
            if (pbPercent == null) {
                break missingId;
            }

            id = R.id.processTextAnim;
            LottieAnimationView processTextAnim = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (processTextAnim == null) {
                break missingId;
            }

            id = R.id.randomTemplateView;
            // The same rule holds for RandomTemplateView: the layout must declare that class or a
            // subclass at this ID.
            RandomTemplateView randomTemplateView = (RandomTemplateView) ViewBindings.findChildViewById(rootView, id);
            if (randomTemplateView == null) {
                break missingId;
            }

            id = R.id.redPoint;
            ImageView redPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (redPoint == null) {
                break missingId;
            }

            id = R.id.redPointThumb;
            ImageView redPointThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (redPointThumb == null) {
                break missingId;
            }

            id = R.id.revertOperate;
            ImageView revertOperate = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (revertOperate == null) {
                break missingId;
            }

            id = R.id.rlProcessPaster;
            RelativeLayout rlProcessPaster = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlProcessPaster == null) {
                break missingId;
            }

            id = R.id.thumbSelected;
            ImageView thumbSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbSelected == null) {
                break missingId;
            }

            id = R.id.topLayout;
            RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvChangeVoice;
            // tvChangeVoice and every tvProcess field down to tvProcessText are cast to ImageView
            // despite the tv prefix. Among the tv fields, only tvChangeVoiceGuide,
            // tvFontTextGuide, tvTextComplete and tvThumbGuide are TextViews.
            ImageView tvChangeVoice = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvChangeVoice == null) {
                break missingId;
            }

            id = R.id.tvChangeVoiceGuide;
            TextView tvChangeVoiceGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChangeVoiceGuide == null) {
                break missingId;
            }

            id = R.id.tvFontTextGuide;
            TextView tvFontTextGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFontTextGuide == null) {
                break missingId;
            }

            id = R.id.tvProcessClip;
            ImageView tvProcessClip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvProcessClip == null) {
                break missingId;
            }

            id = R.id.tvProcessFilter;
            ImageView tvProcessFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvProcessFilter == null) {
                break missingId;
            }

            id = R.id.tvProcessMosaic;
            ImageView tvProcessMosaic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvProcessMosaic == null) {
                break missingId;
            }

            id = R.id.tvProcessPaster;
            ImageView tvProcessPaster = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvProcessPaster == null) {
                break missingId;
            }

            id = R.id.tvProcessPoint;
            ImageView tvProcessPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvProcessPoint == null) {
                break missingId;
            }

            id = R.id.tvProcessTailor;
            ImageView tvProcessTailor = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvProcessTailor == null) {
                break missingId;
            }

            id = R.id.tvProcessText;
            ImageView tvProcessText = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvProcessText == null) {
                break missingId;
            }

            id = R.id.tvTextComplete;
            TextView tvTextComplete = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTextComplete == null) {
                break missingId;
            }

            id = R.id.tvThumbGuide;
            TextView tvThumbGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvThumbGuide == null) {
                break missingId;
            }

            // Last required lookup. Getting past it means every ID resolved to a view of the right
            // type.
            id = R.id.tvThumbnail;
            ImageView tvThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvThumbnail == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after all children were found, so a
            // root of another type fails with ClassCastException only once every lookup has
            // passed. Arguments must follow the constructor's parameter order: many neighbours
            // share a type, so a swap would compile but bind the wrong views.
            return new FragCommonNewBinding((RelativeLayout) rootView, bgmDelete, bgmGuide, bgmLine,
                    bgmTitleIcon, bgmTitleLayout, bgmTitleText, bottomLayout, clipGuide, close,
                    confirm, filterGuideImg, flAiLoading, flThumb, ivAiFilter, ivAiFilterSelect,
                    ivTemplate, llAiFilter, llChangeVoice, llOpt, llProcessClip, llProcessFilter,
                    llProcessMosaic, llProcessTailor, llTemplate, llThumb, pbPercent,
                    processTextAnim, randomTemplateView, redPoint, redPointThumb, revertOperate,
                    rlProcessPaster, thumbSelected, topLayout, tvChangeVoice, tvChangeVoiceGuide,
                    tvFontTextGuide, tvProcessClip, tvProcessFilter, tvProcessMosaic,
                    tvProcessPaster, tvProcessPoint, tvProcessTailor, tvProcessText, tvTextComplete,
                    tvThumbGuide, tvThumbnail);
        }
        // Reached only through a break, so id is the first ID in lookup order that had no view.
        // getResourceName turns it into the full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so it reaches callers of bind and of both inflate methods
        // without being declared. For example, an absent close view gives a message ending in
        // id/close.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
