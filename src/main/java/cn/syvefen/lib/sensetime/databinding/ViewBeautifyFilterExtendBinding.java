/*
 * Wraps the view_beautify_filter_extend view tree in an object that holds its LinearLayout root
 * and 28 child views found by ID: layouts, image and text views, two RecyclerViews, an
 * EasyRecyclerView, a SeekBar, a ViewPager, a FlexboxLayout, a SlideBottomLayout and three plain
 * Views. The inflate overloads build the tree from the layout resource and pass its root to bind,
 * and callers that already hold an inflated tree call bind directly. bind looks up the 28 IDs one
 * after another and either returns a binding whose fields are all non-null or throws, naming the
 * first ID it could not find.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.android.mediaedit.views.slidebottom.SlideBottomLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ViewBeautifyFilterExtendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from R.id.fl_beauty. FlexboxLayout comes from the com.google.android.flexbox library,
     * so that library must stay a dependency for the cast in bind to resolve.
     */
    @NonNull
    public final FlexboxLayout flBeauty;

    /**
     * Bound from R.id.fl_beauty_reset. The cast in bind requires a FrameLayout or a subclass under
     * that ID.
     */
    @NonNull
    public final FrameLayout flBeautyReset;

    /**
     * ivBigEyes, ivDelete, ivDeleteFilter and ivFace are four ImageView fields bound from
     * iv_big_eyes, iv_delete, iv_delete_filter and iv_face. Because they share one type, two of
     * them can be swapped in the constructor call without a compile error.
     */
    @NonNull
    public final ImageView ivBigEyes;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivDeleteFilter;

    @NonNull
    public final ImageView ivFace;

    /**
     * Bound from R.id.ivFold as a ChangeTintImageView from cn.syvefen.android.lib.common.view, the
     * same ID and type that ViewBeautifyFilterBinding binds.
     */
    @NonNull
    public final ChangeTintImageView ivFold;

    @NonNull
    public final LinearLayout llFilterType;

    @NonNull
    public final LinearLayout llSeekbarW;

    /**
     * Bound from R.id.ll_stiker. bind casts it to RelativeLayout, not to LinearLayout as it does
     * for llFilterType, llSeekbarW and llType.
     */
    @NonNull
    public final RelativeLayout llStiker;

    @NonNull
    public final LinearLayout llType;

    /**
     * Bound from R.id.rc_beauty as an EasyRecyclerView from com.jude.easyrecyclerview. It is a
     * different type from the androidx RecyclerView used for rvFilterType and rvType.
     */
    @NonNull
    public final EasyRecyclerView rcBeauty;

    /**
     * rlBeauty, rlBeautyItem, rlContent and rlMakeup are RelativeLayouts bound from rl_beauty,
     * rl_beauty_item, rlContent and rl_makeup. The ID for rlContent is camel case while the other
     * three are snake case.
     */
    @NonNull
    public final RelativeLayout rlBeauty;

    @NonNull
    public final RelativeLayout rlBeautyItem;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final RelativeLayout rlMakeup;

    /**
     * rvFilterType and rvType are androidx RecyclerViews bound from R.id.rv_filter_type and
     * R.id.rv_type.
     */
    @NonNull
    public final RecyclerView rvFilterType;

    @NonNull
    public final RecyclerView rvType;

    /**
     * seekBarW, like tvSeekBarProgressW and llSeekbarW, is bound from an ID spelled exactly like
     * its field, unlike the snake case IDs used for most other views here.
     */
    @NonNull
    public final SeekBar seekBarW;

    @NonNull
    public final SlideBottomLayout slideLayout;

    /**
     * tvBeauty, tvMakeup and tvReset are TextViews bound from tv_beauty, tv_makeup and tv_reset.
     */
    @NonNull
    public final TextView tvBeauty;

    @NonNull
    public final TextView tvMakeup;

    @NonNull
    public final TextView tvReset;

    @NonNull
    public final TextView tvSeekBarProgressW;

    /**
     * vBeauty, vMakeup and vProgress are typed as plain View. bind therefore accepts any view
     * class under R.id.v_beauty, R.id.v_makeup and R.id.v_progress, with no cast that could fail.
     */
    @NonNull
    public final View vBeauty;

    @NonNull
    public final View vMakeup;

    @NonNull
    public final View vProgress;

    /**
     * Bound from R.id.vp_sticker. The layout must place an androidx.viewpager ViewPager or a
     * subclass under that ID, otherwise bind throws ClassCastException.
     */
    @NonNull
    public final ViewPager vpSticker;

    /**
     * Private and reached only from bind after all 28 lookups succeed. The argument order in that
     * call must match this parameter list exactly, because many parameters share a type and a swap
     * would still compile.
     */
    private ViewBeautifyFilterExtendBinding(@NonNull LinearLayout rootView,
                                            @NonNull FlexboxLayout flBeauty,
                                            @NonNull FrameLayout flBeautyReset,
                                            @NonNull ImageView ivBigEyes, @NonNull ImageView ivDelete,
                                            @NonNull ImageView ivDeleteFilter, @NonNull ImageView ivFace,
                                            @NonNull ChangeTintImageView ivFold,
                                            @NonNull LinearLayout llFilterType,
                                            @NonNull LinearLayout llSeekbarW,
                                            @NonNull RelativeLayout llStiker, @NonNull LinearLayout llType,
                                            @NonNull EasyRecyclerView rcBeauty,
                                            @NonNull RelativeLayout rlBeauty,
                                            @NonNull RelativeLayout rlBeautyItem,
                                            @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlMakeup,
                                            @NonNull RecyclerView rvFilterType, @NonNull RecyclerView rvType,
                                            @NonNull SeekBar seekBarW,
                                            @NonNull SlideBottomLayout slideLayout,
                                            @NonNull TextView tvBeauty, @NonNull TextView tvMakeup,
                                            @NonNull TextView tvReset, @NonNull TextView tvSeekBarProgressW,
                                            @NonNull View vBeauty, @NonNull View vMakeup,
                                            @NonNull View vProgress, @NonNull ViewPager vpSticker) {
        this.rootView = rootView;
        this.flBeauty = flBeauty;
        this.flBeautyReset = flBeautyReset;
        this.ivBigEyes = ivBigEyes;
        this.ivDelete = ivDelete;
        this.ivDeleteFilter = ivDeleteFilter;
        this.ivFace = ivFace;
        this.ivFold = ivFold;
        this.llFilterType = llFilterType;
        this.llSeekbarW = llSeekbarW;
        this.llStiker = llStiker;
        this.llType = llType;
        this.rcBeauty = rcBeauty;
        this.rlBeauty = rlBeauty;
        this.rlBeautyItem = rlBeautyItem;
        this.rlContent = rlContent;
        this.rlMakeup = rlMakeup;
        this.rvFilterType = rvFilterType;
        this.rvType = rvType;
        this.seekBarW = seekBarW;
        this.slideLayout = slideLayout;
        this.tvBeauty = tvBeauty;
        this.tvMakeup = tvMakeup;
        this.tvReset = tvReset;
        this.tvSeekBarProgressW = tvSeekBarProgressW;
        this.vBeauty = vBeauty;
        this.vMakeup = vMakeup;
        this.vProgress = vProgress;
        this.vpSticker = vpSticker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBeautifyFilterExtendBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root has no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBeautifyFilterExtendBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater only takes layout params from the parent
        // and addView below does any attaching. A true attachToParent with a null parent throws
        // NullPointerException there.
        View root = inflater.inflate(R.layout.view_beautify_filter_extend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the freshly inflated tree, so a layout that lacks any of the 28 IDs fails
        // here rather than at a later field access.
        return bind(root);
    }

    @NonNull
    public static ViewBeautifyFilterExtendBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID in id before searching, so breaking out of the labeled block
        // leaves id holding the first ID not found, in the order listed (fl_beauty first,
        // vp_sticker last). The code after the block turns that ID into the error message. Any
        // view later in the order is never looked up.
        missingId: {
            id = R.id.fl_beauty;
            FlexboxLayout flBeauty = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (flBeauty == null) {
                break missingId;
            }

            id = R.id.fl_beauty_reset;
            FrameLayout flBeautyReset = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flBeautyReset == null) {
                break missingId;
            }

            id = R.id.iv_big_eyes;
            ImageView ivBigEyes = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBigEyes == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_delete_filter;
            ImageView ivDeleteFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteFilter == null) {
                break missingId;
            }

            id = R.id.iv_face;
            ImageView ivFace = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFace == null) {
                break missingId;
            }

            id = R.id.ivFold;
            ChangeTintImageView ivFold = (ChangeTintImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFold == null) {
                break missingId;
            }

            id = R.id.ll_filter_type;
            LinearLayout llFilterType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llFilterType == null) {
                break missingId;
            }

            id = R.id.llSeekbarW;
            LinearLayout llSeekbarW = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSeekbarW == null) {
                break missingId;
            }

            id = R.id.ll_stiker;
            RelativeLayout llStiker = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (llStiker == null) {
                break missingId;
            }

            id = R.id.ll_type;
            LinearLayout llType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llType == null) {
                break missingId;
            }

            id = R.id.rc_beauty;
            EasyRecyclerView rcBeauty = (EasyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcBeauty == null) {
                break missingId;
            }

            id = R.id.rl_beauty;
            RelativeLayout rlBeauty = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBeauty == null) {
                break missingId;
            }

            id = R.id.rl_beauty_item;
            RelativeLayout rlBeautyItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBeautyItem == null) {
                break missingId;
            }

            id = R.id.rlContent;
            RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rl_makeup;
            RelativeLayout rlMakeup = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlMakeup == null) {
                break missingId;
            }

            id = R.id.rv_filter_type;
            RecyclerView rvFilterType = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvFilterType == null) {
                break missingId;
            }

            id = R.id.rv_type;
            RecyclerView rvType = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvType == null) {
                break missingId;
            }

            id = R.id.seekBarW;
            SeekBar seekBarW = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBarW == null) {
                break missingId;
            }

            id = R.id.slideLayout;
            SlideBottomLayout slideLayout = (SlideBottomLayout) ViewBindings.findChildViewById(rootView, id);
            if (slideLayout == null) {
                break missingId;
            }

            id = R.id.tv_beauty;
            TextView tvBeauty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBeauty == null) {
                break missingId;
            }

            id = R.id.tv_makeup;
            TextView tvMakeup = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMakeup == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            TextView tvReset = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tvSeekBarProgressW;
            TextView tvSeekBarProgressW = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSeekBarProgressW == null) {
                break missingId;
            }

            id = R.id.v_beauty;
            // There is no cast here because findChildViewById already returns View, so any view
            // class works for this ID.
            View vBeauty = ViewBindings.findChildViewById(rootView, id);
            if (vBeauty == null) {
                break missingId;
            }

            id = R.id.v_makeup;
            View vMakeup = ViewBindings.findChildViewById(rootView, id);
            if (vMakeup == null) {
                break missingId;
            }

            id = R.id.v_progress;
            View vProgress = ViewBindings.findChildViewById(rootView, id);
            if (vProgress == null) {
                break missingId;
            }

            id = R.id.vp_sticker;
            ViewPager vpSticker = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (vpSticker == null) {
                break missingId;
            }

            // The argument order follows the constructor's parameter list. The root cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new ViewBeautifyFilterExtendBinding((LinearLayout) rootView, flBeauty, flBeautyReset,
                    ivBigEyes, ivDelete, ivDeleteFilter, ivFace, ivFold, llFilterType, llSeekbarW,
                    llStiker, llType, rcBeauty, rlBeauty, rlBeautyItem, rlContent, rlMakeup, rvFilterType,
                    rvType, seekBarW, slideLayout, tvBeauty, tvMakeup, tvReset, tvSeekBarProgressW,
                    vBeauty, vMakeup, vProgress, vpSticker);
        }
        // Reached only through a break. getResourceName turns the integer in id into its resource
        // name, so the message identifies the missing view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
