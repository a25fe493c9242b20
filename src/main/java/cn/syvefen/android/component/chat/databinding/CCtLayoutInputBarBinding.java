/*
 * Gives typed, final references to the children of the R.layout.c_ct_layout_input_bar layout, so
 * callers need neither findViewById nor casts. Both inflate overloads build the view tree and pass
 * its root to bind, which can also wrap a tree inflated elsewhere. bind resolves each required
 * child by id in a fixed order and stops at the first one that is absent, throwing an error that
 * names it. Otherwise bind hands all the references to the private constructor, which only stores
 * them. The binding keeps no state beyond these references and runs no logic after construction.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.view.PasteEditText;
import cn.syvefen.android.view.CaptureTouchImageView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutInputBarBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. bind casts the passed view to ConstraintLayout,
     * so a root of another type fails with ClassCastException rather than with the missing-view
     * error.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnSend;

    @NonNull
    public final LinearLayout editContentLayout;

    @NonNull
    public final ConstraintLayout editLayout;

    @NonNull
    public final CaptureTouchImageView editVoice;

    /**
     * Typed as PasteEditText, and bind casts the found view to it, so the layout must declare that
     * class under et_send_message or binding fails.
     */
    @NonNull
    public final PasteEditText etSendMessage;

    /**
     * Declared as a plain View, so bind accepts any view class under fill_layout without a cast.
     * placeBlank and iconVideoChatNewTip are handled the same way.
     */
    @NonNull
    public final View fillLayout;

    @NonNull
    public final FrameLayout flTuyaPop;

    @NonNull
    public final View iconVideoChatNewTip;

    @NonNull
    public final ImageView imgHi;

    @NonNull
    public final RingRedDotView imgRedPotAdd;

    /**
     * Same object as rootView. bind takes it from the root itself instead of searching, so both
     * fields point to one ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout inputBar;

    @NonNull
    public final FrameLayout inputBarTopContainer;

    @NonNull
    public final LinearLayout llHi;

    @NonNull
    public final LottieAnimationView lotGift;

    @NonNull
    public final LottieAnimationView menuTabAssistant;

    @NonNull
    public final CaptureTouchImageView menuTabEmoji;

    @NonNull
    public final ImageView menuTabGift;

    @NonNull
    public final ImageView menuTabHello;

    @NonNull
    public final CaptureTouchImageView menuTabImg;

    @NonNull
    public final ImageView menuTabMore;

    @NonNull
    public final CaptureTouchImageView menuTabMpPhoto;

    @NonNull
    public final ImageView menuTabPhone;

    @NonNull
    public final CaptureTouchImageView menuTabTakePic;

    @NonNull
    public final ImageView menuTabVideo;

    @NonNull
    public final CaptureTouchImageView menuTabVoice;

    @NonNull
    public final View placeBlank;

    @NonNull
    public final FrameLayout prompt;

    @NonNull
    public final RingRedDotView redPot;

    @NonNull
    public final LinearLayout rlBottom;

    @NonNull
    public final RelativeLayout rlEmotion;

    @NonNull
    public final RelativeLayout rlMenuTabGift;

    @NonNull
    public final RelativeLayout rlMenuTabHello;

    @NonNull
    public final RelativeLayout rlMenuTabVideo;

    @NonNull
    public final RelativeLayout rlRobot;

    @NonNull
    public final RelativeLayout rlTabPhone;

    @NonNull
    public final RelativeLayout rlTabPhoto;

    @NonNull
    public final HorizontalScrollView scrollviewFunctionLayout;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final TextView tvNewAdd;

    @NonNull
    public final TextView tvTuyaPop;

    /**
     * Holds the ViewStub found at bind time. Once the stub is inflated, Android replaces it in the
     * hierarchy, so this field then refers to a detached stub, and the inflated view has to be
     * taken from the result of inflate().
     */
    @NonNull
    public final ViewStub vsReplay;

    /**
     * Follows the same stub rules as vsReplay. bind requires both stubs to be present in the tree,
     * even though neither has been inflated yet.
     */
    @NonNull
    public final ViewStub vsReplay2;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null. The constructor only assigns fields and does no checks of its own.
     */
    private CCtLayoutInputBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSend,
            @NonNull LinearLayout editContentLayout, @NonNull ConstraintLayout editLayout,
            @NonNull CaptureTouchImageView editVoice, @NonNull PasteEditText etSendMessage, @NonNull View fillLayout,
            @NonNull FrameLayout flTuyaPop, @NonNull View iconVideoChatNewTip, @NonNull ImageView imgHi,
            @NonNull RingRedDotView imgRedPotAdd, @NonNull ConstraintLayout inputBar,
            @NonNull FrameLayout inputBarTopContainer, @NonNull LinearLayout llHi,
            @NonNull LottieAnimationView lotGift, @NonNull LottieAnimationView menuTabAssistant,
            @NonNull CaptureTouchImageView menuTabEmoji, @NonNull ImageView menuTabGift,
            @NonNull ImageView menuTabHello, @NonNull CaptureTouchImageView menuTabImg,
            @NonNull ImageView menuTabMore, @NonNull CaptureTouchImageView menuTabMpPhoto,
            @NonNull ImageView menuTabPhone, @NonNull CaptureTouchImageView menuTabTakePic,
            @NonNull ImageView menuTabVideo, @NonNull CaptureTouchImageView menuTabVoice, @NonNull View placeBlank,
            @NonNull FrameLayout prompt, @NonNull RingRedDotView redPot, @NonNull LinearLayout rlBottom,
            @NonNull RelativeLayout rlEmotion, @NonNull RelativeLayout rlMenuTabGift,
            @NonNull RelativeLayout rlMenuTabHello, @NonNull RelativeLayout rlMenuTabVideo,
            @NonNull RelativeLayout rlRobot, @NonNull RelativeLayout rlTabPhone, @NonNull RelativeLayout rlTabPhoto,
            @NonNull HorizontalScrollView scrollviewFunctionLayout, @NonNull LinearLayout topLayout,
            @NonNull TextView tvNewAdd, @NonNull TextView tvTuyaPop, @NonNull ViewStub vsReplay,
            @NonNull ViewStub vsReplay2) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.editContentLayout = editContentLayout;
        this.editLayout = editLayout;
        this.editVoice = editVoice;
        this.etSendMessage = etSendMessage;
        this.fillLayout = fillLayout;
        this.flTuyaPop = flTuyaPop;
        this.iconVideoChatNewTip = iconVideoChatNewTip;
        this.imgHi = imgHi;
        this.imgRedPotAdd = imgRedPotAdd;
        this.inputBar = inputBar;
        this.inputBarTopContainer = inputBarTopContainer;
        this.llHi = llHi;
        this.lotGift = lotGift;
        this.menuTabAssistant = menuTabAssistant;
        this.menuTabEmoji = menuTabEmoji;
        this.menuTabGift = menuTabGift;
        this.menuTabHello = menuTabHello;
        this.menuTabImg = menuTabImg;
        this.menuTabMore = menuTabMore;
        this.menuTabMpPhoto = menuTabMpPhoto;
        this.menuTabPhone = menuTabPhone;
        this.menuTabTakePic = menuTabTakePic;
        this.menuTabVideo = menuTabVideo;
        this.menuTabVoice = menuTabVoice;
        this.placeBlank = placeBlank;
        this.prompt = prompt;
        this.redPot = redPot;
        this.rlBottom = rlBottom;
        this.rlEmotion = rlEmotion;
        this.rlMenuTabGift = rlMenuTabGift;
        this.rlMenuTabHello = rlMenuTabHello;
        this.rlMenuTabVideo = rlMenuTabVideo;
        this.rlRobot = rlRobot;
        this.rlTabPhone = rlTabPhone;
        this.rlTabPhoto = rlTabPhoto;
        this.scrollviewFunctionLayout = scrollviewFunctionLayout;
        this.topLayout = topLayout;
        this.tvNewAdd = tvNewAdd;
        this.tvTuyaPop = tvTuyaPop;
        this.vsReplay = vsReplay;
        this.vsReplay2 = vsReplay2;
    }

    /**
     * Returns the exact view passed to bind, typed as ConstraintLayout. This is the view callers
     * add to or remove from a parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes get no container to build params
     * from and the root is not attached. The caller must add getRoot() to a parent for it to show.
     */
    @NonNull
    public static CCtLayoutInputBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach step calls addView
     * on it.
     */
    @NonNull
    public static CCtLayoutInputBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while leaving attachment to the next step. The returned view is therefore always the
        // inflated layout root and never the parent.
        View root = inflater.inflate(R.layout.c_ct_layout_input_bar, parent, false);
        if (attachToParent) {
            // Adds the root with the layout params set during inflation, which has the same effect
            // as attaching inside inflate.
            parent.addView(root);
        }
        // Binding runs after attaching, so if a child is missing the exception is thrown while the
        // root is already inside parent.
        return bind(root);
    }

    /**
     * Resolves each required child of rootView by id, in field order, and builds the binding. A
     * missing child raises NullPointerException naming its id, and a child of the wrong class
     * raises ClassCastException from its cast. Views found before a failing lookup are simply
     * dropped.
     */
    @NonNull
    public static CCtLayoutInputBarBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Labeled block used as a forward jump: any break skips to the error path after the block,
        // and full success returns from inside it.
        missingId: {
            id = R.id.btn_send;
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself, so the root can never satisfy a child lookup.
            TextView btnSend = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                // The first failure wins. If both btn_send and edit_voice were absent, only
                // btn_send would be reported.
                break missingId;
            }

            id = R.id.edit_content_layout;
            LinearLayout editContentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (editContentLayout == null) {
                break missingId;
            }

            id = R.id.edit_layout;
            ConstraintLayout editLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (editLayout == null) {
                break missingId;
            }

            id = R.id.edit_voice;
            CaptureTouchImageView editVoice = (CaptureTouchImageView) ViewBindings.findChildViewById(rootView, id);
            if (editVoice == null) {
                break missingId;
            }

            id = R.id.et_send_message;
            PasteEditText etSendMessage = (PasteEditText) ViewBindings.findChildViewById(rootView, id);
            if (etSendMessage == null) {
                break missingId;
            }

            id = R.id.fill_layout;
            // No cast here because the field is a plain View, so any view class carrying this id
            // is accepted.
            View fillLayout = ViewBindings.findChildViewById(rootView, id);
            if (fillLayout == null) {
                break missingId;
            }

            id = R.id.fl_tuya_pop;
            FrameLayout flTuyaPop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flTuyaPop == null) {
                break missingId;
            }

            id = R.id.icon_video_chat_new_tip;
            View iconVideoChatNewTip = ViewBindings.findChildViewById(rootView, id);
            if (iconVideoChatNewTip == null) {
                break missingId;
            }

            id = R.id.img_hi;
            ImageView imgHi = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgHi == null) {
                break missingId;
            }

            id = R.id.img_red_pot_add;
            RingRedDotView imgRedPotAdd = (RingRedDotView) ViewBindings.findChildViewById(rootView, id);
            if (imgRedPotAdd == null) {
                break missingId;
            }

            // The root itself serves as inputBar, so this step does no lookup and cannot reach the
            // missing-view path. A root that is not a ConstraintLayout throws ClassCastException
            // here, after the earlier lookups have already succeeded.
            ConstraintLayout inputBar = (ConstraintLayout) rootView;

            id = R.id.input_bar_top_container;
            FrameLayout inputBarTopContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputBarTopContainer == null) {
                break missingId;
            }

            id = R.id.ll_hi;
            LinearLayout llHi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llHi == null) {
                break missingId;
            }

            id = R.id.lot_gift;
            LottieAnimationView lotGift = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lotGift == null) {
                break missingId;
            }

            id = R.id.menu_tab_assistant;
            LottieAnimationView menuTabAssistant = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (menuTabAssistant == null) {
                break missingId;
            }

            id = R.id.menu_tab_emoji;
            CaptureTouchImageView menuTabEmoji = (CaptureTouchImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuTabEmoji == null) {
                break missingId;
            }

            id = R.id.menu_tab_gift;
            ImageView menuTabGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuTabGift == null) {
                break missingId;
            }

            id = R.id.menu_tab_hello;
            ImageView menuTabHello = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuTabHello == null) {
                break missingId;
            }

            id = R.id.menu_tab_img;
            CaptureTouchImageView menuTabImg = (CaptureTouchImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuTabImg == null) {
                break missingId;
            }

            id = R.id.menu_tab_more;
            ImageView menuTabMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuTabMore == null) {
                break missingId;
            }

            id = R.id.menu_tab_mp_photo;
            CaptureTouchImageView menuTabMpPhoto = (CaptureTouchImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuTabMpPhoto == null) {
                break missingId;
            }

            id = R.id.menu_tab_phone;
            ImageView menuTabPhone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuTabPhone == null) {
                break missingId;
            }

            id = R.id.menu_tab_take_pic;
            CaptureTouchImageView menuTabTakePic = (CaptureTouchImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuTabTakePic == null) {
                break missingId;
            }

            id = R.id.menu_tab_video;
            ImageView menuTabVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuTabVideo == null) {
                break missingId;
            }

            id = R.id.menu_tab_voice;
            CaptureTouchImageView menuTabVoice = (CaptureTouchImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuTabVoice == null) {
                break missingId;
            }

            id = R.id.place_blank;
            View placeBlank = ViewBindings.findChildViewById(rootView, id);
            if (placeBlank == null) {
                break missingId;
            }

            id = R.id.prompt;
            FrameLayout prompt = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (prompt == null) {
                break missingId;
            }

            id = R.id.red_pot;
            RingRedDotView redPot = (RingRedDotView) ViewBindings.findChildViewById(rootView, id);
            if (redPot == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            LinearLayout rlBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.rl_emotion;
            RelativeLayout rlEmotion = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlEmotion == null) {
                break missingId;
            }

            id = R.id.rl_menu_tab_gift;
            RelativeLayout rlMenuTabGift = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlMenuTabGift == null) {
                break missingId;
            }

            id = R.id.rl_menu_tab_hello;
            RelativeLayout rlMenuTabHello = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlMenuTabHello == null) {
                break missingId;
            }

            id = R.id.rl_menu_tab_video;
            RelativeLayout rlMenuTabVideo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlMenuTabVideo == null) {
                break missingId;
            }

            id = R.id.rl_robot;
            RelativeLayout rlRobot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlRobot == null) {
                break missingId;
            }

            id = R.id.rl_tab_phone;
            RelativeLayout rlTabPhone = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTabPhone == null) {
                break missingId;
            }

            id = R.id.rl_tab_photo;
            RelativeLayout rlTabPhoto = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTabPhoto == null) {
                break missingId;
            }

            id = R.id.scrollview_function_layout;
            HorizontalScrollView scrollviewFunctionLayout =
                    (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollviewFunctionLayout == null) {
                break missingId;
            }

            id = R.id.top_layout;
            LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tv_new_add;
            TextView tvNewAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNewAdd == null) {
                break missingId;
            }

            id = R.id.tv_tuya_pop;
            TextView tvTuyaPop = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTuyaPop == null) {
                break missingId;
            }

            id = R.id.vs_replay;
            // Stubs are resolved like any other child, so they must still be in the tree when bind
            // runs.
            ViewStub vsReplay = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (vsReplay == null) {
                break missingId;
            }

            id = R.id.vs_replay2;
            ViewStub vsReplay2 = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (vsReplay2 == null) {
                break missingId;
            }

            // Reached only when every lookup above has succeeded. rootView is passed twice, once
            // as the root and once as inputBar.
            return new CCtLayoutInputBarBinding((ConstraintLayout) rootView, btnSend, editContentLayout, editLayout,
                    editVoice, etSendMessage, fillLayout, flTuyaPop, iconVideoChatNewTip, imgHi, imgRedPotAdd,
                    inputBar, inputBarTopContainer, llHi, lotGift, menuTabAssistant, menuTabEmoji, menuTabGift,
                    menuTabHello, menuTabImg, menuTabMore, menuTabMpPhoto, menuTabPhone, menuTabTakePic, menuTabVideo,
                    menuTabVoice, placeBlank, prompt, redPot, rlBottom, rlEmotion, rlMenuTabGift, rlMenuTabHello,
                    rlMenuTabVideo, rlRobot, rlTabPhone, rlTabPhoto, scrollviewFunctionLayout, topLayout, tvNewAdd,
                    tvTuyaPop, vsReplay, vsReplay2);
        }
        // getResourceName gives the full package:type/entry name. For example, a failed edit_voice
        // lookup yields "<package>:id/edit_voice" in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers that want to handle a missing view must catch
        // that type. No binding object exists at this point.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
