/*
 * Binds the floating chat input bar layout, rooted at a ConstraintLayout, to typed fields for its
 * send button, message editor, menu icons and nested reply section. Either inflate overload builds
 * the view tree and passes its root to bind. bind finds each required child in a fixed order and
 * only then calls the private constructor, so every public field of a returned binding is
 * non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.view.PasteEditText;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutFloatInputBarBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. It is the same object as inputBar.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView btnSend;
    @NonNull
    public final LinearLayout editContentLayout;
    @NonNull
    public final PasteEditText etSendMessage;
    /**
     * bind takes this from the root view rather than finding it by id, so it can never be reported
     * missing.
     */
    @NonNull
    public final ConstraintLayout inputBar;
    @NonNull
    public final ImageView menuTabEmoji;
    @NonNull
    public final ImageView menuTabGift;
    @NonNull
    public final ImageView menuTabImg;
    @NonNull
    public final ImageView menuTabMore;
    @NonNull
    public final ImageView menuTabTakePic;
    @NonNull
    public final ImageView menuTabVoice;
    @NonNull
    public final View placeBlank;
    @NonNull
    public final LinearLayout rlBottom;
    @NonNull
    public final LinearLayout topLayout;
    /**
     * Holds a nested binding for an included layout, not a raw view. Its inner views are reached
     * through it.
     */
    @NonNull
    public final CCtLayoutGroupInputReplyBinding vsGroupReplay;

    private CCtLayoutFloatInputBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSend, @NonNull LinearLayout editContentLayout, @NonNull PasteEditText etSendMessage, @NonNull ConstraintLayout inputBar, @NonNull ImageView menuTabEmoji, @NonNull ImageView menuTabGift, @NonNull ImageView menuTabImg, @NonNull ImageView menuTabMore, @NonNull ImageView menuTabTakePic, @NonNull ImageView menuTabVoice, @NonNull View placeBlank, @NonNull LinearLayout rlBottom, @NonNull LinearLayout topLayout, @NonNull CCtLayoutGroupInputReplyBinding vsGroupReplay) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.editContentLayout = editContentLayout;
        this.etSendMessage = etSendMessage;
        this.inputBar = inputBar;
        this.menuTabEmoji = menuTabEmoji;
        this.menuTabGift = menuTabGift;
        this.menuTabImg = menuTabImg;
        this.menuTabMore = menuTabMore;
        this.menuTabTakePic = menuTabTakePic;
        this.menuTabVoice = menuTabVoice;
        this.placeBlank = placeBlank;
        this.rlBottom = rlBottom;
        this.topLayout = topLayout;
        this.vsGroupReplay = vsGroupReplay;
    }

    @NonNull
    public static CCtLayoutFloatInputBarBinding bind(@NonNull View rootView) {
        // Assigned just before each lookup so that, if the block is left early, it still names the
        // view that was not found.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below, so reaching the
        // return means every check passed. Lookups run in the listed order, so when several views
        // are missing only the first is reported.
        missingId: {
            id = R.id.btn_send;
            // If a view with this id exists but is not a TextView, the cast throws
            // ClassCastException, which is separate from the missing-view case.
            TextView btnSend = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }
            id = R.id.edit_content_layout;
            LinearLayout editContentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (editContentLayout == null) {
                break missingId;
            }
            id = R.id.et_send_message;
            PasteEditText etSendMessage = (PasteEditText) ViewBindings.findChildViewById(rootView, id);
            if (etSendMessage == null) {
                break missingId;
            }
            // The root itself is the input bar, so no search is needed. A root that is not a
            // ConstraintLayout fails here with ClassCastException.
            ConstraintLayout inputBar = (ConstraintLayout) rootView;
            id = R.id.menu_tab_emoji;
            ImageView menuTabEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuTabEmoji == null) {
                break missingId;
            }
            id = R.id.menu_tab_gift;
            ImageView menuTabGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuTabGift == null) {
                break missingId;
            }
            id = R.id.menu_tab_img;
            ImageView menuTabImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuTabImg == null) {
                break missingId;
            }
            id = R.id.menu_tab_more;
            ImageView menuTabMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuTabMore == null) {
                break missingId;
            }
            id = R.id.menu_tab_take_pic;
            ImageView menuTabTakePic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuTabTakePic == null) {
                break missingId;
            }
            id = R.id.menu_tab_voice;
            ImageView menuTabVoice = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuTabVoice == null) {
                break missingId;
            }
            id = R.id.place_blank;
            View placeBlank = ViewBindings.findChildViewById(rootView, id);
            if (placeBlank == null) {
                break missingId;
            }
            id = R.id.rl_bottom;
            LinearLayout rlBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }
            id = R.id.top_layout;
            LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }
            id = R.id.vs_group_replay;
            // Kept as a plain View. The included layout's own binding class handles it in the
            // return, after all null checks have passed.
            View vsGroupReplay = ViewBindings.findChildViewById(rootView, id);
            if (vsGroupReplay == null) {
                break missingId;
            }

            return new CCtLayoutFloatInputBarBinding((ConstraintLayout) rootView, btnSend, editContentLayout, etSendMessage, inputBar, menuTabEmoji, menuTabGift, menuTabImg, menuTabMore, menuTabTakePic, menuTabVoice, placeBlank, rlBottom, topLayout, CCtLayoutGroupInputReplyBinding.bind(vsGroupReplay));
        }
        // Reached only through a break. getResourceName turns the id recorded last into its
        // resource name for the message; for example, a missing send button is reported by the
        // name of btn_send.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtLayoutFloatInputBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutFloatInputBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root while still returning the layout's own root, which bind needs. Attaching is then
        // done by hand, and a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_layout_float_input_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
