/*
 * Wraps an inflated edit-screen layout whose root is a RelativeLayout and gives typed, non-null
 * access to its named child views through public final fields. The static inflate methods inflate
 * the layout resource and hand its root to bind, which looks up every required child by resource
 * id in a fixed order. If every lookup succeeds, bind passes the views to the private constructor,
 * which only stores them. The first id that cannot be found makes bind throw, naming that id, so a
 * caller either gets a fully populated binding or none at all. Instances keep no state beyond
 * these view references, which are fixed once set.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Holds one final reference per required view, so callers reach views directly instead of calling
 * findViewById repeatedly; the only way to obtain an instance is through inflate or bind.
 */
public final class FragSquareEditBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;
   @NonNull
   public final View bgBlack;
   @NonNull
   public final ImageView bgmDelete;
   @NonNull
   public final ImageView bgmGuide;
   @NonNull
   public final View bgmLine;
   @NonNull
   public final LottieAnimationView bgmTitleIcon;
   @NonNull
   public final LinearLayout bgmTitleLayout;
   @NonNull
   public final TextView bgmTitleText;
   @NonNull
   public final LinearLayout bottomLayout;
   @NonNull
   public final View bottomView;
   @NonNull
   public final ImageView close;
   @NonNull
   public final TextView confirm;
   @NonNull
   public final ImageView debugView;
   @NonNull
   public final RelativeLayout editLayout;
   @NonNull
   public final View editLine;
   @NonNull
   public final EditText etContent;
   @NonNull
   public final ImageView filterGuideImg;
   @NonNull
   public final LinearLayout flAiLoading;
   @NonNull
   public final FrameLayout flThumb;
   @NonNull
   public final ImageView ivAiFilter;
   @NonNull
   public final ImageView ivAiFilterSelect;
   @NonNull
   public final ImageView ivLocationClose;
   @NonNull
   public final ImageView ivLoction;
   @NonNull
   public final ImageView ivTemplate;
   @NonNull
   public final LinearLayout layoutClickEditGuide;
   @NonNull
   public final FrameLayout llAiFilter;
   @NonNull
   public final LinearLayout llOpt;
   @NonNull
   public final LinearLayout llPosition;
   @NonNull
   public final LinearLayout llTag;
   @NonNull
   public final LinearLayout llTemplate;
   @NonNull
   public final LottieAnimationView lotClick;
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
   public final RelativeLayout rlProcessFilter;
   @NonNull
   public final RelativeLayout rlProcessPaster;
   @NonNull
   public final RelativeLayout rootLayout;
   @NonNull
   public final LinearLayout textLayout;
   @NonNull
   public final ImageView thumbSelected;
   @NonNull
   public final RelativeLayout topLayout;
   @NonNull
   public final TextView tvChangeVoice;
   @NonNull
   public final TextView tvChangeVoiceGuide;
   @NonNull
   public final TextView tvDownload;
   @NonNull
   public final TextView tvFontTextGuide;
   @NonNull
   public final TextView tvLocation;
   @NonNull
   public final TextView tvNumTip;
   @NonNull
   public final ImageView tvProcessFilter;
   @NonNull
   public final TextView tvProcessMosaic;
   @NonNull
   public final ImageView tvProcessPaster;
   @NonNull
   public final TextView tvProcessPoint;
   @NonNull
   public final TextView tvProcessTailor;
   @NonNull
   public final ImageView tvProcessText;
   @NonNull
   public final TextView tvSelectTag;
   @NonNull
   public final TextView tvTagCount;
   @NonNull
   public final TextView tvTextComplete;
   @NonNull
   public final TextView tvThumbGuide;
   @NonNull
   public final TextView tvThumbnail;
   @NonNull
   public final ImageView vShadowTop;

   /**
    * Private so that instances can only come from bind, which has already checked every view for
    * null; the constructor itself does no checking and relies on that.
    */
   private FragSquareEditBinding(@NonNull RelativeLayout rootView, @NonNull View bgBlack,
      @NonNull ImageView bgmDelete, @NonNull ImageView bgmGuide, @NonNull View bgmLine,
      @NonNull LottieAnimationView bgmTitleIcon, @NonNull LinearLayout bgmTitleLayout,
      @NonNull TextView bgmTitleText, @NonNull LinearLayout bottomLayout,
      @NonNull View bottomView, @NonNull ImageView close, @NonNull TextView confirm,
      @NonNull ImageView debugView, @NonNull RelativeLayout editLayout, @NonNull View editLine,
      @NonNull EditText etContent, @NonNull ImageView filterGuideImg,
      @NonNull LinearLayout flAiLoading, @NonNull FrameLayout flThumb, @NonNull ImageView ivAiFilter,
      @NonNull ImageView ivAiFilterSelect, @NonNull ImageView ivLocationClose,
      @NonNull ImageView ivLoction, @NonNull ImageView ivTemplate,
      @NonNull LinearLayout layoutClickEditGuide, @NonNull FrameLayout llAiFilter,
      @NonNull LinearLayout llOpt, @NonNull LinearLayout llPosition, @NonNull LinearLayout llTag,
      @NonNull LinearLayout llTemplate, @NonNull LottieAnimationView lotClick,
      @NonNull RingLoadingCircleView pbPercent, @NonNull LottieAnimationView processTextAnim,
      @NonNull RandomTemplateView randomTemplateView, @NonNull ImageView redPoint,
      @NonNull ImageView redPointThumb, @NonNull ImageView revertOperate,
      @NonNull RelativeLayout rlProcessFilter, @NonNull RelativeLayout rlProcessPaster,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout textLayout,
      @NonNull ImageView thumbSelected, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvChangeVoice, @NonNull TextView tvChangeVoiceGuide,
      @NonNull TextView tvDownload, @NonNull TextView tvFontTextGuide,
      @NonNull TextView tvLocation, @NonNull TextView tvNumTip,
      @NonNull ImageView tvProcessFilter, @NonNull TextView tvProcessMosaic,
      @NonNull ImageView tvProcessPaster, @NonNull TextView tvProcessPoint,
      @NonNull TextView tvProcessTailor, @NonNull ImageView tvProcessText,
      @NonNull TextView tvSelectTag, @NonNull TextView tvTagCount,
      @NonNull TextView tvTextComplete, @NonNull TextView tvThumbGuide,
      @NonNull TextView tvThumbnail, @NonNull ImageView vShadowTop) {
    // Each parameter is copied into the field with the same name; all fields are final, so the
    // references cannot change after construction.
    this.rootView = rootView;
    this.bgBlack = bgBlack;
    this.bgmDelete = bgmDelete;
    this.bgmGuide = bgmGuide;
    this.bgmLine = bgmLine;
    this.bgmTitleIcon = bgmTitleIcon;
    this.bgmTitleLayout = bgmTitleLayout;
    this.bgmTitleText = bgmTitleText;
    this.bottomLayout = bottomLayout;
    this.bottomView = bottomView;
    this.close = close;
    this.confirm = confirm;
    this.debugView = debugView;
    this.editLayout = editLayout;
    this.editLine = editLine;
    this.etContent = etContent;
    this.filterGuideImg = filterGuideImg;
    this.flAiLoading = flAiLoading;
    this.flThumb = flThumb;
    this.ivAiFilter = ivAiFilter;
    this.ivAiFilterSelect = ivAiFilterSelect;
    this.ivLocationClose = ivLocationClose;
    this.ivLoction = ivLoction;
    this.ivTemplate = ivTemplate;
    this.layoutClickEditGuide = layoutClickEditGuide;
    this.llAiFilter = llAiFilter;
    this.llOpt = llOpt;
    this.llPosition = llPosition;
    this.llTag = llTag;
    this.llTemplate = llTemplate;
    this.lotClick = lotClick;
    this.pbPercent = pbPercent;
    this.processTextAnim = processTextAnim;
    this.randomTemplateView = randomTemplateView;
    this.redPoint = redPoint;
    this.redPointThumb = redPointThumb;
    this.revertOperate = revertOperate;
    this.rlProcessFilter = rlProcessFilter;
    this.rlProcessPaster = rlProcessPaster;
    // Receives the same object as rootView, so the two fields always hold one instance.
    this.rootLayout = rootLayout;
    this.textLayout = textLayout;
    this.thumbSelected = thumbSelected;
    this.topLayout = topLayout;
    this.tvChangeVoice = tvChangeVoice;
    this.tvChangeVoiceGuide = tvChangeVoiceGuide;
    this.tvDownload = tvDownload;
    this.tvFontTextGuide = tvFontTextGuide;
    this.tvLocation = tvLocation;
    this.tvNumTip = tvNumTip;
    this.tvProcessFilter = tvProcessFilter;
    this.tvProcessMosaic = tvProcessMosaic;
    this.tvProcessPaster = tvProcessPaster;
    this.tvProcessPoint = tvProcessPoint;
    this.tvProcessTailor = tvProcessTailor;
    this.tvProcessText = tvProcessText;
    this.tvSelectTag = tvSelectTag;
    this.tvTagCount = tvTagCount;
    this.tvTextComplete = tvTextComplete;
    this.tvThumbGuide = tvThumbGuide;
    this.tvThumbnail = tvThumbnail;
    this.vShadowTop = vShadowTop;
  }

  /**
   * Satisfies the ViewBinding contract with a RelativeLayout return type; this is the view a
   * fragment or activity returns or attaches.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root instance on every call; nothing is inflated again.
    return rootView;
  }

  /**
   * Convenience overload for callers with no parent. Because no parent is given, the root's
   * layout_* attributes cannot be resolved against a parent, and the root is not attached
   * anywhere.
   */
  @NonNull
  public static FragSquareEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the result is a detached view tree
    // wrapped in a binding.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. The parent, when given, supplies LayoutParams for the root;
   * attachToParent decides whether the root is then added to it.
   */
  @NonNull
  public static FragSquareEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so inflate returns the layout root itself instead of the
    // parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.frag_square_edit, parent, false);
    // attachToParent true with a null parent is not allowed: the addView call below would then
    // throw a NullPointerException.
    if (attachToParent) {
      // Adds the root after inflation using the LayoutParams the inflater built from the parent,
      // which are applied at this point.
      parent.addView(root);
    }
    // Any missing child view makes bind throw here, so a layout lacking a required id fails at
    // inflation time, not later when a field is used.
    return bind(root);
  }

  /**
   * Binds an already inflated view tree. rootView must be a RelativeLayout holding every required
   * id among its descendants, otherwise this throws.
   */
  @NonNull
  public static FragSquareEditBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so when a lookup fails it still names the
    // failing view when control reaches the error path.
    int id;
    // Labeled block: each break missingId jumps past the return to the error code, so the first
    // missing view stops all later lookups.
    missingId: {
      id = R.id.bgBlack;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when no descendant has the id.
      View bgBlack = ViewBindings.findChildViewById(rootView, id);
      if (bgBlack == null) {
        break missingId;
      }

      id = R.id.bgmDelete;
      // The cast happens before the null check; a view with this id but an incompatible class
      // raises ClassCastException, not the missing-view exception.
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
      View bgmLine = ViewBindings.findChildViewById(rootView, id);
      if (bgmLine == null) {
        break missingId;
      }

      id = R.id.bgmTitleIcon;
      // Casting requires the layout to use LottieAnimationView or a subclass under this id; a null
      // result still takes the missing-id path.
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
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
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

      id = R.id.debugView;
      ImageView debugView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (debugView == null) {
        break missingId;
      }

      // The resource id name differs from the field name here; the lookup goes by the id, so
      // changing the id in the layout means changing it here.
      id = R.id.edit_layout;
      RelativeLayout editLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.editLine;
      View editLine = ViewBindings.findChildViewById(rootView, id);
      if (editLine == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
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

      // Ids written with underscores, such as this one and iv_loction, are matched exactly as
      // written; the field names keep their own spelling.
      id = R.id.iv_location_close;
      ImageView ivLocationClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLocationClose == null) {
        break missingId;
      }

      id = R.id.iv_loction;
      ImageView ivLoction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoction == null) {
        break missingId;
      }

      id = R.id.ivTemplate;
      ImageView ivTemplate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTemplate == null) {
        break missingId;
      }

      id = R.id.layout_click_edit_guide;
      LinearLayout layoutClickEditGuide = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutClickEditGuide == null) {
        break missingId;
      }

      id = R.id.llAiFilter;
      FrameLayout llAiFilter = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAiFilter == null) {
        break missingId;
      }

      id = R.id.llOpt;
      LinearLayout llOpt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOpt == null) {
        break missingId;
      }

      id = R.id.ll_position;
      LinearLayout llPosition = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPosition == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      // The id name is ll_Template with a capital T; resource id names are case-sensitive, so the
      // layout must spell it the same way.
      id = R.id.ll_Template;
      LinearLayout llTemplate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTemplate == null) {
        break missingId;
      }

      id = R.id.lot_click;
      LottieAnimationView lotClick = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lotClick == null) {
        break missingId;
      }

      id = R.id.pbPercent;
      // A library view type; if the layout holds a different class under this id, the cast throws
      // before the null check runs.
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

      id = R.id.rlProcessFilter;
      RelativeLayout rlProcessFilter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlProcessFilter == null) {
        break missingId;
      }

      id = R.id.rlProcessPaster;
      RelativeLayout rlProcessPaster = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlProcessPaster == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById only searches below the root; the root itself is
      // cast. Nothing is checked for null here, and a root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Lookups continue after rootLayout in the same pattern; id is set again before each lookup
      // so the error message stays accurate.
      id = R.id.textLayout;
      LinearLayout textLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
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
      TextView tvChangeVoice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChangeVoice == null) {
        break missingId;
      }

      id = R.id.tvChangeVoiceGuide;
      TextView tvChangeVoiceGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChangeVoiceGuide == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvFontTextGuide;
      TextView tvFontTextGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFontTextGuide == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvNumTip;
      TextView tvNumTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumTip == null) {
        break missingId;
      }

      id = R.id.tvProcessFilter;
      // Cast to ImageView; if the layout holds a TextView under this id, this throws
      // ClassCastException instead of returning.
      ImageView tvProcessFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvProcessFilter == null) {
        break missingId;
      }

      id = R.id.tvProcessMosaic;
      TextView tvProcessMosaic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProcessMosaic == null) {
        break missingId;
      }

      id = R.id.tvProcessPaster;
      ImageView tvProcessPaster = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvProcessPaster == null) {
        break missingId;
      }

      id = R.id.tvProcessPoint;
      TextView tvProcessPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProcessPoint == null) {
        break missingId;
      }

      id = R.id.tvProcessTailor;
      TextView tvProcessTailor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProcessTailor == null) {
        break missingId;
      }

      id = R.id.tvProcessText;
      ImageView tvProcessText = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvProcessText == null) {
        break missingId;
      }

      id = R.id.tv_select_tag;
      TextView tvSelectTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTag == null) {
        break missingId;
      }

      id = R.id.tv_tag_count;
      TextView tvTagCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTagCount == null) {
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

      id = R.id.tvThumbnail;
      TextView tvThumbnail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThumbnail == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every one of the lookups before it
      // found a view.
      id = R.id.v_shadow_top;
      ImageView vShadowTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vShadowTop == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. Several parameters
      // share a type, such as ImageView or TextView, so a swap would still compile but put views
      // in the wrong fields.
      return new FragSquareEditBinding((RelativeLayout) rootView, bgBlack, bgmDelete, bgmGuide,
          bgmLine, bgmTitleIcon, bgmTitleLayout, bgmTitleText, bottomLayout, bottomView, close,
          confirm, debugView, editLayout, editLine, etContent, filterGuideImg, flAiLoading, flThumb,
          ivAiFilter, ivAiFilterSelect, ivLocationClose, ivLoction, ivTemplate, layoutClickEditGuide,
          llAiFilter, llOpt, llPosition, llTag, llTemplate, lotClick, pbPercent, processTextAnim,
          randomTemplateView, redPoint, redPointThumb, revertOperate, rlProcessFilter,
          rlProcessPaster, rootLayout, textLayout, thumbSelected, topLayout, tvChangeVoice,
          tvChangeVoiceGuide, tvDownload, tvFontTextGuide, tvLocation, tvNumTip, tvProcessFilter,
          tvProcessMosaic, tvProcessPaster, tvProcessPoint, tvProcessTailor, tvProcessText,
          tvSelectTag, tvTagCount, tvTextComplete, tvThumbGuide, tvThumbnail, vShadowTop);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message reads as a name instead of a number; an id unknown to these resources
    // would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the layout lacks bgmGuide, the lookups for bgBlack and bgmDelete succeed, id
    // holds R.id.bgmGuide when the break runs, and the message names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
