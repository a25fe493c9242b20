/*
 * Binds the c_ct_item_chat_received_dice_geme_play layout to typed fields for two avatar views,
 * dice image and container views, and sum and tips text. inflate passes the layout root to bind,
 * which uses the root itself as bubble and then looks up nine children by id in a fixed order. The
 * binding is built only if every child is found; otherwise bind throws naming the first missing
 * id. The private constructor stores the views in final fields that are never reassigned.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatReceivedDiceGemePlayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView; bind casts the root rather than looking this up by id.
     */
    @NonNull
    public final LinearLayout bubble;

    @NonNull
    public final ChatAvatarTouchAnimatorView chatDiceAvatar;

    /**
     * Both avatar views are required children of this layout, and bind fails if either is absent.
     */
    @NonNull
    public final ChatAvatarTouchAnimatorView chatDiceAvatarSend;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView imgDice2;

    @NonNull
    public final FrameLayout llDiceL;

    /**
     * Dice 1 and 3 are bound as RelativeLayout containers while dice 2 is a bare ImageView. These
     * types must match the layout or the casts in bind fail.
     */
    @NonNull
    public final RelativeLayout rlDice1;

    @NonNull
    public final RelativeLayout rlDice3;

    @NonNull
    public final TextView tvSum;

    @NonNull
    public final TextView tvTips;

    /**
     * Called only from bind, once every lookup has returned a non-null view.
     */
    private CCtItemChatReceivedDiceGemePlayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bubble, @NonNull ChatAvatarTouchAnimatorView chatDiceAvatar, @NonNull ChatAvatarTouchAnimatorView chatDiceAvatarSend, @NonNull ImageView image, @NonNull ImageView imgDice2, @NonNull FrameLayout llDiceL, @NonNull RelativeLayout rlDice1, @NonNull RelativeLayout rlDice3, @NonNull TextView tvSum, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.chatDiceAvatar = chatDiceAvatar;
        this.chatDiceAvatarSend = chatDiceAvatarSend;
        this.image = image;
        this.imgDice2 = imgDice2;
        this.llDiceL = llDiceL;
        this.rlDice1 = rlDice1;
        this.rlDice3 = rlDice3;
        this.tvSum = tvSum;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatReceivedDiceGemePlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent; the root is added by hand after inflation,
     * so bind receives the item root.
     */
    @NonNull
    public static CCtItemChatReceivedDiceGemePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_received_dice_geme_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatReceivedDiceGemePlayBinding bind(@NonNull View rootView) {
        int id;
        // The cast throws ClassCastException if the layout root is not a LinearLayout; id is not
        // set here because no lookup happens.
        LinearLayout bubble = (LinearLayout) rootView;
        id = R.id.chat_dice_avatar;
        // findChildViewById returns a plain View, or null when no descendant has the id. The cast
        // throws ClassCastException if the layout declares another type under chat_dice_avatar.
        ChatAvatarTouchAnimatorView chatDiceAvatar = (ChatAvatarTouchAnimatorView) ViewBindings.findChildViewById(rootView, id);
        if (chatDiceAvatar != null) {
            id = R.id.chat_dice_avatar_send;
            ChatAvatarTouchAnimatorView chatDiceAvatarSend = (ChatAvatarTouchAnimatorView) ViewBindings.findChildViewById(rootView, id);
            if (chatDiceAvatarSend != null) {
                id = R.id.image;
                ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    id = R.id.img_dice2;
                    ImageView imgDice2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imgDice2 != null) {
                        id = R.id.ll_dice_l;
                        FrameLayout llDiceL = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (llDiceL != null) {
                            id = R.id.rl_dice1;
                            RelativeLayout rlDice1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (rlDice1 != null) {
                                id = R.id.rl_dice3;
                                RelativeLayout rlDice3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (rlDice3 != null) {
                                    id = R.id.tv_sum;
                                    TextView tvSum = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvSum != null) {
                                        id = R.id.tv_tips;
                                        TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvTips != null) {
                                            // Reached only when all nine lookups succeed; bubble
                                            // and the root are passed as the same object.
                                            return new CCtItemChatReceivedDiceGemePlayBinding((LinearLayout) rootView, bubble, chatDiceAvatar, chatDiceAvatarSend, image, imgDice2, llDiceL, rlDice1, rlDice3, tvSum, tvTips);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to rl_dice3 is found but tv_sum is not, id is R.id.tv_sum
        // and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
