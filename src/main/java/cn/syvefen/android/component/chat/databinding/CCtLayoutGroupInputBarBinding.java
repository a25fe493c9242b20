/*
 * Binds the group chat input bar. inflate builds the layout, and bind looks up its send button,
 * text field, menu tab icons and containers. bind then binds the included reply strip through
 * CCtLayoutGroupInputReplyBinding, so one instance exposes both. All lookups are required and run
 * in a fixed order; the first absent ID, in this layout or in the reply strip, ends binding with
 * an exception. The root ConstraintLayout is stored both as rootView and as inputBar.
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

public final class CCtLayoutGroupInputBarBinding implements ViewBinding {

    @NonNull
    public final TextView btnSend;

    @NonNull
    public final LinearLayout editContentLayout;

    @NonNull
    public final PasteEditText etSendMessage;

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
    public final LinearLayout rlBottom;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * Nested binding for the reply strip; its own root is the view found under vs_group_replay,
     * not this bar's root.
     */
    @NonNull
    public final CCtLayoutGroupInputReplyBinding vsGroupReplay;

    /**
     * Private constructor fed only by bind; rootView and inputBar arrive as the same
     * ConstraintLayout.
     */
    private CCtLayoutGroupInputBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSend, @NonNull LinearLayout editContentLayout, @NonNull PasteEditText etSendMessage, @NonNull ConstraintLayout inputBar, @NonNull ImageView menuTabEmoji, @NonNull ImageView menuTabGift, @NonNull ImageView menuTabImg, @NonNull ImageView menuTabMore, @NonNull ImageView menuTabTakePic, @NonNull ImageView menuTabVoice, @NonNull LinearLayout rlBottom, @NonNull LinearLayout topLayout, @NonNull CCtLayoutGroupInputReplyBinding vsGroupReplay) {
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
        this.rlBottom = rlBottom;
        this.topLayout = topLayout;
        this.vsGroupReplay = vsGroupReplay;
    }

    /**
     * The variable i tracks the ID being searched, so the error path names whichever view was
     * missing first. If btn_send, edit_content_layout and et_send_message exist but menu_tab_emoji
     * does not, i is R.id.menu_tab_emoji when the checks fall through.
     */
    @NonNull
    public static CCtLayoutGroupInputBarBinding bind(@NonNull View rootView) {
        int i = R.id.btn_send;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = R.id.edit_content_layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (linearLayout != null) {
                i = R.id.et_send_message;
                PasteEditText pasteEditText = (PasteEditText) ViewBindings.findChildViewById(rootView, i);
                if (pasteEditText != null) {
                    // The root cast comes only after the first three lookups succeed, so a layout
                    // missing btn_send reports that ID before a wrong root type can show up as
                    // ClassCastException. The root is used as inputBar instead of being looked up,
                    // because findChildViewById does not match the view it starts from.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    i = R.id.menu_tab_emoji;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (imageView != null) {
                        i = R.id.menu_tab_gift;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (imageView2 != null) {
                            i = R.id.menu_tab_img;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (imageView3 != null) {
                                i = R.id.menu_tab_more;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                if (imageView4 != null) {
                                    i = R.id.menu_tab_take_pic;
                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                    if (imageView5 != null) {
                                        i = R.id.menu_tab_voice;
                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                        if (imageView6 != null) {
                                            i = R.id.rl_bottom;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (linearLayout2 != null) {
                                                i = R.id.top_layout;
                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (linearLayout3 != null) {
                                                    i = R.id.vs_group_replay;
                                                    // Fetched as a plain View because the reply binding
                                                    // checks its type later by casting it to
                                                    // FrameLayout.
                                                    View findView = ViewBindings.findChildViewById(rootView, i);
                                                    if (findView != null) {
                                                        // The nested bind runs last and can still throw
                                                        // after every view of this layout was found. In that
                                                        // case it names img_reply_close or tv_reply_content,
                                                        // whichever is missing under vs_group_replay.
                                                        return new CCtLayoutGroupInputBarBinding(constraintLayout, textView, linearLayout, pasteEditText, constraintLayout, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, linearLayout2, linearLayout3, CCtLayoutGroupInputReplyBinding.bind(findView));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup in this layout returned null; failures inside the nested
        // reply binding throw from its own bind instead.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Equivalent to inflating with no parent and no attachment, so no container supplies the
     * root's layout parameters.
     */
    @NonNull
    public static CCtLayoutGroupInputBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so a parent can supply layout parameters, then attaches only on request. A
     * null parent with attachToParent set to true fails on addView.
     */
    @NonNull
    public static CCtLayoutGroupInputBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.c_ct_layout_group_input_bar, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
