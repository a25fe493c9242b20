/*
 * Gives typed, final references to the views of layout R.layout.l_cm_user_page_meta_plaza, whose
 * root is a FrameLayout. inflate builds that view tree and passes it to bind. bind looks up each
 * required child by ID in a fixed order, wraps each included sub-layout in its own binding class
 * through that class's bind method, and passes everything to the private constructor. If any
 * lookup returns null, bind stops at that ID and throws a NullPointerException naming it, so a
 * caller gets either a fully populated object or none. No field changes after construction.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.nawa.widget.AutoScrollViewPager;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.avatar.SceneGLTextureView;
import cn.syvefen.lib.sensetime.view.TextureVideoPlayer;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private. bind checks every lookup for
 * null before it constructs, so callers can use any field here without a null check.
 */
public final class LCmUserPageMetaPlazaBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot. bind receives it as a plain View and casts it to
     * FrameLayout, so a root of any other class fails with ClassCastException and never becomes an
     * instance. It is also the same object as metaPlazaView.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AutoScrollViewPager avpAvatar;
    @NonNull
    public final FrameLayout flAsyncLoadingContainer;
    @NonNull
    public final FrameLayout flPopNew;
    @NonNull
    public final FrameLayout flRefreshGuide;
    /**
     * Holds the binding of an included sub-layout rather than a view: its root is the view found
     * under ID flTitleViewBinding, and its own fields come from LCmMetaPlazaTitleViewBinding.bind.
     * Every field below whose type is an LCm binding class is built the same way from the view
     * under its own ID.
     */
    @NonNull
    public final LCmMetaPlazaTitleViewBinding flTitleViewBinding;
    @NonNull
    public final SceneGLTextureView glTextureView;
    @NonNull
    public final LCmMetaPlazaHalfBubbleViewBinding halfBubbleViewBinding;
    @NonNull
    public final ImageView ivCloudLeft;
    @NonNull
    public final ImageView ivCloudRight;
    @NonNull
    public final ImageView ivDressUp;
    @NonNull
    public final ImageView ivDressUpNew;
    /**
     * Declared as a FrameLayout although its name starts with iv, because bind casts the found
     * view to FrameLayout. ImageView methods are therefore not available on it.
     */
    @NonNull
    public final FrameLayout ivFullScreenClose;
    @NonNull
    public final ImageView ivMyInvite;
    /**
     * Looked up under R.id.iv_pop_new_icon, the only lookup in bind whose ID is spelled
     * differently from its field name. Renaming that ID in the layout means changing this lookup
     * as well.
     */
    @NonNull
    public final ImageView ivPopNewIcon;
    @NonNull
    public final ImageView ivSearchTask;
    @NonNull
    public final ImageView ivSelfPublishBubble;
    /**
     * Typed as plain View, and bind stores it without a cast, so any view class in the layout is
     * accepted under this ID.
     */
    @NonNull
    public final View ivThirdBg;
    @NonNull
    public final ImageView ivThirdPlaceHolder;
    @NonNull
    public final LottieAnimationView lavActiveGuide;
    @NonNull
    public final LinearLayout llControlView;
    @NonNull
    public final LinearLayout llFriendView;
    @NonNull
    public final LinearLayout llIndicator;
    @NonNull
    public final LinearLayout llMetaPlazaUserGuide;
    @NonNull
    public final LinearLayoutCompat llMsgBoardExpandGuide;
    @NonNull
    public final LinearLayoutCompat llMsgBoardSecondGuide;
    @NonNull
    public final LinearLayout llMsgNotice;
    @NonNull
    public final LottieAnimationView lottiePopNew;
    @NonNull
    public final LCmUserPageMetaMessageBoardBinding messageBoardViewBinding;
    /**
     * Never looked up by ID: bind casts the root itself into this field. It is therefore the same
     * object as rootView and as the value getRoot returns.
     */
    @NonNull
    public final FrameLayout metaPlazaView;
    @NonNull
    public final MateImageView mivBlockView;
    @NonNull
    public final LCmMetaPlazaOtherActionViewBinding otherActionViewBinding;
    @NonNull
    public final LCmMetaPlazaOtherBubbleViewBinding otherBubbleViewBinding;
    @NonNull
    public final LCmMetaPlazaOtherGuideViewBinding otherGuideViewBinding;
    @NonNull
    public final LCmUserPageMetaSayHelloBinding sayHelloViewBinding;
    @NonNull
    public final LCmMetaPlazaSelfActionViewBinding selfActionViewBinding;
    @NonNull
    public final LCmMetaPlazaSelfBubbleViewBinding selfBubbleViewBinding;
    @NonNull
    public final LCmMetaSnackbarViewBinding snackBarViewBinding;
    @NonNull
    public final FrameLayout titleView;
    @NonNull
    public final TextView tvDesc;
    /**
     * This is one of three TextureVideoPlayer fields, together with tvPlayer and tvThirdPlayer.
     * Because they share a type, the compiler cannot catch them being swapped in the constructor
     * call, so their argument order in bind must match the parameter order.
     */
    @NonNull
    public final TextureVideoPlayer tvHalfPlayer;
    @NonNull
    public final TextView tvMsgDesc;
    @NonNull
    public final TextureVideoPlayer tvPlayer;
    @NonNull
    public final TextView tvPopNewDesc;
    @NonNull
    public final TextView tvSearchTaskDot;
    @NonNull
    public final TextureVideoPlayer tvThirdPlayer;
    /**
     * First of three CardView fields. bind requires all of vIndicate1 to vIndicate3 to be present
     * and gives up at the first one that is missing.
     */
    @NonNull
    public final CardView vIndicate1;
    @NonNull
    public final CardView vIndicate2;
    @NonNull
    public final CardView vIndicate3;

    /**
     * Only bind calls this, and it passes arguments by position in this same order. Many
     * parameters share a type, such as ImageView, FrameLayout, TextView, LinearLayout,
     * TextureVideoPlayer and CardView. A reordering here that is not mirrored in bind can still
     * compile and would then quietly wire the wrong views to fields.
     */
    private LCmUserPageMetaPlazaBinding(@NonNull FrameLayout rootView, @NonNull AutoScrollViewPager avpAvatar, @NonNull FrameLayout flAsyncLoadingContainer, @NonNull FrameLayout flPopNew, @NonNull FrameLayout flRefreshGuide, @NonNull LCmMetaPlazaTitleViewBinding flTitleViewBinding, @NonNull SceneGLTextureView glTextureView, @NonNull LCmMetaPlazaHalfBubbleViewBinding halfBubbleViewBinding, @NonNull ImageView ivCloudLeft, @NonNull ImageView ivCloudRight, @NonNull ImageView ivDressUp, @NonNull ImageView ivDressUpNew, @NonNull FrameLayout ivFullScreenClose, @NonNull ImageView ivMyInvite, @NonNull ImageView ivPopNewIcon, @NonNull ImageView ivSearchTask, @NonNull ImageView ivSelfPublishBubble, @NonNull View ivThirdBg, @NonNull ImageView ivThirdPlaceHolder, @NonNull LottieAnimationView lavActiveGuide, @NonNull LinearLayout llControlView, @NonNull LinearLayout llFriendView, @NonNull LinearLayout llIndicator, @NonNull LinearLayout llMetaPlazaUserGuide, @NonNull LinearLayoutCompat llMsgBoardExpandGuide, @NonNull LinearLayoutCompat llMsgBoardSecondGuide, @NonNull LinearLayout llMsgNotice, @NonNull LottieAnimationView lottiePopNew, @NonNull LCmUserPageMetaMessageBoardBinding messageBoardViewBinding, @NonNull FrameLayout metaPlazaView, @NonNull MateImageView mivBlockView, @NonNull LCmMetaPlazaOtherActionViewBinding otherActionViewBinding, @NonNull LCmMetaPlazaOtherBubbleViewBinding otherBubbleViewBinding, @NonNull LCmMetaPlazaOtherGuideViewBinding otherGuideViewBinding, @NonNull LCmUserPageMetaSayHelloBinding sayHelloViewBinding, @NonNull LCmMetaPlazaSelfActionViewBinding selfActionViewBinding, @NonNull LCmMetaPlazaSelfBubbleViewBinding selfBubbleViewBinding, @NonNull LCmMetaSnackbarViewBinding snackBarViewBinding, @NonNull FrameLayout titleView, @NonNull TextView tvDesc, @NonNull TextureVideoPlayer tvHalfPlayer, @NonNull TextView tvMsgDesc, @NonNull TextureVideoPlayer tvPlayer, @NonNull TextView tvPopNewDesc, @NonNull TextView tvSearchTaskDot, @NonNull TextureVideoPlayer tvThirdPlayer, @NonNull CardView vIndicate1, @NonNull CardView vIndicate2, @NonNull CardView vIndicate3) {
        // The constructor only assigns and checks no argument. The NonNull annotations are not
        // enforced at run time; the guarantee comes from bind rejecting each null lookup before
        // this is reached.
        this.rootView = rootView;
        this.avpAvatar = avpAvatar;
        this.flAsyncLoadingContainer = flAsyncLoadingContainer;
        this.flPopNew = flPopNew;
        this.flRefreshGuide = flRefreshGuide;
        this.flTitleViewBinding = flTitleViewBinding;
        this.glTextureView = glTextureView;
        this.halfBubbleViewBinding = halfBubbleViewBinding;
        this.ivCloudLeft = ivCloudLeft;
        this.ivCloudRight = ivCloudRight;
        this.ivDressUp = ivDressUp;
        this.ivDressUpNew = ivDressUpNew;
        this.ivFullScreenClose = ivFullScreenClose;
        this.ivMyInvite = ivMyInvite;
        this.ivPopNewIcon = ivPopNewIcon;
        this.ivSearchTask = ivSearchTask;
        this.ivSelfPublishBubble = ivSelfPublishBubble;
        this.ivThirdBg = ivThirdBg;
        this.ivThirdPlaceHolder = ivThirdPlaceHolder;
        this.lavActiveGuide = lavActiveGuide;
        this.llControlView = llControlView;
        this.llFriendView = llFriendView;
        this.llIndicator = llIndicator;
        this.llMetaPlazaUserGuide = llMetaPlazaUserGuide;
        this.llMsgBoardExpandGuide = llMsgBoardExpandGuide;
        this.llMsgBoardSecondGuide = llMsgBoardSecondGuide;
        this.llMsgNotice = llMsgNotice;
        this.lottiePopNew = lottiePopNew;
        this.messageBoardViewBinding = messageBoardViewBinding;
        this.metaPlazaView = metaPlazaView;
        this.mivBlockView = mivBlockView;
        this.otherActionViewBinding = otherActionViewBinding;
        this.otherBubbleViewBinding = otherBubbleViewBinding;
        this.otherGuideViewBinding = otherGuideViewBinding;
        this.sayHelloViewBinding = sayHelloViewBinding;
        this.selfActionViewBinding = selfActionViewBinding;
        this.selfBubbleViewBinding = selfBubbleViewBinding;
        this.snackBarViewBinding = snackBarViewBinding;
        this.titleView = titleView;
        this.tvDesc = tvDesc;
        this.tvHalfPlayer = tvHalfPlayer;
        this.tvMsgDesc = tvMsgDesc;
        this.tvPlayer = tvPlayer;
        this.tvPopNewDesc = tvPopNewDesc;
        this.tvSearchTaskDot = tvSearchTaskDot;
        this.tvThirdPlayer = tvThirdPlayer;
        this.vIndicate1 = vIndicate1;
        this.vIndicate2 = vIndicate2;
        this.vIndicate3 = vIndicate3;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Narrows ViewBinding's View return type to FrameLayout, so callers get the layout's root
        // class without a cast.
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With a null parent, LayoutInflater does not
     * turn the root element's layout attributes into layout params, so the caller must supply
     * params when it adds the root somewhere later.
     */
    @NonNull
    public static LCmUserPageMetaPlazaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmUserPageMetaPlazaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // This always inflates with attach set to false and adds the root by hand below. Passing
        // parent lets LayoutInflater build the root's layout params from the layout's attributes.
        // With false, inflate returns the layout's own root rather than parent, which is the view
        // bind expects.
        View root = inflater.inflate(R.layout.l_cm_user_page_meta_plaza, parent, false);
        // When attachToParent is true, parent must not be null, because it is dereferenced here.
        // When it is false, a null parent is accepted.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment. If a required view is missing, the exception is thrown
        // while the root is already a child of parent.
        return bind(root);
    }

    /**
     * Also usable on a root inflated by other means. rootView must be a FrameLayout that contains
     * every required ID, or this throws.
     */
    @NonNull
    public static LCmUserPageMetaPlazaBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up. It is declared outside the labeled block so
        // that, after a break, the code below the block can report which lookup failed.
        int viewId;
        // Labeled block used as a jump target. Each break missingId leaves the block and falls
        // through to the throw at the end, while the success path returns from inside. Code after
        // the block therefore runs only on failure.
        missingId: {
        viewId = R.id.avpAvatar;
        // ViewBindings.findChildViewById searches the descendants of rootView for the ID and
        // returns null when none has it. If a view of another class carries this ID, the cast
        // throws ClassCastException instead of producing the missing-ID message.
        AutoScrollViewPager avpAvatar = (AutoScrollViewPager) ViewBindings.findChildViewById(rootView, viewId);
        if (avpAvatar == null) {
            break missingId;
        }

        viewId = R.id.flAsyncLoadingContainer;
        FrameLayout flAsyncLoadingContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (flAsyncLoadingContainer == null) {
            break missingId;
        }

        viewId = R.id.flPopNew;
        FrameLayout flPopNew = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (flPopNew == null) {
            break missingId;
        }

        viewId = R.id.flRefreshGuide;
        FrameLayout flRefreshGuide = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (flRefreshGuide == null) {
            break missingId;
        }

        viewId = R.id.flTitleViewBinding;
        // Kept as a plain View, because only the presence of the included layout's root is checked
        // at this level.
        View flTitleViewBinding = ViewBindings.findChildViewById(rootView, viewId);
        if (flTitleViewBinding == null) {
            break missingId;
        }
        // Only the included root is checked here. Everything inside it is left to
        // LCmMetaPlazaTitleViewBinding.bind, which is called only after the null check has passed.
        LCmMetaPlazaTitleViewBinding binding_flTitleViewBinding = LCmMetaPlazaTitleViewBinding.bind(flTitleViewBinding);

        viewId = R.id.glTextureView;
        SceneGLTextureView glTextureView = (SceneGLTextureView) ViewBindings.findChildViewById(rootView, viewId);
        if (glTextureView == null) {
            break missingId;
        }

        viewId = R.id.halfBubbleViewBinding;
        View halfBubbleViewBinding = ViewBindings.findChildViewById(rootView, viewId);
        if (halfBubbleViewBinding == null) {
            break missingId;
        }
        LCmMetaPlazaHalfBubbleViewBinding binding_halfBubbleViewBinding = LCmMetaPlazaHalfBubbleViewBinding.bind(halfBubbleViewBinding);

        viewId = R.id.ivCloudLeft;
        ImageView ivCloudLeft = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (ivCloudLeft == null) {
            break missingId;
        }

        viewId = R.id.ivCloudRight;
        ImageView ivCloudRight = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (ivCloudRight == null) {
            break missingId;
        }

        viewId = R.id.ivDressUp;
        ImageView ivDressUp = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (ivDressUp == null) {
            break missingId;
        }

        viewId = R.id.ivDressUpNew;
        ImageView ivDressUpNew = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (ivDressUpNew == null) {
            break missingId;
        }

        viewId = R.id.ivFullScreenClose;
        FrameLayout ivFullScreenClose = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (ivFullScreenClose == null) {
            break missingId;
        }

        viewId = R.id.ivMyInvite;
        ImageView ivMyInvite = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (ivMyInvite == null) {
            break missingId;
        }

        viewId = R.id.iv_pop_new_icon;
        ImageView ivPopNewIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (ivPopNewIcon == null) {
            break missingId;
        }

        viewId = R.id.ivSearchTask;
        ImageView ivSearchTask = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (ivSearchTask == null) {
            break missingId;
        }

        viewId = R.id.ivSelfPublishBubble;
        ImageView ivSelfPublishBubble = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (ivSelfPublishBubble == null) {
            break missingId;
        }

        viewId = R.id.ivThirdBg;
        View ivThirdBg = ViewBindings.findChildViewById(rootView, viewId);
        if (ivThirdBg == null) {
            break missingId;
        }

        viewId = R.id.ivThirdPlaceHolder;
        ImageView ivThirdPlaceHolder = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (ivThirdPlaceHolder == null) {
            break missingId;
        }

        viewId = R.id.lavActiveGuide;
        LottieAnimationView lavActiveGuide = (LottieAnimationView) ViewBindings.findChildViewById(rootView, viewId);
        if (lavActiveGuide == null) {
            break missingId;
        }

        viewId = R.id.llControlView;
        LinearLayout llControlView = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (llControlView == null) {
            break missingId;
        }

        viewId = R.id.llFriendView;
        LinearLayout llFriendView = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (llFriendView == null) {
            break missingId;
        }

        viewId = R.id.llIndicator;
        LinearLayout llIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (llIndicator == null) {
            break missingId;
        }

        viewId = R.id.llMetaPlazaUserGuide;
        LinearLayout llMetaPlazaUserGuide = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (llMetaPlazaUserGuide == null) {
            break missingId;
        }

        viewId = R.id.llMsgBoardExpandGuide;
        LinearLayoutCompat llMsgBoardExpandGuide = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, viewId);
        if (llMsgBoardExpandGuide == null) {
            break missingId;
        }

        viewId = R.id.llMsgBoardSecondGuide;
        LinearLayoutCompat llMsgBoardSecondGuide = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, viewId);
        if (llMsgBoardSecondGuide == null) {
            break missingId;
        }

        viewId = R.id.llMsgNotice;
        LinearLayout llMsgNotice = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (llMsgNotice == null) {
            break missingId;
        }

        viewId = R.id.lottiePopNew;
        LottieAnimationView lottiePopNew = (LottieAnimationView) ViewBindings.findChildViewById(rootView, viewId);
        if (lottiePopNew == null) {
            break missingId;
        }

        viewId = R.id.messageBoardViewBinding;
        View messageBoardViewBinding = ViewBindings.findChildViewById(rootView, viewId);
        if (messageBoardViewBinding == null) {
            break missingId;
        }
        LCmUserPageMetaMessageBoardBinding binding_messageBoardViewBinding = LCmUserPageMetaMessageBoardBinding.bind(messageBoardViewBinding);

        // The root itself becomes metaPlazaView, so there is no lookup and no null check. This
        // cast throws ClassCastException if the root is not a FrameLayout.
        FrameLayout metaPlazaView = (FrameLayout) rootView;

        viewId = R.id.mivBlockView;
        MateImageView mivBlockView = (MateImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (mivBlockView == null) {
            break missingId;
        }

        viewId = R.id.otherActionViewBinding;
        View otherActionViewBinding = ViewBindings.findChildViewById(rootView, viewId);
        if (otherActionViewBinding == null) {
            break missingId;
        }
        LCmMetaPlazaOtherActionViewBinding binding_otherActionViewBinding = LCmMetaPlazaOtherActionViewBinding.bind(otherActionViewBinding);

        viewId = R.id.otherBubbleViewBinding;
        View otherBubbleViewBinding = ViewBindings.findChildViewById(rootView, viewId);
        if (otherBubbleViewBinding == null) {
            break missingId;
        }
        LCmMetaPlazaOtherBubbleViewBinding binding_otherBubbleViewBinding = LCmMetaPlazaOtherBubbleViewBinding.bind(otherBubbleViewBinding);

        viewId = R.id.otherGuideViewBinding;
        View otherGuideViewBinding = ViewBindings.findChildViewById(rootView, viewId);
        if (otherGuideViewBinding == null) {
            break missingId;
        }
        LCmMetaPlazaOtherGuideViewBinding binding_otherGuideViewBinding = LCmMetaPlazaOtherGuideViewBinding.bind(otherGuideViewBinding);

        viewId = R.id.sayHelloViewBinding;
        View sayHelloViewBinding = ViewBindings.findChildViewById(rootView, viewId);
        if (sayHelloViewBinding == null) {
            break missingId;
        }
        LCmUserPageMetaSayHelloBinding binding_sayHelloViewBinding = LCmUserPageMetaSayHelloBinding.bind(sayHelloViewBinding);

        viewId = R.id.selfActionViewBinding;
        View selfActionViewBinding = ViewBindings.findChildViewById(rootView, viewId);
        if (selfActionViewBinding == null) {
            break missingId;
        }
        LCmMetaPlazaSelfActionViewBinding binding_selfActionViewBinding = LCmMetaPlazaSelfActionViewBinding.bind(selfActionViewBinding);

        viewId = R.id.selfBubbleViewBinding;
        View selfBubbleViewBinding = ViewBindings.findChildViewById(rootView, viewId);
        if (selfBubbleViewBinding == null) {
            break missingId;
        }
        LCmMetaPlazaSelfBubbleViewBinding binding_selfBubbleViewBinding = LCmMetaPlazaSelfBubbleViewBinding.bind(selfBubbleViewBinding);

        viewId = R.id.snackBarViewBinding;
        View snackBarViewBinding = ViewBindings.findChildViewById(rootView, viewId);
        if (snackBarViewBinding == null) {
            break missingId;
        }
        LCmMetaSnackbarViewBinding binding_snackBarViewBinding = LCmMetaSnackbarViewBinding.bind(snackBarViewBinding);

        viewId = R.id.titleView;
        FrameLayout titleView = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (titleView == null) {
            break missingId;
        }

        viewId = R.id.tvDesc;
        TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (tvDesc == null) {
            break missingId;
        }

        viewId = R.id.tvHalfPlayer;
        TextureVideoPlayer tvHalfPlayer = (TextureVideoPlayer) ViewBindings.findChildViewById(rootView, viewId);
        if (tvHalfPlayer == null) {
            break missingId;
        }

        viewId = R.id.tvMsgDesc;
        TextView tvMsgDesc = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (tvMsgDesc == null) {
            break missingId;
        }

        viewId = R.id.tvPlayer;
        TextureVideoPlayer tvPlayer = (TextureVideoPlayer) ViewBindings.findChildViewById(rootView, viewId);
        if (tvPlayer == null) {
            break missingId;
        }

        viewId = R.id.tvPopNewDesc;
        TextView tvPopNewDesc = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (tvPopNewDesc == null) {
            break missingId;
        }

        viewId = R.id.tvSearchTaskDot;
        TextView tvSearchTaskDot = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (tvSearchTaskDot == null) {
            break missingId;
        }

        viewId = R.id.tvThirdPlayer;
        TextureVideoPlayer tvThirdPlayer = (TextureVideoPlayer) ViewBindings.findChildViewById(rootView, viewId);
        if (tvThirdPlayer == null) {
            break missingId;
        }

        // The three indicator cards are checked one after another. If vIndicate2 and vIndicate3
        // are both absent, the error names vIndicate2, since the search stops there.
        viewId = R.id.vIndicate1;
        CardView vIndicate1 = (CardView) ViewBindings.findChildViewById(rootView, viewId);
        if (vIndicate1 == null) {
            break missingId;
        }

        viewId = R.id.vIndicate2;
        CardView vIndicate2 = (CardView) ViewBindings.findChildViewById(rootView, viewId);
        if (vIndicate2 == null) {
            break missingId;
        }

        viewId = R.id.vIndicate3;
        CardView vIndicate3 = (CardView) ViewBindings.findChildViewById(rootView, viewId);
        if (vIndicate3 == null) {
            break missingId;
        }

        // Arguments are positional and must line up with the constructor's parameter list. Each
        // included sub-layout passes its binding object (binding_ prefix) rather than the raw view
        // found under its ID.
        return new LCmUserPageMetaPlazaBinding((FrameLayout) rootView, avpAvatar, flAsyncLoadingContainer,
                flPopNew, flRefreshGuide, binding_flTitleViewBinding, glTextureView,
                binding_halfBubbleViewBinding, ivCloudLeft, ivCloudRight, ivDressUp,
                ivDressUpNew, ivFullScreenClose, ivMyInvite, ivPopNewIcon,
                ivSearchTask, ivSelfPublishBubble, ivThirdBg, ivThirdPlaceHolder,
                lavActiveGuide, llControlView, llFriendView, llIndicator,
                llMetaPlazaUserGuide, llMsgBoardExpandGuide, llMsgBoardSecondGuide, llMsgNotice,
                lottiePopNew, binding_messageBoardViewBinding, metaPlazaView, mivBlockView,
                binding_otherActionViewBinding, binding_otherBubbleViewBinding, binding_otherGuideViewBinding, binding_sayHelloViewBinding,
                binding_selfActionViewBinding, binding_selfBubbleViewBinding, binding_snackBarViewBinding, titleView,
                tvDesc, tvHalfPlayer, tvMsgDesc, tvPlayer,
                tvPopNewDesc, tvSearchTaskDot, tvThirdPlayer, vIndicate1,
                vIndicate2, vIndicate3);
        }
        // Reached only through a break, with viewId holding the first ID whose lookup returned
        // null, since lookups run in the order above. getResourceName turns it into a
        // package:type/entry string. For example, if both ivDressUp and tvDesc were absent, only
        // ivDressUp is reported, as a name ending in :id/ivDressUp.
        String missingId = rootView.getResources().getResourceName(viewId);
        // A missing view surfaces as this unchecked NullPointerException, thrown from bind and so
        // from either inflate method, instead of as a null field met later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
